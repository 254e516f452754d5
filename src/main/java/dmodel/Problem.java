package dmodel;

/**
 * a problem class to encapsulate the 
 * static information about a component's 
 * problem.
 */
public class Problem
{
	
	public static final int COMPLETE_FAILURE = 0;
	public static final int PARTIAL_FAILURE = 1;
	
	/**
	 * this is a simple brief description of the
	 * problem.
	 */
	private String description = "";
	
	/**
	 * There is no setter, so every problem keeps COMPLETE_FAILURE and getType returns 0.
	 */
	private int type = COMPLETE_FAILURE;
	
	/**
	 * return the type
	 */
	public int getType() { return type; } 
	
	/**
	 * return the string description 
	 */
	public String getDescription() { return description; } 
	
	/**
	 * set the description
	 */
	public void setDescription( String _description) { description = _description; } 
	
}
