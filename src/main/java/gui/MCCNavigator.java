/*
 * Standalone desktop window that hosts a NavigatorPanel. main shows a splash and loads application
 * resources. It then builds and shows a 700 by 700 frame whose content pane stacks the panel
 * vertically, and finally hides the splash.
 */
package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import instrument.ParameterFeedBackInstrument;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import splash.ISTSplash;
import splash.SplashOutput;

import util.ApplicationContext;
import util.Log;

public class MCCNavigator extends JFrame
{

   // this is the main instrument panel with the map and
   // timeline and indicators.
   private NavigatorPanel navigatorpanel = null;
   /**
    * Runs once when the class loads, so an application context exists before main or any
    * constructor runs.
    */
   static
   {
      ApplicationContext appcontext = new ApplicationContext();
   }

   /*
   * Get the navigatorpanel JPanel.
   */
   public JPanel getTopPanel()
   {
      // Both constructors already set the panel, so this normally returns it unchanged.
      if (navigatorpanel == null)
         navigatorpanel = new NavigatorPanel();
      return navigatorpanel;
   }


   /*
   * Build the frame.
   */
   public MCCNavigator(SplashOutput _output)
   {
      super();
      navigatorpanel = new NavigatorPanel( _output );
      setResizable(true);
      this.addWindowListener( new WindowAdapter() {
         public void windowClosing( WindowEvent _event) {
            Log.warning (" exciting mcc. ");
            System.exit(1);
         }
      });
    }

    public MCCNavigator()
    {
       super();
       navigatorpanel = new NavigatorPanel();
       setResizable(true);
    }
    
    /**
     * Only the panel's SplashOutput constructor stores this instrument, so a frame built with the
     * no-argument constructor gets null.
     */
    public ParameterFeedBackInstrument getParameterFeedBackInstrument()
    {
      return navigatorpanel.getParameterFeedBackInstrument();
    }

    /*
    * Launch the navigator.
    */
    public static void main( String[] args ) 
    {
       SplashOutput ssplash = ISTSplash.showSplash();
         
       ApplicationContext.loadApplicationResources();              
     
       // The no-argument constructor is used, so no splash progress is printed; closing the
       // window ends the program.
       MCCNavigator viewer   = new MCCNavigator();
       viewer.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
       
       JPanel toppanel       = viewer.getTopPanel();
       JPanel contents       = (JPanel) viewer.getContentPane();          
       contents.setLayout(new BoxLayout(contents,BoxLayout.Y_AXIS));
       contents.add(toppanel);            
       viewer.setLocation (0,0);       
       viewer.setSize     (700,700);
       viewer.setVisible(true);
       ISTSplash.hideSplash(ssplash);
    }
}
