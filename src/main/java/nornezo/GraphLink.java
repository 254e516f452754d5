package nornezo;

import cmap.ControlEventListener;

import zalveria.Graph;

import imap.ConnectableChangeEvent;
import imap.ConnectableObjects;
import imap.LinkAdapter;
import imap.LinkFactory;
import imap.LinkManagerListener;

import java.awt.Component;
import java.util.Enumeration;

import util.Log;

public class GraphLink extends LinkAdapter implements LinkManagerListener, ControlEventListener
{
	/**
	 * These action codes are set by parseAction and tested in setValue and connect; CLEAR has no
	 * branch there, so values that arrive under it change nothing.
	 */
	public static final int		SCALE = 0;
	public static final int		SCALEX = 1;
	public static final int		SCALEY = 2;
	public static final int		CLEAR = 3;
	private Graph								grid = null;

	public GraphLink() {
		super("graf://");

		LinkFactory.addLinkManagerListener(this);
	}

	public void connectableChange(ConnectableChangeEvent _event) {
		Log.seqlink(" a connectable object has occured ");
		if ( _event.getAction() == ConnectableChangeEvent.ADDED ) {
			// Only the first successful binding counts; objects added after a graph is held are
			// ignored.
			if ( grid==null ) {
				Log.seqlink(" a connectable object has been added ");
				setConnectable(_event.getConnectableObjects());
			}
		}
	}

	public void setComponent(Component _component) {
	}

	public void setValue(double _value) {
		if ( grid == null)
		{
			Log.err(" GRAPHLINK ERROR : NO GRAPH AVAILABLE FOR THE TARGET: " + getTarget());
			return;
		}
		if (( getAction() == SCALE ))
		{
			// SCALE makes both axes symmetric around zero, e.g. 5 gives x and y ranges of -5 to 5,
			// before rescaling.
			grid.setxmax(_value);
			grid.setymax(_value);
			grid.setxmin(-1*_value);
			grid.setymin(-1*_value);
			grid.rescale();

		} else {
			if ( getAction() == SCALEX)
			{
				grid.setxmax(_value);
				grid.rescale();
			} else

			if ( getAction() == SCALEY)
			{
				grid.setymax(_value);
				grid.rescale();
			}
		}
	}

	public void setValue(String _value) {
	}

	public void parseAction(String _action,String _arguments) {
		// Names match without regard to case; an unrecognised name leaves the current action
		// unchanged.
		if ( _action.equalsIgnoreCase("scale") ) {
			setAction(SCALE);
		} else if ( _action.equalsIgnoreCase("scalex") ) {
			setAction(SCALEX);
		} else if ( _action.equalsIgnoreCase("scaley") ) {
			setAction(SCALEY);
		} else if ( _action.equalsIgnoreCase("clear") ) {
			setAction(CLEAR);
		}
	}

	public boolean setConnectableObject(Object _object) {
		// Anything that is not a Graph, null included, is rejected, and the current binding is
		// kept.
		if ( _object instanceof Graph ) {
			grid = (Graph)_object;
			return true;
		}
		return false;
	}

	public void setConnectable(ConnectableObjects _connectableobjects) {
		if ( _connectableobjects == null ) {
			Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
			return;
		}

		Object cobject = null;
		String target = this.getTarget();

		// Are we looking for anything?
		if ( target == null || target.equals("") ) {
			// With no target, the first Graph in the enumeration wins.
			for ( Enumeration e = _connectableobjects.connectables.elements() ; e.hasMoreElements() ;) {
				cobject = e.nextElement();
				if ( setConnectableObject(cobject) ) {
					break;
				}
			}
			return;
		}
		cobject = _connectableobjects.getConnectableObjects(this.getTarget());
		if ( this.setConnectableObject(cobject) ) {
			return;
		}
		// An error is logged only when the lookup found nothing; a found object that is not a
		// Graph is passed over without a message.
		if ( cobject == null ) {
			Log.linkerr(" COULD NOT FIND THE TARGET : " + target);
		}
	}

	public void connect(String _value) {
		if ( grid == null ) {
			return;
		}
		// Unlike setValue, this path parses a string, sets only the upper bounds and does not
		// rescale; a value that does not parse prints a stack trace and changes nothing.
		double scalevalue = 0.0;
		try {
			scalevalue = Double.parseDouble(_value);
		} catch (Exception _e) {
			_e.printStackTrace();
			return;
		}
		if ( getAction() == SCALE ) {
			grid.setxmax(scalevalue);
			grid.setymax(scalevalue);
		} else {
			if ( getAction() == SCALEX) {
				grid.setxmax(scalevalue);
			} else
			if ( getAction() == SCALEY) {
				grid.setymax(scalevalue);
			}
		}
	}
}
