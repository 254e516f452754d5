/*
 * Desktop panel that creates every instrument for a fixed user key and hands them to an
 * MCCDataItem. A DataItemBrowser then places that item on a black JDesktopPane. All three
 * constructors follow this sequence and differ only in feedback: one prints splash messages and
 * also keeps the indicator instrument, one only logs, and one reports progress percentages. A 1 by
 * 1 grid makes the desktop fill the panel.
 */
package gui;

import assessment.Progress;

import browser.DataItemBrowser;

import dmodel.InstrumentFactory;

import ralratec.CompositeMapDataItem;

import instrument.ParameterFeedBackInstrument;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.Hashtable;

import javax.swing.JDesktopPane;
import javax.swing.JPanel;

import splash.SplashOutput;

import util.Log;

public class NavigatorPanel extends JPanel
{
    private CompositeMapDataItem worldpanel_di = null;
    private JDesktopPane desktop = null;
    private ParameterFeedBackInstrument instrument = null;

  public NavigatorPanel(SplashOutput _output) 
  {
     _output.print ("Building Desktop");
     desktop = new JDesktopPane();
     desktop.setBackground(Color.black);
     desktop.setForeground(Color.yellow);
     _output.print ("Loading...");
     // creating the user's instruments.
     Hashtable instruments = InstrumentFactory.createInstruments("jdoe");
     storeParameterFeedBackInstrument(instruments);
     Log.init (" INSTRUMENTS SUCCESSFULLY CREATED FOR USER JDOE "); 
     _output.print ("Instruments complete.");      
     
     // Building the data item wires the instruments together and registers them with LinkFactory.
     MCCDataItem dataitem = new MCCDataItem(instruments);          
     setLayout (new GridLayout(1,1));
      add (desktop);
      DataItemBrowser dataitembrowser = new DataItemBrowser(desktop);
      dataitembrowser.processDataItem(dataitem);
  }
  
  // this stores only the indicator.
  private void storeParameterFeedBackInstrument(Hashtable _table)
  {
    // The instanceof test alone excludes null. A missing or differently typed indicator leaves the
    // field unchanged.
    Object object = _table.get("indicator");
    if ((object!=null)&&(object instanceof ParameterFeedBackInstrument))
      instrument = (ParameterFeedBackInstrument) object;   
  }
  
  /**
   * Null unless the SplashOutput constructor found a parameter feedback indicator.
   */
  public ParameterFeedBackInstrument getParameterFeedBackInstrument()
  {
    return instrument;
  }  

  /**
   * Follows the same steps as the splash version, without progress output and without keeping the
   * indicator.
   */
  public NavigatorPanel()
  {
     desktop = new JDesktopPane();
     desktop.setBackground(Color.black);
     desktop.setForeground(Color.yellow);
     Log.init (" CREATING THE INSTRUMENTS FOR USER JDOE ");           
     Hashtable instruments = InstrumentFactory.createInstruments("jdoe");
     Log.init (" INSTRUMENTS SUCCESSFULLY CREATED FOR USER JDOE ");           
     
     MCCDataItem dataitem = new MCCDataItem(instruments);          
   
     setLayout (new GridLayout(1,1));
     add (desktop);
   
     DataItemBrowser dataitembrowser = new DataItemBrowser(desktop);
     dataitembrowser.processDataItem(dataitem);
   
  }

  /**
   * Progress climbs through 10, 14, 20, 70, 70 and 100 around the steps. Instrument creation and
   * data item construction fall between 14 and 70.
   */
  public NavigatorPanel(Progress _progress) 
  {

     _progress.setProgress(10);
     Log.init (" BUILDING THE NAVIGATOR PANEL ");
     desktop = new JDesktopPane();
     desktop.setBackground(Color.black);
     desktop.setForeground(Color.yellow);

     // creating the user's instruments.
     _progress.setProgress(14);
     Log.init (" CREATING THE INSTRUMENTS FOR USER JDOE ");           
     Hashtable instruments = InstrumentFactory.createInstruments("jdoe");
     _progress.setProgress(20);
     Log.init (" INSTRUMENTS SUCCESSFULLY CREATED FOR USER JDOE ");                
     MCCDataItem dataitem = new MCCDataItem(instruments);                              
     _progress.setProgress(70);
     setLayout (new GridLayout(1,1));
     add (desktop);
     _progress.setProgress(70);
     DataItemBrowser dataitembrowser = new DataItemBrowser(desktop);
     dataitembrowser.processDataItem(dataitem);
     _progress.setProgress(100);
  }

  public void initialize()
  {

  }
  
  /**
   * Always returns null.
   */
  public Object getConnectableObject(String _key)
  {
    return null;
  }


}
