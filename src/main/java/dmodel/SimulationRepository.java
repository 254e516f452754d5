/*
 * Keeps added simulations in order and, on each addition, tells every registered listener with an
 * ADDED event.
 */
package dmodel;

import java.util.Enumeration;
import java.util.Vector;

public class SimulationRepository
{
	
	private Vector simulations = new Vector();
	private Vector listeners   = new Vector();
	
	public void addRepositoryListener( SimulationRepositoryListener _listener)
	{
		listeners.addElement( _listener );
	} 
	
	public void removeRepositoryListener( SimulationRepositoryListener _listener)
	{
		listeners.removeElement( _listener );	
	}
	
	/**
	 * The simulation is stored before notification, so listeners already see it in the repository.
	 */
	public void addSimulation( Simulation _simulation)
	{
		simulations.addElement( _simulation );
		
		notifyListeners( _simulation );
	} 
	
	
	private void notifyListeners( Simulation _simulation)
	{
		// One event object is shared by all listeners; its action is always ADDED.
		SimulationRepositoryEvent simulation_repo_event = new SimulationRepositoryEvent( _simulation, SimulationRepositoryEvent.ADDED		);		
		
		java.util.Enumeration e = listeners.elements();
		
		while ( e.hasMoreElements() )
		{
			SimulationRepositoryListener listener = ( SimulationRepositoryListener )e.nextElement();
			listener.setSimulationRepositoryEvent( simulation_repo_event);
		}
		
	}
	 

}
