package dmodel;

/**
 * A named input whose text sets a simulation parameter.
 */
public interface SimulationInputControl
{
	public String getText();

	public String getName();
}
