/*
 * Applet entry point that shows the same navigator panel as the desktop frame. init registers the
 * applet with the application context and sets a black background. start then places a new
 * NavigatorPanel, which builds all instruments, in a vertical box layout on the content pane.
 */
package gui;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JPanel;
import javax.swing.JRootPane;

import util.ApplicationContext;

public class MCCApplet extends JApplet
{
   /*
   * Construct the applet
   */
   public MCCApplet()
   {
   }
   /*
   * Initialize the applet
   */
   public void init()
   {
      ApplicationContext.setApplet(this,true);              
      JRootPane rp = getRootPane();
      rp.putClientProperty( "defeatSystemEventQueueCheck", Boolean.TRUE);
      setBackground(Color.black);      	
   }
   
   public void start() {
    if (!(getContentPane() instanceof JPanel)) 
       setContentPane(new JPanel());
     JPanel contents = (JPanel) getContentPane();
     contents.setBackground(this.getBackground());
     contents.setLayout(new BoxLayout(contents,BoxLayout.Y_AXIS));
     setVisible(true);
     contents.add(Box.createVerticalGlue());
     contents.add(Box.createVerticalGlue());
     this.setVisible(true);
     NavigatorPanel navigatorpanel  = new NavigatorPanel();
     // The glue added above is dropped here, so the panel ends up as the only child. Each call to
     // start builds a new panel.
     contents.removeAll();
     contents.add(navigatorpanel);
     setVisible(true);
  }  
}
