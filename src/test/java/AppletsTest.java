/*
 * Hosts two applets in AppletHost frames and checks that they take their settings from the working
 * directory and the given arguments, and that they actually paint. screen finds the nested world
 * Screen depth first, and colours measures how varied a component's painted pixels are.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import cinema.viewer.Screen;
import gui.MCCApplet;
import util.ApplicationContext;
import zalveria.GraphApplet;

/**
 * The applets in the README's example host: resources come through URLs, and they draw.
 */
public class AppletsTest {

    /**
     * Depth-first search that returns the first Screen found, checking the component itself before
     * its children, or null when there is none.
     */
    static Screen screen(Component _root) {
	if (_root instanceof Screen) return (Screen) _root;
	if (_root instanceof Container) {
	    for (Component child : ((Container) _root).getComponents()) {
		Screen found = screen(child);
		if (found != null) return found;
	    }
	}
	return null;
    }

    /**
     * Paints the component off screen at its current size; the size must be nonzero or
     * BufferedImage throws.
     */
    static int colours(Component _component) {
	BufferedImage shown = new BufferedImage(_component.getWidth(), _component.getHeight(),
						BufferedImage.TYPE_INT_RGB);
	_component.paint(shown.getGraphics());
	Set<Integer> colours = new HashSet<Integer>();
	// Samples every third pixel each way and counts the distinct RGB values; a blank component
	// gives 1, so a count above a few means something was drawn.
	for (int x = 0; x < shown.getWidth(); x += 3) {
	    for (int y = 0; y < shown.getHeight(); y += 3) colours.add(shown.getRGB(x, y));
	}
	return colours.size();
    }

    @Test
    public void navigatorAppletReadsItsResourcesThroughTheCodeBase() throws Exception {
	MCCApplet applet = new MCCApplet();
	// The name=value argument becomes the applet parameter speed, which ApplicationContext must
	// then report as "2".
	new AppletHost(applet, new String[] { "speed=2" }).show(700, 700);
	assertTrue(ApplicationContext.URLoad);
	// AppletHost builds the code base from the working directory as a file URL.
	assertEquals("file", applet.getCodeBase().getProtocol());
	assertEquals("2", ApplicationContext.getParameter("speed"));
	assertEquals("maps/images/", ApplicationContext.getProperty("images"));
	// the world screen is as large as its background, read through its URL
	Screen world = screen(applet);
	// 380x300 is the size the world screen takes from its background image, so a wrong size means
	// the image was not read through the URL.
	assertEquals(new java.awt.Dimension(380, 300), world.getSize());
	assertTrue(colours(world) > 5);
    }

    @Test
    public void graphAppletDrawsItsGraphs() throws Exception {
	GraphApplet applet = new GraphApplet();
	new AppletHost(applet, new String[0]).show(500, 450);
	assertTrue(colours(applet.getComponent(0)) > 3);
    }
}
