/*
 * Wraps an image-map display as a desktop data item. It pairs a RalraTec viewer with a
 * QuantumBrowser canvas that carries an ImageMap, and it offers that canvas both as the component
 * to embed and as the object that links connect to. Both load methods first check that the map
 * file can be found under "imaps". They then ask the viewer to load the image and then the map,
 * passing a ReaderContext bound to the canvas and this item as the status watcher. buildJComponent
 * and buildInternalFrame attach the viewer to the canvas and register an ImageMapMouseListener for
 * clicks and motion; buildInternalFrame always swaps in a fresh canvas first.
 */
package ralratec;

import assessment.Status;
import assessment.StatusWatcher;

import browser.BrowserInternalFrame;
import browser.DesktopDataItem;
import browser.QuantumBrowser;

import imap.ImageMap;
import imap.ImageMapMouseListener;
import imap.ImageMapViewer;
import imap.LinkFactory;
import imap.ReaderContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

import util.ApplicationContext;
import util.Log;

public class ImageMapDataItem implements DesktopDataItem, StatusWatcher
{
    /**
     * Placeholder names kept until a constructor or load call sets real ones; fileName also
     * becomes the internal frame's title.
     */
    private String        fileName           = "unknown.map";
    private String        imageFileName      = "unknown.jpg";
    /**
     * Built on the canvas held at the time, and rebuilt with it in buildInternalFrame so that the
     * mouse listener and the map share one component.
     */
    private ImageMap      imageMap           = null;
    private RalraTec    view               = null;
    private BrowserInternalFrame imapInternalFrame = null;
    private QuantumBrowser canvas            = null;

    /**
     * Chains to the no-argument constructor so the viewer, canvas and map exist before the names
     * are stored; nothing is loaded yet.
     */
    public ImageMapDataItem(String _imagemap, String _imagefile)
    {
        this();
        fileName = _imagemap;
        imageFileName = _imagefile;
    }

    public ImageMapDataItem()
    {
	view     = new RalraTec();
	canvas   = new QuantumBrowser();
	canvas.setBackground(Color.black);
	canvas.setForeground(Color.white);
	imageMap = new ImageMap(canvas);
    }

    /**
     * Later loads and builds use this browser; buildInternalFrame will still replace it with a new
     * one.
     */
    public void setQuantumBrowser(QuantumBrowser _browser)
    {
        canvas = _browser;
    }

    /**
     * Links such as those in LoadTest attach to this canvas through setConnectable.
     */
    public Object getConnectableObject()
    {
        return canvas;
    }

    /**
     * Uses the caller's viewer, and leaves the canvas at its default colours rather than black and
     * white.
     */
    public ImageMapDataItem(RalraTec _viewer)
    {
        view     = _viewer;
        canvas   = new QuantumBrowser();
        imageMap = new ImageMap(canvas);
    }

    /**
     * LoadTest waits about five seconds on its own thread, then cycles demo links on this canvas.
     */
    public void slideShow()
    {
        (new LoadTest(canvas)).start();
    }

    /**
     * _type 0 loads the file as an image map and 1 as a control map; any other value loads only
     * the image. The viewer reads the map file itself; a missing file is logged below. The names
     * are stored even if loading fails.
     */
    public void load(String _mapfile, String _imagefile, int _type)
    {
        fileName      = _mapfile;
        imageFileName = _imagefile;
        try
        {
            // The context is bound to the canvas and carries the shared LinkFactory.connectables
            // under "connectables", so links read from the map have something to connect to.
            ReaderContext reader_context = new ReaderContext(canvas);
	    reader_context.setContextObject("connectables", 
				            LinkFactory.connectables); 
	    BufferedReader bufReader = ApplicationContext.getFile(fileName, 
                                                                  "imaps");
            // Throwing here skips both the image and the map load; the catch below only logs, so
            // the caller gets no error.
            if (bufReader == null)
            { throw new java.io.FileNotFoundException(fileName);
            }
	    // The image always loads first with the same context and watcher, then the map loads as
	    // chosen by _type.
	    view.loadImage(imageFileName, reader_context, this);
	    if (_type == 0)
            { view.loadImageMap(fileName,   reader_context, this); }
	    else if (_type == 1)
            { view.loadControlMap(fileName, reader_context, this); }
        }
        catch (IOException _eio)
        {
            Log.err (" COULD NOT LOAD THE IMAGE MAP " + fileName);
            _eio.printStackTrace();
        }
    }

