package views;

import zalveria.Grid;

import java.awt.Component;
import java.awt.Image;

/**
 * A graphics context backed by a grid surface and the AWT component it is drawn on.
 */

public class ComponentGraphicsContext implements GraphicsContext {

	/** the grid surface. */
	private Grid grid = null;

	/** the location within the component object. */
	private Location glocation = new GridLocation(0.0, 0.0);

	/** the 3D space within the component. */
	private Space space = new Space();

	/** the actual container of this graphic. */
	private Component component = null;

	/** the background image for this context. */
	private Image background = null;

	/**
	 * sets the grid and component objects.
	 * 
	 * @param _grid
	 *            the grid surface.
	 * @param _component
	 *            the wrapped component object.
	 */
	public ComponentGraphicsContext(Grid _grid, Component _component) {
		// Neither argument is checked, so getSurface and getComponent may return null.
		grid = _grid;
		component = _component;
	}

	public void setBackground(Image _image) {
		background = _image;
	}

	/**
	 * gets the location within this context.
	 * 
	 * @return the associated graphic location.
	 */
	public Location getLocation() {
		// Returns the same location object on every call. The field is set once to grid position
		// (0.0, 0.0) and never reassigned.
		return glocation;
	}

	/**
	 * gets the grid wrapper for the graphics object.
	 */
	public Grid getSurface() {
		return grid;
	}

	/**
	 * returns the space coordinate system.
	 * 
	 * @return Space class.
	 */
	public Space getVolume() {
		return space;
	}

	/**
	 * gets the associated <code>Component</code>
	 */
	public Component getComponent() {
		return component;
	}

	/**
	 * gets the background image associated with this graphics context. <b>This function may return
	 * null</b>
	 * 
	 * @return Image that is the background image. Note: this may return null, and thus this method
	 *         needs to be checked for null.
	 */
	public Image getBackgroundImage() {
		// Stays null until setBackground is called, and setBackground(null) brings it back to
		// null, so callers must check the result.
		return background;
	}
}
