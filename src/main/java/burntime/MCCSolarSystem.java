/*
 * Runs a solar-system simulation on a background thread: four planets and a rocket move on their
 * orbits, an OrbitTrackerGraph draws them, and status listeners learn whether the rocket reached
 * Mars or time ran out. Construction calls initialize, which builds the bodies and then calls
 * buildPlanets for the graph and tracked list. start launches run, which advances every body,
 * checks landing and the day limit, repaints and sleeps 100 ms per pass until the shared STOP flag
 * is set. This object and its graph are registered with LinkFactory as "solarsystem" and
 * "orbitgraph".
 */
package burntime;

import assessment.StatusListener;

import dmodel.Condition;
import dmodel.Simulation;
import dmodel.SimulationListener;
import dmodel.SimulationParameters;

import zalveria.GlobalTime;
import zalveria.Grid;
import zalveria.RealPoint;

import imap.LinkFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import nornezo.OrbitTrackerGraph;
import nornezo.PlanetView;
import nornezo.PositionException;
import nornezo.RocketView;
import nornezo.Satellite;
import nornezo.Trackable;

import util.ApplicationContext;
import util.Log;

import views.GraphicsContext;
import views.View;

public class MCCSolarSystem extends Grid implements View, Runnable, Simulation
{
  static double earth_theta = 0.0;
  static double mercury_theta = (190.0); 
  static double venus_theta = (34.0);
  static double mars_theta = 0.0;
  static double rocket_theta = 0.0;

  private OrbitTrackerGraph graph = null;
  private Thread calculate = null;
  private Component component = new Panel();
  /**
   * Capacity 10; buildPlanets fills the first five in a fixed order, and numTrackable bounds every
   * loop over it.
   */
  private Trackable[] trackable = new Trackable[10];
  private int numTrackable = 0;
  /**
   * Recomputed on each pass of run, so a value set through update(long) lasts only until the next
   * pass.
   */
  private double increment = 25.0; // increment (days)

  static Properties images = new Properties();

  private Rocket rocket = null;
  private Mars mars = null;
  private Planet mercury = null;
  private Planet venus = null;
  private Planet earth = null;
  private Image backdrop = null;

  /**
   * Starts true; start clears it, and the thread or stop sets it again. stop acts only once a
   * thread object exists, which setParentComponent and start create.
   */
  private boolean STOP = true;
  private boolean LANDED = false;
  private float distance = 0.0f;
  private float landed_threshold = 10000.0f;
  private Vector rocket_listeners = new Vector();

  static 
  {
    images.put("mars", "mars.gif");
    images.put("earth", "earth.gif");
    images.put("mercury", "mercury.gif");
    images.put("venus", "venus.gif");
  }

  public MCCSolarSystem(Component _component, Rocket _rocket)
  { 
    setParentComponent(_component);
    setRocket(_rocket);
    initialize(null);
  }
  public MCCSolarSystem()
  { initialize(null); }



  public void setRocket(Rocket _rocket)
  { rocket = _rocket; }

  /**
   * Reloads the backdrop, re-registers this object, keeps an existing rocket and makes new Mars,
   * Mercury, Venus and Earth objects before buildPlanets, which hands these instances to the graph
   * views.
   */
  public void initialize(String[] _args)
  {
    backdrop = ApplicationContext.getImage("backdrop.jpg", component);
    LinkFactory.addConnectableObject("solarsystem", this);
    if (rocket == null)
      rocket = new Rocket();
    mars = new Mars();
    // orbital radius, initial angle, period (earth days)
    mercury = new Planet(57910.0, mercury_theta, 87.97);
    venus = new Planet(108200.0, venus_theta, 224.7);
    earth = new Planet(Earth.R, earth_theta, Earth.P);

    buildPlanets();
  }

  /**
   * The graph spans 333333 units either side of the centre, enough for Mars's radius of 227940.
   */
  public void buildPlanets()
  {
    graph = new OrbitTrackerGraph(5, component, backdrop);
    LinkFactory.addConnectableObject("orbitgraph", graph);

    numTrackable = 0;
    trackable[numTrackable++] = mercury;
    trackable[numTrackable++] = venus;
    trackable[numTrackable++] = rocket;
    trackable[numTrackable++] = earth;
    trackable[numTrackable++] = mars;

    PlanetView planet_mercury = new PlanetView(mercury, graph.getGrid(), 
                                               getImage("mercury"), component);
    PlanetView planet_venus = new PlanetView(venus, graph.getGrid(), 
                                             getImage("venus"), component);
    PlanetView planet_earth = new PlanetView(earth, graph.getGrid(), 
                                             getImage("earth"), component);   
    PlanetView planet_mars = new PlanetView(mars, graph.getGrid(), 
                                            getImage("mars"), component); 
    Satellite satellite = new RocketView(rocket, graph.getGrid());

    graph.addSatellite(planet_mercury);
    graph.addSatellite(planet_venus);
    graph.addSatellite(planet_earth);
    graph.addSatellite(planet_mars);
    graph.addSatellite(satellite);

    graph.setxmax(333333.0);
    graph.setymax(333333.0);
    graph.setxmin(-333333.0);
    graph.setymin(-333333.0);
    graph.setBackgroundColor(Color.black);
    graph.setForegroundColor(Color.yellow);
    graph.setSize(getSize());
  }

  private Image getImage(String _key)
  {
    String filename = images.getProperty(_key);
    return ApplicationContext.getImage(filename, component);
  }

  public void release()
  {
    stop();
    component = null;
  }

  public Dimension getSize()
  { return new Dimension(300, 300); }

