package views;

import zalveria.GlobalTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.ImageObserver;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import tmap.TimeWatcher;

import util.ApplicationContext;
import util.Log;

/**
 * Shows the time between a moving current time and a target time as days, hours, minutes and
 * seconds. A thread advances the current time by `increment` seconds each real second and
 * repaints.
 */
public class DayCounterView implements View, Runnable, ViewTimer {

    /* ======================= D A T A ================================== */
    /** Fonts used for text */
    private Font funkFont, labelFont;
	/**	Width and height of the applet	*/
	private int iWidth, iHeight;
	/**	Width and height of a digit in the images */
	private int iDigWidth, iDigHeight;
	/**	Offsets for positioning		*/
	private int dx, dy;
	/**	Difference between start and finish times	*/
	private long diff;

	private long days;
	private long hours;
	private long mins;
	private long secs;

	private Thread th;

	/** Various things for our own use */ 
	private String paramValue;
	private String sTime;
	private long startDate, thisDate, targetDate;

	/**	Foreground and background colours	*/
	private Color fg, bg;

	/**	Images for the Digits	*/
	private Image imDigits[];
	/**	Images for foreground and background	*/
	private Image imFG, imBG;
	/**	Image to display at end of countdown	*/
	private Image imEND;

	/**	Flag to say whether we are still loading images	*/
	private boolean loading;
	/**	No. of images to load	*/
	private int iNumImagesToLoad;
	/**	No. of images loaded	*/
	private int iNumImagesLoaded;

	/**	Link to component		*/
	private Component component = null;
	/**	The preferred size of this view */
	private Dimension dimconstraint = new Dimension(120, 60);
	/** Other classes who need to know about the timer status */
	private Vector listeners = new Vector();
	/**	Increment for counter	*/
	private long increment = 1;
	public static final long initial_increment = 1;
	/**	Stop Event		*/
	private boolean STOP = true;

	private TimeWatcher timewatcher = null;

    /* =============== C O N S T R U C T O R S ========================= */
     public DayCounterView() {

		// initialize() builds the thread and digit array, then runs init(), so the view is ready
		// to draw once constructed.
		initialize(null);
	 }

     public DayCounterView(Component _component) {

		component = _component;
		initialize(null);
	 }
	
	 /**
	  * initialize() always creates a thread, so this creates one only if th was cleared.
	  */
	 public Thread getTimeThread() {

		if(th == null)
			th = new Thread(this);

		return th;
	 }

	/** 
	 * Stops this timer if it is running and reinitializes it.
	 */
	 public void reset() {

		 // The running loop is asked to stop before its fields are reset. initialize() then makes
		 // a new Thread, because a finished thread cannot be started again.
		 if(isAlive())
		 	stop();

		 // The increment goes back to 1 before initialize(), so the one tick that init() applies
		 // moves the clock by 1 second.
		 setIncrement(DayCounterView.initial_increment);
		 initialize(null);

		 if(component != null)
		 	component.repaint();

	 }

	 public long getSeconds() {

		 return secs;
	}

	 /**
	  * Only "currenttime" and "target" are answered. Every other key, including "digits", "fgcol",
	  * "bgcol", "x" and "y", returns null, so init() keeps its defaults for those.
	  */
	 public String getParameter(String _key) {

		 if(_key != null) {

			if (_key.equals("currenttime")) {

				String currenttime = ApplicationContext.getProperty("currenttime");
				Log.time(" GETTING THE DAY COUNTER VIEW currenttime = "+currenttime);

				// toGMTString() gives a form that the Date(String) constructor in init() can parse
				// back.
				if(currenttime == null)
					return new Date().toGMTString();
				else
					return currenttime;
			}
	
			if (_key.equals("target")) {

				String targettime = ApplicationContext.getProperty("launchtime");
				Log.time(" GETTING THE DAY COUNTER VIEW targettime = "+targettime);

				// Fixed fallback target used when no launch time is configured.
				if(targettime == null)
					return "15 Apr 2000 12:26:00 GMT";
				else
					return targettime;
			}
		}

		return null;
	}

