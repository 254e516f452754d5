package dmodel;

/**
 * this is the simulation data that is passed 
 * along to the listeners of the simulation.
 */
public class SimulationData
{
	private double value = 0d;
	private String name = "untitled";
	
	/**
	 * Nothing sets these fields, so the getters return 0 and "untitled".
	 */
	public double getDouble() { return value; } 
	public String getString() { return name ; } 
	
	
}
