/*
 * Checks that LinkFactory.getLink picks a link class from the prefix of a link string, and that
 * links of the scheme's own form print back as the same string. It also checks that the target
 * name and action are parsed out, that a link with no target or no known action does nothing on
 * connect, that an unknown prefix gives null, and that registering a target notifies listeners
 * with the registry.
 */
package imap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The link strings of the maps: each prefix makes its link, and registered targets are told.
 */
public class LinkFactoryTest {

    @Test
    public void eachPrefixMakesItsLinkParsedFromTheString() {
	// Each row holds the link string, the class expected for it, and the expected toString, or
	// null where the printed form is not checked.
	String[][] cases = {
	    { "imap://viewer.load(a.jpg, a.imap)", "imap.ImageMapLink", null },
	    { "index://3", "imap.ImageIndexLink", "index://3" },
	    { "altitude://12.5", "imap.AltitudeLink", "altitude://12.5" },
	    { "qnet://browser.load(camera)", "browser.QuantumLink", "qnet://browser.load(camera)" },
	    { "clnk://time.increment(camera)", "views.ControlLink", "clnk://time.increment(camera)" },
	    { "vseq://sequence.next()", "browser.ViewSequenceLink", null },
	    { "simm://trajectorysimulator.start()", "dmodel.SimulationLink", null },
	    { "siml://simulation.update()", "dralevio.FormInputLink", "siml://simulation.update()" },
	    { "simu://solarsystem.reset()", "burntime.SolarSystemLink", "simu://solarsystem.reset()" },
	    { "rket://rocket.setenergyrate()", "burntime.RocketLink", "rket://rocket.setenergyrate()" },
	    { "graf://orbitgraph.scale()", "nornezo.GraphLink", "graf://orbitgraph.scale()" },
	};
	for (int i = 0; i < cases.length; i++) {
	    Link link = LinkFactory.getLink(cases[i][0]);
	    // The link string is the failure message, so a failing row names itself.
	    assertEquals(cases[i][0], cases[i][1], link.getClass().getName());
	    if (cases[i][2] != null) {
		assertEquals(cases[i][2], link.toString());
	    }
	}
	// The target is the text between "://" and the first dot.
	assertEquals("trajectorysimulator",
		     ((LinkAdapter) LinkFactory.getLink("simm://trajectorysimulator.start()")).getTarget());
	// The action is the method name without its parentheses.
	assertEquals("start", LinkFactory.getLink("simu://solarsystem.start()").getActionString());
    }

    @Test
    public void aLinkWithNoTargetFoundOrNoKnownActionDoesNothingOnConnect() {
	// nothing is registered under these names, and a clock link knows no "rewind"
	String[] links = { "index://3", "imap://viewer.load(a.jpg, a.imap)",
			   "qnet://browser.displayText(\"hello\")", "clnk://time.rewind(camera)" };
	// Each link is given an empty registry, so none finds its target; the test passes only if
	// connect returns without throwing.
	for (int i = 0; i < links.length; i++) {
	    Link link = LinkFactory.getLink(links[i]);
	    link.setConnectable(new ConnectableObjects());
	    link.connect("");
	}
    }

    @Test
    public void anUnknownPrefixMakesNoLink() {
	// "none" carries no known prefix; ImageMapTest uses that value for spots that should have no
	// link.
	assertNull(LinkFactory.getLink("none"));
    }

    @Test
    public void addingATargetTellsTheListenersWithTheRegistry() {
	// A one-element array lets the listener store the event it receives.
	final ConnectableChangeEvent[] told = new ConnectableChangeEvent[1];
	LinkFactory.addLinkManagerListener(new LinkManagerListener() {
		public void connectableChange(ConnectableChangeEvent _event) { told[0] = _event; }
	    });
	Object target = new Object();
	LinkFactory.addConnectableObject("target", target);
	assertEquals(ConnectableChangeEvent.ADDED, told[0].getAction());
	// The event carries the registry itself, where the same instance is found under its name.
	assertSame(target, told[0].getConnectableObjects().getConnectableObjects("target"));
    }
}
