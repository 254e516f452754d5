package views;

import java.awt.Dimension;
import java.awt.Graphics;

/** 
 * This class represents the BASIC view prototype
 * Different types of view will inherit from this.
 **/
public interface View {
	
	/** Initializes the view with the given arguments */
	public void initialize(String[] _args);
	
	/** Draws the view using a Graphics reference */
	public void display(Graphics _g, GraphicsContext _context);

	/** Returns the underlying view, if any */
	public View getView();

	/** Called just before the view is discarded */
	public void release();

	/** Returns the "preferred" size of the view */
	public Dimension getSize();
}
