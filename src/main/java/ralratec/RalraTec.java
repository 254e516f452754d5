/*
 * Keeps one image and one map for a component, loads both by file name and paints the map over the
 * image. Each load takes the component from the ReaderContext it is given, reads the map into a
 * fresh ImageMap or ControlMap, and makes it current through setImageMap, which tells the
 * registered listeners. The component gets one shared mouse listener that follows the current
 * image map. When LinkFactory reports new connectables, connectableChange binds the links of the
 * current map's spots to them.
 */
package ralratec;

import assessment.Status;
import assessment.StatusWatcher;

import cmap.ControlMap;

import imap.ConnectableChangeEvent;
import imap.ImageMap;
import imap.ImageMapMouseListener;
import imap.ImageMapViewer;
import imap.Link;
import imap.LinkFactory;
import imap.LinkManagerListener;
import imap.ReaderContext;
import imap.SelreLia;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import util.ApplicationContext;
import util.Log;

import views.GraphicsContext;
import views.View;

/**
 * The image-map viewer: shows an image with its image map or control map, passes the mouse to
 * the map, and re-binds the links of its spots when the connectable objects change.
 */
public class RalraTec implements View, ImageMapViewer, LinkManagerListener
{
    /**
     * The current map, which display, connectableChange and the mouse listener use; it stays null
     * until a read succeeds.
     */
    ImageMap imagemap = null;
    /**
     * Created on the first successful image-map load and pointed at each later map, so the
     * component never gets a second listener.
     */
    ImageMapMouseListener mouseListener = null;
    private Image image = null;
    /**
     * Each load sets it from its context; repaint does nothing while it is null.
     */
    private Component component = null;
    private Vector listeners = new Vector();

    public RalraTec() { }

    /**
     * Shows the named image in the component with its map: _type 0 an image map, 1 a control map.
     */
    public RalraTec(Component _component, String _image, String _imap, int _type)
    {
        this();
        ReaderContext context = new ReaderContext(_component);
        // The map reader finds the shared connectables under this key, so the links it creates can
        // bind to their targets while the map is read.
        context.setContextObject("connectables", LinkFactory.connectables);
        loadImage(_image, context, null);
        if (_type == 0) { loadImageMap(_imap, context, null); }
        else if (_type == 1) { loadControlMap(_imap, context, null); }
    }

    public void addImageMapActionListener(ImageMapActionListener _listener)
    {
        listeners.addElement(_listener);
    }

    public void loadImage(String _filename, ReaderContext _context, StatusWatcher _watcher)
    {
        component = _context.getParentComponent();
        setImage(ApplicationContext.getImage(_filename, component));
        report(_watcher);
    }

    public void loadImageMap(String _filename, ReaderContext _context, StatusWatcher _watcher)
    {
        component = _context.getParentComponent();
        // The listener is attached or retargeted only when the read succeeds, so a missing or
        // unreadable file leaves the previous map and its listener in place.
        if (read(new ImageMap(component), _filename, _context))
        {
            if (mouseListener == null)
            {
                mouseListener = new ImageMapMouseListener(imagemap, component);
                component.addMouseListener(mouseListener);
                component.addMouseMotionListener(mouseListener);
            }
            else { mouseListener.setImageMap(imagemap); }
        }
        // The watcher is told COMPLETE even when the read failed, so the watcher cannot tell
        // success from failure.
        report(_watcher);
    }

    /**
     * A control map listens to the component's mouse and keys itself.
     */
    public void loadControlMap(String _filename, ReaderContext _context, StatusWatcher _watcher)
    {
        component = _context.getParentComponent();
        // Whether the read succeeded is ignored here; no mouse listener is attached for a control
        // map.
        read(new ControlMap(component), _filename, _context);
        report(_watcher);
    }

    private boolean read(ImageMap _map, String _filename, ReaderContext _context)
    {
        BufferedReader reader = ApplicationContext.getFile(_filename, "imaps");
        // A file that cannot be found gives false without logging, unlike a read error.
        if (reader == null) { return false; }
        try
        {
            _map.read(reader, _context);
            reader.close();
        }
        catch (IOException _e)
        {
            Log.err(" COULD NOT READ THE IMAGE MAP : " + _filename);
            return false;
        }
        // The map becomes current only after it has been read in full, so a failed read leaves the
        // old map in place.
        setImageMap(_map);
        return true;
    }

    private void report(StatusWatcher _watcher)
    {
        // A null watcher means no one is waiting for the load.
        if (_watcher != null) { _watcher.update(new Status(Status.COMPLETE)); }
    }

    public ImageMap getImageMap() { return imagemap; }

    /**
     * Tells the listeners that a map is loaded.
     */
    public void setImageMap(ImageMap _imagemap)
    {
        imagemap = _imagemap;
        ImageMapActionEvent event = new ImageMapActionEvent(ImageMapActionEvent.LOADED, imagemap);
        // Listeners are called in the order they were added, on the caller's thread, before
        // setImageMap returns.
        for (Enumeration e = listeners.elements(); e.hasMoreElements();)
        { ((ImageMapActionListener) e.nextElement()).imageMapAction(event); }
    }

    public void setImage(Image _image) { image = _image; }

    public void repaint()
    {
        // Only the component of the latest load is repainted.
        if (component != null) { component.repaint(); }
    }

    /**
     * Binds every spot's link to the connectables once more, so that targets registered after
     * the map was read are found.
     */
    public void connectableChange(ConnectableChangeEvent _event)
    {
        // Before any map is loaded there are no spots to bind.
        if (imagemap == null) { return; }
        for (Enumeration e = imagemap.getSpots().elements(); e.hasMoreElements();)
        {
            Link link = ((SelreLia) e.nextElement()).getLink();
            // Spots without a link are skipped; every other link is handed the connectables from
            // the event, not the static LinkFactory field.
            if (link != null) { link.setConnectable(_event.getConnectableObjects()); }
        }
    }

    public void initialize(String[] _args) { }

    public void display(Graphics _g, GraphicsContext _context)
    {
        Component c = _context.getComponent();
        // The image is drawn at the origin and the map painted over it, so spots appear on top of
        // the picture.
        if (image != null) { _g.drawImage(image, 0, 0, c); }
        if (imagemap != null) { imagemap.paint(_g, c); }
    }

    public View getView() { return this; }

    public void release() { }

    public Dimension getSize()
    {
        // Before any image is loaded the view claims 100x100.
        if (image == null) { return new Dimension(100, 100); }
        // Image.getWidth and getHeight return -1 while the size is not yet known, so this can be
        // negative early on.
        return new Dimension(image.getWidth(null), image.getHeight(null));
    }
}
