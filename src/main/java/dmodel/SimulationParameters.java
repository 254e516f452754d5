package dmodel;

import dralevio.EditorCSpot;

import java.util.Hashtable;
import java.util.Vector;

/**
 * to pass along the same class to all simulation objects.
 */
public class SimulationParameters
{

	/**
	 * Free-form values shared by all simulations; Hashtable rejects null keys and values, so put
	 * throws on either.
	 */
	private Hashtable params = new Hashtable();

	private Vector inputcontrols = new Vector();


	/**
	 * the action that is associated with this class of parameters
	 */
	private String action = null;

	
	/**
	 * default constructor
	 */
	public SimulationParameters()
	{
		
	} 
	
	
	/**
	 * the arguments are currently ignored
	 */
	public SimulationParameters( String _value, String[] _params )
	{
		
	} 
	
	/**
	 * set the action that you want to perform via these 
	 * parameters on the simulation
	 */
	public void setAction( String _action )
	{
		action = _action;
		
	} // setAction() 

	public void put( String _key, Object _value)
	{
		params.put( _key, _value );
	}
	
	public Object get( String _key )
	{
		return params.get( _key );	
	}

	
	/**
	 * return the action that is associated with these parameters.
	 */
	public String getAction() { return action; } 
	
	
	/**
	 * Returns the live vector, so changes made by callers show up in these parameters.
	 */
	public Vector getInputControls() { return inputcontrols; } 

	
	public void addTextInputControl( EditorCSpot _spot )
	{
		// Controls keep insertion order and duplicates are not removed.
		inputcontrols.addElement( _spot );
	}

}
