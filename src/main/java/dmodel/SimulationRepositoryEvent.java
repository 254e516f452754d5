package dmodel;

/**
 * this event simply indicates the simulation pertaining to the event
 * and whether the simulation is added or removed from the hierarchy
 */
public class SimulationRepositoryEvent
{

	/**
	 * ADDED and REMOVED have opposite signs; NOTHING is the zero default.
	 */
	public static final int ADDED = 1;
	public static final int REMOVED = -1;
	public static final int NOTHING = 0;
	
	
	private int action = NOTHING;
	private Simulation simulation = null;
	
	public SimulationRepositoryEvent( Simulation _simulation, int _action)
	{
		simulation = _simulation;
		// The action is stored unchecked, so any int is accepted.
		action = _action;
		
	} 
	
	/**
	 * return the action
	 */
	public int getAction() { return action; } 
	
	/**
	 * return the simulation 
	 */
	public Simulation getSimulation() { return simulation; } 


}
