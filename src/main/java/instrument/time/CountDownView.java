/*
 * Shows a countdown to a target time from the "countdown" application property, drawing days,
 * hours, minutes and seconds as digit images under small text labels. Each constructor calls
 * initialize, which resets every field and then calls init. init reads the size, takes the current
 * and target times in whole seconds, loads ten digit images and the colours, and starts a
 * background thread that runs run. run moves thisDate on by one second per tick, recomputes the
 * four fields and asks the host component to repaint. display then draws the loading screen, the
 * end image or the digits.
 */
package instrument.time;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Date;

import util.ApplicationContext;

import views.GraphicsContext;
import views.View;

/**
 * Count down widget, single customizable instance
 *
 */

public class CountDownView implements View, Runnable {

	/**
	 * funkfont is used for the two loading lines and boldfont for the DAYS/HRS/MINS/SECS labels.
	 */
	private Font funkfont, boldfont;
    private int iWidth, iHeight;
    private int iDigWidth, iDigHeight;
    /**
     * Pixel offset of the labels and digits; it starts at 0 and is replaced only if the "x" or "y"
     * parameter parses as an integer.
     */
    private int dx,dy;

	private long diff;
    /**
     * Remaining time split into parts, written by run and read by display.
     */
    private long days, hours, mins, secs;

    private Thread thread;
    private String value, sTime;
    /**
     * All three are seconds since the epoch; after init, thisDate is never read from the clock
     * again and moves only through run.
     */
    private long startDate, thisDate, targetDate;

    private Color fg, bg;
    private Image imDigits[], imFG, imBG, imEND;

    private	boolean loading;
    private int iNumImagesToLoad, iNumImagesLoaded;
    private Component	component = null;
    /**
     * Fixed 250 by 50 size returned by both size() and getSize(), and used by init as the drawing
     * area.
     */
    private Dimension	dimconstraint = new Dimension(250,50);

    public CountDownView() {
    	super();
    	initialize(null);
    }

    public CountDownView(Component _component) {
    	super();
    	component = _component;
    	initialize(null);
    }

    /**
     * Only the "target" key gets an answer, from the property or a built-in fallback when the
     * property is unset; every other key yields null, so init's colour and offset lookups keep
     * their defaults.
     */
    public String getParameter(String _key) {
    	if ( _key != null ) {
    		if ( _key.equals("target") ) {
    			String targettime = ApplicationContext.getProperty("countdown");
    			if ( targettime == null ) {
    				return "10 Mar 2000 12:26:00 GMT";
    			}
    			return targettime;
    		}
    	}
    	return null;
    }

    /* convert hex number */
    int HexToDec(String hexText){

 	 	// Builds the value one hex digit at a time after upper-casing; for example "1a" gives 1*16
 	 	// + 10 = 26.
 	 	int Dec=0;
  		String strhex="0123456789ABCDEF";

	  	hexText=hexText.toUpperCase();
   		for(int i=0;i<hexText.length();i++){
   			Dec=Dec*16+strhex.indexOf(hexText.charAt(i));
   		}
   		return Dec;
    }

    /* Destroy the applet */
    public void destroy() {
        thread.interrupt();
    }

    /* Draw centred string */
    public void drawCentredString(String s, int x, int y, int w, int h, Graphics g) {
    	FontMetrics fm = g.getFontMetrics();
    	// The horizontal offset centres the text in the box, e.g. w = 100 and a text width of 40
    	// give x + 30; the baseline puts the ascent-plus-descent block in the vertical middle of
    	// h.
    	int i = (w - fm.stringWidth(s)) / 2;
    	int j = fm.getAscent() + (h - (fm.getAscent() + fm.getDescent())) / 2;
        g.drawString(s, x + i, y + j);
    }

    /* image update callback */
    public boolean imageUpdate(Image image, int flags, int x, int y, int width, int height) {

        // ALLBITS means the image is complete; returning false tells AWT that no more updates are
        // needed for it, and loading stays true until every expected image has reported.
        if((flags & java.awt.image.ImageObserver.ALLBITS) != 0){
			iNumImagesLoaded++;
			loading = (iNumImagesLoaded < iNumImagesToLoad);
			repaint();
            return false;
        }
        else
            return true;
    }

	public void repaint() {
		// Repaints can reach the screen only once a component is known, either from the
		// constructor or from the first display call.
		if ( component != null ) {
			component.repaint();
		}
	}

