package cinema.viewer;

import browser.QuantumBrowser;

import com.sun.media.util.JMFI18N;

import imap.LinkFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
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
import javax.swing.JFrame;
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

/**
 * Screen presents a movie/film representation.<br>
 * The Screen class displays and plays a video stored in mov file format.<br><br>
 * The Screen class reads a 'tmap' data file at the same time the movie,
 * video/mov, file is opened.<br>
 * Tmap is a timemap of the events coordinated with the current movie.<br>
 * Screen is able to display a view.<br>
 * The tmap filename is derived from the movie/video file name.<br>
 * Associated with the screen is a timeline control. The view for this control is a DayCounterView
 * shown in an overlay QuantumBrowser.
 *
 * @see javax.media.Player
 *
 */
public class Screen extends JPanel implements ControllerListener,View,ViewContainer
{
	private Player player = null;
	private Component visualComponent = null;
	private Dimension sizeconstraint = new Dimension(260,250);

	private Dimension filmsize = new Dimension(260,250);
	private Image background = null;
	private boolean started = false;
	private boolean BROWSEROFF= false;
	private JPanel container=null;
	private boolean realized  = false;
	private QuantumBrowser browser = new QuantumBrowser();
	private QuantumBrowser overlay = new QuantumBrowser();
	private DayCounterView clock = null;
	private View view = null;
	private boolean isready = false;
	private TimeMap tmap = new TimeMap();

	/**
	 * Constructor.
	 *
	 * Create a new Screen. by added the GUI objects
	 * a normal JPanel's
	 *
	 */
	public Screen ()
	{
		// Null layout, so every child is placed by the setBounds calls in updateAllViews, setView
		// and display; the clock overlay takes x 0 to 100 and the video or browser starts at x
		// 100.
		setLayout(null);
		setBackground (Color.black);
		setForeground (Color.blue);
		background = ApplicationContext.getImage("screen_background.jpg",this);
		// Preferred and reported size come from the background image, so the panel is sized to
		// that picture rather than to its children.
		sizeconstraint = new Dimension(background.getWidth(this),background.getHeight(this));
		LinkFactory.addConnectableObject("video",browser);
		clock = new DayCounterView(overlay);
		LinkFactory.addConnectableObject("time",clock);
		overlay.setView(clock);
		// The clock follows the time map; setTimeMap repeats this when the map is replaced.
		clock.setTimeWatcher(tmap);
	}

	/**
	 * Returns the clock view shown at the top of the screen.
	 *
	 * @return DayCounterView
	 */
	public DayCounterView getClock() { return clock;}

	/**
	 * Returns the preferred size of the Screen GUI component
	 *
	 *
	 * @return Dimension
	 */
	public Dimension preferredSize() { return sizeconstraint;}

	/**
	 * returns this screens Tmap file it belongs to this movie.
	 * @return TimeMap
	 */
	public TimeMap getTimeMap(){ return tmap; }

	/**
	 * dummy JFC/Swing mehtod.
	 */
	public void init(){}


	/**
	 * Sets this Screen's view.
	 *
	 * Sets the browser to the given view browser.
	 * @param _browser
	 */
	public void setScreenView(QuantumBrowser _browser) { browser = _browser; updateAllViews();}

	/**
	 * Sets the Tag time coordinator for this movie.
	 *
	 * The TimeMap is also set as the time watcher of the clock at the top of the screen.<br>
	 *
	 * @param _map
	 */
	public void setTimeMap (TimeMap _map)
	{
		tmap = _map;
		// A null map is stored, but the clock keeps watching the previous map.
		if (tmap != null)
			clock.setTimeWatcher(tmap);
	}

	/**
	 * Adds a TimeMaplistener.
	 *
	 * Here we add the TimeMapListener to the instantiated TimeMap.
	 * @param _listener
	 */
	public void addTimeMapGeneralListener(TimeMapListener _listener) { tmap.addTimeMapListener(_listener);}

	/**
	 * Set the Tmaplistener.
	 *
	 * @param _listener
	 */
	public void setTimeMapListener(TimeMapListener _listener)
	{
		tmap.setTimeMapListener(_listener);
	}


