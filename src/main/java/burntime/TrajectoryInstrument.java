package burntime;

import browser.GeneralDataItem;

import dmodel.Condition;
import dmodel.Simulation;
import dmodel.SimulationData;
import dmodel.SimulationListener;
import dmodel.SimulationParameters;

import instrument.Instrument;

import util.Log;

import views.View;

/**
* The TrajectoryInstrument is an instrument that shows the trajectory
* of the rocket in a solar system.
* The trajectory of the rocket depends on the force of the launch and the
* force of the gravitational pull of the planet that it escapes.
*
*/
public class TrajectoryInstrument implements
    Instrument, Simulation {

    private String name = "untitled_trajectory_plotter";

    private TrajectoryBrowser browser = new TrajectoryBrowser();

    private TrajectoryView trajectory_view = null;
    private String connectablename = "world";
    private SimulationParameters params = new SimulationParameters();

    private Rocket rocket = null;

    /**
     * The instrument builds and owns its rocket, view and browser; the connectable name is only
     * stored and returned by getProperty.
     */
    public TrajectoryInstrument(String _connectablename) {
      connectablename = _connectablename;
      rocket = new Rocket();
      trajectory_view = new TrajectoryView(browser,rocket);

      browser.setView(trajectory_view);
    }

    public String getType() {
        return "TrajectoryPlotter";
    }

    public View getView(String _displayContext) {
      return trajectory_view;
    }


    public void reset() {
      Log.control(" resetting the trajectory instrument ");
      trajectory_view.reset();
      browser.reset();
      browser.repaint();
    }

    /**
     * The clock is stopped before the view.
     */
    public void stop() {
       browser.stop();
       trajectory_view.stop();
       browser.repaint();
    }

    /**
     * The rocket gets the current parameters before the clock and view start, so the run uses
     * them.
     */
    public void start() {
       if( rocket != null ) {
       rocket.update(params);
       }
       
       browser.start();
       trajectory_view.start();

       browser.repaint();
    }


     /**
      * Listener that accepts simulation data and discards it; the instrument argument is not kept.
      */
     class TrajectorySimulationListener implements SimulationListener {
        TrajectorySimulationListener(TrajectoryInstrument _instrument) {
        }
        public void setSimulationData( SimulationData _data ) {
        }
    }

    //
    // Returns the item for a property key:
    //
    //  browser: the browser
    //  view: the trajectory view
    //  connectable_name: the connectable name
    //  simulation:listener: a listener that ignores the data
    //  desktopdataitem: a data item wrapping the browser
    //
    // Any other key gives null.
    //
    public Object getProperty( String _key ) {
      if( _key != null ) {
      if( _key.equals("browser")) {
        return browser;
      } else if( _key.equals("view")) {
        return trajectory_view;
      } else if( _key.equals("connectable_name")) {
        return connectablename;
      } else if( _key.equals("simulation:listener")) {
        // A new listener object is made on every call.
        return new TrajectorySimulationListener(this);
      } else if( _key.equals("desktopdataitem")) {
        return new GeneralDataItem( browser );
      }
      }
      return null;
    }

    public String getName() {
    	return name;
    }

    /**
     * The parameters are kept, so later calls to start() reuse them.
     */
    public void start(SimulationParameters _params) {
        params = _params;
        start();
    }

    /**
     * No simulation implementation is kept; always returns null.
     * @param _key
     * @return simulation
     */
    public Simulation getSimulation(String _key) {
        return null;
    }

    /**
     * Setting a simulation implementation is ignored.
     * @param _simulation
     * @param _key
     */
    public void setSimulation(Simulation _simulation, String _key) {
    }
    
	/* (non-Javadoc)
	 * @see dmodel.Simulation#stop(dmodel.SimulationParameters)
	 */
	public void stop(SimulationParameters _stopparams) {
	}
	
	/* (non-Javadoc)
	 * @see dmodel.Simulation#update(dmodel.SimulationParameters)
	 */
	public void update(SimulationParameters _updateparams) {
	}
	/* (non-Javadoc)
	 * @see dmodel.Simulation#run(dmodel.Condition)
	 */
	public Condition run(Condition _condition) {
		// No condition is evaluated; the result is always null.
		return null;
	}
	/**
	 * @see dmodel.Simulation#addSimulationListener(dmodel.SimulationListener)
	 */
	public void addSimulationListener(SimulationListener _listener) {
	}

}
