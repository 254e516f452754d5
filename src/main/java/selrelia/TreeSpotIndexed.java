/*
 * A TreeSpot that also tracks the most recently added spot. initSpot, move and update go to that
 * spot before the normal TreeSpot handling, and getInitialPoint comes from it.
 */
package selrelia;

import imap.SelreLia;

import java.awt.Point;

public class TreeSpotIndexed extends TreeSpot {

    SelreLia selected_spot = null;


    public TreeSpotIndexed(SelreLia _spot) {
	super(_spot);
	// Until addSpot runs, the tracked spot is the top spot, so initSpot, move and update reach it
	// twice.
	selected_spot = _spot;
    }

    public void addSpot(SelreLia _spot) {
	if (_spot instanceof RectTextSpot)
	    _spot.displayBackground(false);

	spots.addElement(_spot);
	selected_spot = _spot;

    }


    public void initSpot(int _x, int _y) {
	if (selected_spot != null)
	    selected_spot.initSpot(_x, _y);
	super.initSpot(_x,_y);

    }

    public void move(int _x, int _y) {
	if (selected_spot != null)
	    selected_spot.move(_x, _y);

	super.move(_x, _y);
    }

    public void update(int _x, int _y) {
	if (selected_spot != null)
	    selected_spot.update(_x, _y);


	super.update(_x, _y);
    }

    public Point getInitialPoint() {
	if (selected_spot != null) 
	    return selected_spot.getInitialPoint();

	return super.getInitialPoint();
    }



}
