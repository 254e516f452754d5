package dmodel;

/**
 * Receives the data that a running simulation produces.
 */
public interface SimulationListener
{
	public void setSimulationData( SimulationData _data );
}
