package selrelia;

import imap.Link;
import imap.ReaderContext;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.IOException;

/**
  * <H3> DESCRIPTION:</H3> This class is a menu spot that is drawn as an image.
  * There is already a layout manager for menu spots, so the image menu spot
  * just needs to figure out how to load the image and display it.
  * <H3> DEFINITIONS:</H3>  For definitions, consult <code>MenuSpot</code>
  * and <code>RectangleSpot</code> classes.
  * <H3> FUTURE EXTENSIONS:</H3> none
  * @see selrelia.MenuSpot
  * @see selrelia.RectangleSpot
  */
public class ImageMenuSpot extends MenuRectSpot implements ImageSpot {

  Image image; Component component;

  public ImageMenuSpot () { super(); }

  public ImageMenuSpot (Image _image, Component _component)
  { this(); setImage(_image, _component); }

  public String getImageFileName () { return "MenuSpotImage.jpg"; }

  public Image getImage () { return image; }

  public void setImage (Image _image, Component _component )
  {
    image = _image;
    component = _component;
    // Image.getWidth and getHeight return -1 until the size is known, so setDimension can receive
    // -1 for an image that is still loading.
    image.getWidth(component);
    image.getHeight(component);
    setDimension(image.getWidth(component),
                 image.getHeight(component));
  }

  /**
    * return the string tag that would be required to read in and parse
    * & interpret this as an object.  this result can be used by any spot
    * reading in its sub spots.
    * this is a tag dependent on the spot implementation, and also can thought
    * of as a SPOT_TYPE tag.
    * @return java.lang.String this should be overriden by the derived class
    */
  public String getType() { return IMAGE_MENU; }


    /**
    * read in a parameter that describes this spot.  A title parameter also
    * loads the image named by the title, and the menu size goes to MenuRectSpot; anything else
    * is taken as a link.
    */
  public boolean readParam (String _parameters)
  {
    // The test is "> 0", so "title" must come after some prefix such as "<param name=". The value
    // runs from after the last "=" to the last ">".
    if (_parameters.indexOf("title") > 0)
    {
      String titleString =
          _parameters.substring( _parameters.lastIndexOf ("=") + 1,
                                 _parameters.lastIndexOf(">"));
          // The title must be set first, because loadImage reads it back with getTitle.
          setTitle(titleString);
          loadImage();
      return true;
    }
    else if (_parameters.indexOf("menusize") > 0)
      return super.readParam(_parameters);
    else
    {
      // The link branch returns false whether or not the lookup succeeds.
      String linkstring = _parameters.substring( _parameters.lastIndexOf ("=") + 1
                                                     , _parameters.lastIndexOf(">")) ;
      try {
        setLink (Link.getLink(linkstring));
      }
      catch (Exception e)
      {
        return false;
      }
    }
    return false;
  }

    /** read this menu from a stream, with the reader's component for loading its image. */
  public String read (BufferedReader in, ReaderContext context) throws IOException
  {
    component = context.getParentComponent();
    return super.read(in, context);
  }

  private void loadImage()
  {
        String title = getTitle ();
        if (title == null) return;
        // Only titles that contain ".jpg" or ".gif" are loaded. Any other title keeps the current
        // image.
        if (title.indexOf(".jpg") < 0 && title.indexOf(".gif") < 0) return;
        // load an image specified by the title here...
        MediaTracker tracker = new MediaTracker(component);
        image = Toolkit.getDefaultToolkit().getImage(title);
        tracker.addImage (image, 0);
        // This blocks until the image is loaded. If the thread is interrupted, the title is
        // cleared and no repaint is requested.
        try { tracker.waitForAll(); }
        catch (InterruptedException ie)
        {
          setTitle ("");
          return;
        }
        component.repaint();
  }

  public void paint (Graphics _g)
  {
    if (image == null) return;
    _g.drawImage(image, xi, yi, component);
    // Menu items are only drawn while this spot is selected.
    if (isSelected()) paintSubObjects (_g);
  }
}
