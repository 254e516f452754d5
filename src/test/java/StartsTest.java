/*
 * Starts each program through its main and checks what it puts on screen: the navigator frame and
 * its parameter fields, the two video frames, and the pass dialog's printed samples. The `showing`
 * and `playing` helpers search open frames and component trees, and `find` and `waitFor` from
 * util.Components walk trees and poll. The tests share global state: frames opened by one main
 * stay listed in Frame.getFrames for later tests, and the navigator test reaches the rocket
 * registered in LinkFactory.connectables to see that a typed value arrived.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static util.Components.find;
import static util.Components.waitFor;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import assessment.Status;
import assessment.StatusListener;
import browser.QuantumBrowser;
import burntime.FailedStatus;
import burntime.Rocket;
import cinema.viewer.Screen;
import cmap.ControlMapKeyListener;
import dralevio.EditorCSpot;
import gui.MCCNavigator;
import gui.PassDialog;
import gui.PassDialogNoCrypt;
import util.ApplicationContext;
import imap.LinkFactory;
import imap.SelreLia;
import ralratec.RalraTec;

/**
 * The starts beside MCCLaunch, each through its main.
 */
public class StartsTest {

    /**
     * Returns the first showing frame whose title equals the given one exactly, or null when none
     * does.
     */
    static Frame showing(String _title) {
	for (Frame frame : Frame.getFrames()) {
	    if (frame.isShowing() && frame.getTitle().equals(_title)) return frame;
	}
	return null;
    }

    /**
     * True when any component in the tree has a class in the com.sun.media packages; the video
     * tests count a video as playing once such a component has been added.
     */
    static boolean playing(Component _root) {
	return find(_root, Component.class).stream().anyMatch(c -> c.getClass().getName().startsWith("com.sun.media"));
    }

    @Test
    public void navigatorOpensAtOnceAndItsFieldsSendTypedValues() throws Exception {
	MCCNavigator.main(new String[0]);
	Frame navigator = null;
	for (Frame frame : Frame.getFrames()) {
	    // Every open frame is checked, so the navigator must come up without a PassDialogNoCrypt
	    // frame having been opened first.
	    assertFalse(frame instanceof PassDialogNoCrypt);
	    if (frame instanceof MCCNavigator) navigator = frame;
	}
	// If no MCCNavigator frame was found, navigator is still null and this line throws a
	// NullPointerException rather than failing the assertion.
	assertTrue(navigator.isShowing());
	assertEquals(new java.awt.Dimension(700, 700), navigator.getSize());
	// closing it ends the program
	assertEquals(javax.swing.JFrame.EXIT_ON_CLOSE, ((javax.swing.JFrame) navigator).getDefaultCloseOperation());
	// the energy rate field of the parameter panel
	QuantumBrowser panel = null;
	// Picks the browser whose RalraTec map has 16 spots, the count DataFolderTest gives for
	// launchparams; if several match, the last one wins.
	for (QuantumBrowser canvas : find(navigator, QuantumBrowser.class)) {
	    if (canvas.getView() instanceof RalraTec
		&& ((RalraTec) canvas.getView()).getImageMap().numberSpots() == 16) panel = canvas;
	}
	SelreLia field = ((RalraTec) panel.getView()).getImageMap().getSpot(0);
	assertEquals("energyrate", ((EditorCSpot) field).getName());
	final Component canvas = panel;
	// invokeAndWait runs the events on the event thread and returns only after they have been
	// handled, so the rocket already holds the value when it is read below.
	SwingUtilities.invokeAndWait(() -> {
	    // Moving the pointer to (130, 10) puts it over the energy rate field, which is what lets
	    // that field take the typed keys.
	    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 130, 10, 0, false));
	    for (KeyListener keys : canvas.getKeyListeners()) {
		if (keys instanceof ControlMapKeyListener) {
		    // The digit is followed by a newline, and Enter is what sends the field's text to its
		    // link.
		    for (char c : "5\n".toCharArray()) {
			keys.keyTyped(new KeyEvent(canvas, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
		    }
		}
	    }
	});
	final List<Status> told = new ArrayList<Status>();
	Rocket rocket = (Rocket) LinkFactory.connectables.getConnectableObjects("rocket");
	rocket.addStatusListener(new StatusListener() { public void setStatus(Status _s) { told.add(_s); } });
	// One second of burn makes the rocket tell its status listener, whose first status carries the
	// energy description.
	rocket.update(1.0);
	// one second of burn at the typed 5 kJ/s
	assertTrue(((FailedStatus) told.get(0)).getDescription().startsWith("Energy: 5.0 "));
    }

    @Test
    public void screenPlaysTheLaunchVideo() throws Exception {
	Screen.main(new String[0]);
	// The Screen frame is looked up by its empty title.
	final Frame frame = showing("");
	waitFor(() -> playing(frame));
	final Screen screen = find(frame, Screen.class).get(0);
	// a video loaded again is realized again before it plays
	screen.load(ApplicationContext.getProperty("launchvideo"));
	// After load the video is not ready; it becomes ready only once loadVideo has realized it
	// again.
	assertFalse(screen.isReady());
	screen.loadVideo();
	waitFor(() -> screen.isReady());
	screen.setView(screen);
    }

    @Test
    public void edlFramePlaysTheLandingVideo() throws Exception {
	edl.EDLCinemaPanel.main(new String[0]);
	// The trailing space is part of the title, and `showing` compares titles exactly.
	final Frame frame = showing("EDL TEST ");
	waitFor(() -> playing(frame));
    }

    @Test
    public void passDialogPrintsTheDecodedSampleParameters() {
	PrintStream out = System.out;
	ByteArrayOutputStream printed = new ByteArrayOutputStream();
	// System.out is swapped for a buffer to capture what main prints, and the finally block
	// restores it even if main throws.
	System.setOut(new PrintStream(printed, true));
	try {
	    PassDialog.main(new String[0]);
	} finally {
	    System.setOut(out);
	}
	String text = printed.toString();
	// The expected lines include their exact spacing; two volume and type pairs show that two
	// sample parameter sets are printed.
	assertTrue(text, text.contains("main-----volume : 6270000.0"));
	assertTrue(text, text.contains("main-----rate :   22100.0"));
	assertTrue(text, text.contains("main-----type :   2"));
	assertTrue(text, text.contains("main-----volume : 3380000.0"));
	assertTrue(text, text.contains("main-----type :   1"));
    }
}
