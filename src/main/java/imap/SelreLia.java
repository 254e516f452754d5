/*
 * Base class for clickable spots. It keeps selection, colours, a title and a Link, and leaves
 * geometry, hit testing and coordinate text to subclasses. getSelreLia turns a type name into a
 * concrete spot. That spot's read then parses a coordinates line followed by parameter lines, the
 * same lines print writes.
 */
package imap;

import selrelia.CircleSpot;
import selrelia.ImageRectSpot;
import selrelia.MenuRectSpot;
import selrelia.RectESpot;
import selrelia.RectTextSpot;
import selrelia.RectangleBubble;
import selrelia.RectangleSpot;
import selrelia.TreeSpot;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import util.Log;

public abstract class SelreLia {

    /**
     * getSelreLia matches these names case-sensitively. POLYGON, IMAGE_MENU and the POLYGON_
     * variants have no branch there, so they yield null.
     */
    public static final String RECTANGLE = "RECTANGLE";
    public static final String RECTANGLE_BUBBLE = "RECTANGLE_BUBBLE";
    public static final String RECTANGLE_EDITABLE = "RECTANGLE_EDITABLE";
    public static final String CIRCLE = "CIRCLE";
    public static final String MENU_RECTANGLE = "MENU_RECTANGLE";
    public static final String IMAGE_RECTANGLE = "IMAGE_RECTANGLE";
    public static final String POLYGON = "POLYGON";
    public static final String IMAGE_MENU = "IMAGE_MENU";
    public static final String POLYGON_MENU = "POLYGON_MENU";
    public static final String POLYGON_BUBBLE = "POLYGON_BUBBLE";
    public static final String POLYGON_IMAGE = "POLYGON_IMAGE";
    public static final String TREESPOT = "TREESPOT";
    public static final String RECTEX = "RECTEX";
    public static final Font FONT = new Font("Times", Font.PLAIN, 12);

    protected boolean selected = false;
    protected boolean highlighted = false;
    protected Color color = Color.lightGray;
    protected Color foregroundColor = Color.black;
    protected Color highlightColor = Color.green;
    protected Link link;
    protected String title = "";
    protected boolean DISPLAY_BACKGROUND = true;


    public static SelreLia getSelreLia(String _type) {

	// An unknown or lowercase type falls through to null, which callers must check.
	if (_type.equals(SelreLia.RECTANGLE)) { return new RectangleSpot(); }
	else if (_type.equals(SelreLia.CIRCLE)) { return  new CircleSpot(); }
	else if (_type.equals(SelreLia.MENU_RECTANGLE)) { return new MenuRectSpot(); }
	else if (_type.equals(SelreLia.IMAGE_RECTANGLE)) { return new ImageRectSpot(); }
	else if (_type.equals(SelreLia.RECTANGLE_BUBBLE)) { return new RectangleBubble(); }
	else if (_type.equals(SelreLia.RECTANGLE_EDITABLE)) { return new RectESpot(); }
	else if (_type.equals(SelreLia.TREESPOT)) { return new TreeSpot(); }
	else if (_type.equals(SelreLia.RECTEX)) { return new RectTextSpot(); }

	return null;
    }


    public void setLink(Link _link) {
	link = _link;
    }

    public Link getLink() {
	return link;
    }



    public void setColor(Color _color) {
	color = _color;
    }

    public void setHighLightColor(Color _highlightColor) {
	highlightColor = _highlightColor;
    }


    public boolean isSelected() {
	return selected;
    }

    public boolean isHighlighted() {
	return highlighted;
    }


    /**
     * select() only marks the spot as selected. select(Applet) and
     * select(Applet, x, y) also connect the spot's link.
     */

    public void select() {
	selected = true;
    }

    public void select(Applet _applet) {
	selected = true;
	// A link must be set first, or this throws NullPointerException; connect is given a null type.
	link.connect(null);
    }

    /**
     * The point is ignored, so the link still connects as in select(Applet).
     */
    public void select(Applet _applet, int _x, int _y) {
	select( _applet );
    }

    public void select(int _x, int _y) {
	select();
    }

