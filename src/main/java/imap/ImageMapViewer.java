package imap;

import java.awt.Image;

/**
 * Shows an image with its image map.
 */
public interface ImageMapViewer {

    public ImageMap getImageMap();

    public void setImageMap(ImageMap _imagemap);

    public void setImage(Image _image);

    public void repaint();
}