    /* ============== V I E W - S P E C I F I C   M E T H O D S ============= */ 

	 public void setIncrement(double _increment) {

		 // The fraction is dropped, so 2.9 becomes 2 seconds per tick.
		 increment = (long)_increment;
	}
	/**
     * Elements can act as listener for the timer view.
     */
    public void addTimeViewListener(TimeViewListener _listener) {

      listeners.addElement(_listener);

      // th must already exist here. A new listener is told the current state straight away:
      // STARTED if the thread is running, otherwise STOPED.
      if(th.isAlive())
         _listener.setTimeAction(new TimeAction(TimeAction.STARTED));
      else
         _listener.setTimeAction(new TimeAction(TimeAction.STOPED));

    }

    /**
     * Removes an TimeViewListener from the listeners vector
     */
    public void removeTimeViewListener(TimeViewListener _listener) {
		
		listeners.removeElement(_listener); 
	}

    /** 
     * Converts a hex to decimal
     */

     int HexToDec(String hex) {

        int rv = 0;
        String digs = "0123456789ABCDEF";
        String u = hex.toUpperCase();                // because 0xf==0xF

        for(int i = 0; i < u.length(); i++)
            rv = rv*16+digs.indexOf(u.charAt(i));    
        return rv;
    }

     public void destroy() {

    	 // Listeners are told before the thread is halted; the loop ends after its current sleep.
    	 notifyListeners(new TimeAction(TimeAction.STOPED));

		 STOP = true;
	 }


     /**
      * Centres the text in the box. The baseline sits half the spare height down, plus the ascent.
      * With height 14, ascent 9 and descent 3: (14-12)/2+9 = 10.
      */
     public void drawCentredString(String _text, int x, int y, int width, int height, Graphics _g) {

	 	FontMetrics fm = _g.getFontMetrics();

	 	int taw = fm.stringWidth(_text);
	 	int tah = fm.getAscent();
	 	int tl = fm.getDescent();
	 	int pw = (width - taw)/2;
	 	int ph = ((height - (tah + tl))/2) + fm.getAscent();

	 	_g.drawString(_text, x + pw, y + ph);
	}

     public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
		
		// Once an image reports ALLBITS, returning false stops further updates for that image.
		if ((infoflags & ImageObserver.ALLBITS) != 0) {
		    // The image has finished loading

		    iNumImagesLoaded++;
		    loading = (iNumImagesLoaded < iNumImagesToLoad);
		    repaint();
		    return false;
		}

