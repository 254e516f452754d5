/*
 * Stores a world x and y given at construction; z is never set, so getWZ returns 0.0, and getX,
 * getY and getZ always return 0.
 */
package views;

/**
 * Grid location
 **/
public class GridLocation implements Location {

	private double x;
	private double y;
	private double z;

	public GridLocation(double _x, double _y) {

		x = _x;
		y = _y;
	}

	public double getWX() {

		return x;
	}

	public double getWY() {

		return y;
	}

	public double getWZ() {

		return z;
	}

	public int getX() {

		return 0;
	}

	public int getY() {

		return 0;
	}

	public int getZ() {

		return 0;
	}
}