    /**
     * Acts like load with _type 0, but also creates the internal frame on the first call; later
     * calls keep that first frame and title.
     */
    public void load(String _imagemapFile, String _imageFile)
    {
        fileName        = _imagemapFile;
        imageFileName   = _imageFile;
        try
        {   
	    if (imapInternalFrame == null)
	    {
                imapInternalFrame = 
                    new BrowserInternalFrame("ImageMap: " + fileName); 
            }
	    ReaderContext reader_context = new ReaderContext(canvas);
	    reader_context.setContextObject("connectables", 
					    LinkFactory.connectables); 
            BufferedReader bufReader = ApplicationContext.getFile(fileName, "imaps");
            if (bufReader == null)
            { 
               throw new java.io.FileNotFoundException(fileName);
            }
	    view.loadImage(imageFileName, reader_context, this);
            view.loadImageMap(fileName,   reader_context, this);
        }
        catch (IOException _eio)
        {
            Log.err (" COULD NOT LOAD THE IMAGE MAP " + fileName);
            _eio.printStackTrace();
        }
    }

    public ImageMapViewer getImageMapViewer()
    { return view; }

    public RalraTec getRalraTec()
    { return view; }

    /**
     * Recreates the canvas and map when setQuantumBrowser left it null. The viewer is attached
     * only if the canvas has none, creating a RalraTec when this item has no viewer.
     */
    public JComponent buildJComponent(Dimension _d)
    {
        if (canvas == null)
	{
            canvas = new QuantumBrowser();
            canvas.setBackground(Color.green);
            canvas.setForeground(Color.white);
            imageMap = new ImageMap(canvas);
        }
        if (canvas.getView() == null)
	{
            if (view == null)
            { view = new RalraTec(); } 
            canvas.setView(view);
        }
	ImageMapMouseListener  listener = new ImageMapMouseListener(imageMap,
                                                                    canvas);
        canvas.addMouseListener(listener);
	canvas.addMouseMotionListener(listener);
        return canvas;
    }

    /**
     * Builds a new 500 by 700 frame at (50, 100) whose content is a newly created black canvas,
     * replacing the one held before.
     */
    public JInternalFrame buildInternalFrame()
    {
        imapInternalFrame = new BrowserInternalFrame("ImageMap: " + fileName);
	canvas = new QuantumBrowser();
	canvas.setBackground(Color.black);
	canvas.setForeground(Color.white);
        if (canvas.getView() == null)
	{ 
	    imageMap = new ImageMap(canvas);
            canvas.setView(view);
	    ImageMapMouseListener  
		listener = new ImageMapMouseListener(imageMap, canvas);
	    canvas.addMouseListener(listener);
	    canvas.addMouseMotionListener(listener);
	}
        Container container = imapInternalFrame.getContentPane();
        container.add(canvas);
        imapInternalFrame.setSize(500, 700);
	imapInternalFrame.setLocation(50, 100);
        imapInternalFrame.setVisible(true);
        return imapInternalFrame;
    }

    /**
     * Only "JComponent", in any letter case, is answered, by building the component; other names
     * return null, and a null name throws NullPointerException.
     */
    public Object getProperty (String _property)
    {
        if (_property.equalsIgnoreCase("JComponent")) 
	{
            return buildJComponent(new Dimension(20,20));
        }
	return null;
    }

    /**
     * Status reports from the viewer are ignored.
     */
    public void update(Status _status) { }
}

/* end class ImageMapDataItem */
