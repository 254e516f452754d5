package selrelia;

import imap.SelreLia;
import imap.ImageMap;
import imap.ReaderContext;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import util.Log;

/**
  * <H3> DESCRIPTION:</H3> This class is a menu with abritrary types of menu
  * items. It can treat one type of menu, so for example, if for example
  * you have a menu which you wish to have only images as menu items, then
  * the image menu item spot will do this for you.<br><br>
  * This is a simple example of "composition" whereby the menu can comprise
  * other menus and spots.
  * <H3> DEFINITIONS:</H3> <br>
  * (1) a menu item is a <code>SelreLia</code>
  * (2) a spot exists for each Item
  * <H3> FUTURE EXTENSIONS:</H3> <br>
  * (1) I need to implement the remove menu Item method
  * (2) I need to implement rubberbanding.
  */
public class MenuRectSpot extends RectangleSpot implements MenuSpot
{

  /**
   * Menu items, in order. Their indexes are what vhighlighted and vselected refer to.
   */
  Vector spots = new Vector ();

  /**
   * -1 means no item is highlighted. vselected uses the same rule.
   */
  int vhighlighted = -1;

  int vselected = -1;

  /**
   * The number of subobjects read expects. It is set by readParam.
   */
  int menusize = 0;
  

  int vx = 0;
  int vy = 0;
  

  public MenuRectSpot() {}

  public MenuRectSpot (int _x, int _y)
  {
    super (_x, _y);
    // The insert point is 1.5 times the given coordinate, with integer division. _x = 100 gives vx
    // = 150, and _x = 5 gives 7.
    vx = _x + (_x/2);
    vy = _y + (_y/2);
  }

  public  void addMenuItem (SelreLia _menuSpot, boolean format)
  {
    // when formatting, the items are stacked vertically below the middle
    // of this spot.
    if (format)
    {
      // The first formatted item starts at the vertical middle. Each later item goes below the
      // previous one by that item's height. With yi = 0, height = 40 and items 15 high, the items
      // land at y = 20, 35 and 50.
      if (spots.size() <=0)
        vy = yi + (height/2);
      Dimension d = _menuSpot.getDimension();
      _menuSpot.move(xi + (width/2), vy);
      vy += d.height;
      spots.addElement(_menuSpot);
    }
    else
    {
      spots.addElement(_menuSpot);
    }
  }

    /** move this spot to the given coordinate, and the menu items with it */
  public void move (int _xi, int _yi)
  {
    // This must be read before super.move, which changes the point it returns.
    Point initialpoint = getInitialPoint ();
    super.move (_xi, _yi);
    // dx and dy are the old position minus the new one, so the items
    // are moved by -dx and -dy.
    int dx = initialpoint.x - _xi;
    int dy = initialpoint.y - _yi;
    int spotsize = spots.size();
    // Items shift by the same amount as this spot. Moving from (10, 10) to (30, 5) gives dx = -20
    // and dy = 5, so each item moves by (+20, -5).
    for (int i = 0; i< spotsize; i++) moveMenuItem (i, -dx, -dy) ;
  }

    /** move the menu item specified by the _index to be moved _dx_and_dy from
    * its current position.  this may be used by callers using the menu interface
    * to rearrange the position of the menu.  for users of the menu choice, they
    * provide a "_dx_and_dy" pos change to reposition.
    */
  public void moveMenuItem ( int _index,  int _dx, int _dy)
  {
    SelreLia selrelia;
    try
    {
      // An out-of-range index makes Vector.elementAt throw ArrayIndexOutOfBoundsException, which
      // the catch below swallows.
      selrelia = (SelreLia) spots.elementAt(_index);
      Point initial = selrelia.getInitialPoint();
      selrelia.move(initial.x + _dx, initial.y + _dy);
    }
    catch (ArrayIndexOutOfBoundsException e)
    {
      // an unknown index is ignored
    }
  }


  public void removeMenuItem (int _index)
  {
  }

    /** return the insert position that you plan to insert this at */
  public  Point getMenuItemInsertPosition ()
  {
    return new Point (vx, vy);
  }

    /** return the position of the menu item at _index */
  public  Point getMenuItemPosition (int _index) throws ArrayIndexOutOfBoundsException
  {
    // Unlike moveMenuItem, a bad index is passed on to the caller here.
    SelreLia item = (SelreLia) spots.elementAt(_index);
    return item.getInitialPoint();
  }

    /**
    * add this selrelia to the image map at _imageMap
    */
  public void addToIMap (ImageMap _imageMap) {_imageMap.addSelreLia (this); dehighlight(); }

    /**
    * dehighlight this spot
    */
  public void dehighlight()
  {
    super.dehighlight();
    int numspots = spots.size();
    // Every item is dehighlighted, so the separate step below only has to reset vhighlighted.
    for (int i = 0; i < numspots; i++)
    {
      SelreLia selrelia = (SelreLia) spots.elementAt(i);
      selrelia.dehighlight();
    }
    // if nothing is highlighted, then this returns immediately
    if (vhighlighted < 0) return;
    SelreLia selrelia = (SelreLia) spots.elementAt(vhighlighted);
    selrelia.dehighlight();
    vhighlighted = -1;
  }

    /**
    * deselect this spot and the selected menu item, if any.
    */
  public void deselect()
  {
    super.deselect();
    // Only the item recorded in vselected is deselected.
    if (vselected < 0) return;
    SelreLia selrelia = (SelreLia) spots.elementAt(vselected);
    selrelia.deselect();
    vselected = -1;
  }