	/**
	 * Loads the screens video file.
	 *
	 * as well as first reading in the matching tmap file.<br>
	 * this is a convienience metho
	 *
	 * @param _filename
	 */
	public void load(String _filename)
	{
		 if(clock != null)
		 	clock.setIncrement(1.0);
		 // Set before any player exists so that the next updateAllViews shows the video instead of
		 // the browser.
		 BROWSEROFF = true;
	/* if its a video/mov file read in its tmap file**/
		try{
			// The tmap name is the bare movie name with its directory dropped, e.g.
			// "file:\\work\\a\\launch2.mov" gives "launch2.tmap"; a name not ending in ".mov" is
			// used unchanged, directory included.
			String tmap_filename = _filename;
			int startindex=0;
			if (_filename.indexOf("/") >= 0)
			{
				startindex = _filename.lastIndexOf("/")+1;
			}
			else if (_filename.indexOf("\\") >= 0)
				startindex = _filename.lastIndexOf("\\")+1;
			if (_filename.endsWith(".mov"))
					tmap_filename = _filename.substring(startindex,_filename.indexOf(".mov"))+".tmap";

			VideoLog.log(" loading the tmap "+tmap_filename);
			// A failed tmap load is only logged; the video is still loaded.
			if (tmap != null)
				tmap.load(tmap_filename);
		}catch (Exception _e)
		{
			Log.cinema(" TMAP WAS NOT AVAILABLE FOR THE MOVIE FILE : "+_filename);
			Log.simulation(" TMAP WAS NOT AVAILABLE FOR THE MOVIE FILE : "+_filename);
		}

		Player media_player = null;
		// With no applet the whole string must already be a URL; a malformed one reaches Fatal in
		// createPlayer and escapes load as an Error.
		if (ApplicationContext.applet == null)
		{
		/*** the app is running in local mode. not in a webbrowser environment **/
			VideoLog.log(" loading the video"+_filename);
			MediaLocator ml = new MediaLocator(_filename);
			if (ml != null)
			{
				media_player = createPlayer(_filename);
			}
		}
		else
		{
			// Everything up to the first "/" is cut, so "file:/movies/a.mov" becomes
			// "movies/a.mov" and is resolved against the applet code base.
			if (_filename.indexOf(":") >=0)
				_filename = _filename.substring(_filename.indexOf("/")+1);
			VideoLog.log(" loading the video"+_filename);
			/** we can create the  media player with a URL when running as an applet **/
			URL url=null;
			try {
	    		URL codeBase = ApplicationContext.applet.getCodeBase();
	    		if ((url = new URL (codeBase, _filename)) == null) {
					Log.err("Can't build URL for " + _filename);
	    		}

	    		try {
					VideoLog.log(" CREATING TEH MEDIA PLAYER WITH THE URL "+url.toString());
					// Set before createPlayer because Manager hints affect only players created
					// afterwards; the lightweight renderer lets the video sit in this Swing panel.
					Manager.setHint(Manager.LIGHTWEIGHT_RENDERER, Boolean.TRUE);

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
		}

		// The player field is replaced only on success; after a failure the previous player stays
		// in use.
		if(media_player!=null)
		{
			player = media_player;
			// The new player is neither realized nor ready until its own events arrive.
			realized = false;
			isready = false;
	    	// Without this listener realized and isready never become true, and start() always
	    	// returns early.
	    	player.addControllerListener(this);
			System.gc();
	    	VideoLog.log(" VALIDATING  ");
			validate();
		}
	}

	/**
	 * paints the background image of the screens view.
	 *
	 * @see #updateAllViews
	 * @param _g
	 */
    public void paintComponent(Graphics _g)
    {

        if (background != null)
        {
            _g.drawImage(background, 0, 0, this);
            _g.setColor(Color.yellow);
        } else
        {
            Dimension d = getSize();

            _g.setColor(Color.blue);
            _g.fill3DRect(0, 0, d.width, d.height, true);

        }
    }

	/**
	 * updates this view base on what is currently being viewed.
	 *
	 * either the movie or the view is being views only one or nore the other. not both at once.<br>
	 * As the movie and view occupy the accessible area only one can be viewed at a time.<br>
	 * The timeline is always displayed.
	 *
	 */
	private void updateAllViews()
	{
		// Browser mode first stops playback, then shows the overlay and the browser in the content
		// area.
		if (!BROWSEROFF)
		{
			if (started)
				stop();
			System.out.println(" ADDING THE BROWSER ");
			/** the browser is in the screen. the screen has an overlay panel for the clock view**/
			removeAll();
			add(overlay);
			overlay.setBounds(0,38,100,200);
			add(browser);
			browser.setBounds(100,35,260,250);

		}
		else
		{
			if(started)
			{
				if (overlay != null)
				{

					// Fetched again because load may have replaced the player since the last
					// realize.
					visualComponent = player.getVisualComponent();
					// Media without video leaves the browser in place.
					if (visualComponent != null)
					{


					System.out.println(" removing the browser ");


					/** the video is in the screen. the screen has an overlay panel for the clock view**/
					removeAll();
					add(overlay);
					if (browser  != null)
					browser.setBounds(0,0,0,0);

					overlay.setBounds(0,38,100,200);
					visualComponent.setBackground (Color.black);
					visualComponent.setForeground (Color.blue);
					visualComponent.setBounds (100,35,filmsize.width, filmsize.height);
					add(visualComponent);
					}
				}
			}
			else
			{
				removeAll();
				add(overlay);
				overlay.setBounds(0,38,100,200);
				add(browser);
				browser.setBounds(100,35,260,250);

			}
		}

	}

	/**
	 * Initializes screen's video so it is ready to play.
	 *
	 * The Screen is not ready to play the video until it's 'realized'<br>
	 * So in here we realize the local MediaPlayer. <br>
	 * This same player will be used when the player is started.
	 */
	public void loadVideo()
	{
    	// realize() returns at once; RealizeCompleteEvent then triggers prefetch, and
    	// PrefetchCompleteEvent sets isready. Until both have arrived start() does nothing.
    	if(player !=null && realized == false)
	    {
			player.realize();
    	}
	}

	/**
	 * Plays the movie once the video is prepared to start.
	 *
	 * All notifications and correct displaying is taken care of.
	 *
	 */
	public void start()
	{
	/** early out **/
		if(started == true || realized==false || isready==false) return;
	/** cue the video player to the begining of its video playback **/
	    player.setMediaTime(new Time(0));

	    // The clock runs as its own thread and is started only once.
	    if (clock != null && !clock.isAlive())
			clock.start();

		// Both flags must be set before updateAllViews, which adds the visual component only when
		// BROWSEROFF and started are true.
		BROWSEROFF = true;
    	started=true;
		updateAllViews();
    	player.start();


	}

	/**
	 * Returns true if the player has read in all its initial data and is ready to start playing.
	 * @return boolean
	 */
	public boolean isReady() { return isready; }

	/**
	 * Stops the movie from playing.
	 *
	 */
	public void stopVideo()
	{
		if(player != null && started == true)
		{
			player.stop();
			started = false;
		}

		started = false;
		BROWSEROFF = false;
		updateAllViews();
		repaint();
	}


	/**
	 * Stops the clock and the video player.
	 *
	 */
	public void stop()
	{
		// No layout change here; the caller or the resulting StopByRequestEvent switches back to
		// the browser.
		if (clock != null)
			clock.stop();
		BROWSEROFF = false;
		if(player !=null && started == true)
		{
			player.stop();
			started = false;
		}
		started = false;
	}

	/**
	 * Resets the clock and the video player back to the intial starting time.
	 *
	 */
	public void reset()
	{
		if(clock != null)
		{
			clock.stop();
			clock.reset();
		}
		if( player != null)
		{
			if (realized==true)
			{
				// Only after realize, since JMF throws NotRealizedError when the media time is set
				// on an unrealized player.
				player.setMediaTime(new Time(0));
			}

			if (started == true)
				stop();
		}
	}

	/**
	 * Release the video player
	 *
	 */
	public void destroy()
	{
		player.close();
	}

	/**
	 * Repaints the screen after its contents changed.
	 */
	public synchronized void reSize()
	{
		repaint();
	}


	    /*
     * This controllerUpdate method must be provided to implement the
     * ControllerListener.
     */
	/**
	 * ControllerUpdate responds to all the different events of the video.
	 *
	 * When the video is first tried each one of those events are intercepted here
	 * to handle that event.
	 *
	 * @param _event
	 */
	public synchronized void controllerUpdate(ControllerEvent _event)
	{

		if(player == null)
		return ;

		if(_event instanceof RealizeCompleteEvent)
		{
			// Later realize events are ignored so prefetch is requested only once per player.
			if (realized )
				return;
			realized = true;

			// Get this when the internal players are realized.
			if((visualComponent = player.getVisualComponent()) != null)
			{
			}

			/** now begin 'PREFETCHING' the media **/
			player.prefetch();

	    }
		else if(_event instanceof MediaTimeSetEvent)
		{
			MediaTimeSetEvent mtevent = (MediaTimeSetEvent)_event;
			Time eventtime = mtevent.getMediaTime();

		}
		else if(_event instanceof StopByRequestEvent )
		{
			// Player.stop() posts this event, so every stop rewinds the video and returns the
			// screen to the browser.
			if (realized)
				player.setMediaTime(new Time(0));
			started = false;
			BROWSEROFF = false;
			updateAllViews();
		}
		else if(_event instanceof EndOfMediaEvent)
		{
			if(player !=null && started == true)
			{
				if (realized)
					player.setMediaTime(new Time(0));
				started = false;
			}
			started = false;
			BROWSEROFF = false;
			updateAllViews();
			repaint();

		}
	    else if(_event instanceof ControllerErrorEvent)
	    {
    		// Cleared before Fatal so later events return at the top of this method; Fatal then
    		// throws an Error out of the listener.
    		player = null;
    		Fatal(((ControllerErrorEvent)_event).getMessage());
    	}
	    else if(_event instanceof PrefetchCompleteEvent)
	    {
			// Rewinds after prefetch, so a started video always begins at zero.
			player.setMediaTime(new Time(0));
			isready = true;
	    }
	    else if(_event instanceof SizeChangeEvent)
	    {
		/*** the size of the video has changed, we have to reset the size ***/
			 Log.cinema(" a size change event occured ");
			 visualComponent.setSize(sizeconstraint);
	    }
	}

	/**
	 * handles any core dump, fatal error.
	 *
	 * @param s
	 */
	void Fatal(String s)
	{
	    // Print a message and throw an Error
	    System.err.println("FATAL ERROR: " + s);
	    // An Error rather than an Exception, so handlers that catch Exception do not swallow it.
	    throw new Error(s);
    }


	/**
	 * Creates the Players, from just a URL.
	 *
	 * This method is an alternative to creating a Player from a MediaLocator.
	 * @param _filename
	 * @return Player
	 */
	private Player createPlayer(String _filename)
	{
		Player p = null;
		URL url=null;
		try {
	    	if ((url = new URL (_filename)) == null) {
			Log.err(" COULD NOT CREATE THE URL FOR THE FILE NAME : "+_filename);
			return null;
	   		}


				try {
					Manager.setHint(Manager.LIGHTWEIGHT_RENDERER, Boolean.TRUE);
					p = Manager.createPlayer(url);
	   			} catch (NoPlayerException e) {
		    		Log.err(" COULD NOT CREATE THE PLAYER FOR THE URL : "+url.toString());
					e.printStackTrace();
				}
	    } catch (MalformedURLException e) {
	    		// In local mode a bad URL is fatal, while the applet branch of load only logs it.
	    		Fatal("Error:" + e);
	    } catch (IOException e) {
	    		Fatal("Error:" + e);
	    }

	    return p;
	}



	private MediaPlayer createMediaPlayer (String _mediaFile) {
		MediaPlayer bean = new MediaPlayer();
		// An empty name gives a bean with no media locator instead of null.
		if (!_mediaFile.equals("")) {
			bean.setMediaLocator(new MediaLocator(_mediaFile));
			if (bean.getPlayer() == null) {
			Log.err(" COULD NOT CREATE THE MEDIA PLAYER ");
				Log.err(JMFI18N.getResource("jmstudio.error.player.createfor") +
					   " " + _mediaFile);
				return null;
			}
		}
		return bean;
	}



	/**
	 * Method for local testing only.
	 *
	 * starts the jmf video application.
	 *
	 * @param _args
	 */
	public static void main(String[] _args)
	{
		ApplicationContext.loadApplicationResources();
		JFrame jframe = new JFrame();
		Container frame = jframe.getContentPane();
		frame.setLayout(new GridLayout(1,1));
		Screen screen = new Screen();
		screen.init();
		Log.out(" LOADING THE LAUNCH VIDEO ");
		screen.initialize(null);
		frame.add(screen);
		jframe.setSize(500,500);
		jframe.setVisible(true);
		// plays the video once the player is ready
		screen.loadVideo();
		while (!screen.isReady())
			try { Thread.sleep(100); } catch (InterruptedException _e) { return; }
		screen.setView(screen);

	}

	/**
	 * loads up this screen with the opening video.
	 *
	 * @param _args
	 */
	public void initialize(String[] _args)
	{
		String file = ApplicationContext.getProperty("launchvideo");
		load(file);
	}

	public void addViewListener(ViewListener _listener){}

	public void notifyListeners(){}

	/**
	 * Adds this screen to the context's panel on first display, then paints.
	 *
	 * @param _g
	 * @param _context
	 */
	public void display(Graphics _g, GraphicsContext _context)
	{
		if (container == null)
		{

			Component component = _context.getComponent();
			Log.cinema(" got the component");
			// The screen attaches itself to the context panel only once; after that, container is
			// set and only the painting below runs.
			if ( component !=null && component instanceof JPanel)
			{
				container = (JPanel)component;
				container.removeAll();
				container.setLayout(null);
				validate();
				Log.cinema(" ADDING THIS TO THE COMPONENT");
				container.add(this);
				setSize(sizeconstraint);


			}
		}

		_g.setColor(Color.yellow);
		_g.fillRect(0,0,500,500);
		super.paintComponent(_g);

	}

	public View getView()
	{
		return view;
	}

	/**
	 * Clean up the movie.
	 *
	 * Release the view and the clock. the movie is reset and no longer playing.
	 */
	public void release()
	{
		// reset() rewinds the clock and the video before stop(), and clock is cleared afterwards,
		// so later calls skip every clock branch.
		reset();
		stop();
		if (view != null)
			view.release();
		if (clock != null)
			clock.release();
		clock = null;

	}
	/**
	 * Get the Screen Viewwer's current size.
	 */
	public Dimension getSize()
	{
		  return sizeconstraint;
	}


	/**
	 * Set the GamePlay view to be displayed by the viewer.
	 *
	 * If the view is this screen, the movie is started and displayed.<br>
	 * Otherwise the view is shown in the browser.
	 *
	 * @param _view
	 */
	public void setView(View _view)
	{
		if(view!= null)
			view.release();
		// Passing this screen plays the movie. start() may return without playing when the video
		// is not ready, so the layout changes only once a visual component exists.
		if (this == _view)
		 {
			 start();
			 if (visualComponent != null)
			 {
				 removeAll();
				 add(overlay);
				 overlay.setBounds(0,38,100,200);
				visualComponent.setBackground (Color.black);
				visualComponent.setForeground (Color.black);
				visualComponent.setBounds (100,35,filmsize.width, filmsize.height);
				add(visualComponent);
				if (clock != null && !clock.isAlive())
					clock.start();
				VideoLog.log(" the player has started ");
			}
		}
		else
		{
			if (started)
				stop();
			VideoLog.log(" ADDING THE VIEW TO THE SCREEN ");
			// Any other view replaces the movie in the content area and is handed to the browser.
			view = _view;
			removeAll();
			setLayout(null);
			add(browser);
			browser.setBounds(100,35,filmsize.width, filmsize.height);
			browser.setView(view);
		}
		// The clock overlay is added again only while the clock thread is running.
		if ( clock != null && clock.isAlive())
		{
			add(overlay);
			overlay.setBounds(0,38,100,200);
		}
		reSize();

	}

}
