package dmodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * a simple default implementation of a simulation object
 */
public abstract class GeneralSimulation implements Simulation, Runnable
{
	private Vector listeners = new Vector();
	private SimulationData simulationdata = null;
	
	/**
	 * the thread that passes the simulation data to each 
	 * listener in turn.
	 */
	private Thread notifyListeners = null;
	
	/**
	 * Hands the current data to each listener in turn, sleeping one second after each, so a pass
	 * over three listeners takes about three seconds. A pass ends early once stop has cleared
	 * its thread.
	 */
	public void run()
	{
		Enumeration e = listeners.elements();
		while(e.hasMoreElements() && notifyListeners == Thread.currentThread())
		{
			SimulationListener listener = (SimulationListener)e.nextElement();			
			listener.setSimulationData(simulationdata);
			try { notifyListeners.sleep( 1000) ; } catch( Exception _e ) 
			{ 
				util.Log.err(" COULD NOT SLEEP ");
				_e.printStackTrace();
			}
		}
	}
	
	public void start()
	{
		// A Thread can be started only once, so an absent or finished one is replaced and started;
		// a running pass is left to go on, reading the latest data at each step.
		if ( notifyListeners == null || notifyListeners.isAlive() == false )
		{
		 notifyListeners = new Thread( this );
		 notifyListeners.start();
		}
	}
	
	/**
	 * stop the event generation process.
	 */
	public void stop()
	{
		if ( notifyListeners != null && notifyListeners.isAlive() )
		  notifyListeners.interrupt(); 
		 
		 // Cleared so the running pass ends and the next start builds a fresh thread.
		 notifyListeners = null;
	}
	
	
	/**
	 * add a listener for updates to the 
	 * simulation.
	 */
	public void addSimulationListener( SimulationListener _listener)
	{
		listeners.addElement( _listener );
	}
	
	/**
	 * set the simulation data
	 */
	public void setSimulationData( SimulationData _simulationData)
	{
		// A running pass reads the field on every step, so listeners it has not reached yet get
		// the new data.
		if ( notifyListeners == null || notifyListeners.isAlive() == false )
		  start();
		  
		  simulationdata = _simulationData;
	}
	
	/**
	 * return the simulation data object
	 */
	public SimulationData getSimulationData()
	{
		return simulationdata;
	}
	
	/**
	 * remove the simulation listener from the vector
	 */
	public void removeSimulationListener( SimulationListener _listener)
	{
		listeners.removeElement( _listener );
	}

}
