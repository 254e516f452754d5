/*
 * Ties the control, world and indicator instruments into one composite view and acts as the
 * simulation that drives them. The constructor reads the three instruments from the given table by
 * key and wires control maps, time maps and parameter feedback between them. It then stores each
 * instrument both in a name-keyed table and in a data item slot chosen by index. Repository
 * events, update actions and start calls all fan out over that table. buildJComponent lays the
 * world, control and indicator slots out in nested split panes, so those three slots must be
 * filled before it runs.
 */
package gui;

import browser.DesktopDataItem;
import browser.QuantumBrowser;

import cinema.MissionMonitorInstrument;

import cmap.ControlMap;
import cmap.ControlMapListener;

import dmodel.Condition;
import dmodel.Simulation;
import dmodel.SimulationControl;
import dmodel.SimulationListener;
import dmodel.SimulationParameters;
import dmodel.SimulationRepository;
import dmodel.SimulationRepositoryEvent;
import dmodel.SimulationRepositoryListener;

import imap.LinkFactory;
import imap.LinkManagerListener;

import ralratec.CenterJPanel;
import ralratec.ImageMapDataItem;

import instrument.Instrument;
import instrument.ParameterFeedBackInstrument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import tmap.TimeMap;
import tmap.TimeMapListener;

import util.Log;

import views.View;

public class MCCDataItem extends ImageMapDataItem implements SimulationRepositoryListener,Simulation
{
  /**
   * Slot indices used by setInstrument, setDataItem and load; any other value is ignored by both
   * setters.
   */
  public static final int CONTROL = 0;
  public static final int MAP = 1;
  public static final int WORLD = 2;
  public static final int INDICATOR = 3;
  private DesktopDataItem control = null;
  private DesktopDataItem graph = null;
  private DesktopDataItem indicators = null;
  private DesktopDataItem world = null;
  /**
   * Repository this item listens to; its events connect instruments to newly reported simulations.
   */
  private SimulationRepository simulations = new SimulationRepository();
  /**
   * Instruments keyed by their getName value; a second instrument with the same name replaces the
   * first.
   */
  private Hashtable instruments = new Hashtable();
  
  /**
   * All three keys must be present in the table, since setInstrument calls getName on each
   * instrument it receives.
   */
  public MCCDataItem(Hashtable _instruments) 
  {
    Instrument control;
    Instrument world;
    Instrument indicator;
    
    // registers this data item as a connectable object.
    LinkFactory.addConnectableObject("trajectorysimulator",this);
    
    control = (Instrument) _instruments.get("control");
    world = (Instrument)  _instruments.get("world");
    indicator = (Instrument)  _instruments.get("indicator");
    
    // link the visual instruments to each other.
    link(indicator,control);
    linkTimeMap(world,indicator);
    // Takes effect only when world is a mission monitor and indicator gives parameter feedback.
    linkTimeMapToSimulation(world,indicator);
    
    // add instruments to the data item.
    setInstrument(control,CONTROL);
    setInstrument(world,WORLD);
    setInstrument(indicator,INDICATOR);
    
    // connect the data item as a simulation repository listener.
    simulations.addRepositoryListener(this);
    
  }
  
  private void initialize()
  {
  }
  
  public void resetSimulation()
  {
    // Hashtable enumeration order is unspecified, so instruments are reset in no fixed order. The
    // log line is written once per instrument.
    Enumeration e = instruments.elements();
    while (e.hasMoreElements())
    {
      Log.control (" resetting the simulation ");
      Instrument instrument = (Instrument) e.nextElement();
      instrument.reset();
    }
  }

  private void startSimulation()
  {
    Log.simulation (" ...starting the instruments ");
    Enumeration e = instruments.elements();
    while (e.hasMoreElements())
    {
      Instrument instrument = (Instrument) e.nextElement();
      instrument.start();
    }
  }


  /**
   * Subscribes the second instrument's controlmaplistener property to the first instrument's
   * controlmap property. Nothing happens if either property is missing.
   */
  private void link(Instrument _instrument,Instrument _instrument2) 
  {
        ControlMap controlmap           = (ControlMap)         _instrument.getProperty("controlmap");
        ControlMapListener controlmaplistener = (ControlMapListener) _instrument2.getProperty("controlmaplistener");
        if ((controlmap!=null)&&(controlmaplistener!=null))
           controlmap.addControlMapListener(controlmaplistener);
  } 

  /**
   * Hands the second instrument's listener to the first instrument's time map. A missing listener
   * is logged, and a missing time map skips the link without a message.
   */
  private void linkTimeMap(Instrument _instrument,Instrument _instrument2)
  {
        TimeMap timemap         = (TimeMap)         _instrument.getProperty("timemap");
        TimeMapListener timemaplistener = (TimeMapListener) _instrument2.getProperty("timemaplistener");    
        if (timemaplistener==null) 
           Log.simulation (" THIS SIMULATION DOES NOT HAVE A TIMEMAP LISTENER ");
           
        if ((timemap!=null)&&(timemaplistener!=null))
           timemap.setTimeMapListener(timemaplistener);
  }