    public Dimension	size() {
        return dimconstraint;
    }

    /* Start the applet */
    public void init() {

        iWidth = size().width;
        iHeight = size().height;

        Date date = new Date();
        // Both times are cut to whole seconds so they can be compared with the per-second counter
        // in run.
        Date date1 = new Date(getParameter("target"));

        thisDate = date.getTime() / 1000L;
        targetDate = date1.getTime() / 1000L;
        startDate = thisDate;

        value = getParameter("digits");
        // Images 0.gif to 9.gif are stored so that the array index equals the digit, which
        // paintNum relies on through Character.digit.
        for(int i = 0; i < 10; i++)
        	imDigits[i] = ApplicationContext.getImage(i+".gif",component,"digits");

        value = getParameter("fgcol");
     	if ((value != null)&&(value.length() == 6)) {
     		// Splits a six-digit hex colour into bytes; e.g. "FF8000" gives 16744448, so red =
     		// 255, the remainder 32768 gives green = 128, and blue = 0.
     		int rgb = HexToDec(value);
     		int red = rgb / 0x10000;
     		rgb %= 0x10000;
     		int green = rgb / 0x100;
     		rgb %= 0x100;
     		int blue = rgb;
     		fg = new Color(red,green,blue);
     	}
     	else {
     		// White is the default when the parameter is absent or is not exactly six characters
     		// long.
     		fg = new Color(0xff, 0xff, 0xff);
     	}

        value = getParameter("fgcol");
     	if ((value != null)&&(value.length() == 6)) {
     		int rgb = HexToDec(value);
     		int red = rgb / 0x10000;
     		rgb %= 0x10000;
     		int green = rgb / 0x100;
     		rgb %= 0x100;
     		int blue = rgb;
     		fg = new Color(red,green,blue);
     	}

        value = getParameter("bgcol");
    	if ((value != null)&&(value.length() == 6)) {
   			int rgb = HexToDec(value);
     		int red = rgb / 0x10000;
    		rgb %= 0x10000;
    		int green = rgb / 0x100;
    		rgb %= 0x100;
    		int blue = rgb;
    		bg = new Color(red,green,blue);
     	}

        // Integer.parseInt throws on a null or non-numeric value; the exception is swallowed and
        // the offset stays at the 0 set by initialize.
        try {
            dx = Integer.parseInt(getParameter("x"));
        } catch(Exception _ex) {
        }
        try {
            dy = Integer.parseInt(getParameter("y"));
        } catch(Exception _ex) {
        }
        // A Thread can be started only once, so init must not run a second time on the same
        // instance, or start throws IllegalThreadStateException.
        thread.start();
    }

