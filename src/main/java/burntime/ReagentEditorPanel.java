/*
 * Builds a Swing panel for editing one reagent: a title row with the label and a save button,
 * above a grid of six caption and text field pairs. Clicking the button gathers the current text
 * of the fields into a Properties object, under the keys that Reagent.setProperties reads. It
 * passes them to ApplicationContext.saveProperties with the label plus ".prop" as the file name.
 * Values are kept as the raw typed text; nothing is parsed or checked here.
 */
package burntime;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import util.ApplicationContext;

/**
 ** Edit one reagent to be simulated. 
 **
 **
 **/
public class ReagentEditorPanel extends JPanel{
      /**
       * Static, so all panels share this 9-point caption font.
       */
      static Font label_font = new Font("Helvetica",Font.PLAIN,9);
      private JTextField HKjmole = new JTextField();
      private JTextField HKjkg = new JTextField();
      private JTextField MW = new JTextField();
      private JTextField nelec = new JTextField();
      private JTextField density = new JTextField();
      private JTextField S = new JTextField();
      private String label = "";
      
      /**
       * label must be assigned before build(), because build() reads it through getName() for the
       * button text and directly for the title label.
       */
      public ReagentEditorPanel(String _label){ 
            super();
            label = _label;            
            build(); 
      }
      
      /**
       * Overrides Component.getName, so the Swing name of this panel is its label, and the save
       * action uses it as the file base name.
       */
      public String getName(){
          return label;
      }
      
      private void build(){
        setLayout(new BorderLayout() );
        JButton title_button =  new JButton("Save " + getName() );        
        title_button.addActionListener( new SavePropertiesAction());
        title_button.setBackground(Color.darkGray);
        title_button.setForeground(Color.gray);
        JLabel title_label =  new JLabel( label );
        JPanel title_panel = new JPanel();
        // A GridLayout with a fixed row count derives its column count from the number of
        // components, so the label and button sit side by side in two columns.
        title_panel.setLayout(new GridLayout(1,1));
        title_panel.add( title_label );
        title_panel.add( title_button );        
        setBackground(Color.darkGray);
        title_panel.setBackground( Color.darkGray );
        title_panel.setForeground( Color.green );
        title_label.setFont( new Font("Helvetica",Font.PLAIN,15) );
        add("North", title_panel);
        
        JPanel panel =  new JPanel();
        // The twelve components fill row by row: the kJ/mole, kJ/kg and molecular weight pairs
        // form the first row, and the electrons, density and S pairs form the second.
        panel.setLayout(new GridLayout(2,6) );
        panel.setBackground(Color.black);
        panel.setForeground(Color.yellow);
        
        JLabel hkjmole_label = new JLabel("H(kJ/mole)");
        hkjmole_label.setBackground(Color.black);
        hkjmole_label.setForeground(Color.yellow);
        hkjmole_label.setFont( label_font );
        panel.add( hkjmole_label );
        panel.add( HKjmole );

        JLabel hkjkg_label = new JLabel("H(kJ/kg )");
        hkjkg_label.setBackground(Color.black);
        hkjkg_label.setForeground(Color.yellow);
        hkjkg_label.setFont( label_font );        
        panel.add( hkjkg_label );        
        panel.add( HKjkg );        
        
        JLabel mw_label =  new JLabel("Molecular Weight");
        mw_label.setBackground(Color.black);
        mw_label.setForeground(Color.yellow);
        mw_label.setFont( label_font );        
        panel.add( mw_label );        
        panel.add( MW );        

        JLabel nelec_label =  new JLabel("Number of Electrons");
        nelec_label.setBackground(Color.black);
        nelec_label.setForeground(Color.yellow);
        nelec_label.setFont( label_font );        
        panel.add( nelec_label );        
        
        panel.add( nelec);        

        JLabel density_label =  new JLabel("Density");
        density_label.setBackground(Color.black);
        density_label.setForeground(Color.yellow);
        density_label.setFont( label_font );        
        panel.add( density_label );                
        panel.add( density );        

        JLabel s_label =  new JLabel("S");
        s_label.setBackground(Color.black);
        s_label.setForeground(Color.yellow);
        s_label.setFont( label_font );                
        panel.add( s_label );        
        
        panel.add( S );        
        add("Center",panel);
    }//build

    
    /**
     * Reads the electrons field, the same field as getNumberElectrons; the editor has no separate
     * valency field.
     */
    public String getValency(){ return nelec.getText();  }
    public String getHeat_mole(){ return HKjmole.getText(); }
    public String getHeat_kg(){ return HKjkg.getText(); }
    public String getMolecularWeight(){ return MW.getText(); }    
    public String getNumberElectrons(){ return nelec.getText(); }
    public String getDensity(){ return density.getText(); }
    public String getS(){ return S.getText(); }

    
    /**
     * Empty fields are saved as empty strings, which Reagent.setProperties would fail to parse and
     * log as errors. The electrons text is stored under "valency", and no "number_electrons" or
     * "heat_capacity" key is written.
     */
    class SavePropertiesAction implements ActionListener{
          public void actionPerformed(ActionEvent _event){
              Properties prop =  new Properties();        
              prop.put("H_kj_mol", getHeat_mole() );
              prop.put("H_kj_kg", getHeat_kg() );
              prop.put("density", getDensity() );
              prop.put("molecularweight", getMolecularWeight() );
              prop.put("S", getS() );      
              prop.put("name", getName() );      
              prop.put("valency", getValency() );      
              ApplicationContext.saveProperties( getName() + ".prop",prop );
          }//actionPerformed
    }//SavePropertiesAction
}//ReagentEditorPanel
