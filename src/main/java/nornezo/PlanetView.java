/*
 * Draws one image centred on the grid position of a trackable object, reading the position again
 * on each display.
 */
package nornezo;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import util.Log;

import views.GraphicsContext;

public class PlanetView implements Satellite
{
	private Trackable				trackable = null;
	private Image						image = null;
	private Grid						grid = null;
	private Component				imageObserver = null;

	Dimension	imageSize = new Dimension(0,0);
	int currentIndex=0;

	public PlanetView(Trackable _trackable, Grid _grid, Image _image, Component _imageObserver) {
		trackable = _trackable;
		grid = _grid;
		image = _image;
		imageObserver = _imageObserver;
		// The image is required here, and its size is read only once; that size centres the
		// drawing, e.g. a 20 by 20 image is drawn 10 pixels up and left of the point.
		imageSize = new Dimension(image.getWidth(imageObserver), image.getHeight(imageObserver));
	}

	public void reset() {
		currentIndex = 0;
	}

	public void display(Graphics _g, GraphicsContext _gc) {
		// Any failure, including a PositionException from the trackable, is logged and the image
		// is skipped for that frame.
		try {
			if ( image != null ) {
				RealPoint	point = trackable.getPosition();
				_g.drawImage(image,grid.X(point.getX())-imageSize.width/2, grid.Y(point.getY())-imageSize.height/2, imageObserver);
			}
		} catch (Exception _e) {
			Log.err(" UNABLE TO TRACK THE PLANET ");
			_e.printStackTrace();
		}
	}
}
