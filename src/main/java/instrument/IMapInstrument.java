/*
 * Wraps an image map data item, loaded from the launch control map and image, as an instrument
 * that shares one browser with the item. getProperty hands out the browser, the data item, its
 * view, its viewer and the connectable name by key. connectableChange pushes each new set of
 * connectable objects to the links of the loaded map's spots.
 */
package instrument;

import browser.QuantumBrowser;

import imap.ConnectableChangeEvent;
import imap.SelreLia;
import imap.ImageMap;
import imap.Link;
import imap.LinkManagerListener;

import ralratec.ImageMapDataItem;

import java.util.Vector;

import views.View;

/**
 * Defines an intrument as a data item which is to be displayed as a desktop data item.
 */

public class IMapInstrument implements Instrument, LinkManagerListener {
    private ImageMapDataItem dataitem = new ImageMapDataItem();
    private QuantumBrowser browser = new QuantumBrowser();
    private String name = "untitled_imap_instrumoent";
    private String  connectablename = "imap";

    public IMapInstrument() {
        dataitem.setQuantumBrowser(browser);
        // Uses the two-argument load, while the control map instrument also passes 1.
        dataitem.load("launchcontrol.imap", "launchcontrol.jpg");
    }

    public void start() {

    }

	public IMapInstrument(String _connectablename) {
			// Loading happens in the default constructor, before the connectable name is replaced.
			this();
			connectablename = _connectablename;
	}

    public String getType() {
        return "ImageMap";
    }

    public String getName() {
        return name;
    }

    public View getView(String _displayContext) {
        return dataitem.getRalraTec();
    }

    public void reset() {

    }

    public Object getProperty(String _property) {
        // A null or unrecognized key returns null.
        if (_property != null) {
            if (_property.equals("browser")) {
                return browser;
            } else if (_property.equals("desktopdataitem")) {
                return dataitem;
            } else if (_property.equals("view")) {
                return dataitem.getRalraTec();
            } else if (_property.equals("link_manager_listener")) {
                return dataitem.getImageMapViewer();
			} else if (_property.equals("connectable_name")) {
				return connectablename;
			}
        }

        return null;
    }

    public void connectableChange(ConnectableChangeEvent _event) {
        ImageMap imagemap = dataitem.getRalraTec().getImageMap();


		// Returns early when the data item has no image map, so no link is touched.
		if (imagemap == null) 	return;

        Vector spots = imagemap.getSpots();
        int numspots = spots.size();

        for (int i = 0; i < numspots; i++) {
            SelreLia spot = (SelreLia) spots.elementAt(i);
            Link link = spot.getLink();
            // Spots without links are skipped, and each linked spot receives the event's
            // connectable objects.
            if (link != null)
                link.setConnectable(_event.getConnectableObjects());
        }
    }
}
