/*
 * Reads image maps from text in their file format and checks the spots, hit testing and links that
 * result. `read` wraps spot lines in the file's header and list tags, then parses them with a
 * ReaderContext on the shared canvas. Before each test, recording targets are registered with
 * LinkFactory: a Simulation that appends "start", "stop" or "update" to calls, and a ViewTimer
 * that stores its increment. Links that name those targets reach them. Mouse events dispatched on
 * the canvas, and keys handed to its listener, drive the ControlMap.
 */
package imap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import cmap.ControlMap;
import dmodel.Condition;
import dmodel.Simulation;
import dmodel.SimulationListener;
import dmodel.SimulationParameters;
import dralevio.EditorCSpot;
import selrelia.PolygonBubble;
import selrelia.RectangleSpot;
import views.ViewTimer;

/**
 * Maps read from their file format, and spots that fire their links on registered targets.
 */
public class ImageMapTest {

    /**
     * A square bubble from (100, 10) to (150, 60) whose link starts trajectorysimulator; tests
     * append other spots after it, so it stays at index 0.
     */
    static final String SPOTS =
	"<param name=object value=POLYGON_BUBBLE>\n<param name=coords value=(100, 10, 150, 10, 150, 60, 100, 60)>\n"
	+ "<param name=title value=Help>\n<param name=link value=simm://trajectorysimulator.start()>\n"
	+ "<param name=bubblecoords value=(100, 62, 80, 14)>\n<param name=line value=first>\n"
	+ "<param name=line value=second>\n<param name=bgColor value=[255, 255, 170]>\n";

    /** what the simulation was asked to do */
    final List<String> calls = new ArrayList<String>();
    /**
     * A one-element array lets the anonymous ViewTimer write a value that the test reads back.
     */
    final double[] increment = new double[1];
    final JPanel canvas = new JPanel();

    @Before
    public void registerTargets() {
	LinkFactory.addConnectableObject("trajectorysimulator", new Simulation() {
		public void start(SimulationParameters _params) { calls.add("start"); }
		public void stop(SimulationParameters _params) { calls.add("stop"); }
		public void update(SimulationParameters _params) { calls.add("update"); }
		public Simulation getSimulation(String _name) { return null; }
		public void setSimulation(Simulation _simulation, String _name) { }
		public Condition run(Condition _condition) { return null; }
		public void addSimulationListener(SimulationListener _listener) { }
		public String getName() { return "recorder"; }
	    });
	LinkFactory.addConnectableObject("time", new ViewTimer() {
		public void setIncrement(double _increment) { increment[0] = _increment; }
	    });
    }

    /**
     * The header line says two links whatever the spot list holds; the 21-field case below shows
     * that the spot count comes from the spots actually read. The connectables entry in the
     * context lets links find their targets.
     */
    ImageMap read(ImageMap _map, String _spots) throws Exception {
	ReaderContext context = new ReaderContext(canvas);
	context.setContextObject("connectables", LinkFactory.connectables);
	_map.read(new BufferedReader(new StringReader(
	    "<TITLE> IMAGEMAP DATA FILE </TITLE>\n#Links: 2\n<DL>\n" + _spots + "</DL>\n<HR>\n")), context);
	return _map;
    }

