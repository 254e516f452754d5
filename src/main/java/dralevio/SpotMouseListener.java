/*
 * Mouse handling for an EditorCSpot: any click logs and highlights the spot, and a highlighted
 * spot is what SpotKeyBoardListener needs before it accepts keys.
 */
package dralevio;

import cmap.ControlEventListener;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import util.Log;

public class SpotMouseListener extends MouseAdapter implements ControlEventListener {

	private EditorCSpot spot = null;
	
	/**
	 * The spot must not be null, since mouseClicked calls it directly.
	 */
	public SpotMouseListener( EditorCSpot _spot ){
		spot = _spot;
	}

	public void setComponent( Component _component ){
	}

	public void mouseClicked( MouseEvent _event ){
		Log.cspot( " I clicked in the spot " );
		spot.highlight();
	}

	public void setValue( double _value ){
		// NOT Implemented....
	}

	public void setValue( String _value ){
		// NOT Implemented....
	}

}