    public void highlight() {
	highlighted = true;
    }
    public void highlight(int _x, int _y) {
	highlight();
    }

    public void deselect() {
	selected = false;
    }

    public void dehighlight() {
	highlighted = false;
    }




    public String getLinkString() {
	if (link != null)
	    return link.toString();

	return "";
    }

    /**
     * The non-HTML form is only the type name. The HTML form writes coords, title and any link as
     * param lines that read and readParam parse back.
     */
    public void print(PrintStream _outstream, boolean _html) {
	if (!_html) {
	    _outstream.println(""+getType() );
	    return;
	}
	else {
	    _outstream.println("<param name=coords value="+getCoordString()+">");
	    _outstream.println("<param name=title value="+title+">");
	    if (link != null) {
		_outstream.println("<param name=link value="+link.toString()+">");
	    }
	}
    }

    /**
     * For "<param name=coords value=(1,2,3,4)>" this passes "(1,2,3,4)" to readCoords, keeping
     * both parentheses and dropping the '>'.
     */
    public String read(BufferedReader in, ReaderContext context) throws IOException {
	String linkline = in.readLine();
	linkline = linkline.substring(linkline.lastIndexOf("("), linkline.lastIndexOf(">"));

	readCoords(linkline);
	int i = 0;
	boolean readmore = true;
	// Reads title lines until readParam returns false or the file ends, at most 102 lines. It
	// returns the last line read, which was already applied as a link.
	while (readmore) {

	    linkline = in.readLine();
	    // The end of the file ends the parameters too.
	    readmore = linkline != null && readParam(linkline);

	    if (i > 100)
		break;
	    i++;

	}
	return linkline;
    }
    public void read(String _selreLiaString) throws IOException {
	String hyperString = _selreLiaString.substring(_selreLiaString.indexOf("("));

	readCoords( hyperString );

	// hyperString already starts at '(', so readParam sees the same text as readCoords.
	hyperString = hyperString.substring(hyperString.indexOf("("));

	readParam( hyperString );


    }

    public boolean readParam(String _parameters) {

	// A title counts only when "title" appears after position 0. The value runs from after the
	// last '=' to the last '>', so "<param name=title value=Home>" gives "Home".
	if (_parameters.indexOf("title") > 0) { 
		int startindex = _parameters.lastIndexOf("=") + 1;
		int finishindex = _parameters.lastIndexOf(">");
		title = _parameters.substring(startindex, finishindex);
	    return true;
	}

	// Any other line is taken as a link. If Link.getLink throws, the error is logged and the
	// previous link stays. Returning false ends read's loop.
	String linkstring = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));

	try { link = Link.getLink(linkstring); } catch (Exception e) {

	    Log.out("BROKEN LINK:  " + linkstring);
	}

	return false;
    }



    public void setTitle(String _title) {
	title = _title;
    }

    public String getTitle() {
	return title;
    }

    /**
     * this method returns a string that indicates the type of object.
     * This is used as a switch in the generation of new objects when
     * reading files.
     * This allows us to create objects of the correct type while reading
     * in files.
     */



    /*================ ABSTRACT METHODS ===============*/
    public abstract void initSpot(int _x, int _y);
    public abstract void move(int _x, int _y);
    public abstract void update(int _x, int _y);
    public abstract boolean isHot(int _x, int _y);

    public abstract Point getInitialPoint();
    public abstract Dimension getDimension();
    public abstract void setDimension(int _width, int _height);

    /**
     * Must match one of the constants above so that getSelreLia can rebuild the spot when a tree
     * is read back.
     */
    public abstract String getType();
    /**
     * What getCoordString writes must be what readCoords accepts, because print and read pair
     * them.
     */
    public abstract String getCoordString();
    public abstract void readCoords(String _coordinates);

    public void displayBackground(boolean _value) {
    	DISPLAY_BACKGROUND = _value;
    }

    /**
     * Draws nothing; it only picks highlightColor when selected, otherwise color.
     */
    public void paint(Graphics _g) {
	if (selected)
	    _g.setColor(highlightColor);
	else
	    _g.setColor(color);
    }
 


}
