/*
 * Supplies a GraphicsContext that carries only a backdrop image; location, surface, volume and
 * component all return null, so any view drawn with it must not depend on them.
 */
package nornezo;

import zalveria.Grid;

import java.awt.Component;
import java.awt.Image;

import views.GraphicsContext;
import views.Location;
import views.Space;

public class ImageGraphicsContext implements GraphicsContext
{
	private Image			image = null;

	public ImageGraphicsContext(Image _image) {
		image = _image;
	}

	public Location getLocation() { return null; }
	public Grid getSurface() { return null; }
	public Space getVolume() { return null; }
	public Component getComponent() { return null; }
	public Image getBackgroundImage() { return image; };
}
