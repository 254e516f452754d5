package selrelia;

import imap.ReaderContext;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.BufferedReader;
import java.io.IOException;

import util.ApplicationContext;

/** 
  * <H3>DESCRIPTION: </H3>
  * This is a simple Rectangular Image spot.  
  * 
  *<H3> DEFINITIONS: </H3>
  
  * The RectangleSpot is a <code>SelreLia</code> with a rectangular shape.
  *
  *<H3> FUTURE EXTENSIONS: </H3> 
  *
  * (1) make this a part of the RectangleSpot class, with the isImage 
  *
  * variable setup through the constructor, and also through read.
  *
  */
public class ImageRectSpot extends RectangleSpot implements ImageSpot
{

  private Image image;
  private Component component;

  public ImageRectSpot (  ) { super(); }

  public ImageRectSpot (Image _image, String _imagefilename, Component _component)
  {
    this();
    setImage(_image, _component);
    setTitle (_imagefilename);
  }

  public Image getImage () { return image; }
  
  public String getImageFileName () { return getTitle(); }

  public void setImage (Image _image, Component _component)
  { 
    image = _image; 
    component = _component;
    // These calls start loading, but while the size is unknown they return -1, which then goes to
    // setDimension.
    image.getWidth(component);
    image.getHeight(component);
    setDimension(image.getWidth(component),
                 image.getHeight(component));
  }

  public void setTitle (String _title)
  {
    super.setTitle(_title);
  }

    /** return the string that tells this to type of selrelia i am
    * @see  imap.SelreLia
    */
  public String getType () { return IMAGE_RECTANGLE; }

    /** read in this rectangle from a stream, then load the image named by
    * its title using the parent component of the reader context.
    */
  public String read(BufferedReader in, ReaderContext context)  throws IOException 
  {
     // super.read must run first, because the image file name is the title read from the stream.
     String laststring = super.read(in, context);
     String title = getTitle();
     // The component used by paint remains the one given to setImage.
     Component parent = context.getParentComponent();
     MediaTracker tracker = new MediaTracker(parent);
     image = ApplicationContext.getImage(title, parent); 
     tracker.addImage (image, 0);
     // This waits for the full image before returning. If interrupted, the title is cleared but
     // the line already read is still returned.
     try { tracker.waitForAll(); }
     catch (InterruptedException ie) { setTitle (""); return laststring; }
     parent.repaint();
     return laststring;
  }

    /** paint this spot's image into this <code>_g</code> graphics context. */
  public void paint (Graphics _g)
  {
    if (image == null) return; 
    _g.drawImage(image, xi, yi, component);
  }
}
