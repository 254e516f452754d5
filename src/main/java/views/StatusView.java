package views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import util.ApplicationContext;

/**
 * This view can be used to display a failure, a warning or some intermediate
 * message in the form of text
 */
public class StatusView implements View {
	
	/* Various display modes */
	public static final int MAX_LINES = 10;
	/**
	 * INTRO is the only display mode with its own text image.
	 */
	public static final int INTRO = 0;
	
	private String failuretext = "We have an anomaly";
	private Image computerDisplay = null;
	private Image textImage = null;
	private String[] warnings = {"launch_failure.jpg","launch_warning.jpg"};
	private Component parentComponent = null;
	
	/** Text within the computer screen */
	private String[] message= new String[MAX_LINES];
	private int lines = 0;
	private Font textfont = new Font("Helvetica", Font.PLAIN, 12);
	
	public StatusView(String _message, int _display) {
		
		// For modes other than INTRO, textImage stays null.
		buildDisplay(_display);
		setText(_message);
		
	}
	
	public StatusView(String _text) {
		
		failuretext = _text;
		computerDisplay = ApplicationContext.getImage("computer_display.jpg");
		textImage = ApplicationContext.getImage(warnings[0]);

		setText(_text);	
		
	}
	
	/** 
	 * Builds the display by sticking in a background and a foreground 
	 */
	private void buildDisplay(int _display) {
		
		if(computerDisplay == null)
			computerDisplay = ApplicationContext.getImage("computer_display.jpg");

		if(_display == INTRO) {
			textImage = ApplicationContext.getImage("destination_mars.jpg");
		}
	}

	/** Reset the text with a new string */
	public void setText(String _text) {

		// The text becomes the first line; appendText() adds the lines after it.
		lines = 0;
		message[lines++] = _text;
	}

	/** Append the text to the message */
	public void appendText(String _text) {
		
		// After MAX_LINES the count restarts at slot 0, so only one line shows until more are
		// appended.
		if(lines >= MAX_LINES)
			lines = 0;

		message[lines++] = _text;
	}
	
	public void initialize(String[] _args) {
	
	}

	public void display(Graphics _g, GraphicsContext _context) {

		// The context component is used as the image observer.
		if((parentComponent == null) || (parentComponent != _context.getComponent()))
			parentComponent = _context.getComponent();	

		_g.drawImage(computerDisplay, 0, 0, parentComponent);	
		_g.drawImage(textImage, 30, 50, parentComponent);
		_g.setFont(textfont);
		_g.setColor(Color.orange);

		int x = 30;
		int y = 120;

		if(lines > 0) {
			
			// Lines are 12 px apart, starting at y=120.
			for(int i=0; i< lines; i++)
				_g.drawString(message[i], x, y+(i*12));

		}
	}
	
	/** Return itself to provide a MAP of the display */
	public View getView() {

		return this;
	}

	public void release() {
		
	}

	public Dimension getSize() {
		
        return new Dimension(300, 300);
    }
}
