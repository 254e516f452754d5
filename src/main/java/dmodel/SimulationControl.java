package dmodel;

/**
 * An instrument's control that drives a simulation once connected to it.
 */
public interface SimulationControl
{
	public void connect( Simulation _simulation );
}
