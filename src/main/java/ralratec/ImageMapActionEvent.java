package ralratec;

import imap.ImageMap;

/**
 * An action of a RalraTec on its image map; LOADED (0) when a map has been loaded.
 */
public class ImageMapActionEvent
{
    public static final int LOADED = 0;

    private int action;
    private ImageMap imagemap;

    public ImageMapActionEvent(int _action, ImageMap _imagemap)
    {
        action = _action;
        imagemap = _imagemap;
    }

    public int getAction() { return action; }

    public ImageMap getImageMap() { return imagemap; }
}
