package imap;

import java.util.Enumeration;
import java.util.Vector;

import util.Log;

/**
 * Creates links from their strings, proto://target.action(args), and keeps the connectable
 * objects that links find their targets among.
 */
public final class LinkFactory {

    public static ConnectableObjects connectables = new ConnectableObjects();

    private static Vector listeners = new Vector();

    /**
     * Returns the link that the string's prefix names, parsed from the string, or null for an
     * unknown prefix.
     */
    public static Link getLink(String _link) {
	if (_link.startsWith("index://")) {
	    return new ImageIndexLink(_link.substring(8));
	}
	if (_link.startsWith("altitude://")) {
	    return new AltitudeLink(_link);
	}
	Link link = null;
	if (_link.startsWith("imap://")) link = new ImageMapLink();
	else if (_link.startsWith("qnet://")) link = new browser.QuantumLink();
	else if (_link.startsWith("clnk://")) link = new views.ControlLink();
	else if (_link.startsWith("vseq://")) link = new browser.ViewSequenceLink();
	else if (_link.startsWith("simm://")) link = new dmodel.SimulationLink();
	else if (_link.startsWith("siml://")) link = new dralevio.FormInputLink();
	else if (_link.startsWith("simu://")) link = new burntime.SolarSystemLink();
	else if (_link.startsWith("rket://")) link = new burntime.RocketLink();
	else if (_link.startsWith("graf://")) link = new nornezo.GraphLink();
	if (link == null) {
	    Log.linkerr(" UNKNOWN LINK TYPE : " + _link);
	    return null;
	}
	link.parseURL(_link);
	return link;
    }

    /**
     * Registers a target under its name and tells the listeners.
     */
    public static void addConnectableObject(String _name, Object _object) {
	connectables.add(_name, _object);
	ConnectableChangeEvent event = new ConnectableChangeEvent(ConnectableChangeEvent.ADDED, connectables);
	Enumeration e = listeners.elements();
	while (e.hasMoreElements()) {
	    ((LinkManagerListener)e.nextElement()).connectableChange(event);
	}
    }

    public static void addLinkManagerListener(LinkManagerListener _listener) {
	listeners.addElement(_listener);
    }
}