  private void linkTimeMapToSimulation(Instrument _instrument,Instrument _instrument2)
  {
        if (_instrument instanceof MissionMonitorInstrument)
        {
           MissionMonitorInstrument mission = (MissionMonitorInstrument) _instrument;
           if (_instrument2 instanceof ParameterFeedBackInstrument)
           {
              ParameterFeedBackInstrument paramInstrument = (ParameterFeedBackInstrument) _instrument2;
              mission.setParameterFeedBackInstrument(paramInstrument);
           }
        }
  }


  /**
   * Per-instrument properties are looked up by the simulation's name plus a suffix. For a
   * simulation named orbit, an instrument's orbit:control property is connected to it and its
   * orbit:listener property is added as a listener. Instruments without either property are
   * skipped.
   */
  public void setSimulationRepositoryEvent( SimulationRepositoryEvent _event)
  {
    Simulation simulation = _event.getSimulation();
    String simulation_name = simulation.getName();
    Enumeration e =instruments.elements();
    while (e.hasMoreElements())
    {
      Instrument instrument = (Instrument) e.nextElement();
      SimulationControl control = (SimulationControl) instrument.getProperty(simulation_name+":control");
      if (control!=null)
         control.connect(simulation); 
      
      SimulationListener listener = (SimulationListener) instrument.getProperty(simulation_name+":listener");
      if (listener!=null)
        simulation.addSimulationListener(listener);
    }
  }


  /**
   * Registers the instrument, derives a data item for it, records link and connectable hooks with
   * LinkFactory, then stores the data item in the slot given by _index.
   */
  public void setInstrument(Instrument _instrument,int _index)
  {
    instruments.put(_instrument.getName(),_instrument);

    Component browser = (Component) _instrument.getProperty("browser");
    DesktopDataItem dataitem = (DesktopDataItem) _instrument.getProperty("desktopdataitem");
    
    // Without a ready data item, one is built. A missing browser gets a new QuantumBrowser showing
    // the instrument's view for the empty key, and an existing QuantumBrowser is reused with that
    // view. Any other browser component leaves the image map item without a browser.
    if (dataitem==null)
    {
      ImageMapDataItem idataitem = new ImageMapDataItem();
      if (browser == null)
      {
        View view = _instrument.getView("");      
        QuantumBrowser qbrowser = new QuantumBrowser();
        qbrowser.setView(view);
        idataitem.setQuantumBrowser(qbrowser);
        browser = qbrowser;        
      } 
      else if (browser instanceof QuantumBrowser)
      {
        View view = _instrument.getView("");      
        QuantumBrowser qbrowser = (QuantumBrowser) browser;
        qbrowser.setView(view);
        idataitem.setQuantumBrowser(qbrowser);
      }    
      dataitem = idataitem;    
    }
    
    LinkManagerListener listener = 
          (LinkManagerListener) _instrument.getProperty("link_manager_listener");      
    if (listener != null)          
       LinkFactory.addLinkManagerListener(listener);
    // NOTE:
    // we need to check if the instrument is a connectable object.
    // if so, we add it to the link factory so that it can be searched.
    String connectable_name = 
      (String) _instrument.getProperty("connectable_name");
    Object connectable_object = 
      _instrument.getProperty("connectable_object");
    // Registration uses the first case that fits: name and object together, the object alone under
    // its toString, or the name with the browser as the object. Nothing is registered otherwise.
    if ((connectable_object!=null)&&(connectable_name!=null))
      LinkFactory.addConnectableObject(connectable_name,connectable_object);
    else if (connectable_object != null)
      LinkFactory.addConnectableObject(connectable_object.toString(),connectable_object);
    else if ((connectable_name != null) && (browser!=null))
    {
      Log.link(" ADDING THE CONNECTABLE TO THE LINK FACTORY !!!! " );
      LinkFactory.addConnectableObject(connectable_name,browser);
    }
    setDataItem(_index,dataitem);    
  }

  /**
   * Overwrites the slot unconditionally, unlike load, which fills only empty slots.
   */
  public void setDataItem(int _index,DesktopDataItem _dataitem)
  {
    if (_index==CONTROL)
        control = _dataitem;
    else if (_index==MAP)
        graph = _dataitem;
    else if (_index==INDICATOR)
        indicators = _dataitem;
    else if (_index==WORLD)
        world = _dataitem;
  }