		return true;
	 }

     public void repaint() {

		 if(component != null)
		 	component.repaint();
	}

     public Dimension size() {

		return dimconstraint;
	}

     public boolean isAlive() {

		 if(th == null)
			 return false;

		 return th.isAlive();	
	}

     /**
      * Both times are kept in whole seconds since the epoch. The current time is advanced from
      * here on, and the target is fixed.
      */
     public void init() {

		// Get the size of the applet
		iWidth = size().width;
		iHeight = size().height;
		
		Date current = new Date(getParameter("currenttime"));
		Date target = new Date(getParameter("target"));

		thisDate = current.getTime()/1000;
		targetDate = target.getTime()/1000;
		startDate = thisDate;

		// Now to Images

		if(component == null)
			component = new Panel();

		paramValue = getParameter("digits");

		 // Digit images "0.gif".."9.gif" are indexed by their digit. imDigits must already be
		 // allocated, which initialize() does before calling init().
		 for (int i = 0; i < 10; ++i)
			imDigits[i] = ApplicationContext.getImage(i + ".gif", component, "digits");

		paramValue = getParameter("fgcol");

		if (paramValue != null && paramValue.length() == 6) {

			int colval = HexToDec(paramValue);
			// Splits 0xRRGGBB into channels. 16744448 gives red 255, green 128, blue 0.
			fg = new Color(colval/65536, (colval/256)%256, colval%256);

		} else {

			fg = new Color(255, 255, 255);
		}

		paramValue = getParameter("fgcol");

		if (paramValue != null && paramValue.length() == 6) {

			int colval = HexToDec(paramValue);
			fg = new Color(colval/65536, (colval/256)%256, colval%256);
		}
	    
		paramValue = getParameter("bgcol");

		if (paramValue != null && paramValue.length() == 6) {

			int colval = HexToDec(paramValue);
			bg = new Color(colval/65536, (colval/256)%256, colval%256);
		}

		try {
			
			// A missing or non-numeric value throws, and the exception is swallowed, so the offset
			// keeps its earlier value (0 after initialize()).
			dx = Integer.parseInt(getParameter("x"));

		} catch (Exception e) {

		}

		try {

			dy = Integer.parseInt(getParameter("y"));

		} catch (Exception e) {

		}

		// Leap in and update the clock

		updateClock();
	}
	     
     public void display(Graphics _g, GraphicsContext _context) {

		 // Drawing follows whichever component the context currently supplies.
		 if(component == null || (component != _context.getComponent())) {

			 component = _context.getComponent();
		 }
 
		Dimension c_size = component.getSize();
		int iWidth = (int) c_size.getWidth();
	    int iHeight = (int) c_size.getHeight();

		_g.setColor(bg);
	    _g.fillRect(0, 0, iWidth, iHeight);

		if (imBG != null)
			_g.drawImage(imBG, 0, 0, null);

		// Digit cells are sized from the "0" image. AWT reports -1 until that image has loaded.
		iDigWidth = imDigits[0].getWidth(null);
		iDigHeight = imDigits[0].getHeight(null);

		int daysdigits = (Long.toString(days)).length();

		// The days field is at least 3 digits wide, so the right-hand column does not shift until
		// days reach 1000.
		if(daysdigits < 3)
			daysdigits = 3;

		// Right column x = dx+2 + iDigWidth*(daysdigits+1) - offset. With 16 px digits and 3 day
		// digits, offset is 6 and the column sits at dx+60.
		int offset = (iDigWidth/2) -2;

		_g.setFont(labelFont);
		_g.setColor(fg);

		drawCentredString("DAYS", dx+2, dy, iDigWidth*(daysdigits), 14, _g);
		drawCentredString("HRS", dx+2+(iDigWidth*(daysdigits+1))-offset, dy, iDigWidth*2, 14, _g);

		int yy = 50;
		paintNum(_g, days, daysdigits, dx+2, dy+yy-iDigHeight-2);
		paintNum(_g, hours, 2, dx+2+(iDigWidth*(daysdigits+1))-offset , dy+yy-iDigHeight-2);

		drawCentredString("MINS", dx+2, dy+50, iDigWidth*2, 28, _g);
		drawCentredString("SECS", dx+2+(iDigWidth*(daysdigits+1))-offset, dy+50, iDigWidth*2, 28, _g);

		yy = 50;
		paintNum(_g, mins, 2, dx+2, dy+yy-iDigHeight-2+50);
		paintNum(_g, secs, 2, dx+2+(iDigWidth*(daysdigits+1))-offset, dy+yy-iDigHeight-2+50);

		if (imFG != null)
			_g.drawImage(imFG, 0, 0, null);

	}

     /**
      * Right-aligns n in `leading` digit cells. Empty leading cells stay blank rather than showing
      * zeros, so n=7 with leading=2 is drawn one cell in.
      */
     void paintNum(Graphics g, long n, int leading, int sx, int y) {

		String s = Long.toString(n);
		sx += iDigWidth*(leading-s.length());
		for (int i = 0; i < s.length(); ++i)
		    g.drawImage(imDigits[Character.digit(s.charAt(i), 10)], sx+i*iDigWidth, y, null);
	 }

     /**
      * Advances one tick and recomputes the fields. Because diff is absolute, the display counts
      * up again once the target is passed.
      */
     public void updateClock() {

		// Local time diff

		thisDate += increment;
		diff = Math.abs((targetDate-thisDate));

		//**** SET THE GLOBAL TIME ****
		// Need this magical global clock 
		GlobalTime.setSeconds(increment);

		if(diff >= 0) {

			// For example, diff 90061 gives 1 day, 1 hour, 1 minute and 1 second.
			days = (diff/(24*3600));
			hours = ((diff%(24*3600))/(3600));
			mins = ((diff%3600)/60);
			secs = (diff%60);
		}

		repaint();
	}

     public void setTimeWatcher(TimeWatcher _watcher) {

         timewatcher = _watcher;
     }

     /**
      * The body runs at least once. STOP is read only after each one-second sleep, so a stop takes
      * effect up to a second later; a thread that reset has replaced ends there too. With the
      * default increment of 2184451, each real second moves about 25 days.
      */
     public void run() {

		 notifyListeners(new TimeAction(TimeAction.STARTED));

		do {

			// Local time diff

			thisDate += increment;
			diff = Math.abs((targetDate-thisDate));

			//**** SET THE GLOBAL TIME ****
			// Need this magical global clock 
			GlobalTime.setSeconds(increment);

			if(diff >= 0) {

				days = (diff/(24*3600));
				hours = ((diff%(24*3600))/(3600));
				mins = ((diff%3600)/60);
				secs = (diff%60);
			}    

			// Pass the new time on to the watcher
            if(timewatcher != null) 
                timewatcher.setDate(days, hours, mins, secs);

			repaint();

			try {

				Thread.sleep(1000);    // Sleep 1 second

			 } catch (InterruptedException e) {

			 }

		} while(!STOP && th == Thread.currentThread());
	 }

     /**
      * The thread is started before STOP is cleared. The loop first checks STOP after its
      * one-second sleep. A thread that has finished cannot start again, so it is replaced.
      */
     public void start() {

		if(th==null || th.getState() == Thread.State.TERMINATED)
			th = new Thread(this);

		if(!th.isAlive())
			th.start();

		STOP = false; 
	 }

	 /**
	  * Every listener receives the same TimeAction instance.
	  */
	 private void notifyListeners(TimeAction _action) {

	    for (Enumeration e = listeners.elements(); e.hasMoreElements(); ) {

          TimeViewListener listener = (TimeViewListener)e.nextElement();
          listener.setTimeAction(_action);
        }
      }

     /**
      * Listeners hear STOPED even when the thread is not running. The flag is set only for a live
      * thread.
      */
     public void stop() {

    	 notifyListeners(new TimeAction(TimeAction.STOPED));

		 if((th!=null) && th.isAlive())
	 		STOP = true;
	 }

   	 /**
   	  * _args is ignored. The order matters: state is reset and imDigits allocated before init()
   	  * reads parameters and ticks once, and only then is the tick size raised.
   	  */
   	 public void initialize(String[] _args) {

	    funkFont = new Font("Helvetica", Font.PLAIN, 12);
	    labelFont = new Font("Helvetica", Font.BOLD, 9);

		// Offsets for starting points of the images
		dx = 0;
		dy = 0;

		th = new Thread(this);

		/** Various things for our own use */ 
		paramValue = "";
		sTime = "";
		startDate = 0;
		thisDate = 0;
		targetDate = 0;

		/**	Foreground and background colours	*/
		fg = new Color(255, 255, 255);
		bg = new Color(0, 0, 0);

		/**	Images for the Digits	*/
		imDigits = new Image[10];
		/**	Images for foreground and background	*/
		imFG = null;
		imBG = null;
		/**	Image to display at end of countdown	*/
		imEND = null;

		/**	Flag to say whether we are still loading images	*/
		loading = false;
		/**	No. of images to load	*/
		iNumImagesToLoad = 0;
		/**	No. of images loaded	*/
		iNumImagesLoaded = 0;

		init();

		// Seconds added per tick
		setIncrement(2184451);
	}

   	 public View getView() {
	
	return null;	
	}

    /**
     * Releasing notifies listeners and halts the thread through destroy().
     */
    public void release() {

		destroy();
	 }

    public Dimension getSize() {
		
        return dimconstraint;
    }
}
