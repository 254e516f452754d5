/*
 * A polygon hotspot that owns an ordered Vector of sub-hotspots laid out as a vertical menu. The
 * items are painted and hit-tested only while the polygon is selected, and highlighting and
 * selection are passed to the items under the point. The indices of the last highlighted and
 * selected items are kept so that dehighlight and deselect can reset them. print writes an item
 * count and each item's type and parameters, and read consumes that same layout.
 */
package selrelia;

import imap.SelreLia;
import imap.ImageMap;
import imap.ReaderContext;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import util.Log;

public class PolygonMenu extends PolygonSpot implements ImageSpot, MenuSpot {


	Component component;
	Vector spots = new Vector();
	Image image; 
	/**
	 * These are indices into spots of the last highlighted and selected items, or -1 when there is
	 * none.
	 */
	int vhighlighted = -1;
	int vselected = -1;
	int menusize = 0;
	/**
	 * vy is the running y where the next item is stacked; moveMenuItem and addMenuItem advance it
	 * by each item's height.
	 */
	int vx = 0;

	int vy = 0;
	public String getImageFileName() { return "PolygonImageMenu.jpg"; }
	/**
	 * With items present, the first item's initial point stands for the menu; an empty menu uses
	 * the polygon's point.
	 */
	public Point getInitialPoint(){        
		if(spots.size() > 0){
			SelreLia spot = (SelreLia) spots.elementAt(0);
			return spot.getInitialPoint();
		}
		return super.getInitialPoint();
	}

	/**
	 * Items are stacked under (_x, _y) in order, and the polygon itself is moved only when there
	 * are no items.
	 */
	public void move(int _x, int _y){
		if(spots.size() > 0){
			SelreLia first = (SelreLia) spots.elementAt(0);
			first.getInitialPoint();
			first.move(_x, _y);
			int numspots = spots.size();
			for(int i = 0; i < numspots; i++)     

				moveMenuItem(i, _x, _y);
		}else{
			super.move(_x, _y);
		}

	}

	public void moveMenuItem(int _index, int _x, int _y){
		SelreLia selrelia;
		Dimension d;
		try{
			// Index 0 restarts the stack at _y. Example: item heights 20 and 30 with _y = 50 place
			// the items at y 50 and 70 and leave vy at 100. An index past the end is ignored.
			if(_index == 0)     
				vy = _y;
			selrelia = (SelreLia) spots.elementAt(_index);
			selrelia.getInitialPoint();
			selrelia.move(_x, vy);
			d = selrelia.getDimension();
			vy += d.height;
		}

		catch (ArrayIndexOutOfBoundsException e) { }
	}   

	public void setImage(Image _image, Component _component) { 

		image = _image;
		component = _component;
		image.getWidth(component);
		image.getHeight(component);
		setDimension(image.getWidth(component), image.getHeight(component));
	}

	public Image getImage() { return image; }

	public void addMenuItem(SelreLia _menuSpot, boolean format) {

		if(format){
			// With format set, the first item starts half the polygon's height above its bottom
			// edge, and every item sits a quarter width in from the left edge. Example: xmin 0,
			// width 80, ymax 100 and height 60 put the first item at (20, 70).
			if(spots.size() <= 0)
				vy = ymax - (height/2);
			Dimension d = _menuSpot.getDimension();
			int xx = xmin + (width/4);
			_menuSpot.move(xx, vy);
			vy += d.height;
			spots.addElement(_menuSpot);
		}
		else{
			spots.addElement(_menuSpot);
		}
	}

	public void removeMenuItem(int _index) {

	}

	public Point getMenuItemInsertPosition() {

		return new Point(vx, vy);
	}

	public Point getMenuItemPosition(int _index) throws ArrayIndexOutOfBoundsException {

		SelreLia item = (SelreLia)spots.elementAt(_index);
		return item.getInitialPoint();
	}

	public void addToIMap(ImageMap _imageMap) {

		_imageMap.addSelreLia(this);
		dehighlight();
	}

	public void dehighlight() {        

		super.dehighlight();
		SelreLia selrelia;
		int numspots = spots.size();
		for(int i=0; i<numspots; i++) {

			selrelia = (SelreLia)spots.elementAt(i);
			selrelia.dehighlight();
		}

		if(vhighlighted >= 0) {

			SelreLia highlitedSpot = (SelreLia)spots.elementAt(vhighlighted);
			highlitedSpot.dehighlight();
		}
		vhighlighted = -1;
	}

