/*
 * Tracks a point on a circular orbit: each update adds days to time, and getPosition recomputes
 * the angle and moves the shared position object in place, so what getCurrentPosition returned
 * earlier changes after later updates.
 */
package burntime;

import zalveria.RealPoint;

import nornezo.PositionException;
import nornezo.Trackable;

public class Earth implements Trackable
{
  public static final double R = 149600.0;
  public static final double P = 365.0;

  double theta = 0.0; // (RAD)
  public static double theta_i = 0.0;

  double time = 1.0;
  RealPoint position = new RealPoint();
  private double begin_time = 0.0;

  /**
   * Rewinds to begin_time, 0.0, not to the 1.0 that time starts with.
   */
  public void reset()
  { time = begin_time; }
  public void reset(double _time)
  { time = _time; }

  public RealPoint getCurrentPosition()
  { return position; }

  public RealPoint update()
  throws PositionException
  {
    time = time + 0.5;
    return getPosition();
  }
  public RealPoint update(double _increment)
  throws PositionException
  {
    time = time + _increment; 
    return getPosition();
  }

  public double getTime()
  { return time; }

  public RealPoint getPosition()
  throws PositionException
  {
    if (position == null)
      throw new PositionException();
    // circular orbit of radius R with period P
    theta = theta_i + 2.0*Math.PI*time/P;
    // Example: time 91.25 gives theta = pi/2, placing the point at about (0, 149600); theta_i is
    // static, so changing it shifts every Earth.
    double x = R*Math.cos(theta);
    double y = R*Math.sin(theta);
    position.update(x, y);
    return position;
  }
}
