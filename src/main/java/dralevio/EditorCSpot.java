/*
 * Editable text spot for a control map. It is a RectTextField that also acts as a DraleVio, so it
 * paints like that field and keeps its own vector of component listeners. SpotKeyBoardListener
 * changes its text and, on Enter, calls controlActionEvent, which sends the current text to the
 * spot's link through connect.
 */
package dralevio;

import cmap.DraleVio;

import imap.Link;

import java.awt.Component;
import java.awt.Graphics;
import java.util.EventListener;
import java.util.Vector;

public class EditorCSpot extends RectTextField implements DraleVio {
	private Vector componentListeners = new Vector();
	private Component component = null;
	
	public EditorCSpot() {
		super();	
	}

	public void setComponent( Component _component ){
		component = _component;
	}

	/**
	 * Runs when editing ends; a spot with no link keeps its text local and nothing is sent.
	 */
	public void controlActionEvent( ControlActionEvent _event ){
		Link link = getLink();
		String param = getText();
		// hand the typed text to the link
		if ( link != null ){
			link.connect( param );
		}
	}

	public Vector getComponentListeners(){
		return componentListeners;
	}

	public void addComponentListener( EventListener _listener ){
		componentListeners.addElement( _listener );
	}

	public void removeComponentListener( EventListener _listener ){
		componentListeners.removeElement( _listener );
	}
	
	/**
	 * _context is not used; all drawing goes through RectTextField.paint.
	 */
	public void display( Graphics _g, Component _context ){
		paint( _g );
	}

}
