package views;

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

import util.ApplicationContext;

/** A view that counts down the days, hours, minutes and seconds to a target date. */
public class CountDownView implements View, Runnable {

	/** the default font. */
	private Font funkFont;

	/** the small font. */
	private Font smallFont;

	/** the current width of the countdown. */
	private int iWidth;

	/** the current height of the countdown. */
	private int iHeight;

	/** the current width of the digits. */
	private int iDigWidth;

	/** the current height of the digits. */
	private int iDigHeight;

	/** the current x position of the digits. */
	private int dx;

	/** the current y position of the digits. */
	private int dy;

	/** the seconds remaining until the target date. */
	private long diff;

	/** the number of days to display. */
	private long days;

	/** the number of hours to display. */
	private long hours;

	/** counts down minutes... */
	private long mins;

	/** the number of seconds to count down from. */
	private long secs;

	/** the thread that advances the clock. */
	private Thread th;

	/** The current value. */
	private String value;

	/** the current time of the day. */
	private String sTime;

	/** the starting time of the days. */
	private long startDate;

	/** the current date/time of the view. */
	private long thisDate;

	/** sets the target date/time. */
	private long targetDate;

	/** the foreground color of the view. */
	private Color fg;

	/** the background color. */
	private Color bg;

	/** the set of images for this application of the view. */
	private Image imDigits[];

	/** the foreground image. */
	private Image imFG;

	/** the background image. */
	private Image imBG;

	/** the image shown once the target date has passed. */
	private Image imEND;

	/** whether images are still loading. */
	private boolean loading;

	/** the number of images to load. */
	private int iNumImagesToLoad;

	/** the current number of images loaded. */
	private int iNumImagesLoaded;

	/** the container for this view. */
	private Component component = null;

	/** dimension/constraint for this graphic. */
	private Dimension dimconstraint = new Dimension(250, 250);

	/**
	 * the default constructor for class. initializes the class to its defaults and sets up the view
	 * in the default settings.
	 */
	public CountDownView() {
		initialize(null);
	}

	/**
	 * constructor with the containing component. initializes the class to its defaults and sets up
	 * the view in the default settings.
	 */
	public CountDownView(Component _component) {
		// Set before initialize so that init keeps this component instead of creating a Panel.
		this.component = _component;
		initialize(null);
	}

	/**
	 * returns the value of the named parameter; only "target" is supported.
	 * 
	 * @param _key
	 *            the key to check for, i.e. the values.
	 */
	public String getParameter(String _key) {

		// Only "target" has a value; all other keys return null, so digits, colours and offsets
		// fall back to their defaults. Without a "countdown" property a fixed date string is used.
		if (_key != null && _key.equals("target")) {
			String targettime = ApplicationContext.getProperty("countdown");

			if (targettime == null) {
				return "15 Apr 2000 12:26:00 GMT";

			} else {
				return targettime;
			}
		} else {
			return null;
		}
	}

	/**
	 * changes hexadecimal to decimal. *
	 * 
	 * @param hex
	 *            the hexidecimal string.
	 */
	int HexToDec(String hex) {
		int i;
		int res = 0;
		String dc = "0123456789ABCDEF";
		String hu = hex.toUpperCase();

		for (i = 0; i < hu.length(); i++) {
			// Each character shifts the result one hex digit left, so "FF8000" gives 16744448. A
			// character outside 0-F adds -1.
			res = res * 16 + dc.indexOf(hu.charAt(i));
		}
		return res;
	}

	/**
	 * stops the thread for the clock.
	 */
	public void destroy() {
		th.interrupt();
	}

	/**
	 * draws the string to the center of the view.
	 * 
	 * @param text
	 *            the text to draw the string.
	 * @param x
	 *            the x position of the refernece point.
	 * @param y
	 *            the y position of the reference point.
	 * @param width
	 *            the width to display the string in.
	 * @param height
	 *            the height to display the view in.
	 * @param g
	 *            the graphics object to draw.
	 */
	public void drawCentredString(String text, int x, int y, int width, int height, Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int dx = (width - fm.stringWidth(text)) / 2;
		// Centres the text box vertically: ascent 10 and descent 3 in a 14 px box give a baseline
		// 10 px down.
		int dy = fm.getAscent() + (height - (fm.getAscent() + fm.getDescent())) / 2;
		g.drawString(text, x + dx, y + dy);
	}

