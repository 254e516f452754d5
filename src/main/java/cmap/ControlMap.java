package cmap;

import dralevio.EditorCSpot;
import dralevio.ScrollDraleVio;

import selrelia.ImageMenuSpot;
import selrelia.PolygonBubble;
import selrelia.PolygonMenu;
import selrelia.PolygonSpot;

import imap.ConnectableObjects;
import imap.SelreLia;
import imap.SelreLiaInstanceFactory;
import imap.ImageMap;
import imap.Link;
import imap.ReaderContext;

import java.awt.Component;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import util.Log;

/**
*
* An ImageMap that holds ControlSpots and wires their listeners, together with
* its own mouse and key listeners, to the canvas.
*/

public class ControlMap extends ImageMap {

  public static String SCROLL_CONTROL = "SCROLL_CONTROL";

  /**
   * Starting capacity of the control array; addDraleVio doubles it when a map holds more control
   * spots.
   */
  public final int MAX_SPOTS = 20;

  private int numSpots = 0;
  private DraleVio[] control = new DraleVio[MAX_SPOTS];
  private int currentSpot = 0;
  private Vector listeners = new Vector();
  private ControlMapKeyListener canvas_key_listener = null;

  public ControlMap(Component _canvas) {
    super( _canvas );
    // Built first because the mouse listener is handed this key listener to route key input to the
    // spot it selects.
    canvas_key_listener = new ControlMapKeyListener(this,_canvas);
    ControlMapMouseListener canvas_mouse_listener = new ControlMapMouseListener(this,_canvas, canvas_key_listener);
    _canvas.addMouseListener(canvas_mouse_listener);
    _canvas.addMouseMotionListener(canvas_mouse_listener);
    _canvas.addKeyListener(canvas_key_listener);
  }

  /**
  * removes the key listener that was added in the constructor
  */
  public void disableKeyListener() {
    Component component = getComponent();
    component.removeKeyListener(canvas_key_listener);
   }

  /**
  * adds a control spot to the ControlMap
  * adds the Component listeners to the Component, this does not show up as a spot though
  */
  public void addDraleVio(DraleVio _spot) 
   { 
    // Listeners are told before the spot is stored, so during notification numSpots does not yet
    // count it.
    notifyListenersDraleVioAdded(_spot);
    Component canvas = getComponent();

    Vector componentListeners = _spot.getComponentListeners();
    int num = componentListeners.size();
    for (int i = 0; i < num; i++) {
      ControlEventListener listener = (ControlEventListener) componentListeners.elementAt(i);

      //this just sets the component, if the listener is actually a component
      //it will not add it to the listener list...
      listener.setComponent(canvas);
      // Only the first matching interface is used, in the order Mouse, MouseMotion, Key; a
      // listener implementing several is registered once.
      if (listener instanceof MouseListener)
        canvas.addMouseListener((MouseListener) listener);
      else if (listener instanceof MouseMotionListener)
        canvas.addMouseMotionListener((MouseMotionListener) listener);
      else if (listener instanceof KeyListener)
        canvas.addKeyListener((KeyListener) listener);
    }
    if (numSpots == control.length) control = java.util.Arrays.copyOf(control, 2 * numSpots);
    control[numSpots++] = _spot;
  }

  /**
  * Registers a listener and notifies it of every control spot already on the map.
  */
  public void addControlMapListener(ControlMapListener _listener) {
    listeners.addElement(_listener);
    // A late listener is replayed every spot already added, so each listener sees all control
    // spots whenever it registers.
    for (int i = 0; i < numSpots; i++) 
      _listener.draleVioAdded(control[i]);
  }

  /**
  * notify listeners when a new DraleVio is added
  */
  private void notifyListenersDraleVioAdded(DraleVio _cspot) {
     Enumeration e = listeners.elements();
     while (e.hasMoreElements()) {
       ControlMapListener listener = (ControlMapListener) e.nextElement();
       listener.draleVioAdded(_cspot);
     }
  }

  /**
  * no-op in control map
  */
  public boolean dehighlight(int _index) { return true; }

  /**
  * Allows the ControlMap to add any SelreLia to the map, this allows the Framework to add
  * any specified SelreLia using the SelreLiaFactory.
  */
  public void addSelreLia(SelreLia _spot) {
     // if it's a control spot put it in so that it can be controlled
    if (_spot instanceof DraleVio) {
       // Control spots start highlighted and dehighlight(int) here is a no-op;
       // ControlMapKeyListener ignores keys for an unhighlighted spot.
       _spot.highlight();
       addDraleVio((DraleVio) _spot);
    }
    // a link that implements ControlMapListener is registered as a listener
    Link link = _spot.getLink();
    // instanceof is false for a null link, so spots without a link are skipped.
    if (link instanceof ControlMapListener)
            addControlMapListener((ControlMapListener) link);
    super.addSelreLia(_spot);
  }

  /**
  *  selects ControlSpots directly, other spots through ImageMap
  *  overrides ImageMap 
  */
  public boolean select(int _index) {
     Vector spots = getSpots();
     // An index of -1, as sent by the mouse listener before any spot was chosen, returns false and
     // selects nothing.
     if (_index >= spots.size() || _index < 0) 
       return false;

     SelreLia spot = (SelreLia) spots.elementAt(_index);
     if (spot instanceof DraleVio) {
       spot.select();
       return true;
     } else {
        // Returns true whatever the superclass returns.
        super.select(_index); 
        return true;
     }
   }

