package dmodel;

/**
 * used to abstract the concept of a user simulated scenario
 * the user should be able to ...
 * 1. evaluate various components
 * 2. see a geometric representation of the results
 */
public interface Simulation
{
	
	/**
	 * start the simulation with the given set of
	 * parameters
	 */
	public void start( SimulationParameters _params );
	
	/**
	 * return the named simulation within this simulation
	 */
	public Simulation getSimulation( String _name);
	
	/**
	 * set a the simulation object within the simulation
	 */
	public void setSimulation( Simulation _simulation, String _name );

    /**
     * stop the simulation
     */
    public void stop( SimulationParameters _params);

    /**
     * update the simulation parameters parameters
     */
    public void update( SimulationParameters _params);
	
	/**
	 *  run the simulation against the given condition
	 */
	public Condition run( Condition _condition);
	
	/**
	 * Listeners receive SimulationData. GeneralSimulation hands it over from its own thread, one
	 * listener per second, so listeners must not assume they run on the caller's thread.
	 */
	public void addSimulationListener( SimulationListener _listener );
	
	/**
	 *  return the name of the simulation
	 */
	public String getName();

}
