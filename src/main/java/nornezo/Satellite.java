/*
 * Something OrbitTrackerGraph paints each frame: it draws itself and clears its own state when
 * reset.
 */
package nornezo;

import java.awt.Graphics;

import views.GraphicsContext;

public interface Satellite {
	public void display(Graphics _g, GraphicsContext _gc);
	public void reset();
}
