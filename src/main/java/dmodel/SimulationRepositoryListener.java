package dmodel;

/**
 * Is told when a simulation enters the repository.
 */
public interface SimulationRepositoryListener
{
	public void setSimulationRepositoryEvent( SimulationRepositoryEvent _event );
}
