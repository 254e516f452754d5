/*
 * A spot built from one top spot and an ordered list of sub spots. Geometry, hit testing and
 * coordinates come from the top spot. move goes to the sub spot chosen by setSelected, or to the
 * top spot when none is chosen. print writes coords, title, link, a treesize count, the top spot
 * and then each child, and read parses that same layout.
 */
package selrelia;

import imap.SelreLia;
import imap.ReaderContext;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import util.Log;

public class TreeSpot extends SelreLia {

    /**
     * May be null. Every delegating method checks for this and falls back to false, (0,0), an
     * empty dimension or null.
     */
    private SelreLia top = null;

    protected Vector spots = new Vector();
    private int spot_size = 0;

    /**
     * -1 sends move to the top spot. Any index at or past the end makes move do nothing.
     */
    private int selectedIndex = -1;

    public TreeSpot(SelreLia _topSpot) {
	top = _topSpot;
    }

    public TreeSpot() {
	// A default top lets read apply the coords line before the topspot line replaces it.
	top = new RectangleSpot();
    }


    public void addSpot(SelreLia _spot) {
	// Turns off the background of RectTextSpot children; duplicates are stored as given.
	if (_spot instanceof RectTextSpot)
	    _spot.displayBackground(false);

	spots.addElement(_spot);
    }

    public void removeSpot(SelreLia _spot) {
	spots.removeElement(_spot);
    }

    public int getNumberNodes() {
	return spots.size();
    }

    public SelreLia getTopSpot() {
	return top;
    }

    public void setTopSpot(SelreLia _spot) {
	top = _spot;
    }

    public void initSpot(int _x, int _y) {
	if (top != null)
	    top.initSpot(_x, _y);

    }

    public void setSelected(int _index) {
	selectedIndex = _index;
    }

    public void move(int _x, int _y) {
	if (selectedIndex < 0) {
	    if (top != null) 

		top.move(_x, _y);
	    
	}
	else {
	    if (selectedIndex >= spots.size()) return;

	    SelreLia selectedspot = (SelreLia)spots.elementAt(selectedIndex);
	    selectedspot.move(_x, _y);
	}
    }

    public Vector getSpots() {
	return spots;
    }

    public void update(int _x, int _y) {
	if (top != null) 
	    top.update(_x, _y);
    }

    public boolean isHot(int _x, int _y) {
	if (top != null) 
	    return top.isHot(_x, _y);

	return false;
    }

    public Point getInitialPoint() {
	if (top != null) 
	    return top.getInitialPoint();
	
	return new Point(0, 0);
    }

    public Dimension getDimension() {
	if (top != null) 
	    return top.getDimension();
	
	return new Dimension(0, 0);
    }

    public void setDimension(int _width, int _height) {
	if (top != null) 
	    top.setDimension(_width, _height);
    }

    public String getType() {
	return TREESPOT;
    }

    /**
     * Always writes the HTML form, but passes _html on to the children. With false, base-class
     * children print only their type names.
     */
    public void print(PrintStream _outstream, boolean _html) {
	_outstream.println("<param name=coords value="+getCoordString()+">");
	_outstream.println("<param name=title value="+title+">");
	if (link != null) {
	    _outstream.println("<param name=link value="+link.toString()+">");
	}

	int numitems = spots.size();

	_outstream.println("<param name=treesize value="+numitems+">");

	if (top != null) {
	    _outstream.println("<param name=topspot value="+top.getType()+">");
	    top.print(_outstream, _html);
	}

	for (int i=0; i<numitems;i++)  {
	    SelreLia subspot = (SelreLia)spots.elementAt(i);
	    // The type line comes before each child so that read can create the child before parsing
	    // its lines.
	    _outstream.println("<param name=object.subobject value="+subspot.getType()+">");
	    subspot.print(_outstream, _html);
	}

    }
    public String getCoordString() {
	if (top != null) 
	    return top.getCoordString();

	return null;
    }
    public void readCoords(String _coordinates) {
	if (top != null) 
	    top.readCoords(_coordinates);
    }


