/*
 * Keeps an ordered list of SelreLia spots over a component and finds which spot lies under a
 * point, with the earliest spot in the list winning where spots overlap. read clears the list and
 * rebuilds it from the tagged text layout that print(String) writes, passing the shared reader to
 * each spot so the spot consumes its own lines. Mouse handling drives highlight, dehighlight and
 * select by index: highlight changes are pushed to SelreLiaListeners, and selecting a spot fires
 * its Link. Connectables are handed to each spot's link only as the spot is added, so they must be
 * set first.
 */
package imap;

import zalveria.Grid;

import selrelia.CircleSpot;
import selrelia.ImageMenuSpot;
import selrelia.ImageRectSpot;
import selrelia.MenuRectSpot;
import selrelia.PolygonBubble;
import selrelia.PolygonMenu;
import selrelia.PolygonSpot;
import selrelia.RectESpot;
import selrelia.RectangleBubble;
import selrelia.RectangleSpot;

import java.awt.Component;
import java.awt.Graphics;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import util.Log;

public class ImageMap implements FileParser, Printable {

    /**
     * Returned by getComponent; links use it when loading images.
     */
    protected Component  canvas;
    protected int spotMax;
    protected String     fileName = "";

    /**
     * Spots in insertion order; callers and the mouse listener address spots by their index here,
     * so removing one shifts every later index down by one.
     */
    private Vector    spots = new Vector();
    private int       selectedIndex = -1; // -1 means not selected 
    private boolean   selected = false;
    static int count = 0;
    /**
     * Told in registration order when a spot is highlighted or dehighlighted by index.
     */
    private Vector    listeners  = new Vector();
    /**
     * Stays null until setConnectables or a read context supplies it.
     */
    private ConnectableObjects connectables = null;

    public ImageMap( Component _canvas ) {
	canvas = _canvas;
    }

    public ImageMap() {

    }

    public void addSelreLiaListener( SelreLiaListener _listener ) {
	listeners.addElement( _listener );
    }

    public void removeSelreLiaListener( SelreLiaListener _listener ){
	listeners.removeElement( _listener );
    }    

    public void setConnectables( ConnectableObjects _connectables ) {
	connectables = _connectables;
    }

    /**
     * The duplicate test uses the Vector's equals-based contains, so a spot equal to a stored one
     * replaces it at the same position instead of being appended.
     */
    public void addSelreLia( SelreLia _selrelia ) {

	// Only if there is a valid set of connectables will the 
	// connectables of the link be set. 

	if ( connectables != null ) {
	    Link link = _selrelia.getLink();
	    if ( link != null ) {
		link.setConnectable( connectables );
	    }
	}

	if (spots.contains( _selrelia )) { // overwrite one that was there
	    spots.setElementAt( _selrelia, spots.indexOf( _selrelia ));
	} else {
	    spots.addElement(_selrelia); // will be at the end of the vector
	}
    }                                             

    public void removeSelreLia( int _index ) throws ArrayIndexOutOfBoundsException {
	spots.removeElementAt(_index);
    }


    public void moveSpot( int _index, int _x, int _y ) {
	if ( _index >= spots.size() || _index < 0 ) return;
	SelreLia selectedSpot = (SelreLia)spots.elementAt( _index );
	selectedSpot.initSpot( _x, _y );
    }

    public Vector getSpots() { return spots; }

    public int numberSpots() {
	return spots.size();
    }

    public void removeAllSpots() {
	spots.removeAllElements();
    }

    /**
     * Returns the link of the first spot in list order whose isHot accepts the point, or null when
     * no spot is hot; a hot spot without a link also gives null.
     */
    public Link getLink(int _x, int _y) {
	SelreLia room;

	for (int i=0; i< spots.size(); i++) {
	    room = (SelreLia)spots.elementAt(i);
	    if ( room.isHot( _x, _y )) {
		return room.getLink();
	    }
	}
	return null;
    }

    public Component getComponent() {
	return canvas;
    }

    public SelreLia getSpot( int _index )  throws ArrayIndexOutOfBoundsException {
	return (SelreLia)spots.elementAt(_index);
    }

    /**
     * A negative index gives false, but an index at or past the end throws from elementAt.
     */
    public boolean isHighlighted (int _index ) throws ArrayIndexOutOfBoundsException {

	if (_index <0) return false;

	SelreLia spot = (SelreLia) spots.elementAt( _index );

	return spot.isHighlighted();
    }

    public boolean isSelected( int _index ) throws ArrayIndexOutOfBoundsException {

	if (_index <0) return false;

	SelreLia spot = (SelreLia) spots.elementAt( _index );
	return spot.isSelected();
    }


