/*
 * Plays a video through a JMF Player inside a null-layout Swing panel, beside an overlay showing a
 * DayCounterView clock driven by a TimeMap, and shows a browser panel when no video is playing.
 * load() loads the movie's time map and creates the player, loadVideo() starts realization, and
 * controllerUpdate() carries the player through realize and prefetch until isready is set; only
 * then does start() rewind, start the clock and swap the video in. The started and BROWSEROFF
 * flags decide what updateAllViews() lays out, so start, stopVideo and the stop and end-of-media
 * events set both before calling it. The class also serves as a workbench View, either playing
 * itself or hosting another View inside the browser.
 */
package edl;

import browser.QuantumBrowser;

import com.sun.media.util.JMFI18N;

import imap.LinkFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.MediaTimeSetEvent;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.RealizeCompleteEvent;
import javax.media.SizeChangeEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;
import javax.media.bean.playerbean.MediaPlayer;
import javax.swing.JPanel;

import tmap.TimeMap;
import tmap.TimeMapListener;

import util.ApplicationContext;
import util.Log;
import util.VideoLog;

import views.DayCounterView;
import views.GraphicsContext;
import views.View;
import views.ViewContainer;
import views.ViewListener;

public class EDLCinema
  extends JPanel
  implements ControllerListener, View, ViewContainer {


  /* JMF Specific Declarations  */
  private Player player = null;

  /**
   * The player's video component, fetched when realization completes and again in updateAllViews;
   * it stays null for media without video or before realization.
   */
  private Component visualComponent = null;


  /**
   * Reported by preferredSize and getSize and applied to the video on a SizeChangeEvent; the
   * constructor replaces this initial value with the background image's dimensions.
   */
  private Dimension sizeconstraint = new Dimension(260,250);
  /**
   * Width and height of the video area, which is always placed at x=100, y=35.
   */
  private Dimension filmsize = new Dimension(250,250);
  private Image background = null;

  /**
   * Set only by start() once all its preconditions hold; cleared by stop, stopVideo and the stop
   * and end-of-media events.
   */
  private boolean started = false;

/**
 * Chooses the updateAllViews branch: false shows overlay and browser, true with started shows the
 * video, true without started falls back to overlay and browser.
 */
private boolean BROWSEROFF = false;

/**
 * The panel taken from the GraphicsContext on the first display call; once set, later display
 * calls no longer re-add this panel.
 */
private JPanel container = null;

  /**
   * Set on RealizeCompleteEvent and reset by load; setMediaTime is only called while it is true.
   */
  private boolean realized = false;


   /**
    * Registered with LinkFactory under "video" in the constructor; setScreenView can swap in
    * another instance.
    */
   private QuantumBrowser browser = new QuantumBrowser();
   /**
    * Holds the clock view and always sits at (0,38) with size 100x200.
    */
   private QuantumBrowser overlay = new QuantumBrowser();

   private DayCounterView clock=null;

   // FOR THE WRAPPER VIEW
   private View view = null;


   /**
    * Set on PrefetchCompleteEvent; start() does nothing until it is true, which is why
    * EDLCinemaPanel.VideoThread polls isReady.
    */
   private boolean isready = false;


  /**
   * Reloaded for each movie in load() and watched by the clock.
   */
  private TimeMap tmap = new TimeMap();



   /* Object Methods */
    /* Initialize the cinema: loads the background image and
       sets up the browser, the clock overlay and the time map.
     */
    public EDLCinema() {
      // With no layout manager every child must be positioned with setBounds, as updateAllViews
      // and setView do.
      setLayout(null);
      this.sizeconstraint = this.filmsize;
      this.setBackground(Color.black);
      this.setForeground(Color.blue);
      // The image's size becomes the preferred size; AWT's Image.getWidth and getHeight return -1
      // while the size is not yet known.
      this.background = ApplicationContext.getImage("landingParams.jpg",this);
      sizeconstraint = new Dimension(background.getWidth(this), background.getHeight(this));

      // The browser and the clock are registered under the names "video" and "time" so LinkFactory
      // links can reach them.
      LinkFactory.addConnectableObject("video", browser);
      clock = new DayCounterView(overlay);
      LinkFactory.addConnectableObject("time", clock);
      this.overlay.setView(clock);
      this.clock.setTimeWatcher(this.tmap);
    }//constructor



    public DayCounterView getClock(){ return this.clock;}

    public Dimension preferredSize() { return sizeconstraint;}


    public TimeMap getTimeMap(){ return this.tmap; }

    public void init() {
    }//init


      /**
       * Replaces the browser and re-lays out at once; while BROWSEROFF is false the new browser
       * appears immediately.
       */
      public void setScreenView(QuantumBrowser _browser) {
      this.browser = _browser;
      this.updateAllViews();
    }//set screen view



    /**
     * A null map is stored, but the clock keeps its previous watcher.
     */
    public void setTimeMap(TimeMap _map){
      tmap = _map;
      if(tmap != null)
        clock.setTimeWatcher(tmap);
    }//set the time map



 public void addTimeMapGeneralListener(TimeMapListener _listener){
   tmap.addTimeMapListener(_listener);
 }//add time map general listener

 public void setTimeMapListener(TimeMapListener _listener){
   tmap.setTimeMapListener(_listener);
 }//set the time map



   /* Load the video with the specified filename*/
    public void load(String _filename){

         // Each new movie restarts the clock at a rate of 1.0.
         if(clock != null) clock.setIncrement(1.0d);

         // With no playback started, updateAllViews now takes its last branch and still shows the
         // browser.
         this.BROWSEROFF = true;

        try{
        // load the timemap if one exists
        String tmap_filename = _filename;
        int startindex = 0;
          // A forward slash is checked first, so a path mixing both separators is cut at its last
          // forward slash.
          if(  _filename.indexOf("/") >= 0 ) {
             startindex = _filename.lastIndexOf("/") + 1;
          }
          else if(  _filename.indexOf("\\") >= 0 ) {
             startindex = _filename.lastIndexOf("\\") + 1;
        }//

         if(_filename.endsWith(".mov")){
           tmap_filename = _filename.substring(startindex, _filename.indexOf(".mov")) + ".tmap";
         }//if

          VideoLog.log(" loading the tmap " + tmap_filename);
          // Any exception from the time map load is caught below and only logged, so a missing map
          // never stops the video from loading.
          if(tmap != null) tmap.load(tmap_filename);
        }catch(Exception _e){
          Log.cinema(" TMAP WAS NOT AVAILABLE FOR THE MOVIE FILE : " + _filename);
          Log.simulation(" TMAP WAS NOT AVAILABLE FOR THE MOVIE FILE : " + _filename);
       }

        Player media_player = null;

      // Outside an applet the name must be a complete URL, since createPlayer passes it to new
      // URL.
      if(ApplicationContext.applet == null) {
          VideoLog.log(" loading the video" + _filename);
          MediaLocator ml = new MediaLocator(_filename );
          if (ml != null) {
            // Asks JMF for lightweight renderers so the video component can be mixed with the
            // Swing children of this panel.
            Manager.setHint(Manager.LIGHTWEIGHT_RENDERER, Boolean.TRUE);
            media_player = createPlayer(_filename);
          }//if
      } else {


        // A name carrying a protocol is cut after its first slash and resolved against the
        // applet's code base, e.g. "file:/movies/clip.mov" becomes "movies/clip.mov".
        if (  (_filename.indexOf(":") >= 0) ) {
           _filename = _filename.substring(_filename.indexOf("/") + 1);
        }

        VideoLog.log(" loading the video" + _filename);
        /* CreateURL */
        URL url = null;
        try {
            URL codeBase = ApplicationContext.applet.getCodeBase();
            if ((url = new URL(codeBase, _filename)) == null) {
                Log.err("Can't build URL for " + _filename);
            }


            /* Create the media player */
            try {
                VideoLog.log(" CREATING TEH MEDIA PLAYER WITH THE URL " + url.toString() );
                Manager.setHint(Manager.LIGHTWEIGHT_RENDERER, Boolean.TRUE);
                // On any failure below, media_player stays null and the current player field is
                // left unchanged.
                media_player = Manager.createPlayer(url);

            } catch (NoPlayerException _e) {

                Log.err(_e.toString());

                Log.err("Could not create player for " + url);
            }
        } catch (MalformedURLException _ee) {
            Log.err("Invalid media file URL!");
        } catch (IOException _eee) {
            Log.err("IO exception creating player for " + url);
        }
      }//if


       /* Register with the player.*/
        if( media_player  !=  null ) {
         this.player = media_player;
          // The new player is neither realized nor ready until its own events arrive.
          this.realized = false;
          this.isready = false;
          // From here on, events reach controllerUpdate, which drives realize, prefetch and the
          // isready flag.
          player.addControllerListener(this);
          System.gc();
          VideoLog.log(" VALIDATING  ");
          this.validate();
       }//if

    }//load

    /**
     * With a background image this only sets a colour and draws nothing; without one it fills the
     * whole panel with a raised blue rectangle.
     */
    public void paintComponent(Graphics _g) {
      if (this.background != null) {
        _g.setColor(Color.yellow);
      }
      else {
        Dimension d = getSize();
        _g.setColor(Color.blue);
        _g.fill3DRect(0,0, d.width, d.height,true);
      }
  }//paint Component


  /* adds all of the elements to the scrren */
  private void updateAllViews(){

    System.out.println(" ---------------- ADDING THE BROWSER ");
    // Browser mode: any running playback is stopped and the overlay and browser are shown in their
    // fixed places.
    if(!this.BROWSEROFF){
      if(started) this.stop();
      System.out.println(" ADDING THE BROWSER ");
      this.removeAll();
      this.add(this.overlay);
      this.overlay.setBounds(0, 38, 100,200);
      this.add(this.browser);
      this.browser.setBounds(100, 35, 260, 250);
    }else if(started){
          if(this.overlay != null){
            this.visualComponent = player.getVisualComponent();
            // Media without video leaves the browser in place.
            if(this.visualComponent != null){
            System.out.println(" removing the browser ");
            this.removeAll();
            this.add(this.overlay);
            if(browser != null) this.browser.setBounds(0,0,0,0);
            this.overlay.setBounds(0, 38, 100,200);
            this.visualComponent.setBackground(Color.black);
            this.visualComponent.setForeground(Color.blue);
            this.visualComponent.setBounds(100, 35, filmsize.width, filmsize.height);
            this.add(this.visualComponent);
            }
          }
    }else{
         // Video loaded but not playing: the overlay and browser are shown just as in browser
         // mode.
         this.removeAll();
         this.add(this.overlay);
         this.overlay.setBounds(0, 38, 100,200);
         this.add(this.browser);
         this.browser.setBounds(100, 35, 260, 250);
     }//if
  }//update all views


  /* loads the video*/
  public void loadVideo(){
    // Realization runs asynchronously; the RealizeCompleteEvent in controllerUpdate continues with
    // prefetch.
    if((this.player != null) && (!this.realized)) this.player.realize();
  }


  /* Start the video and the clock if not already started*/
  public void start() {

    // Does nothing unless the player is realized and prefetched and not already playing, so
    // callers must wait for isReady first.
    if((!started) && (this.realized) && (this.isready))
    {

             // Every start plays from the beginning.
             this.player.setMediaTime(new Time(0));

              if((clock != null) && (!clock.isAlive()))
                clock.start();

              // Both flags must be set before updateAllViews so it takes the branch that shows the
              // video.
              this.BROWSEROFF = true;
              this.started = true;
              this.updateAllViews();
              this.player.start();

    }//if

    }//start


    public boolean isReady(){ return this.isready; }


    /**
     * Unlike stop(), this leaves the clock running but restores the browser layout and repaints.
     */
    public void stopVideo(){

     if((this.player != null) && (this.started)){
      this.player.stop();
      started = false;
     }//if
     this.started = false;

      this.BROWSEROFF = false;
     this.updateAllViews();
     this.repaint();
    }//stop video

   /**
    * Stops the clock and the player but does not change the layout; callers re-lay out themselves
    * if needed.
    */
   public void stop() {

    if(this.clock != null) this.clock.stop();

    this.BROWSEROFF = false;
    if( (this.player != null) && (this.started) ){
      this.player.stop();
      this.started = false;
     }//if
     this.started = false;
   }//stop

   /**
    * Stops and resets the clock, rewinding the player only once realized and stopping it only
    * while playing.
    */
   public void reset(){

    if(this.clock != null){
     this.clock.stop();
     this.clock.reset();
    }//if

     if((this.player != null) ){
       if(this.realized) this.player.setMediaTime(new Time(0));
       if(this.started) stop();
      }//if
   }//reset



   /**
    * Requires a player created by an earlier load.
    */
   public void destroy() {
     this.player.close();
   }

   public synchronized void reSize() {
     this.repaint();
   }



    /* MEDIA PLAYER ConTROL LISTENER ROUTINES */
    public synchronized void controllerUpdate(ControllerEvent event) {

    // After a ControllerErrorEvent the player is null and all later events are ignored.
    if (player == null) return;

    if (event instanceof RealizeCompleteEvent) {
        // A second RealizeCompleteEvent is ignored, so prefetch is requested only once per player.
        if (realized) return;

                realized = true;

                if((this.visualComponent = player.getVisualComponent()) != null)
                  this.realized = true;

                  // The PrefetchCompleteEvent that follows sets isready.
                  player.prefetch();
    }
    else if(event instanceof MediaTimeSetEvent){
    MediaTimeSetEvent mtevent = (MediaTimeSetEvent)event;
    mtevent.getMediaTime();
}
    else if (event instanceof StopByRequestEvent) {
         // A stop requested from outside rewinds the player and returns the screen to the browser.
         if(realized) player.setMediaTime(new Time(0));
                this.started = false;
              this.BROWSEROFF = false;
              this.updateAllViews();
    }
    else if (event instanceof EndOfMediaEvent) {
       // End of media rewinds the player and shows the browser again, but the clock is not stopped
       // here.
       if((player != null) && (started)){
         if(realized) player.setMediaTime(new Time(0));
         this.started = false;
        }//if
        this.started = false;
      this.BROWSEROFF = false;
      this.updateAllViews();
    this.repaint();
    }
    else if (event instanceof ControllerErrorEvent) {
        // The player is dropped before Fatal throws, so no further events are handled.
        player = null;
        Fatal(((ControllerErrorEvent)event).getMessage());
    }
    else if( event instanceof PrefetchCompleteEvent){
      // Once prefetched the player is rewound and start() is allowed to run.
      player.setMediaTime(new Time(0));
      this.isready = true;
    }
    else if(event instanceof SizeChangeEvent){
      Log.cinema(" a size change event occured ");
      // Forces the video component back to sizeconstraint whenever the media reports a new size.
      visualComponent.setSize(this.sizeconstraint);
    }

}//controllerUpdate



    /**
     * Prints the message, then throws an Error that this class does not catch.
     */
    void Fatal(String s) {
        System.err.println("FATAL ERROR: " + s);
        throw new Error(s);
    }




   /**
    * The name must parse as a URL: a malformed name or an IOException ends in Fatal, while a
    * missing player is only logged and null is returned.
    */
   private Player createPlayer(String _mediaFile) {
        Player p = null;

         URL url = null;
        try {
            if ((url = new URL(_mediaFile)) == null) {
              Log.err(" COULD NOT CREATE THE URL FOR THE FILE NAME : "+ _mediaFile);
              return null;
            }
           try{
            Manager.setHint(Manager.LIGHTWEIGHT_RENDERER,Boolean.TRUE);
            p = Manager.createPlayer(url);
            }catch (NoPlayerException e) {
                Log.err(" COULD NOT CREATE THE PLAYER FOR THE URL : " + url.toString());
                e.printStackTrace(); }
        } catch (MalformedURLException e) {
            Fatal("Error:"+e);
        } catch (IOException e) {
            Fatal("Error:"+e);
        }

      return p;
   }

   /**
    * An empty name yields a bean with no locator; otherwise null is returned when the bean
    * produced no player.
    */
   private MediaPlayer createMediaPlayer(String _mediaFile) {
        MediaPlayer bean = new MediaPlayer();


        if (!_mediaFile.equals("")) {
            bean.setMediaLocator(new MediaLocator(_mediaFile));
            if (bean.getPlayer() == null) {
                Log.err(" COULD NOT CREATE THE MEDIA PLAYER ");
               Log.err(JMFI18N.getResource("jmstudio.error.player.createfor") + " " + _mediaFile);
                return null;
            }
        }
        return bean;
    }


/*******************************************************************************/
/******************  WRAPPER VIEW ROUTINES NEEDED FOR WORKBENCH **************/
/*******************************************************************************/

public void initialize(String[] _args){
  // The video to play comes from the "launchvideo" application property; the arguments are not
  // used.
  String file = ApplicationContext.getProperty("launchvideo");
  this.load(file);
}//initialize

  public void display(Graphics _g, GraphicsContext _context) {

    // Only the first call whose context supplies a JPanel adopts it, clearing that panel and
    // adding this cinema at sizeconstraint.
    if(this.container == null){
      Component component = _context.getComponent();
        Log.cinema(" got the component" );
        if( (component != null) && (component instanceof JPanel) ) {
          this.container = (JPanel)component;
          this.container.removeAll();
          this.container.setLayout(null);
          this.validate();
          Log.cinema(" ADDING THIS TO THE COMPONENT");
	 this.container.add( this );
         this.setSize(this.sizeconstraint);
      }//if
    }//if

  _g.setColor(Color.yellow);
  _g.fillRect(0, 0, 500, 500);
  super.paintComponent(_g);
  }//display


  /**
   * Returns the hosted View set through setView, or null.
   */
  public View getView(){ return this.view; }

  /* forces the view to release all of its threads and
     resources.
   */
  public void release(){
    // Clears the clock field after releasing it, so later clock calls here are skipped by their
    // null checks.
    this.reset();
    this.stop();
    if(this.view != null) this.view.release();
    if(clock != null) clock.release();
    clock = null;
  }

  public void addViewListener(ViewListener _listener){  }


  /**
   * Reports sizeconstraint rather than the actual bounds, so code sizing from getSize sees the
   * preferred size.
   */
  public Dimension getSize() { return  this.sizeconstraint; }
  public void notifyListeners(){ }

  public void setView(View _view){

 // Any previously hosted view is released before the new one is placed.
 if(this.view != null) {
     view.release();
  }//if


 // Passing this cinema itself means play the video; start() only acts if the player is ready.
 if(this == _view) {
    this.start();

     if( visualComponent != null) {
              this.removeAll();
           this.add(this.overlay);
           this.overlay.setBounds(0, 38, 100,200);
           this.visualComponent.setBackground(Color.black);
           this.visualComponent.setForeground( Color.black);
           this.visualComponent.setBounds( 100, 35, filmsize.width, filmsize.height );
           this.add( this.visualComponent );



    if((clock != null) && (!clock.isAlive()))
          clock.start();

      VideoLog.log(" the player has started " );
      }//if


  }else{
    // Any other view is hosted inside the browser, which takes the video area's bounds.
    if(started) this.stop();
    VideoLog.log( " ADDING THE VIEW TO THE SCREEN " );
   this.view = _view;
   this.removeAll();
   this.setLayout(null);
   this.add(this.browser);
   this.browser.setBounds( 100, 35, filmsize.width, filmsize.height );
   this.browser.setView(this.view);
  }//if


  // The overlay is re-added only while the clock thread runs, since the branches above may have
  // removed it.
  if((clock != null) && (clock.isAlive())){
           this.add(this.overlay);
           this.overlay.setBounds(0, 38, 100,200);
  }
  this.reSize();
 }


}//EDLCInema
