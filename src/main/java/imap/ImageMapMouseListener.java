/*
 * Turns mouse events into ImageMap calls by tracking the index of the spot under the pointer:
 * movement switches highlighting between spots, a click selects the tracked spot and a release
 * deselects it.
 */
package imap;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

public class ImageMapMouseListener extends MouseAdapter
    implements MouseMotionListener {

    private ImageMap             imap = null;
    private int             currentSpotIndex=-1;
    private Component           component=null;

    // Last mouse position seen by mouseMoved
    int prevx = -1;
    int prevy = -1;

    public ImageMapMouseListener( ImageMap _imageMap, Component _component) {

	imap       = _imageMap;
	component  = _component;
    }

    public void mouseClicked( MouseEvent _e ) {

	int _x = _e.getX();
	int _y = _e.getY();

	if ( currentSpotIndex>=0) { // Is One Selected 

	    imap.select( currentSpotIndex, _x, _y );
				    
	} else {
	    currentSpotIndex = -1;
	}	    
    }

    public void setImageMap( ImageMap _imagemap ) {
	imap = _imagemap;
    }

    public int getCurrentSpotIndex() {
	return currentSpotIndex;
    }

    public void mouseDragged(MouseEvent _e) {

    }

    public void mouseReleased(MouseEvent _e) {
	// Called with -1 when no spot is tracked; deselect ignores out-of-range indexes.
	imap.deselect( currentSpotIndex );
    }


    public void mouseMoved(MouseEvent _e) {
	int _x = _e.getX();
	int _y = _e.getY();
	
	// A repeated event at the same point is skipped, and highlighting changes only when the index
	// under the pointer changes, followed by one repaint.
	if ( _x == prevx && _y == prevy ) return;

	int testIndex = imap.spotIndex( _x, _y );
	if ( testIndex != currentSpotIndex ) {
	    imap.dehighlight( currentSpotIndex);
	    currentSpotIndex = testIndex;
	    if ( currentSpotIndex >= 0 ) {
		imap.highlight( currentSpotIndex, _x, _y);
	    } else {
		currentSpotIndex = -1;
	    }
	    component.repaint();
	}
	prevx = _x; prevy = _y;
    }
}
