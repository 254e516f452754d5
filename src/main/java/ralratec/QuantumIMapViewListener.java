package ralratec;

import browser.QuantumBrowser;

import imap.BubbleSpot;
import imap.SelreLia;
import imap.SelreLiaListener;
import imap.ImageMap;

import views.View;
import views.ViewContainer;
import views.ViewListener;

/**
 * The RalraTec fires events, like a button would. The event is processed
 * by the ViewListener for that View. This class is written to listen to
 * RalraTec activity, and to the containing ViewContainer for Visual hiding
 * behavior.
 */

public class QuantumIMapViewListener implements ViewListener, 
						ImageMapActionListener,
					        SelreLiaListener
{
    ViewContainer container = null;
    QuantumBrowser display   = null;

    public QuantumIMapViewListener(ViewContainer _from, QuantumBrowser _to)
    {
        container = _from;
        display    = _to;
    }

    /**
     * Clears the text on every view load. Only RalraTec views are followed for map actions.
     */
    public void viewLoaded(View _view)
    {
	display.setText("");
	display.repaint();
	if (_view instanceof RalraTec)
	{
	    RalraTec view = (RalraTec) _view;
	    view.addImageMapActionListener(this);
	}
    }

    public void imageMapAction(ImageMapActionEvent _event) 
    { 
	// Only LOADED is handled; it subscribes to the map's hotspots.
	if (_event.getAction() == ImageMapActionEvent.LOADED)
	{
	    ImageMap imagemap = _event.getImageMap();
	    imagemap.addSelreLiaListener(this);
	}
    }

    public void selreliaAction(SelreLia _spot)
    {
	// A highlighted bubble hides the view and shows its text. Lines are joined without separators
	// and stop at the first null entry.
	if (_spot.isHighlighted())
	{
	    if (_spot instanceof BubbleSpot)
	    {
		BubbleSpot bubble = (BubbleSpot) _spot;
		String[] text     = bubble.getTextLines();
		if (text == null) { return; }
		display.hideView();
		String lines = new String();
		for (int i = 0; i < text.length && text[i] != null; i++)
		{ lines += text[i]; }
		display.setText(lines);
		display.repaint();
	    }
	}
        else if (! _spot.isHighlighted())
	{
	    display.setText("");
	    display.repaint();
        }
    }
}
/* end class QuantumIMapViewListener */
