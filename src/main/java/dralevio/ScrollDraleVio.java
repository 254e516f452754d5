/*
 * Vertical slider spot whose range and value are in seconds, shown on screen in whole days. A Grid
 * follows the spot's bounds and converts between pixel positions and values. A click inside the
 * range sets the value, which is sent to a ControlEventListener; by default that listener is the
 * spot's link when the link implements that interface. readParam reads the min and max bounds and
 * the link name, and display records the component that repaint uses.
 */
package dralevio;

import cmap.ControlEventListener;
import cmap.DraleVio;

import zalveria.Grid;

import selrelia.RectangleSpot;

import imap.Link;
import imap.ReaderContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.EventListener;
import java.util.Vector;

import util.Log;

/**
	ScrollDraleVio 		
	Side scroll for measurements.
	Sends its value to its listener, 
	usually taken from its current link.
	
 */
public class ScrollDraleVio extends RectangleSpot implements DraleVio {


	private String text = "";
	private Vector componentListeners = new Vector();
	private Component component = null;
	private Grid grid = null;
	/**
	 * 86400 seconds per day times 24, so the starting value is 2,073,600 seconds, shown as 24
	 * days.
	 */
	private double value = 86400*24; // default value if not set by link 

	private ControlEventListener listener;

	private Font dispfont = new Font("Helvetica", Font.PLAIN , 9 );

	public ScrollDraleVio() {
		grid = new Grid( 0, 1, value, value*2 );
		grid.setYInset(25);
		grid.setXInset(1);
		// The x range is fixed at 0..1; paint places the knob at X(0.5) and its label at X(0.55).
		grid.setxmin( 0 );
		grid.setxmax( 1 );		
		grid.rescale();
	}	

	public void setControlEventListener( ControlEventListener _listener ){
		listener = _listener;
	}

	public void setComponent( Component _component ){
		component = _component;
	}

