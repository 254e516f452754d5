/*
 * Receives the media time, length and frame number; getMode returns ALL, TIME, LENGTH or FRAME.
 */
package edl;

public interface MediaManager {

  public static final int ALL = 0;

  public static final int TIME = 1;

  public static final int LENGTH = 2;

  public static final int FRAME = 3;


  public void updateTime(double _time);

  /**
   * GeneralControllerListener reports its computed frame count here.
   */
  public void updateLength(double _length);

  public void updateFrame(int _frameno);

  public int getMode();


}//class