    /**
     * Button 1 with a click count of 1, so a press counts as a single click.
     */
    void mouse(int _id, int _x, int _y) {
	canvas.dispatchEvent(new MouseEvent(canvas, _id, 0L, 0, _x, _y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    public void readsSpotsAndASelectedSpotFiresItsLink() throws Exception {
	ImageMap map = read(new ImageMap(canvas), "<param name=object value=RECTANGLE>\n"
	    + "<param name=coords value=(10, 10, 60, 30)>\n<param name=title value=Go>\n"
	    + "<param name=link value=simm://trajectorysimulator.stop()>\n" + SPOTS);
	assertEquals(2, map.numberSpots());
	assertEquals("Go", ((RectangleSpot) map.getSpot(0)).getTitle());
	// Only the first two text lines are compared.
	assertArrayEquals(new String[] { "first", "second" },
			  java.util.Arrays.copyOf(((PolygonBubble) map.getSpot(1)).getTextLines(), 2));
	// Selecting the bubble fires start and selecting the rectangle fires stop, so calls records
	// them in that order.
	map.select(1);
	map.select(0);
	assertEquals(java.util.Arrays.asList("start", "stop"), calls);
    }

    @Test
    public void mapsOfAnyLengthOrEndReadWithoutFailing() throws Exception {
	// a file that ends after a spot's title keeps the spot
	ImageMap map = new ImageMap(canvas);
	// This map has no header and no closing tags; the spot ends with the input and is still kept.
	map.read(new BufferedReader(new StringReader("<DL>\n<param name=object value=RECTANGLE>\n"
	    + "<param name=coords value=(10, 10, 60, 30)>\n<param name=title value=Go>\n")), new ReaderContext(canvas));
	assertEquals("Go", map.getSpot(0).getTitle());
	// a blank line ends the list
	assertEquals(0, read(new ImageMap(canvas), "\n" + SPOTS).numberSpots());
	// a control map holds more than twenty fields
	StringBuilder fields = new StringBuilder();
	// Twenty-one rectangles stacked 10 px apart and 8 px tall; a link of "none" has no prefix and
	// makes no link.
	for (int i = 0; i < 21; i++) {
	    fields.append("<param name=object value=RECTANGLE>\n<param name=coords value=(0, " + 10 * i
			  + ", 50, " + (10 * i + 8) + ")>\n<param name=name value=f" + i + ">\n<param name=link value=none>\n");
	}
	assertEquals(21, read(new ControlMap(canvas), fields.toString()).numberSpots());
	// a missing map file is reported, not thrown
	new ralratec.ImageMapDataItem().load("nosuch.imap", "nosuch.jpg", 1);
    }

    @Test
    public void aBubbleKeepsItsTitleHelpLinesAndFont() throws Exception {
	// The font value is written in Font.toString's own format.
	ImageMap map = read(new ImageMap(canvas), "<param name=object value=POLYGON_BUBBLE>\n"
	    + "<param name=coords value=(100, 10, 150, 10, 150, 60, 100, 60)>\n<param name=title value=Help>\n"
	    + "<param name=bubblecoords value=(100, 62, 80, 14)>\n<param name=line value=the title bar>\n"
	    + "<param name=font value=" + new java.awt.Font("Dialog", java.awt.Font.BOLD, 20) + ">\n"
	    + "<param name=bgColor value=[255, 255, 170]>\n");
	PolygonBubble bubble = (PolygonBubble) map.getSpot(0);
	assertEquals("Help", bubble.getTitle());
	assertEquals("the title bar", bubble.getTextLines()[0]);
	java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
	// The printed form contains Font.toString's "style=bold,size=20]", showing that the bold
	// 20-point font survived the read.
	bubble.print(new java.io.PrintStream(printed, true), true);
	assertTrue(printed.toString(), printed.toString().contains("style=bold,size=20]"));
    }

    @Test
    public void findsTheSpotUnderAPoint() throws Exception {
	ImageMap map = read(new ImageMap(canvas), SPOTS
	    + "<param name=object value=POLYGON>\n<param name=coords value=(0, 100, 80, 100, 0, 180)>\n"
	    + "<param name=link value=none>\n");
	// (120, 30) lies inside the square, and its corner (150, 60) also counts as inside.
	assertEquals(0, map.spotIndex(120, 30));
	assertEquals(0, map.spotIndex(150, 60));
	// (160, 30) is 10 px right of the square.
	assertEquals(-1, map.spotIndex(160, 30));
	// The triangle (0,100), (80,100), (0,180) holds the points where x + y ≤ 180, so (10, 110) is
	// inside and belongs to spot 1.
	assertEquals(1, map.spotIndex(10, 110));
	// 70 + 170 = 240 > 180, so this point lies past the triangle's slanted edge.
	assertEquals(-1, map.spotIndex(70, 170));
    }

    @Test
    public void controlMapTakesThePointerTheSliderAndTheKeys() throws Exception {
	// Spot 0 is the bubble, spot 1 a slider from y 100 to 300 sending values between 100 and 300
	// to the clock's increment, and spot 2 a field named energyrate whose link stops the
	// simulation.
	ControlMap map = (ControlMap) read(new ControlMap(canvas), SPOTS
	    + "<param name=object value=SCROLL_CONTROL>\n<param name=coords value=(20, 100, 60, 300)>\n"
	    + "<param name=max value=300>\n<param name=min value=100>\n<param name=link value=clnk://time.increment(camera)>\n"
	    + "<param name=object value=RECTANGLE>\n<param name=coords value=(100, 100, 200, 120)>\n"
	    + "<param name=name value=energyrate>\n<param name=link value=simm://trajectorysimulator.stop()>\n");
	// a spot fires its link when pressed after the pointer came onto it
	mouse(MouseEvent.MOUSE_MOVED, 120, 30);
	// The move alone highlights the bubble; only the press below fires its link.
	assertTrue(map.getSpot(0).isHighlighted());
	mouse(MouseEvent.MOUSE_PRESSED, 120, 30);
	assertEquals(java.util.Arrays.asList("start"), calls);
	// the slider's value is where it is pressed, 100 at the plot's bottom (y 275) to 300 at
	// its top (y 125); a press beyond them is ignored
	mouse(MouseEvent.MOUSE_MOVED, 40, 200);
	mouse(MouseEvent.MOUSE_PRESSED, 40, 200);
	// y 200 lies halfway between 275 and 125, giving 100 + 200 × 75 / 150 = 200.
	assertEquals(200.0, increment[0], 1e-9);
	mouse(MouseEvent.MOUSE_PRESSED, 40, 150);
	// y 150 is 125 px above the bottom: 100 + 200 × 125 / 150 ≈ 266.67.
	assertEquals(100.0 + 125.0 * 200.0 / 150.0, increment[0], 1e-9);
	// y 110 is above the top at 125, so the press is ignored and the previous value stays.
	mouse(MouseEvent.MOUSE_PRESSED, 40, 110);
	assertEquals(100.0 + 125.0 * 200.0 / 150.0, increment[0], 1e-9);
	// a field takes the typed text and sends it to its link on Enter
	mouse(MouseEvent.MOUSE_MOVED, 150, 110);
	EditorCSpot field = (EditorCSpot) map.getSpot(2);
	for (char c : "42\n".toCharArray()) {
	    // typed keys reach the focused canvas's key listener
	    canvas.getKeyListeners()[0].keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0,
							       KeyEvent.VK_UNDEFINED, c));
	}
	assertEquals("42", field.getText());
	// The Enter after "42" fired the field's link, adding "stop" after the bubble's earlier
	// "start".
	assertEquals(java.util.Arrays.asList("start", "stop"), calls);
    }
}