    /** does the selection region include this integer coordinate (_x, _y)*/
  public boolean isHot(int _x, int _y)
  {
    // Items count as hot only while this spot is selected, which is also the only time they are
    // painted.
    if (super.isHot(_x,_y) == true) return true;
    // otherwise, when selected, look through to see if any of the subspots are hot
    if (isSelected())
    {
      int numspots = spots.size();
      for (int i = 0; i< numspots; i++)
      {
        SelreLia selrelia = (SelreLia) spots.elementAt( i );
        if (selrelia.isHot(_x, _y) == true) return true;
      }
      // otherwise, we did not hit it...
      return false;
    }
    else return false;
  }

    /** return the string that tells this to type of selrelia i am
    * @see  imap.SelreLia
    */
  public String getType () { return MENU_RECTANGLE; }

    /**   highlight this spot when the xand y cursor is hitting the spot
    * this is the call back function of a mouse move event
    * note: this spot does this for all of the spots wihtin itself.
    */
  public void highlight (int _x, int _y)
  {
    super.highlight();
    int numspots = spots.size();
    for (int i = 0; i < numspots; i++)
    {
      SelreLia selrelia = (SelreLia) spots.elementAt(i);
      // Every hot item is highlighted, and vhighlighted keeps the last one. It is left unchanged
      // when no item is hot.
      if (selrelia.isHot(_x, _y) == true)
      {
        selrelia.highlight();
        vhighlighted = i;
      }
    }
  }

    /** select this spot if it is highlighted, and select each menu item
    * that lies under <code>(_x, _y)</code>.
    */
  public void select (Applet _applet, int _x, int _y)
  {
    // A click selects nothing unless a preceding highlight set the highlighted flag.
    if (highlighted == false) return;
    super.select();

    int numspots = spots.size();
    for (int i = 0; i < numspots; i++)
    {
      SelreLia selrelia = (SelreLia) spots.elementAt(i);
      if (selrelia.isHot(_x, _y) == true)
      {
        // When several items are hot, all of them are selected, but vselected keeps only the last
        // index.
        selrelia.select(_applet);
        vhighlighted = i;
        vselected = i;
      }
    }
  }

    /** paint this spot into this <code>_g</code> graphics context, and the
    * menu items too when this spot is selected.
    */
  public void paint (Graphics _g)
  {
    super.paint(_g);
    if (isSelected()) paintSubObjects (_g);
  }

  public void paintSubObjects (Graphics _g)
  {
    int numspots = spots.size();
    for (int i = 0; i < numspots; i++)
    {
      SelreLia selrelia = (SelreLia) spots.elementAt(i);
      selrelia.paint(_g);
    }
  }

  public void print (PrintStream _outstream, boolean _html)
  {
    super.print(_outstream, _html);
    // spew out the menu sizes
    int numitems = spots.size();
    // The item count comes before the items so that read knows how many subobjects to expect.
    _outstream.println("<param name=menusize value=" + numitems +">");
    for (int i = 0; i < numitems; i++)
    {
      SelreLia selrelia = (SelreLia) spots.elementAt(i);
      _outstream.println ("<param name=object.subobject value="+
                         selrelia.getType()+ ">");
      selrelia.print (_outstream, _html);
    }
  }

    /**
    * read in a parameter that describes this spot.  A title parameter sets
    * the title; anything else is taken as the menu size.
    */
  public boolean readParam (String _parameters)
  {
    // Any parameter that is not a title is taken as the menu size. A non-number is logged and
    // gives false.
    if (_parameters.indexOf("title") > 0)
    {
      title =
          _parameters.substring( _parameters.lastIndexOf ("=") + 1,
                                 _parameters.lastIndexOf(">"));
      return true;
    }
    else
    {
      String linkstring = _parameters.substring( _parameters.lastIndexOf ("=") + 1
                                               , _parameters.lastIndexOf(">")) ;
      try { menusize = Integer.parseInt(linkstring); }
      catch (NumberFormatException e)
      {
        Log.out(""+linkstring+":  is not a number ");
        e.printStackTrace();
       return false;
      }
      return true;
    }
  }

    /**
    * read this menu from a stream: a coordinate line, two parameter lines,
    * and then up to <code>menusize</code> subobjects.  returns the last line read.
    */
  public String read(BufferedReader in, ReaderContext context)  throws IOException
  {
    // The coordinates run from the last "(" to the last ">" of the first line.
    String linkline = in.readLine();
    linkline =
        linkline.substring( linkline.lastIndexOf ("(") , linkline.lastIndexOf(">"));
    readCoords (linkline);

    // The next two lines are the title and size parameters. Either order works, because readParam
    // decides by content.
    linkline = in.readLine();
    readParam (linkline);
    linkline = in.readLine();
    readParam (linkline);

    String	currentline;
    String	menuItem;
    int   i = 0;
    // An empty menu reads no subobject lines.
    boolean readmore = menusize > 0;
    currentline = linkline;
    while (readmore == true)
    {
      currentline = in.readLine();
      Log.out(" on the string = "+currentline);

      try
      {
        menuItem =
          currentline.substring( currentline.lastIndexOf ("=") + 1
                                                     , currentline.lastIndexOf(">")) ;
        Log.out(" SUBOBJECT = "+menuItem);
      }
      catch (IndexOutOfBoundsException e)
      {
        if (i >= menusize) return currentline;
        // otherwise, keep going as we have not finished yet
        continue;
      }

      if (menuItem == null)
        throw new IOException("MenuItem was unexcpectedly null ");
      // An unknown type name ends the menu, and its line goes back to the caller.
      SelreLia  selrelia =
                 SelreLia.getSelreLia(menuItem);
      if (selrelia == null)
      {
        return currentline;
      }
      // Each item reads its own lines. It is added unformatted, so it keeps the position it was
      // read with.
      selrelia.read (in, context);
      addMenuItem (selrelia, false);
      i++;
      if (i >= menusize) { break; }
    }

    return currentline;
  }

}