	public void controlActionEvent( ControlActionEvent _event ){
		Link link = getLink();
		// use the link as listener when it can take values
		if ( link != null && link instanceof ControlEventListener ){
			listener = (ControlEventListener)link;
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
	 * This setter and the three below also resize the grid, so that Y and Ywc use the spot's
	 * current geometry.
	 */
	public void setXi( int _xi ){
		super.setXi( _xi );
		grid.setXi( _xi );
	}

	public void setYi( int _yi ){
		super.setYi( _yi );
		grid.setYi( _yi );
	}

	public void setWidth( int _width ){
		super.setWidth( _width );
		grid.setWidth( _width );
	}

	public void setHeight( int _height ){
		super.setHeight( _height );
		grid.setHeight( _height );
	}

	/**
	 * Goes through setValue, so the listener also gets the minimum.
	 */
	public void setToMin( ){
		setValue( grid.getymin() );
		repaint();
	}

	public void paint( Graphics _g ){
		grid.rescale();
		// paint a days scale (values are in seconds)
		// with a button representing the current value
		//  between the min and max.	
		_g.setColor( Color.cyan );
		_g.setFont( dispfont );
		// Bounds are divided by 86400 and truncated, so a max of 4,320,000 is labelled "50 Days".
		_g.drawString( "" + ((int)(grid.getymax()/(86400)))+" Days " , 
			grid.getXi()+10, grid.getYi()+10 );
		_g.drawString( "" + ((int)(grid.getymin()/(86400))) + " Days " , 
			grid.getXi() + 10 , grid.getYi()+grid.getHeight() - 10 );
		_g.setColor( Color.lightGray );
		// butx is 15 px left of the middle; the outer oval starts 5 px further left, and both
		// ovals are centred vertically on Y(value).
		int butx = grid.X( 0.5 ) - 15 ;
		_g.fillOval( butx - 5 , grid.Y( value ) - 5, 20, 10 );
		_g.setColor( Color.darkGray );
		_g.fillOval( butx, grid.Y( value ) - 2, 10 , 4 );
		// put days text
		_g.drawString( "" + ((int)value/86400 ), grid.X( 0.55 ) + 2 , grid.Y( value ) );
	}

	public void display( Graphics _g, Component _c ){
		// Keeps the last component it was drawn into, so repaint reaches the component currently
		// showing it.
		if ( component == null || component!=_c ){
			component = _c;
		}
		paint( _g );
	}

	/**
		setValue according to click position
	 */
	public void select( int _x, int _y ){
		// If no listener is set yet, the link is used when it can take values.
		if ( listener == null ){
			Link link = getLink();
			if ( link != null && link instanceof ControlEventListener ){
				listener = (ControlEventListener)link;
			}
		}
		double testvalue = grid.Ywc( _y );
		// The bounds are strict: a click that maps exactly to min or max, or falls outside them,
		// leaves the value unchanged.
		if ( testvalue < grid.getymax() && testvalue > grid.getymin() ){
			setValue( testvalue );
			repaint();
		}
	}

	public String read( BufferedReader in, ReaderContext context ) throws IOException  {
		// The context's parent component is used only when no component has been set yet.
		if ( component == null ){
			component = context.getParentComponent();
		}
		return super.read( in, context );
	}


	public void setValue( double _value ){
		// The value is stored even when there is no listener; only the notification is skipped and
		// logged.
		value = _value;
		if ( listener != null ){
			listener.setValue(  value );
		} else {
			Log.linkerr( " THERE IS NO LISTENER FOR THIS CONTROL " );
		}
	}

	public void repaint(){
		if ( component != null ){
			component.repaint();
		}
	}

	public boolean readParam( String _parameters ){
		// need to parse parameters and store them
		Log.link( " READING THE MIN AND MAX FOR THE SCROLLCONTROL SPOT " );
		// Matching is by substring after the first character, so any line containing "max" is
		// taken as the max bound, and any line containing "min" as the min bound, before the link
		// test runs.
		if ( _parameters.indexOf( "max" ) > 0 ){
			// The number is the text between the last "=" and the last ">"; if it cannot be
			// parsed, the grid keeps its earlier bound.
			String doubleString = _parameters.substring( _parameters.lastIndexOf( "=" ) + 1, _parameters.lastIndexOf( ">" ) );
			try {
				Log.link( " READING THE MIN AND MAX FOR THE SCROLLCONTROL SPOT " 
					+ doubleString );
				double max = Double.parseDouble( doubleString );
				grid.setymax( max );
				grid.rescale();
			} catch ( Exception _e ){
				_e.printStackTrace();
				Log.err( " EXPECTING A NUMBER FOR THE MAX PARAM IN THE SCROLL CONTROL... CHECK THE MAP FILE!" );
				Log.err( " SETTING THE SCROLL TO THE DEFAUL MAX VALUE = 100!");
			}
			return true;
		} else if ( _parameters.indexOf( "min" ) >  0){
			String doubleString = _parameters.substring( _parameters.lastIndexOf( "=" ) + 1, _parameters.lastIndexOf( ">" ) );
			try {
				double min = Double.parseDouble( doubleString );
				Log.link( " READING THE MIN AND MAX FOR THE SCROLLCONTROL SPOT " 
					+ doubleString );
				grid.setymin( min );
				grid.rescale();
			} catch ( Exception _e ){
				_e.printStackTrace();
				Log.err( " EXPECTING A NUMBER FOR THE MIN PARAM IN THE SCROLL CONTROL... CHECK THE MAP FILE!" );
				Log.err( " SETTING THE SCROLL TO THE DEFAUL MIN VALUE = 0!");
				grid.setxmin(0);
			}
			return true;
		}
		if ( _parameters.indexOf( "link" ) > 0 ){
						
			String linkstring = _parameters.substring( _parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">") );
			try {
					link = Link.getLink( linkstring );
			} catch ( Exception e ){
				Log.err( "BROKEN LINK:  " + linkstring );
				return false;
			}
		} else if ( _parameters.indexOf( "title" ) > 0 ){
			return true;
		}
		return false;
	}

}
