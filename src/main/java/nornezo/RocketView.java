/*
 * Draws a trackable object as a green dot with a blue trail of its earlier screen positions, kept
 * in a ring of up to 200 points. Each display reads the position, maps it through the grid and
 * stores it at the next index.
 */
package nornezo;

import zalveria.Grid;
import zalveria.RealPoint;

import java.awt.Color;
import java.awt.Graphics;

import util.Log;

import views.GraphicsContext;

public class RocketView implements Satellite, RescaleListener
{
	public static final int	MAX_POINTS = 200;

	private Trackable				trackable = null;
	private int							[]x = new int[MAX_POINTS];
	private int							[]y = new int[MAX_POINTS];
	private int							currentIndex=0;
	private Grid						grid = null;
	private int							osize=6;
	/**
	 * Half the dot size, used so the dot is centred on the point.
	 */
	private int							osize_h=osize/2;
	private Color						trail_color = Color.blue;
	private Color						rocket_color = Color.green;

	public RocketView(Trackable _track, Grid _grid) {
		trackable = _track;
		grid = _grid;
	}

	public void updateRescale() {
	}

	public void reset() {
		currentIndex = 0;
	}

	public void display(Graphics _g, GraphicsContext _gc) {
		try {
			RealPoint	point = trackable.getPosition();
			// Once 200 points are stored, the index wraps to 0 and new points overwrite the oldest
			// ones.
			if ( currentIndex >= MAX_POINTS ) {
				currentIndex = 0;
			}
			_g.setColor(trail_color);
			x[currentIndex] = grid.X(point.getX());
			y[currentIndex] = grid.Y(point.getY());
			// Only the currentIndex points stored before this one are joined, so after a wrap the
			// trail restarts from a single point.
			_g.drawPolyline(x,y,currentIndex);
			_g.setColor(rocket_color);
			_g.fillOval(x[currentIndex]-osize_h, y[currentIndex]-osize_h, osize, osize);
			currentIndex++;
		} catch (PositionException _e) {
			Log.err(" WE ARE UNABLE TO TRACK THE TRACKABLE OBJECT ");
			_e.printStackTrace();
		}
	}
}
