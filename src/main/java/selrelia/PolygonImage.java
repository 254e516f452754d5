/*
 * Adds a picture to a polygon hotspot. The polygon is drawn by the parent class, and the image is
 * drawn at its own corner point. That point starts beside the first vertex and is moved on its
 * own, apart from the polygon. It is written out as an imagecoords parameter and read back through
 * readParam.
 */
package selrelia;

import imap.Link;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.ImageObserver;
import java.io.PrintStream;
import java.util.StringTokenizer;

import util.Log;

public class PolygonImage extends PolygonSpot implements ImageSpot {

	/**
	 * This is the corner where the image is drawn; getInitialPoint and move work on this point,
	 * not on the polygon's vertices.
	 */
	private int imagex = 0;
	private int imagey = 0;
	public String getImageFileName() { return null; }
	private ImageObserver observer = null;
	private Image image = null;

	public void setImageObserver(ImageObserver _observer) {

		observer = _observer;
	}

	public void setImage(Image _image) {

		image = _image;
	}

	public Image getImage() {

		return image;
	}

	/**
	 * The component becomes the observer passed to drawImage, whereas the one-argument setImage
	 * leaves the existing observer in place.
	 */
	public void setImage(Image _image, Component _component) {

		image = _image;
		observer = _component;
	}   

	public void paint(Graphics _g) {

		super.paint(_g);
		paintImage(_g, imagex, imagey);
	}

	public void paintImage(Graphics _g, int _x, int _y) {

		_g.drawImage(image, _x, _y, observer);
	}

	public void initSpot(int _x, int _y) {

		super.initSpot(_x, _y);
		// Example: a first vertex at (50, 40) puts the image at (52, 38).
		imagex = _x + 2;
		imagey = _y - 2;
	}

	public void move(int _x, int _y) {

		imagex = _x;
		imagey = _y;
	}   

	public Point getInitialPoint() {

		return new Point(imagex, imagey);
	}
	public void print(PrintStream _outstream, boolean _html) {

		super.print(_outstream, _html);

		_outstream.println("<param name=imagecoords value=(" + imagex + ", " +
				imagey +
				")>");
	}

	public boolean readParam(String _parameters) {

		// Each branch takes the text between the last '=' and the last '>' as the value. A
		// successful link lookup falls through to the final return true, and a failed one returns
		// false.
		if(_parameters.indexOf("title") > 0) {
			title = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			return true;
		} else if(_parameters.indexOf("link") > 0) {
			String linkstring = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			try {
				Log.out(" link: " + linkstring);
				link =  Link.getLink(linkstring);
				Log.out(" I foudn the link " + linkstring);
			}
			catch (Exception e) {
				System.err.println(" COULD NOT FIND LINK:  " + linkstring);
				return false;
			}
		} else if(_parameters.indexOf("imagecoords") >0){
			try{
				readImageCoords(_parameters.substring(_parameters.lastIndexOf("=")+1,
						_parameters.lastIndexOf(">")));
			}
			catch (StringIndexOutOfBoundsException e){
				// When the value or its parentheses cannot be cut from the line, the image falls
				// back to (10, 10).
				readImageCoords("(10, 10)");
			}
			return true;
		}
		return true;
	}

	public void readImageCoords(String line){
		// Expects "(x, y)": the text inside the parentheses is split on the comma, and only the
		// second part is trimmed, to drop the space after the comma.
		line = line.substring(line.indexOf("(") +1 , line.indexOf(")"));
		StringTokenizer token = new StringTokenizer(line ,",");
		imagex = Integer.parseInt(token.nextToken());
		imagey = Integer.parseInt(token.nextToken().trim());
	}
	public String getType() { return POLYGON_IMAGE; }
}
