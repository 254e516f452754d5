/*
 * A fixed GraphicsContext that gives views the Grid and Component passed at construction, a
 * location at (0.0, 0.0) and a Space made once; each getter returns the same object on every call,
 * and the background image is always null.
 */
package browser;

import zalveria.Grid;

import java.awt.Component;
import java.awt.Image;

import views.GraphicsContext;
import views.GridLocation;
import views.Location;
import views.Space;

public class ViewerGraphicsContext implements GraphicsContext
{
  private Grid grid = null;
  private Location glocation = new GridLocation(0.0, 0.0);
  private Space space = new Space();
  private Component component = null;

  public ViewerGraphicsContext(Grid _grid, Component _component)
  {
    grid = _grid;
    component = _component;
  }
  public Location getLocation()
  { return glocation; }

  public Grid getSurface()
  { return grid; }

  public Space getVolume()
  { return space; }

  public Component getComponent()
  { return component; }

  public Image getBackgroundImage()
  { return null; }
}
