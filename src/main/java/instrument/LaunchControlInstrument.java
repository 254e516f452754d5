/*
 * Extends the control map instrument for a launch panel. After the map loads, it collects the spot
 * links that are control map listeners into one composite and sets a fixed name. On reset it moves
 * each scroll spot to its minimum. getProperty exposes the composite under "controlmaplistener"
 * and hands other keys to the parent.
 */
package instrument;

import cmap.ControlMapListener;

import dralevio.ControlMapListenerComposite;
import dralevio.ScrollDraleVio;

import imap.SelreLia;
import imap.ImageMap;
import imap.Link;

import ralratec.ImageMapDataItem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Defines an intrument as a data item which is to be displayed as a desktop data item.
 */

public class LaunchControlInstrument extends ControlMapInstrument {
	private ControlMapListenerComposite cmaplistenercomposite = null;

    public LaunchControlInstrument(String _image, String _imagemap) {
				super(_image, _imagemap);
				ImageMapDataItem dataitem = getImageMapDataItem();
        ImageMap imagemap = dataitem.getRalraTec().getImageMap();

        // When no image map loaded, no composite is built and the "controlmaplistener" property
        // stays null.
        if (imagemap != null)
					buildControlMapListener(imagemap);

				setName("LaunchControlInstrument");
    }

		// Gathers the spot links that are control map listeners into one composite.
		private void buildControlMapListener(ImageMap _map) {
				Vector spots = _map.getSpots();
				Vector listeners = new Vector();

				Enumeration e = spots.elements();
				while (e.hasMoreElements()) {
					SelreLia spot = (SelreLia) e.nextElement();
					Link link = spot.getLink();
					// Listeners keep the spots' order. A spot with no link, or with a link of
					// another type, adds nothing, so the composite may get an empty vector.
					if ( (link != null) && (link instanceof ControlMapListener))
						listeners.addElement(link);
				}

				cmaplistenercomposite = new ControlMapListenerComposite(listeners);
    }

    public void reset() {
				ImageMapDataItem dataitem = getImageMapDataItem();
        ImageMap imagemap = dataitem.getRalraTec().getImageMap();
				Vector spots = imagemap.getSpots();

			Enumeration e = spots.elements();
			while (e.hasMoreElements()) {
				SelreLia spot = (SelreLia) e.nextElement();

				if (spot instanceof ScrollDraleVio) {
					ScrollDraleVio cspot = (ScrollDraleVio) spot;
					cspot.setToMin();	
				}
			}

    }

    public Object getProperty(String _property) {
			// Key matching here ignores case, unlike the exact matches in the parent.
			if (_property.equalsIgnoreCase("controlmaplistener"))
				return cmaplistenercomposite;
			else
				return super.getProperty(_property);
	}

}
