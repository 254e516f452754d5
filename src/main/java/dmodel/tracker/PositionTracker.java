package dmodel.tracker;

/**
 * Follows the position of a tracked object.
 */
public interface PositionTracker
{
	public void trackPosition( double _position );

	public void trackPosition( double[] _points, double _mult, double _radius );
}
