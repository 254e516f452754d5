/*
 * Stacks three reagent editors, labelled R_a, R_b and R_c, one per row of a three-row grid, and
 * reports a fixed 500 by 200 preferred size.
 */
package burntime;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

/**
 ** Edit the reagents to be simulated. 
 **
 ** 
 **/
public class ReagentSolutionPanel extends JPanel{
    
    public ReagentSolutionPanel(String _reagent){
       ReagentEditorPanel panelra = new ReagentEditorPanel("R_a");
       ReagentEditorPanel panelrb = new ReagentEditorPanel("R_b");               
       ReagentEditorPanel panelrc = new ReagentEditorPanel("R_c");               
       setLayout(new GridLayout(3,1) );
       add( panelra );
       add( panelrb );
       add( panelrc );
    }
    
    public Dimension getPreferredSize(){ return new Dimension(500,200); }
    
}//ReagentSolutionPanel
