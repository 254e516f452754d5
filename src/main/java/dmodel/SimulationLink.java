/*
 * Links a control map action to a Simulation engine. parseView records an action word and maps it
 * to START, STOP or RESET; the engine arrives through setConnectableObject or setConnectable;
 * connect then dispatches start, stop or update with one SimulationParameters object that lives as
 * long as the link.
 */
package dmodel;

import cmap.ControlMapListener;
import cmap.DraleVio;

import dralevio.EditorCSpot;

import imap.LinkAdapter;

import java.util.Enumeration;

/**
 * hookup the links in the Simulation
 * to simulations running in the simulation
 * engine
 */

public class SimulationLink extends LinkAdapter implements ControlMapListener
{
	public final static int STOP                   = 0; 
	public final static int START                  = 1; 
	public final static int RESET				   = 2;
	
	private Simulation simulation	= null; 
	private String actionstring		= null;
	
	/**
	 * One instance is reused on every connect, so the action and input controls it holds carry
	 * over between calls.
	 */
	private SimulationParameters params = new SimulationParameters();
	
	public SimulationLink()
	{
		super( "simm" );
		
		setTarget( "trajectorysimulator" );
		
		util.Log.control( " CONSTRUCTING THE SIMULATION LINK  ");
	}
	
	public SimulationLink( String _simulationLink )
	{
		super( _simulationLink);
	}
	
	/**
	 * Matching ignores case; an unrecognised word is still stored in actionstring but leaves the
	 * current numeric action unchanged.
	 */
	public void parseView( String _action, String _arguments )
	{
		actionstring = _action;
		
		if ( _action.equalsIgnoreCase("start") )
			setAction( START  );
		else if ( _action.equalsIgnoreCase( "stop" ) )
			setAction( STOP );
		else if ( _action.equalsIgnoreCase( "reset" ) )
			setAction( RESET  );
	}
	
	/**
	 * Only a Simulation is accepted; any other object returns false and keeps the current engine.
	 */
	public boolean setConnectableObject( Object _object )
	{
		if ( _object instanceof Simulation )
		{
			util.Log.control( " FOUND THE SIMULATION ENGINE ");
			
			simulation = ( Simulation )_object;            
			
			return true;
		}
		else
			return false;
	}
	
	/**
	 * return the action string parsed from the view
	 */
	public String getActionString() { return actionstring; } 
	
	public void connect( String _type)
	{
		if ( simulation == null )
		{
			util.Log.err( " LINK ERROR: THERE IS NO SIMULATION OBJECT ASSOCIATED WITH THE SIMULATION LINK ");
			return;
		}
			
		util.Log.control( " the control sent some values= " + _type );
		
		double value = 0d;
		
		// A non-numeric string just prints a stack trace and leaves value at 0, so connect goes on
		// dispatching.
		if ( _type != null && _type.length() > 0  )
		{
                try
			    {
				  value = Double.parseDouble( _type );
			    }
                catch( Exception _e)
                {
                	_e.printStackTrace();
                }
		}
		
		// set the action that is associated with this link, it takes priority
		if ( actionstring != null )
		  params.setAction( actionstring );

		if ( getAction() == START  )
		{
		  util.Log.control( " STARTING THE SIMULATION... " );
		  
		  // Holds only what draleVioAdded collected while the action was START.
		  java.util.Enumeration e =  params.getInputControls().elements();
		  while( e.hasMoreElements() )
		  {
		  	EditorCSpot spot = ( EditorCSpot )e.nextElement(); 
						
			util.Log.control( " CONTROL : " + spot.getText() );
		  }
		  
		  
		  util.Log.control(" THE SIMULATION NAME = " + simulation.getName() );
		  
		  simulation.start( params );
		}
		else if ( getAction() == STOP )
		{
			simulation.stop( params );	
		}
		else if ( getAction() == RESET )
		{
			// Reset overrides the copied action text; a later connect restores actionstring again,
			// since it is non-null.
			params.setAction( "reset");
			simulation.update( params );		
		}

	}
	
	public void setConnectable( Simulation _simulation )
	{
		simulation = _simulation;
	}

	public String toString()
	{
		return "SimulationLink : " + getTarget() + " CONNECTABLE " + actionstring + " ACTION ";
	}

	/**
	 * Spots are collected only while the action is START; they are never removed, so repeated
	 * additions build up, duplicates included.
	 */
	public void draleVioAdded( cmap.DraleVio _spot)
	{
		if ( getAction()  == START && _spot instanceof EditorCSpot )
		{
			params.addTextInputControl( ( EditorCSpot )_spot );
		}	
	
	}
	
	
}
