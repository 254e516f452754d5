/*
 * Moves a point on a circular orbit of radius R and period P, starting pi/4 along; each update
 * adds to time, and getPosition rewrites the shared position object in place.
 */
package burntime;

import zalveria.RealPoint;

import nornezo.PositionException;
import nornezo.Trackable;

public class Mars implements Trackable
{
  public static final double R = 227940.0;
  public static final double P = 686.46;

  double theta = 0.0; // (RAD)
  public static double theta_i = (Math.PI/4.0);

  double time = 1.0;
  RealPoint position = new RealPoint();
  private double begin_time = 0.0;

  /**
   * The value set here is replaced at the next getPosition, which recomputes theta from time.
   */
  public void setTheta(double _theta)
  { theta = _theta; }
  public void reset()
  { time = begin_time; }

  public RealPoint getCurrentPosition()
  { return position; }

  public void reset(double _time)
  { time = _time; }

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

  public RealPoint getPosition()
  throws PositionException
  {
    // circular orbit of radius R with period P
    theta = theta_i + 2.0*Math.PI*time/P;
    // Example: time 0 gives theta = pi/4, so x and y both come to about 227940 × 0.7071 ≈ 161178.
    double x = R*Math.cos(theta);
    double y = R*Math.sin(theta);
    position.update(x, y);
    return position;
  }
}