    /**
     * Unlike the base class, a line with neither "title" nor "link" is not parsed as a link. Link
     * lines return false here as well.
     */
    public boolean readParam(String _parameters) {

	if (_parameters.indexOf("title") > 0) { 
		int startindex = _parameters.lastIndexOf("=") + 1;
		int finishindex = _parameters.lastIndexOf(">");
	    title = _parameters.substring(startindex, finishindex);
	    return true;
	} else if (_parameters.indexOf("link") > 0) {
	    super.readParam(_parameters);
	    return false;
	}

	return false;
    }

    /**
     * The title and link lines are optional. The next two lines are read without a check, so
     * treesize and topspot must follow directly.
     */
    public String read(BufferedReader in, ReaderContext context) throws IOException {
	String linkline = in.readLine();
	linkline = linkline.substring(linkline.lastIndexOf("("), linkline.lastIndexOf(">"));

	readCoords(linkline);

	linkline = in.readLine();

	readParam(linkline);
	if (linkline.indexOf("title") > 0 ) {
	    linkline = in.readLine();
	}
	if (linkline.indexOf("link") > 0 ) {
	    readParam(linkline);
	    linkline = in.readLine();
	}

	String treesize = null;
	int treeSizeValue = 0;
	if (linkline.indexOf("treesize") > 0 ) {
	    treesize = linkline.substring(linkline.lastIndexOf("=")+1, linkline.lastIndexOf(">"));
	    if ((treesize != null) || (treesize.length() > 0))		
		try {
		    // A bad count is logged and leaves treeSizeValue at 0, so no sub spots are read.
		    treeSizeValue = Integer.parseInt(treesize.trim());
		}
		catch (NumberFormatException _e) {
		    _e.printStackTrace();
		    Log.err("TREESIZE VALUE IS NOT VALID : " + treesize);
		    Log.err("THIS ERROR OCCURED ON THE FOLLOWING LINE: " + linkline);
		}
	}
	linkline = in.readLine();
	if (linkline.indexOf("topspot") > 0 ) {
	    String topspotString = linkline.substring(linkline.lastIndexOf("=")+1, linkline.lastIndexOf(">"));
	    if ((topspotString != null) || (topspotString.length() > 0)) {		
		// An unknown type leaves top null and keeps the topspot line, which the loop then skips.
		top = SelreLia.getSelreLia(topspotString);
		if (top != null) {
		    linkline = top.read(in, context);		    
		} else 
		    Log.err(" WE COULDN'T GET THE TOP SPOT... : " + topspotString );
	    }
	}
	String currentline = linkline;

	// read sub spots until the announced tree size is reached or the list ends
	// An empty tree reads no sub spot lines and hands back the top spot's line.
	boolean readmore = treeSizeValue > 0;
	int i = 0;

	while (readmore) {


	    // For "<param name=object.subobject value=CIRCLE>" the type is CIRCLE. Lines without
	    // "subobject" are skipped.
	    if (currentline.indexOf("subobject") > 0 ) {

		SelreLia subspot = null;
		String subspotType = null;

		try {

		    subspotType = currentline.substring(currentline.lastIndexOf("=")+1, currentline.lastIndexOf(">"));
		    i++;
		}
		catch (ArrayIndexOutOfBoundsException e) {
		    e.printStackTrace();
		    if (i >= treeSizeValue) return currentline;
		    continue;

		}

		subspot = SelreLia.getSelreLia(subspotType);
		// An unknown child type ends the tree at this line.
		if (subspot == null) return currentline;

		currentline = subspot.read(in, context);
		addSpot(subspot);
		// With treesize 2, this returns right after the second child, handing back the line that
		// child left.
		if (i >= treeSizeValue) return currentline;

	    }
	    else {
		currentline = in.readLine();

	    }
	    // A "</DL>" line, or the end of the file, ends the tree even if fewer sub spots than
	    // announced were read.
	    if (currentline == null || currentline.indexOf("</DL>") >= 0 ) {
		return currentline;
	    }
	}


      
	return currentline;
    }

    public void paint(Graphics _g) {
	if (selected)
	    _g.setColor(highlightColor);
	else
	    _g.setColor(color);

	if (top != null)
	    top.paint(_g);


	// Children are painted after the top spot, in list order.
	Enumeration e = spots.elements();
	while(e.hasMoreElements()) {
	    SelreLia spot = (SelreLia)e.nextElement();
		spot.paint(_g);
	}


    }


}
