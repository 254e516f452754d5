/*
 * Codec stage that accepts RGB video frames and, for each frame handed to accessFrame, turns the
 * buffer timestamp into a Time and maps it to a frame position through the FramePositioningControl
 * set by setFramePositionControl.
 */
package edl;

import javax.media.Buffer;
import javax.media.Format;
import javax.media.Time;
import javax.media.control.FramePositioningControl;
import javax.media.format.RGBFormat;

public class PostAccessCodec extends PreAccessCodec {

  private MediaManager mediaManager = null;

  private int totalFrame = 0, currentIndex = 0, previousIndex = -1;
  private FramePositioningControl fpc = null;

  public PostAccessCodec(MediaManager _mediaManager,int _totalFrame){
    super(_mediaManager);
    totalFrame = _totalFrame;
    supportedIns = new Format[] { new RGBFormat() };
    mediaManager = _mediaManager;
  }

  void accessFrame(Buffer frame){
    // Buffer timestamps are in nanoseconds, the unit Time(long) takes; until a control is set
    // nothing further happens.
    Time timestamp = new Time(frame.getTimeStamp());
    if (fpc != null){
      fpc.mapTimeToFrame(timestamp);
    }
  }

  public void setFramePositionControl(FramePositioningControl _fpc){
    fpc = _fpc;
  }

  public String getName(){
    return "Post-Access Codec";
  }
}