	public void deselect() {

		super.deselect();
		// Only the recorded selected item is deselected, unlike dehighlight, which clears every
		// item.
		if(vselected >= 0) {

			SelreLia selectedSpot = (SelreLia)spots.elementAt(vselected);
			selectedSpot.deselect();
		}
		vselected = -1;
	}

	public boolean isHot(int _x, int _y) {

		if(super.isHot(_x, _y))
			return true;
		// Items count as hot only while the menu is selected, which matches paint drawing them
		// only then.
		if(isSelected()) {

			int numspots = spots.size();
			for(int i=0; i<numspots; i++) {

				SelreLia selrelia = (SelreLia)spots.elementAt(i);
				if(selrelia.isHot(_x, _y))
					return true;
			}
			return false;
		} else
			return false;
	}

	public String getType() { return POLYGON_MENU; }

	public void highlight(int _x, int _y) {

		super.highlight();
		int numspots = spots.size();
		for(int i=0; i<numspots; i++) {

			SelreLia selrelia = (SelreLia)spots.elementAt(i);
			if(selrelia.isHot(_x, _y)) {

				selrelia.highlight();
				// When several items overlap the point, each is highlighted and the last one in
				// order is recorded.
				vhighlighted = i;
			}
		}
	}

	public void select(Applet _applet, int _x, int _y) {

		if(!highlighted)
			return;

		super.select();
		int numspots = spots.size();
		for(int i=0; i<numspots; i++) {

			SelreLia selrelia = (SelreLia)spots.elementAt(i);
			if(selrelia.isHot(_x, _y)) {

				selrelia.select(_applet);
				vhighlighted = i;
				vselected = i;
			}
		}
	}

	public void paint(Graphics _g) {

		super.paint(_g);
		if(isSelected())
			paintSubObjects(_g);
	}

	public void paintSubObjects(Graphics _g) {

		int numspots = spots.size();
		for(int i=0; i<numspots; i++) {

			SelreLia selrelia = (SelreLia)spots.elementAt(i);
			selrelia.paint(_g);
		}
	}

	public void print(PrintStream _outstream, boolean _html) {


		super.print(_outstream, _html);
		int numitems = spots.size();
		// The count is written before the items so that read knows how many sub-objects follow.
		_outstream.println("<param name=menusize value=" + numitems + ">");
		for(int i=0; i<numitems; i++) {

			SelreLia selrelia = (SelreLia)spots.elementAt(i);
			_outstream.println("<param name=object.subobject value=" + selrelia.getType() + ">");
			selrelia.print(_outstream, _html);
		}
	}		

	public boolean readParam(String _parameters) {

		if(_parameters.indexOf("title") > 0) {
			title = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			return true;
		}

		// Any line other than a title is taken as the menu size; a non-numeric value leaves
		// menusize unchanged and returns false.
		String linkstring = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
		try {
			menusize = Integer.parseInt(linkstring);
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}


	public String read(BufferedReader in,  ReaderContext context) throws IOException {
		/* reading the coordinates */
		String linkline = in.readLine();
		// The cut keeps the '(' so that readCoords can find the parenthesised vertex list.
		linkline = linkline.substring(linkline.lastIndexOf("(") , linkline.lastIndexOf(">") );
		
		readCoords(linkline);

		Log.imap(" DONE READING THE COORDINATES ");

		/* this will read the title */
		linkline = in.readLine();
		readParam(linkline);

		/* this will read the menu size */
		linkline = in.readLine();
		readParam(linkline);

		Log.imap(" entering the subobjectparser : " + linkline );
		/* this will read the subobjects */
		int i = 0;
		// An empty menu reads no subobject lines.
		boolean readmore = menusize > 0;
		// Starting from the size line means an empty menu returns that line.
		String currentline = linkline;
		while(readmore){
			currentline = in.readLine();
			Log.imap(" reading the subobjects: " + currentline);
			String menuItem = null  ;

			try{
				menuItem = currentline.substring(currentline.lastIndexOf("=") +1, currentline.lastIndexOf(">"));
				Log.imap(" SUBOBJECT = " + menuItem);
			}
			catch (IndexOutOfBoundsException e){
				// A line with no value is skipped while items are still expected, and it ends the
				// read once enough items have been read.
				if(i >= menusize)
					return currentline;
				else
					continue;
			}

			SelreLia selrelia = SelreLia.getSelreLia(menuItem);

			// An unknown type name ends the menu, and that line is handed back to the caller.
			if(selrelia == null)
				return currentline;        

			selrelia.read(in, context);
			// Items keep the positions they read themselves, since format is false.
			addMenuItem(selrelia, false);
			i++;

			/* we may stop at this point */
			if(i >= menusize)
				break;
		}
		return currentline;
	}

}
