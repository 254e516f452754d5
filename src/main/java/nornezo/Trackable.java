/*
 * Source of a RealPoint position that can be read, advanced by a time step and reset, raising
 * PositionException on failure.
 */
package nornezo;

import zalveria.RealPoint;

public interface Trackable {
	public RealPoint getPosition() throws PositionException;
	public RealPoint update(double _time_step) throws PositionException;
	public void reset();
}
