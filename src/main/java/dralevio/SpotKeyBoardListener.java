/*
 * Keyboard editing for an EditorCSpot, active only while the spot is highlighted. Enter fires the
 * spot's controlActionEvent, Backspace drops the last character, and any other typed key is
 * appended. After each edit the text is stored back and the component, if one is set, repaints.
 * Key names are found by searching the event's paramString.
 */
package dralevio;

import cmap.ControlEventListener;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class SpotKeyBoardListener extends KeyAdapter implements ControlEventListener {

	private EditorCSpot spot = null;
	private Component component = null;
	
	public SpotKeyBoardListener( EditorCSpot _spot ){
		spot = _spot;
	}

	public void setComponent( Component _component ){
		component = _component;
	}

	public void setValue( double _value ){
		// NOT Implemented....
	}

	public void setValue( String _value ){
		// NOT Implemented....
	}

	public void keyTyped( KeyEvent _e ){
		if ( spot.isHighlighted() == false ){
			return;
		}

		// Enter ends editing without changing the text.
		if ( _e.paramString().indexOf( "Enter" ) > 0 ){
			spot.controlActionEvent( new ControlActionEvent() );
			return;
		}	

		String currentText = spot.getText();
		
		if ( currentText == null || currentText.length() < 0 ){
			currentText = "";
		}
		// Backspace on empty text leaves it empty.
		if ( _e.paramString().indexOf( "Backspace" ) > 0 ){
			if ( currentText.length() > 0 ){
				currentText = currentText.substring( 0, currentText.length() - 1 );
			}
		} else if ( currentText.length() == 0 ){
			currentText = "" + _e.getKeyChar();
		} else {
			currentText = currentText + "" + _e.getKeyChar();
		}

		spot.setText( currentText );

		// Without setComponent the text still changes, but no repaint is asked for here.
		if ( component != null ){
			component.repaint();
		}
	}

}