  /**
   * Rewinds every tracked body and clears the graph; the repaint is skipped once release has
   * dropped the component.
   */
  public void reset()
  {
    for (int i = 0; i < numTrackable; i++)
      trackable[i].reset();
    graph.reset();
    if (component != null)
      component.repaint();
  }

  public void setParentComponent(Component _component)
  {
    component = _component;
    if (calculate == null)
      calculate = new Thread(this);
  }

  /**
   * Rebinds to the context's component when it differs, which also creates a thread object if none
   * exists, then paints the graph.
   */
  public void display(Graphics _g, GraphicsContext _context)
  { 
    if (component == null || component != _context.getComponent())
    {
      setParentComponent(_context.getComponent());
    }
    _g.setColor(Color.black);
    if (graph != null)
      graph.paint(_g);

    _g.setColor(Color.green);
    component.getSize();
  }
  public Component getParentComponent()
  { return component; }
  public View getView()
  { return null; }

  public void stop()
  { if (calculate != null) STOP = true; }

  /**
   * Does nothing while a run is active or the previous thread is still alive; otherwise clears
   * LANDED and STOP and starts a new thread.
   */
  public void start()
  {
    if (STOP == false)
      return;
    if (calculate != null && calculate.isAlive())
      return;

    LANDED = false;
    STOP = false;
    calculate = new Thread(this);
    calculate.start();
  }

  public void update(long _increment)
  { 
    increment = _increment;
  }

  public void run()
  {
    while (STOP == false)
    {
      long seconds = GlobalTime.getSeconds();
      // Example: 864000 seconds from GlobalTime gives 864000 / 86400 / 10 = 1.0 day added to every
      // body this pass.
      increment = seconds/86400.0/10.0;
      for (int i = 0; i < numTrackable; i++)
      {
        try
        { trackable[i].update(increment); }
        catch (PositionException _e)
        {
          Log.err(" COULD NOT TRACK: "+i+
                     " AT INCREMENT : "+increment);
          _e.printStackTrace();
        }
      }
      RealPoint mars_position = mars.getCurrentPosition();
      RealPoint rocket_position = rocket.getCurrentPosition();
      double marx = mars_position.getX();
      double mary = mars_position.getY();
      double rocx = rocket_position.getX();
      double rocy = rocket_position.getY();
      // Example: rocket at (227940, 0) and Mars at (227940, 5000) are 5000 apart, under the 10000
      // threshold, so the loop ends as landed.
      distance = (float)Math.sqrt((rocx - marx)*(rocx - marx) +
                                  (rocy - mary)*(rocy - mary));
      if (distance < landed_threshold)
      {
        LANDED = true;
        STOP = true;
      }

      double earth_days = earth.getTime();
      // This check follows the landing check, so if both hold in one pass, LANDED is cleared and
      // only the failure is reported.
      if (earth_days > 200.0)
      {
        LANDED = false;
        STOP = true;
        notifyFailure();
      }
      component.repaint();
      
      try
      { Thread.sleep(100L); }
      catch (Exception _e)
      {}
    }
    // Listeners hear of a landing only after the loop exits; clearing calculate lets a later start
    // create a new thread.
    if (LANDED)
      notifyLanded();

    calculate = null;
  }

  public void setStop(boolean _stop)
  { STOP = _stop; }

///////////// SIMULATION OBJECT: MCC SOLARSYSTEM /////////////////

  public void start(SimulationParameters _params) 
  {}
  /**
   * Null gives null, "rocket" in any letter case gives the rocket, and any other key gives this
   * object.
   */
  public Simulation getSimulation(String _key)
  {
    if (_key != null)
    {
      if (_key.equalsIgnoreCase("rocket"))
        return rocket;
      return this;
    }
    return null;
  }
  public void addStatusListener(StatusListener _listener)
  { rocket_listeners.addElement(_listener); }
  /**
   * Index 0 registers with the rocket itself; any other index adds to this object's list, the only
   * list told of landing or failure here.
   */
  public void addStatusListener(StatusListener _listener, int _index)
  { 
    if (_index == 0)
      rocket.addStatusListener(_listener);
    else
      addStatusListener(_listener);
  }
  public void removeStatusListener(StatusListener _listener)
  { rocket_listeners.removeElement(_listener); }

  private void notifyLanded()
  {
    if (LANDED)
    {
      Log.control(" WE HAVE LANDED !");
      SuccessfullLand successfull = new SuccessfullLand();
      Enumeration e = rocket_listeners.elements();
      while (e.hasMoreElements())
      { 
        StatusListener listener = (StatusListener)e.nextElement();
        listener.setStatus(successfull);
      }
    }
  }
  private void notifyFailure()
  {
    notifyFailure(new FailedStatus());
  }
  private void notifyFailure(FailedStatus _status)
  {
    Enumeration e = rocket_listeners.elements();
    while (e.hasMoreElements())
    {
      StatusListener listener = (StatusListener)e.nextElement();
      listener.setStatus(_status);
    }
  }

  public void setSimulation(Simulation _simulation, String _key)
  {}
  public void stop(SimulationParameters _stopparams)
  {}
  /**
   * Only a "reset" action has an effect: it stops the run, rewinds the current bodies and graph,
   * then rebuilds all bodies and a new graph through initialize.
   */
  public void update(SimulationParameters _updateparams)
  {
    String action = _updateparams.getAction();
    if (action != null && action.equalsIgnoreCase("reset"))
    { 
      stop();
      reset();
      initialize(null);
    }
  }
  public Condition run(Condition _condition)
  { return null; }
  public void addSimulationListener(SimulationListener _listener)
  {}
  public String getName()
  { return "MCCSolarSystem"; }
}
