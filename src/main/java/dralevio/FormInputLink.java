/*
 * Collects the EditorCSpot spots that a map reports through draleVioAdded. When connect runs with
 * the update action chosen, it builds one SimulationParameters from those spots and hands it to
 * the simulation. Each parameter is keyed by a spot's link action string, and its value is that
 * spot's text. The simulation must first be supplied through setConnectableObject, and
 * parseView("update", ...) selects the action.
 */
package dralevio;

import cmap.ControlMapListener;
import cmap.DraleVio;

import dmodel.Simulation;
import dmodel.SimulationParameters;

import imap.Link;
import imap.LinkAdapter;

import java.util.Enumeration;
import java.util.Vector;

/**
	FormInputLink		
	Collects the editor spots of a map and sends their text
	to the simulation as parameters.
 */
public class FormInputLink extends LinkAdapter implements ControlMapListener {

	/**
	 * Action code that parseView stores and that connect checks.
	 */
	public static final int UPDATE_ALL = 0;

	private Vector editorSpots = new Vector();
	private Simulation simulation = null;

	public FormInputLink(){
		super( "siml" );
		setTarget( "simulation" );
	}

	public void addSpot( EditorCSpot _spot ){
		editorSpots.addElement( _spot );  
	}

	public void draleVioAdded( DraleVio _spot ){
		// skip spots that are already registered
		if ( ! editorSpots.contains( _spot ) ){
			if ( _spot instanceof EditorCSpot ){
				addSpot( (EditorCSpot)_spot );
			}
		}
	}
	
	/**
	 * Only a Simulation is accepted; any other object leaves the current simulation in place and
	 * returns false.
	 */
	public boolean setConnectableObject( Object _object ){
		if ( _object instanceof Simulation ){
			simulation = (Simulation)_object;
			return true;
		}
		return false;
	}

	/**
	 * Only "update", with case ignored, changes the action; _arguments are not read.
	 */
	public void parseView( String _action, String _arguments ){
		if ( _action.equalsIgnoreCase( "update" ) ){
			setAction( UPDATE_ALL );	
		}
	}

	/**
	 * _type is not read; what happens depends only on the action set by parseView.
	 */
	public void connect( String _type ){
		if ( getAction() == UPDATE_ALL ){

			SimulationParameters params = new SimulationParameters();	

			Enumeration e = editorSpots.elements();
			while ( e.hasMoreElements() ){
				EditorCSpot spot = (EditorCSpot)e.nextElement();	
				Link link = spot.getLink();
				// Each registered spot needs a link, because its action string becomes the
				// parameter name.
				params.put( link.getActionString(), spot.getText() );
			}
			// Requires a simulation set through setConnectableObject; with none, this call throws
			// NullPointerException.
			simulation.update( params ); 
			return;
		}	

	}



}