    public void read( InputStream is, ReaderContext _readContext ) throws IOException  {
	BufferedReader in = new BufferedReader( new InputStreamReader( is ) );
	read( in, _readContext );
    }

    public void read( String _filename, ReaderContext _context ) throws IOException  {
	fileName = _filename;
	read( new BufferedReader( new FileReader(_filename ) ), _context );
    }

    public void setSpotMax( int _maxspots ) {
	spotMax = _maxspots;
    }


    /**
     * Parses the layout written by print(String). Reading continues until a line starting with
     * "<HR>" is seen, either outside or inside the <DL> list, or until the file ends.
     */
    public void read( BufferedReader in, ReaderContext _readContext ) throws IOException  {

	Component           component;
	Object              connectableobjectsobject;
	component = _readContext.getParentComponent();
	connectableobjectsobject = _readContext.getContextObject("connectables");

	// THIS WILL ALLOW THE IMAGEMAPLINK OBJECTS TO HAVE ACCESS TO 
	// A VECTOR OF CONNECTABLES - ESPECIALLY FOR CASES WHERE THE 
	// TARGETS ARE NOT SPECIFIED.

	if (connectableobjectsobject != null ) {
	    // Connectables from the context replace any set earlier, so every spot read below gets
	    // them through addSelreLia.
	    Log.selrelia(" a set of connectable objects were found ; ");
	    connectables = (ConnectableObjects)connectableobjectsobject;
	}
	
	// A null parent component is only logged, and reading carries on.
	if (component == null ) {
	    Log.err(" THERE IS NOT A VALID COMPONENT IN THE READER COONTEXT ");
	}

	removeAllSpots();  		// Read so we don't need what we had

	String  line;
        int     index = 0;   		//current index of the spot in the vector

	while(true) {

	    line = in.readLine();

	    // The end of the file ends the read as "<HR>" does.
	    if ( line == null ) return;
	    if ( line.startsWith("#Links: ") ) {
	
		// For '#Links: 5' the substring from index 7 is ' 5', trimmed to 5; a non-numeric count
		// throws NumberFormatException out of read.
		spotMax = Integer.parseInt( line.substring(line.indexOf("#Links: ")+7).trim() );
  	    
	    } else if ( line.startsWith("<DL>") ) {

		// Each param line names one spot, whose own read then consumes that spot's following lines
		// from the same reader, so the next line read here is the next param line.
		while (true) {

		    String name ="";
		    String objectType="";
		    line = in.readLine();

		    if (line == null || line.startsWith("</DL>") ) break;
		    if (line.startsWith("<HR") ) return;
		    try {
			// For '<param name=object value=T>' the name is the text between the first '=' and
			// 'value', trimmed to 'object'; a line without 'value' throws here and ends the list,
			// after which the outer loop keeps scanning for '<HR>'.
			name = line.substring(line.indexOf("=")+1,line.indexOf("value") ); 
		    } catch (IndexOutOfBoundsException e ) {
			e.printStackTrace();
			Log.err(" COULD NOT PARSE THE NAME IN LINE : " + line);
			break;
		    }
		
		    name =name.trim();
		    // Param lines with any other name are skipped without consuming further lines.
		    if (name.equalsIgnoreCase("object")) {
			try {
			    // The type is the text between the last '=' and the last '>', 'T' in the example;
			    // if that fails, objectType stays empty.
			    objectType = line.substring(line.lastIndexOf("=")+1, line.lastIndexOf(">") ).trim();
			} catch (IndexOutOfBoundsException e ) {
			    e.printStackTrace();
			    Log.err("objectType index out of bounds: " + line);
			}

		    } else continue; 

                    SelreLia spot;

		    // Most branches compare only a fixed-length prefix of the type with the constant, so
		    // branch order decides which class is built when prefixes overlap; RECTANGLE and
		    // POLYGON need an exact match.
		    if (objectType.regionMatches(0,SelreLia.RECTANGLE_BUBBLE, 0, 14)) {
		
  			spot = new RectangleBubble();
			spot.read( in,_readContext );
			addSelreLia(spot);
						
                    } else if(objectType.regionMatches(0,SelreLia.RECTANGLE_EDITABLE, 0, 10)) {

			spot = new RectESpot();
                        spot.read(in,_readContext);
                        addSelreLia(spot);

		    } else if (objectType.equals(SelreLia.RECTANGLE)) {

			spot = new RectangleSpot();
			spot.read( in,_readContext );                     
			addSelreLia( spot ); 

		    } else if (objectType.regionMatches(0,SelreLia.CIRCLE, 0, 3)) {

			spot = new CircleSpot();
			spot.read( in, _readContext );
                        addSelreLia( spot );

		    } else if (objectType.regionMatches(0,SelreLia.MENU_RECTANGLE, 0, 3)) {
			spot = new MenuRectSpot();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else if (objectType.regionMatches(0,SelreLia.IMAGE_RECTANGLE, 0, 7)) {
			spot = new ImageRectSpot();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else if (objectType.regionMatches(0,SelreLia.POLYGON_MENU, 0, 10)) {
			spot = new PolygonMenu();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else if (objectType.equals(SelreLia.POLYGON)) {
			spot = new PolygonSpot();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else if (objectType.regionMatches(0,SelreLia.POLYGON_BUBBLE, 0, 10)) {
			spot = new PolygonBubble();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else if (objectType.regionMatches(0,SelreLia.IMAGE_MENU, 0, 3)) {
			spot = new ImageMenuSpot();
			spot.read( in,_readContext );
			addSelreLia( spot );
		    } else {

			if (objectType.regionMatches(0,"TREE", 0, 3)) {
			
			}

			// Any other type is created by the factory
                        spot = SelreLiaInstanceFactory.createSelreLia(objectType);
			// Types not matched above are resolved by name through SelreLiaInstanceFactory.
			spot.read( in,_readContext );
			addSelreLia( spot );
		    }
		}
            } else if ( line.startsWith("<HR>") ) {
                return;
            } 
	}
    }
    

    /**
     * Sets the title to the one character; false for an out-of-range index.
     */
    public boolean updateTitle( char _c, int _index ) {
        
	if ( _index < 0 || _index >= spots.size() ) {
	    return false;
	}

	SelreLia spot = (SelreLia)spots.elementAt(_index);
	spot.setTitle( "" +_c );
	return true;
    }

    public void update( Graphics g ) {

	if ( selectedIndex<0 ) return;

	SelreLia selectedspot = (SelreLia)spots.elementAt( selectedIndex );

	// this should always find an  object 
	selectedspot.paint( g );

    }

    public void update( Graphics g, int _index ) {

	if ( _index >= spots.size() || _index < 0 ) return;

	SelreLia room = (SelreLia)spots.elementAt( _index );

	room.paint( g );
    }

    /**
     * Only highlighted spots are drawn, so the others stay invisible; a null component skips
     * drawing altogether.
     */
    public void paint( Graphics g, Component component ) {

	if ( component == null ) return;

	SelreLia room;
	component.getSize();

	int numspots = spots.size();
	for (int i=0; i< numspots; i++) {
	    
	    room = (SelreLia)spots.elementAt(i);

	    if ( room.isHighlighted() ) {
		room.paint( g );
	    }
	}
    }

    /**
     * Each highlighted spot is first moved to the given point with initSpot, which changes the
     * spot itself and not just this drawing.
     */
    public void paint( Graphics g, Component component, int _xi, int _iy ) {

	if ( component == null ) return;

	SelreLia room;
	component.getSize();

	int numspots = spots.size();
	for (int i=0; i< numspots; i++) {
	    
	    room = (SelreLia)spots.elementAt(i);

	    if ( room.isHighlighted() ) {
		room.initSpot( _xi, _iy );
		room.paint( g );
	    }
	}
    }

    /**
     * Highlights every spot without notifying listeners, unlike highlight(int, int, int).
     */
    public void showMap() {

	for (int i=0; i< spots.size(); i++) {
	    SelreLia spot = (SelreLia)spots.elementAt(i);
	    spot.highlight(); // shows its background
	}
    }

    /**
     * Gives the index of the first hot spot in list order, or -1, so the same spot wins as in
     * getLink.
     */
    public int spotIndex( int _x, int _y ){
	
	for (int i=0; i< spots.size(); i++) {
	    SelreLia spot = (SelreLia)spots.elementAt(i);
	    if ( spot.isHot( _x, _y )) {
		return i;
	    }
	}
	return -1;
    }

    /**
     * Tests only the given spot, so a point over a different spot still gives -1.
     */
    public int spotIndex( int _x, int _y, int _index ) {

	if ( _index < spots.size() && _index >=0 ) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    if ( spot.isHot( _x, _y ) ) 
		return _index;
	    else return -1;    // This can only be done
	}                      // by knowing the current index

	return -1;
    }

    /**
     * Dehighlights all spots without notifying listeners and clears the flag that isShowing
     * reports.
     */
    public void hideMap() {

	for (int i=0; i< spots.size(); i++) {
	    SelreLia spot = (SelreLia)spots.elementAt(i);
	    spot.dehighlight();
	}
	selected = false;
    }

    /**
     * Only the upper bound is checked, so a negative index throws from elementAt. True is returned
     * whenever the spot exists, even if it has no link.
     */
    public boolean select( int _index ) {
	// Selects the spot and connects its link, if any.

	if ( _index >= spots.size() ) {
	    return false;
	}

	SelreLia selectedSpot = (SelreLia)spots.elementAt(_index);

	selectedSpot.select();
	Link link = selectedSpot.getLink();
	if ( link != null ) {
	    Log.link(" MAKING THE CONNECTION... ");
	    link.connect("") ;
	} else {
	    Log.err(" THERE WAS NO LINK OBJECT WITH THIS SELRELIA ");
	}
	return true;
    }

    /**
     * Like select(int), but passes the point to the spot and returns false for a negative index.
     */
    public boolean select( int _index, int _x, int _y) {
	
	if ( _index < spots.size() && _index >=0 ) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    spot.select( _x , _y );
	    Link link = spot.getLink();
	    if ( link != null ) {
		Log.link(" MAKING THE CONNECTION... ");
		link.connect("") ;
	    } else {
		Log.err(" THERE WAS NO LINK OBJECT WITH THIS SELRELIA ");
	    }
	    return true;
	}
	return false;
    }

    /**
     * When no spot is hot, spotIndex gives -1 and the bounds check makes this return false.
     */
    public boolean select( int _x, int _y ) {

	return select( spotIndex( _x, _y), _x, _y );
    }

    /**
     * Listeners are notified after the change, so they see the spot already highlighted.
     */
    public boolean highlight( int _index, int _x, int _y) {
	if ( _index < spots.size() && _index >=0 ) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    spot.highlight( _x , _y );
	    notifyListeners( spot );
	    return true;
	}
	return false;
    }

    public void notifyListeners( SelreLia _spot ) {

	Enumeration e = listeners.elements();
	
	while (e.hasMoreElements()) {
	    SelreLiaListener l = (SelreLiaListener)e.nextElement();
	    l.selreliaAction( _spot ) ;
	}
    }


    /**
     * A selected spot is deselected before it is dehighlighted, so leaving a spot mid-press also
     * clears its selection; the mouse listener relies on -1 being ignored here.
     */
    public boolean dehighlight( int _index ) {
	if ( _index < spots.size() && _index>=0) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    if (spot.isSelected() ) spot.deselect();
	    spot.dehighlight();
	    notifyListeners( spot );
	    
	    return true;
	}
	return false;
    }

    /**
     * Links set here do not receive the connectables; only addSelreLia passes them on.
     */
    public void setLink( int _index, Link _link) {
	if ( _index < spots.size() && _index>=0) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    spot.setLink( _link );
	    spots.setElementAt( spot, _index );
	}
    }	    