	/**
	 * checks to make sure the image has been loaded.
	 * 
	 * @param image
	 *            the particular image to check.
	 * @param infoflags
	 *            the image loading flags.
	 * @param x
	 *            the x coordinate of the image.
	 * @param y
	 *            the y coordinate of the image.
	 * @param width
	 *            the widht of the image.
	 * @param height
	 *            the height of the image.
	 * @return boolean, false once the image is complete, true while more updates are needed.
	 */
	public boolean imageUpdate(Image image, int infoflags, int x, int y, int width, int height) {
		if ((infoflags & ImageObserver.ALLBITS) != 0) {
			iNumImagesLoaded++;
			// Returning false tells the image producer that no further updates are needed for this
			// image.
			loading = iNumImagesLoaded < iNumImagesToLoad;
			repaint();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * repaints the respective graphic in this view.
	 */
	public void repaint() {
		if (component != null)
			component.repaint();
	}

	/**
	 * returns the size of this view.
	 * 
	 * @return the dimension constraint for this view.
	 */
	public Dimension size() {
		// Returns the field itself, so changing the result resizes the view.
		return dimconstraint;
	}

	/**
	 * instantiate the class.
	 */
	public void init() {
		iWidth = size().width;
		iHeight = size().height;
		Date now = new Date();
		// Both times are kept in whole seconds. The Date(String) constructor throws
		// IllegalArgumentException on an unparseable target.
		Date target = new Date(getParameter("target"));
		thisDate = now.getTime() / 1000L;
		targetDate = target.getTime() / 1000L;
		startDate = thisDate;

		if (component == null) {
			component = new Panel();
		}

		value = getParameter("digits");
		for (int i = 0; i < 10; i++) {
			imDigits[i] = ApplicationContext.getImage("" + i + ".gif", component, "digits");
		}

		value = getParameter("fgcol");
		if (value != null && value.length() == 6) {
			int rgb = HexToDec(value);
			// Splits the packed value into bytes: 16744448 gives red 255, green 128, blue 0.
			fg = new Color(rgb / 65536, (rgb / 256) % 256, rgb % 256);
		} else
			fg = new Color(0xFF, 0xFF, 0xFF);

		value = getParameter("fgcol");
		if (value != null && value.length() == 6) {
			int rgb = HexToDec(value);
			fg = new Color(rgb / 65536, (rgb / 256) % 256, rgb % 256);
		}

		value = getParameter("bgcol");
		if (value != null && value.length() == 6) {
			int rgb = HexToDec(value);
			bg = new Color(rgb / 65536, (rgb / 256) % 256, rgb % 256);
		}

		try {
			// Integer.parseInt(null) throws NumberFormatException, which is swallowed, leaving the
			// offset at 0.
			dx = Integer.parseInt(getParameter("x"));
		} catch (Exception e) {
		}

		try {
			dy = Integer.parseInt(getParameter("y"));
		} catch (Exception e) {
		}

		th.start();
	}

	/**
	 * displays the graphic in this view.
	 * 
	 * @param _g
	 *            the graphics object to draw the graphic.
	 * @param _context
	 *            the graphics context holding the component.
	 */

	public void display(Graphics _g, GraphicsContext _context) {

		if (component != null && component == _context.getComponent()) {

			// The loading screen stays up until the images are loaded and run has ticked at least
			// three times since init.
			if (!loading && thisDate - startDate >= 3) {
				if (thisDate > targetDate && imEND != null) {
					_g.setColor(bg);
					_g.fillRect(0, 0, iWidth, iHeight);
					_g.drawImage(imEND, 0, 0, null);
				} else {
					_g.setColor(bg);
					_g.fillRect(0, 0, iWidth, iHeight);
					if (imBG != null)
						_g.drawImage(imBG, 0, 0, null);
					iDigWidth = imDigits[0].getWidth(null);
					iDigHeight = imDigits[0].getHeight(null);
					// Days use at least three digit slots. Each later group starts sp pixels
					// further left per group: with 20 px digits sp is 8, so HRS starts at dx + 74.
					int len = Long.toString(days).length();
					if (len < 3)
						len = 3;
					int sp = iDigWidth / 2 - 2;
					_g.setFont(smallFont);
					_g.setColor(fg);
					drawCentredString("DAYS", dx + 2, dy, iDigWidth * len, 14, _g);
					drawCentredString("HRS", dx + iDigWidth * (len + 1) + 2 - sp, dy, 2 * iDigWidth, 14, _g);
					drawCentredString("MINS", dx + iDigWidth * (len + 4) + 2 - sp * 2, dy, 2 * iDigWidth, 14, _g);
					drawCentredString("SECS", dx + iDigWidth * (len + 7) + 2 - sp * 3, dy, 2 * iDigWidth, 14, _g);
					paintNum(_g, days, len, dx + 2, dy + iHeight - iDigHeight - 2);
					paintNum(_g, hours, 2, dx + iDigWidth * (len + 1) + 2 - sp, dy + iHeight - iDigHeight - 2);
					paintNum(_g, mins, 2, dx + iDigWidth * (len + 4) + 2 - sp * 2, dy + iHeight - iDigHeight - 2);
					paintNum(_g, secs, 2, dx + iDigWidth * (len + 7) + 2 - sp * 3, dy + iHeight - iDigHeight - 2);
					if (imFG != null)
						_g.drawImage(imFG, 0, 0, null);
				}
			} else {
				_g.setColor(bg);
				_g.fillRect(1, 1, iWidth - 2, iHeight - 2);
				_g.setColor(fg);
				_g.setFont(funkFont);
				drawCentredString("", 0, 0, iWidth, iHeight / 2 + 2, _g);
				int percent = iNumImagesToLoad > 0 ? iNumImagesLoaded * 100 / iNumImagesToLoad : 0;
				drawCentredString("Loading... " + percent + "%", 0, iHeight / 2, iWidth,
						iHeight / 2 - 2, _g);
			}

		} else {
			// A call with a different component adopts that component and draws nothing this time;
			// drawing starts with the next call.
			component = _context.getComponent();
			start();
		}
	}

	/**
	 * paints the numbers.
	 */
	void paintNum(Graphics g, long value, int len, int x, int y) {
		String s = Long.toString(value);
		// Right-aligns the number in len slots: 7 with len 2 shifts one digit width. A longer
		// number starts left of x.
		x += (len - s.length()) * iDigWidth;
		for (int i = 0; i < s.length(); i++) {
			g.drawImage(imDigits[Character.digit(s.charAt(i), 10)], x + i * iDigWidth, y, null);
		}
	}

	/**
	 * runs the view.
	 */
	public void run() {
		// Runs until initialize replaces the thread or destroy interrupts it.
		while (th == Thread.currentThread()) {

			// thisDate is advanced locally by one second per pass and is not re-read from the
			// clock.
			thisDate++;
			diff = (targetDate - thisDate);
			// Past the target the fields keep their last values, so paintNum only ever sees
			// digits.
			if (diff >= 0) {
				days = diff / 86400L;
				hours = (diff % 86400L) / 3600L;
				mins = (diff % 3600L) / 60L;
				secs = diff % 60L;
			}
			repaint();

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/**
	 * begins this countdown.
	 */
	public void start() {

	}

	/**
	 * stops this countdown.
	 */
	public void stop() {
	}

	/**
	 * initializes this view to its defaults.
	 */
	public void initialize(String _views[]) {
		funkFont = new Font("Helvetica", Font.PLAIN, 12);
		smallFont = new Font("Helvetica", Font.BOLD, 9);
		dx = 0;
		dy = 0;
		th = new Thread(this);
		value = "";
		sTime = "";
		startDate = 0;
		thisDate = 0;
		targetDate = 0;
		fg = new Color(0xFF, 0xFF, 0xFF);
		bg = new Color(0x00, 0x00, 0x00);
		imDigits = new Image[10];
		imFG = null;
		imBG = null;
		imEND = null;
		loading = false;
		iNumImagesToLoad = 0;
		iNumImagesLoaded = 0;

		// init starts the thread created just above, so constructing the view already starts the
		// countdown. Each initialize call makes a fresh thread first, because a Thread can be
		// started only once; the thread it replaces ends after its current sleep.
		init();
	}

	/**
	 * a pointer to a View w/in this View.
	 * 
	 * @return View the associated View map w/ this View.
	 */
	public View getView() {
		return null;
	}

	/**
	 * releases any View specific resources.
	 */
	public void release() {
		destroy();
	}

	public Dimension getSize() {
		return dimconstraint;
	}
}
