/*
 * Wraps an image map data item as an instrument. The constructor loads a map file and an image
 * into the item and gives it the same browser the instrument holds. getProperty hands out the
 * browser, the data item, its view, its viewer, the loaded image map and the connectable name by
 * string key. As a link manager listener, it pushes each new set of connectable objects onto every
 * link in the loaded map's spots.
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

import util.Log;

import views.View;

/**
 * Defines an intrument as a data item which is to be displayed as a desktop data item.
 */

public class ControlMapInstrument implements Instrument, LinkManagerListener {
    private ImageMapDataItem dataitem = new ImageMapDataItem();
    private QuantumBrowser browser = new QuantumBrowser();
    private String name = "untitled_imap_instrumoent";
    private String connectablename = "imap";

    public ControlMapInstrument() {
        // The random suffix gives each default instance its own name, such as "id:0.4172...",
        // until setName replaces it.
        name = "id:" + Math.random();
        dataitem.setQuantumBrowser(browser);
        dataitem.load("param_panel2.imap", "param_panel2.jpg", 1);
    }
    public ControlMapInstrument(String _imagefile, String _mapfile) {
        name = _imagefile + _mapfile + "id:" + Math.random();
        dataitem.setQuantumBrowser(browser);
        // load takes the map file first and the image second, the reverse of this constructor's
        // parameter order.
        dataitem.load(_mapfile, _imagefile, 1);
    }
    public ImageMapDataItem getImageMapDataItem() {
        return dataitem;
    }
    public void setName(String _name) {
        name = _name;
    }
    public void start() {

    }
    public ControlMapInstrument(String _connectablename) {
        // The default constructor runs first, so the default map and image are loaded before the
        // connectable name is replaced.
        this();
        connectablename = _connectablename;
    }

    public String getType() {
        return "ImageMap";
    }

    public void reset() {
        Log.control(" RESETTING THE CONTROL map instrument ");
    }

    public String getName() {
        return name;
    }

    public View getView(String _displayContext) {
        return dataitem.getRalraTec();
    }

    public Object getProperty(String _property) {
        // A null or unknown key gives null. The "controlmap" key reads the image map from the
        // current view on each call.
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
            } else if (_property.equals("controlmap")) {
                return dataitem.getRalraTec().getImageMap();
            }
        }

        return null;
    }

    public void connectableChange(ConnectableChangeEvent _event) {
        ImageMap imagemap = dataitem.getRalraTec().getImageMap();

        // With no image map loaded, the method returns before any link is touched.
        if (imagemap == null)
            return;

        Vector spots = imagemap.getSpots();
        int numspots = spots.size();

        for (int i = 0; i < numspots; i++) {
            SelreLia spot = (SelreLia) spots.elementAt(i);
            Link link = spot.getLink();
            // Spots without a link are skipped, and every linked spot gets the same connectable
            // objects from the event.
            if (link != null)
                link.setConnectable(_event.getConnectableObjects());
        }
    }
}
