/*
 * Wraps a JMF Processor used as a player: the constructor configures it, inserts PreAccessCodec
 * and PostAccessCodec on the first video track, prefetches it and blocks until each state is
 * reached. controllerUpdate hands the video component to the VisualPanel and keeps the realized,
 * started and isready flags that start() checks before realizing, prefetching and starting.
 * updateMediaManager converts the movie's duration into a frame count and reports it through
 * MediaManager.updateLength.
 */
package edl;

import java.awt.Component;

import javax.media.Codec;
import javax.media.Controller;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Duration;
import javax.media.EndOfMediaEvent;
import javax.media.MediaTimeSetEvent;
import javax.media.PrefetchCompleteEvent;
import javax.media.Processor;
import javax.media.RealizeCompleteEvent;
import javax.media.SizeChangeEvent;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.media.UnsupportedPlugInException;
import javax.media.control.FramePositioningControl;
import javax.media.control.TrackControl;
import javax.media.format.VideoFormat;

import util.Log;

public class GeneralControllerListener
  implements ControllerListener, Runnable {


  private Processor player = null;
  private VisualPanel visualPanel = null;

  private boolean realized = false;
  private boolean started = false;
  private boolean isready = false;

  private Controller  controller = null;

  private Thread control_thread = null;

  private FramePositioningControl fpc = null;

  private boolean stateTransitionOK = true;


  private MediaManager mediaManager = null;


   /**
    * Given to PostAccessCodec during construction, while it is still 0.
    */
   private int totalframes = 0;

  public GeneralControllerListener(MediaManager _mediaManager, Processor _player, VisualPanel _screen){
    this.player = _player;
    this.visualPanel = _screen;
    this.mediaManager = _mediaManager;

    // Building runs in the constructor, so construction blocks until the processor is configured
    // and prefetched.
    buildPlayer();
  }

  public boolean isRealized(){ return realized; }

  public void updateRate(double _rate){
    if(player != null)
      this.player.setRate((float)_rate);
  }

  public synchronized void controllerUpdate(ControllerEvent event) {

      if (this.player == null) return;

     if (event instanceof RealizeCompleteEvent) {
         Log.physics(" realized complete ! ");
        if (realized) return;

        Component visualComponent = null;
        // Only media with a video component marks itself realized and passes the component to the
        // VisualPanel.
        if ((visualComponent = this.player.getVisualComponent()) != null){
              realized = true;
              if (visualComponent != null)
                visualPanel.setVisualComponent(visualComponent);

         this.player.prefetch();
        }//if

     }
     else if(event instanceof MediaTimeSetEvent) {
        MediaTimeSetEvent mtevent = (MediaTimeSetEvent)event;
        mtevent.getMediaTime();
      }
     else if (event instanceof StopByRequestEvent) {
           Log.physics(" stop by request event !  " );
                if(realized) this.player.setMediaTime(new Time(0));
                this.started = false;
      }
     else if (event instanceof EndOfMediaEvent) {
        Log.physics(" end of media event !");
           // At end of media a playing processor is rewound and stopped.
           if((this.player != null) && (started)){
             if(realized) this.player.setMediaTime(new Time(0));
             this.player.stop();
             this.started = false;
           }//
           this.started = false;
     }else if (event instanceof ControllerErrorEvent) {
                // Dropping the processor makes later events and updateRate calls do nothing.
                this.player = null;
               Log.err(((ControllerErrorEvent)event).getMessage());
      }else if( event instanceof PrefetchCompleteEvent){
            Log.physics(" Prefetch is complete ! ");
              this.player.setMediaTime(new Time(0));
              this.isready = true;
      }else if(event instanceof SizeChangeEvent){
        Log.physics("  Size change event ! ");

      }else if (event instanceof StartEvent){

      }

}//controllerUpdate

  /**
   * Runs once per start() call on its own thread and only logs the rate if the processor is
   * already started.
   */
  public void run(){
      Log.physics(" running for some reason ");
      if(this.player.getState() == Controller.Started){
        float rate = this.player.getRate();
            Log.physics(" rate _ ___ : " + rate);
    }//if
  }//run

  /**
   * Each step runs only when the previous one is known to be done, so playback may need several
   * calls; a new control thread is made on every call with a processor.
   */
  public void start() {

     if(fpc == null)
     getFramePositionControl();


     if(this.player != null){
      if(!this.realized)
        this.player.realize();

    if(this.realized)
        this.player.prefetch();

       if(this.isready) {
             Log.physics(" starting the player ");
                 Time latency = this.player.getStartLatency();
                 Log.physics(" latency : " + latency.getSeconds());
          this.player.start();
       }//

         control_thread = new Thread(this);
         control_thread.start();
      }//if

  }//start




  private void getFramePositionControl(){

        // Looked up by class name; the result is null when the processor does not offer frame
        // positioning.
        fpc = (FramePositioningControl)this.player.getControl("javax.media.control.FramePositioningControl");


        if (  fpc == null) {
            System.err.println("The player does not support FramePositioningControl.");
            System.err.println("There's no reason to go on for the purpose of this demo.");
        }//if

  }//frame position control

  private void getFrameAccessControls(){
  }//


  private void buildPlayer(){

       // The listener is added before configure so no state event is missed.
       this.player.addControllerListener(this);

        // Put the Processor into configured state so we can set some
        // processing options on the processor.
        this.player.configure();
        if (!waitForState(Processor.Configured)) {

            Log.err("Failed to configure the processor.");

        }//if

        // So I can use it as a player.
        this.player.setContentDescriptor(null);

        // Obtain the track controls.
        TrackControl tc[] = this.player.getTrackControls();


           if (tc == null) {

            Log.err("Failed to obtain track controls from the processor.");

        } else {
        Log.shox("\n\n\n\n the length of the Track Control : " + tc.length +
                 " \n\n\n\n\n");
       }//



        // Search for the track control for the video track.
        TrackControl videoTrack = null;

        // Only the first track with a VideoFormat gets the codec chain; without track controls
        // there is none.
        for (int i = 0; tc != null && i < tc.length; i++) {
            if (tc[i].getFormat() instanceof VideoFormat) {
                videoTrack = tc[i];
                break;
            }
        }//


        if (videoTrack == null) {

           Log.err("The input media does not contain a video track.");

        }//if


        // Both codecs report to the same MediaManager.
        PreAccessCodec preaccesscodec = new PreAccessCodec(this.mediaManager);
        PostAccessCodec postaccesscodec = new PostAccessCodec(this.mediaManager, this.totalframes);
        // This local lookup is separate from the fpc field, which start() fills on first use.
        FramePositioningControl fpc = (FramePositioningControl)player.
                           getControl( "javax.media.control.FramePositioningControl" );
         if(fpc != null){
            postaccesscodec.setFramePositionControl(fpc);
        }

       // Put the codecs in the video track.
        try {
            // Order matters: frames pass through preaccesscodec before postaccesscodec.
            Codec codec[] = { preaccesscodec, postaccesscodec};
            // Media without a video track plays without the codecs.
            if (videoTrack != null) videoTrack.setCodecChain(codec);
        } catch (UnsupportedPlugInException e) {
            System.err.println("The process does not support effects.");
        }//try

        // Prefetch the processor.
        this.player.prefetch();


        if (!waitForState( Processor.Prefetched)) {

              Log.err("Failed to realize the processor.");

         }//if



  }//buildPlayer

  /**
   * Spins without sleeping until the processor reaches the state, then returns stateTransitionOK;
   * a null processor returns false at once.
   */
  boolean waitForState(int state) {
        if (player == null) return false;
        while (player.getState() != state && stateTransitionOK) {
        }//while
        return stateTransitionOK;
  }//waitforstate



  /**
   * Returns 0 unless realized or when no frame positioning control is available.
   */
  public int updateMediaManager(){

    if(this.realized){
               Log.shox(" THE MOVIE IS REALIZED ");
            Time duration = player.getDuration();

          // The time mapped to a frame is 1.2 s before the end, e.g. a 10 s movie maps 8.8 s,
          // which at 30 frames per second is frame 264.
          Time newtime = new Time(duration.getSeconds() -  1.2);
      FramePositioningControl fpc = (FramePositioningControl)player.
                           getControl( "javax.media.control.FramePositioningControl" );

       if(fpc == null){
          Log.err(" COULD NOT GET THE FRAME POSTION CONTROL OBJECT FROM THE PLAYER ");
          // Without it no frames can be counted.
          return 0;

      }//if


       if (  duration != Duration.DURATION_UNKNOWN) {
            Log.shox("Movie duration: " + duration.getSeconds());
        }else{
            Log.shox( " MOVIE DURATION KNOWN: " + duration.getSeconds());
        }//if

       // Even an unknown frame value is passed on to the manager and returned.
       int totalFrames = fpc.mapTimeToFrame(newtime);

        Log.shox(" THE TOTAL FRAMES : " + totalFrames) ;



        if (  totalFrames != FramePositioningControl.FRAME_UNKNOWN) {
            Log.shox("FramePositioningControl.FRAME_UNKNOWN--->Total # of video frames in the movies: " + totalFrames);
        }//if

       Log.shox("\n\nTotal # of video frames in the movies: " + totalFrames);

       if(this.mediaManager != null){
         this.mediaManager.updateLength(totalFrames);
       }//if
       return totalFrames;
    }//if
    return 0;
  }//update media manager





}//cllass