  /**
  *  selects the spot at the given index, passing the x,y coords
  *  overrides ImageMap 
  */
  public boolean select(int _index, int _x, int _y) {
     Vector spots = getSpots();
     if (_index >= spots.size() || _index < 0) 
       return false;

     SelreLia spot = (SelreLia) spots.elementAt(_index);
     // Unlike select(int), every spot type receives the coordinates directly.
     spot.select(_x,_y);
     return true;
  }


  /**
  * Reads the ControlMap from a BufferedReader using a ReaderContext. 
  * <DL><DT><H3>Specification: </H3>
  * <BLOCKQUOTE><H4>A ControlMap must conform to the following specification:</H4>
  * <PRE><B><DL>
  * #Links: max_num_of_spots
  * <DL>
  *     <DT>... name=object value=TYPE>
  *     <DT>...
  * </DL>
  * <HR>
  *
  * @param in an BufferedReader that represents the ControlMap.
  * @param _readContext the imap.ReaderContext used to read the ControlMap
  * @exception IOException if the read fails.
  */
  public void read(BufferedReader in, ReaderContext _readContext) 
                          throws IOException {

    Component component =  _readContext.getParentComponent();

    String line;

    Object connectableObject = _readContext.getContextObject("connectables");
    if (connectableObject != null)
      this.setConnectables((ConnectableObjects) connectableObject);

    // Reading continues after this error.
    if (component == null)
      Log.err(" THERE IS NOT A VALID COMPONENT IN THE READER COONTEXT ");


    removeAllSpots();
    String objectType = null;

    while (true) {
       // An <HR> line, or the end of the stream, ends the read.
       line = in.readLine();
       if (line == null)
          return;
       if (line.startsWith("#Links: "))
          setSpotMax( Integer.parseInt(line.substring(line.indexOf("#Links: ") + 7).trim()));
       else if (line.startsWith("<DL>")) {
	  while (true) {
		String name = "";
		objectType = "";
		line = in.readLine();
		if (line == null || line.startsWith("</DL>"))
			break;
		// Any line starting with "<HR" ends the whole read, not only the list.
		if (line.startsWith("<HR"))
			return;

		try {
		  // Text between the first '=' and "value": "<DT>name=object value=RECTANGLE>" gives
		  // "object". The break leaves the whole <DL> list, not only this line.
		  name = line.substring(line.indexOf("=") + 1,  line.indexOf("value") ).trim();
		} catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
			Log.err(" COULD NOT PARSE THE NAME IN LINE : " + line);
			break; // out of this entry
		}	
		// Entries whose name is not "object" are skipped.
		if (name.equalsIgnoreCase("object")) {
		  try {
		    // Text between the last '=' and the last '>'; if parsing fails objectType stays "" and
		    // reaches the factory branch.
		    objectType = line.substring(line.lastIndexOf("=") + 1,  line.lastIndexOf(">") ).trim();
		  } catch (IndexOutOfBoundsException ex) {
			ex.printStackTrace();
			Log.err( "objectType index out of bounds: " + line);
		  }

		  SelreLia sp = null;
		  // regionMatches compares only a prefix, so any type starting "IMA" becomes an
		  // ImageMenuSpot; types shorter than the prefix never match it.
		  if (objectType.equals(SelreLia.RECTANGLE)) {
			sp = new EditorCSpot();
			// Each spot reads its own lines from the same reader, so the next readLine here starts
			// after that spot's block.
			sp.read(in, _readContext);
			addSelreLia(sp);
		  }
		  else if (objectType.regionMatches(0,SCROLL_CONTROL,0,10)) {
			sp = new ScrollDraleVio();
			sp.read(in,_readContext);
			addSelreLia(sp);
		  }
		  else if (objectType.regionMatches(0,SelreLia.POLYGON_MENU,0,10)) {
			sp = new PolygonMenu();
			sp.read(in,_readContext);
			addSelreLia(sp);
		  }
		  else if (objectType .equals (SelreLia.POLYGON)) {
			sp = new PolygonSpot();
			sp.read(in, _readContext);
			addSelreLia(sp);
		  } else if (objectType.regionMatches(0,SelreLia.POLYGON_BUBBLE,0,10)) {
			sp = new PolygonBubble();
			sp.read(in, _readContext);
			addSelreLia(sp);
		  } else if (objectType.regionMatches(0,SelreLia.IMAGE_MENU,0,3)) {
			sp = new ImageMenuSpot();
			sp.read(in, _readContext);
			addSelreLia(sp);
		  } else {
			if (objectType.regionMatches(0,"TREE",0,3)) {
			}
			// general case for any spot type not handled above
			// may not work with custom controls because of default constructor
			sp =  SelreLiaInstanceFactory.createSelreLia(objectType);
			sp.read(in, _readContext);
			addSelreLia(sp);
		  }
		}
	  }
     } else if (line.startsWith("<HR>"))
                return;
  }
  }
}
