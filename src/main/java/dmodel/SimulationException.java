package dmodel;

/**
 * represent any error encountered within the simulation loop
 */
public class SimulationException extends Exception
{

	String description = "";

	public SimulationException( String _desc)
	{
		super();
		description = _desc;
	}
	
	/**
	 * The text is kept here, not passed to super, so getMessage returns null.
	 */
	public String toString()
	{
		return description;	
	}

}
