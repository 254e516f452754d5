package edl;

import javax.media.Buffer;
import javax.media.Codec;
import javax.media.Format;
import javax.media.ResourceUnavailableException;
import javax.media.format.VideoFormat;

/**
 * A codec that passes each video frame through unchanged, and hands it to accessFrame on the
 * way; this one tells the media manager the frame's number.
 */
public class PreAccessCodec implements Codec {

  private MediaManager manager = null;

  /** the input formats accepted; subclasses may narrow them */
  Format[] supportedIns = new Format[] { new VideoFormat(null) };

  public PreAccessCodec(MediaManager _mediaManager){
    manager = _mediaManager;
  }

  void accessFrame(Buffer frame){
    if (manager != null){
      manager.updateFrame((int)frame.getSequenceNumber());
    }
  }

  /**
   * Swaps the data of the two buffers, so the frame goes on without a copy.
   */
  public int process(Buffer in, Buffer out){
    accessFrame(in);
    Object data = in.getData();
    in.setData(out.getData());
    out.setData(data);
    out.setFormat(in.getFormat());
    out.setLength(in.getLength());
    out.setOffset(in.getOffset());
    out.setTimeStamp(in.getTimeStamp());
    out.setSequenceNumber(in.getSequenceNumber());
    out.setFlags(in.getFlags());
    return BUFFER_PROCESSED_OK;
  }

  public Format[] getSupportedInputFormats(){
    return supportedIns;
  }

  /**
   * The output is the input's format.
   */
  public Format[] getSupportedOutputFormats(Format in){
    if (in == null){
      return supportedIns;
    }
    return new Format[] { in };
  }

  public Format setInputFormat(Format format){
    return format;
  }

  public Format setOutputFormat(Format format){
    return format;
  }

  public void open() throws ResourceUnavailableException {
  }

  public void close(){
  }

  public void reset(){
  }

  public String getName(){
    return "Pre-Access Codec";
  }

  public Object[] getControls(){
    return new Object[0];
  }

  public Object getControl(String type){
    return null;
  }
}
