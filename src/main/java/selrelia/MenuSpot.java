/*
 * Declares how a spot keeps other spots as its indexed menu items: adding, moving by an offset and
 * removing them, their positions, registering with a map and painting.
 */
package selrelia;

import imap.ImageMap;
import imap.SelreLia;

import java.awt.Graphics;
import java.awt.Point;

/**
 * A spot that holds other spots as its menu items.
 */
public interface MenuSpot {

  public void addMenuItem (SelreLia _menuSpot, boolean _format);

  public void moveMenuItem (int _index, int _dx, int _dy);

  public void removeMenuItem (int _index);

  public Point getMenuItemInsertPosition ();

  public Point getMenuItemPosition (int _index);

  public void addToIMap (ImageMap _imageMap);

  public void paintSubObjects (Graphics _g);
}