    public void deselect( int _index ) {
	// All it really does here is sets the select variable.

	if ( _index < spots.size() && _index >=0 ) {
	    SelreLia spot = (SelreLia)spots.elementAt( _index );
	    spot.deselect();
	}
    }

    /**
     * Slashes become backslashes and '.imap' is appended if missing, so 'maps/a' is written to
     * 'maps\a.imap'. The output matches what read parses: a '#Links: n' count, then inside <DL>
     * one param line per spot followed by that spot's own output, then <HR>.
     */
    public void print(String filename) throws IOException {

	if (filename.indexOf("/") >= 0) { 
	    filename = filename.replace('/','\\'); 
	}

	if (!filename.endsWith(".imap")) {
	    filename = filename + ".imap";
	}

	PrintStream out = new PrintStream( new FileOutputStream( filename ) );
	out.println("<TITLE> IMAGEMAP DATA FILE </TITLE>");
	out.println("<H2>"+filename+"</H2>");
	out.println("<P>");
	out.println("#Links: " + spots.size());
	out.println("<P>");
	out.println("List: <P>");
	out.println("<DL>");
	SelreLia room;

	for (int i=0; i< spots.size(); i++) {
	    room = (SelreLia)spots.elementAt(i);

	    out.println("<param name=object value=" +room.getType() + ">");

	    room.print(out, true );                          // print the spot

	}

	out.println("</DL>");
	out.println("<HR>");
	out.close();
    }

    public void print( String _filename, Grid _mode ) throws IOException {}
      


    public boolean isShowing() {
	return selected;
    }

    public void setSelreLia( SelreLia _selrelia, int _index ) {
	// An index past the end goes through addSelreLia, so the spot may land at the end or replace
	// an equal spot. An in-range index is overwritten without passing connectables to the link.
	if ( _index >= spots.size() ) {
	    addSelreLia( _selrelia );
	} else 
	    spots.setElementAt(_selrelia, _index);
    }
}
