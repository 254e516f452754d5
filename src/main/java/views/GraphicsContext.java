package views;

import java.awt.Component;
import java.awt.Image;

import zalveria.Grid;

/**
 * What a view draws into: the component, its place and surface, and a background.
 */
public interface GraphicsContext {

	public Component getComponent();

	public Location getLocation();

	public Grid getSurface();

	public Space getVolume();

	public Image getBackgroundImage();
}