    /* Display the applet */
    public void display(Graphics _g, GraphicsContext _context) {
    	if ( component == null ) {
    		// Taking the component from the context lets later repaint calls from the ticker
    		// thread reach the screen.
    		component = _context.getComponent();
    	}

        // The loading screen shows while images are outstanding and for the first three ticks,
        // because run adds one to thisDate per second; the percentage guard avoids division by
        // zero when no images are counted.
        if(loading || (thisDate - startDate < 3L))
        { _g.setColor(bg);
         _g.fillRect(1, 1, iWidth - 2, iHeight - 2);
         _g.setColor(fg);
         _g.setFont(funkfont);
         drawCentredString("(c) 1998, Northwind Online", 0, 0, iWidth, iHeight / 2 + 2, _g);
          drawCentredString("Loading... " + (iNumImagesToLoad > 0 ? iNumImagesLoaded * 100 / iNumImagesToLoad : 0) + '%', 0, iHeight / 2, iWidth, iHeight / 2 - 2, _g);
           }
        else if((thisDate > targetDate) && (imEND !=null))
        {
         // The end image is used only once the target has passed and an end image is set;
         // otherwise the digits keep the last values run computed.
         _g.setColor(bg);
          _g.fillRect(0, 0, iWidth, iHeight);
          _g.drawImage(imEND, 0, 0, null);
            } else
        { _g.setColor(bg);
         _g.fillRect(0, 0, iWidth, iHeight);
         if(imBG != null)
         _g.drawImage(imBG, 0, 0, null);

          String s;
          int ldigits;
          // Every digit is laid out with the width and height of the zero image.
          iDigWidth = imDigits[0].getWidth(null);
           iDigHeight = imDigits[0].getHeight(null);
           s = Long.toString(days);
            ldigits = s.length();
           // Days get at least three slots; e.g. days = 5 gives "5", which is padded to 3 slots
           // and drawn right-aligned.
           if(ldigits < 3)
            ldigits = 3;
             // Each later group is pulled left by l1, e.g. with iDigWidth = 12, l1 = 4 and three
             // day slots, HRS starts at dx + 48 + 2 - 4 = dx + 46.
             int l1 = iDigWidth / 2 - 2;
             _g.setFont(boldfont);
              _g.setColor(fg);
               drawCentredString("DAYS", dx + 2, dy, iDigWidth * ldigits, 14, _g);
                 drawCentredString("HRS", dx + iDigWidth * (ldigits + 1) + 2 - l1, dy, iDigWidth * 2, 14, _g);
                  drawCentredString("MINS", dx + iDigWidth * (ldigits + 4) + 2 - l1 * 2, dy, iDigWidth * 2, 14, _g);
                   drawCentredString("SECS", dx + iDigWidth * (ldigits + 7) + 2 - l1 * 3, dy, iDigWidth * 2, 14, _g);
                    // Digit rows sit 2 pixels above the bottom edge of the drawing area, below
                    // labels that are 14 pixels high.
                    paintNum(_g, days, ldigits, dx+2, dy + iHeight - iDigHeight - 2);
                     paintNum(_g, hours, 2, dx + iDigWidth * (ldigits + 1) + 2 - l1, dy + iHeight - iDigHeight - 2);
                      paintNum(_g, mins, 2, dx + iDigWidth * (ldigits + 4) + 2 - l1 * 2, dy + iHeight - iDigHeight - 2);
                       paintNum(_g, secs, 2, dx + iDigWidth * (ldigits + 7) + 2 - l1 * 3, dy + iHeight - iDigHeight - 2);
                        if(imFG != null)
                        _g.drawImage(imFG, 0, 0, null);
        }
    }

	void paintNum(Graphics g, long number, int digits, int x, int y) {
		String num = Long.toString(number);
        // Right-aligns the number inside its slots without drawing leading zeros; e.g. secs = 7 in
        // 2 slots shifts one digit width to the right.
        x += (digits - num.length()) * iDigWidth;
        for (int i = 0; i < num.length(); i++)
            g.drawImage(imDigits[Character.digit(num.charAt(i), 10)], i * iDigWidth + x, y, null);
	}

	/* Run once a second */
    public void run() {
        do {
            // Counting ticks instead of rereading the clock means the display drifts if a sleep
            // runs longer than one second.
            thisDate++;
            diff = targetDate - thisDate;
            // When the target has passed, diff is negative and the four fields keep their last
            // values.
            if(diff >= 0L) {
                // For example diff = 90061 gives 1 day, 3661 % 86400 / 3600 = 1 hour, 61 / 60 = 1
                // minute and 1 second.
                days = diff / 86400L;
                hours = (diff % 86400L) / 3600L;
                mins = (diff % 3600L) / 60L;
                secs = diff % 60L;
            }
            repaint();
            try {
                // An interrupt, from destroy, ends the ticker.
                Thread.sleep(1000L);
            } catch(InterruptedException _ex) {
                return;
            }
        } while(true);
    }

    /* Start the applet */
    public void start() {
    }

    /* Stop the applet */
    public void stop() {

    }

	/**
	 * The argument is ignored; this method restores every default before init reads the
	 * parameters.
	 */
	public void initialize(String[] _args) {

		funkfont = new Font("Helvetica", Font.PLAIN, 12);
		boldfont = new Font("Helvetica", Font.BOLD, 9);

		dx = 0;
		dy = 0;
		// The ticker thread is created here and started at the end of init.
		thread = new Thread(this);

		value = "";
		sTime = "";

		startDate = 0L;
		thisDate = 0L;
		targetDate = 0L;

		fg = new Color(255, 255, 255);
		bg = new Color(0, 0, 0);

		imDigits = new Image[10];
		imFG = null;	// foreground overlay, e.g. a logo
		imBG = null;
		imEND = null;

		loading = false;
		iNumImagesToLoad = 0;
		iNumImagesLoaded = 0;

		init();
	}

	public View getView() {
		return null;
	}

	/* Clean up when the control is released
	 */
	public void release() {
		// Releasing the control stops the ticker thread through destroy.
		destroy();
	}

	 public Dimension getSize() {
	 	return dimconstraint;
	}
}
