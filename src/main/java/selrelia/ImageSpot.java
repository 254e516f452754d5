package selrelia;

import java.awt.Component;
import java.awt.Image;

/**
 * A spot that shows an image.
 */
public interface ImageSpot {

  public Image getImage ();

  public void setImage (Image _image, Component _component);

  public String getImageFileName ();
}