  /**
   * Builds an image map data item from the two files only if the slot is still null, so items set
   * by setInstrument are kept. Unknown indices do nothing.
   */
  public void load(String _imagemapFile,String _imageFile,int _index)
  {
    if (_index==CONTROL)
    {
      if (control == null)
          control = new ImageMapDataItem(_imagemapFile,_imageFile);
    }
    else if (_index==MAP)
    {
      if (graph == null)
          graph = new ImageMapDataItem(_imagemapFile,_imageFile);
    }
    else if (_index==WORLD)
    {
      if (world == null)
          world = new ImageMapDataItem(_imagemapFile,_imageFile);
    }
    else if (_index==INDICATOR)
    {
      if (indicators == null)
          indicators = new ImageMapDataItem(_imagemapFile,_imageFile);
    }
  }

  /**
   * The passed size is replaced by 500 by 460 for every child. The world and control panels sit
   * side by side with the divider at 420 pixels, and that pair sits above the indicator panel with
   * the divider at 345. The MAP slot is not shown, and a 1 by 1 grid makes the split pane fill the
   * returned panel.
   */
  public JComponent buildJComponent(Dimension _d)
  {
    _d = new Dimension(500,460);
    JComponent       worldpanel = world.buildJComponent(_d);
    JComponent     centercontrol = control.buildJComponent(_d);
    JComponent indicatorcontrol  = indicators.buildJComponent(_d);
    CenterJPanel     centerworldpanel = new CenterJPanel(worldpanel);
    CenterJPanel     controlpanel = new CenterJPanel(centercontrol);
    CenterJPanel     indicatorpanel = new CenterJPanel(indicatorcontrol);  	

    JSplitPane leftpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,centerworldpanel,controlpanel);
    leftpane.setOneTouchExpandable(true);    
    leftpane.setDividerSize(1);
    leftpane.setDividerLocation(420);    
    JSplitPane control_indicator_pane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,leftpane,indicatorpanel);
    control_indicator_pane.setOneTouchExpandable(true);    
    control_indicator_pane.setDividerSize(2);
    control_indicator_pane.setDividerLocation(345);
    JPanel pane = new JPanel();
    pane.setLayout(new GridLayout(1,1));
    pane.add(control_indicator_pane);
    return pane;
  }

  /**
   * Wraps the split layout in a resizable 600 by 650 frame placed at y minus 30 in its parent.
   */
  public JInternalFrame buildInternalFrame()
  {
    Dimension dimension = new Dimension(600,650);
    JInternalFrame splitFrame = new JInternalFrame("Mission Critical Chemistry!: A Mexico and United States Collaborative Mission To Mars. ");
    splitFrame.setResizable(true);
    splitFrame.setBackground(Color.black);
    splitFrame.setSize(dimension);
    splitFrame.setLocation(0,-30);
    splitFrame.setVisible(true);
    splitFrame.setBackground(Color.black);
    splitFrame.setForeground(Color.white);
    JComponent buildpanel = buildJComponent(dimension);
    buildpanel.setBackground(Color.black);
    Container container = splitFrame.getContentPane();
    container.add(buildpanel);
    return splitFrame;
  }

  /**
   * The key JComponent, matched in any case, builds a new layout on every call; any other key
   * returns null.
   */
  public Object getProperty(String _property)
  {
    if (_property.equalsIgnoreCase("JComponent"))
    {
      return buildJComponent(new Dimension(50,50));
    }
    return null;
  }

  /**
   * Forwards the parameters only to instruments that themselves implement Simulation; others are
   * skipped.
   */
  public void start(SimulationParameters _params)
  { 
    Enumeration e = instruments.elements();
    while (e.hasMoreElements())
    {
      Instrument instrument = (Instrument) e.nextElement();
      if (instrument instanceof Simulation)
      {
        Simulation simulation = (Simulation) instrument;
        simulation.start(_params);
      }
    }    
  }

  public Simulation getSimulation(String _key)
  {
    return null;
  }

  public void setSimulation (Simulation _simulation,String _key) 
  {
  } 

  public void stop(SimulationParameters _stopparams)
  {

  }


  /**
   * A non-null action is logged. Only reset or start, in any case, trigger work; an empty or other
   * action does nothing.
   */
  public void update(SimulationParameters _updateparams)
  {
     String actionstring = _updateparams.getAction();
     if (actionstring != null)
       Log.control(" THE ACTION IS : "+actionstring);
     if ((actionstring!=null)&&(actionstring.length()>0))
     {
        if (actionstring.equalsIgnoreCase("reset"))
          resetSimulation();
        else if (actionstring.equalsIgnoreCase("start"))
          startSimulation();
     }
  }

  public Condition run(Condition _condition)
  {
    return null;
  }

  public void addSimulationListener(SimulationListener _listener)
  {
  }

  public String getName()
  {
    return "MCCSimulation";
  }

}
