/*
 * Drives the whole program as MCCLaunch starts it, through its real windows and event dispatch,
 * with state shared across tests: the progress lines collected at start-up, the dialog and
 * navigator found then, and the queue of landing outcomes. JUnit runs the tests in name order, so
 * t5 runs after t4 and before t6 whatever their place in the file. Later tests rely on what
 * earlier ones left behind: the parameters entered in t2, the landing listener and flight of t4,
 * and the reset of t5.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static util.Components.find;
import static util.Components.waitFor;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;

import org.junit.runners.MethodSorters;

import assessment.Status;
import assessment.StatusListener;
import burntime.MCCSolarSystem;
import burntime.Rocket;
import burntime.SuccessfullLand;
import cinema.viewer.Screen;
import gui.MCCNavigator;
import gui.PassDialogNoCrypt;
import imap.LinkFactory;
import imap.SelreLia;
import instrument.ParameterFeedBackInstrument;
import splash.SplashOutput;
import util.ApplicationContext;
import views.DayCounterView;
import zalveria.GlobalTime;

/**
 * The program as MCCLaunch joins it, used as a user uses it: one test a job, in their order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MCCLaunchTest {

    /**
     * Filled by the splash output that start installs, in the order MCCLaunch prints.
     */
    static final List<String> progress = new ArrayList<String>();
    /**
     * Fed by the listener that t4 registers; t5 reads its second landing from the same queue.
     */
    static final BlockingQueue<Status> outcomes = new LinkedBlockingQueue<Status>();
    static PassDialogNoCrypt dialog;
    static MCCNavigator navigator;

    @BeforeClass
    public static void start() throws Exception {
	ApplicationContext.loadApplicationResources();
	// The output must be replaced before MCCLaunch is constructed, or the start-up lines would not
	// be collected.
	MCCLaunch.output = new SplashOutput() {
		public void print(String _line) { progress.add(_line); }
	    };
	new MCCLaunch();
	// Scans all the frames that are open once construction returns; the dialog and navigator are
	// found by their type.
	for (Frame frame : Frame.getFrames()) {
	    if (frame instanceof PassDialogNoCrypt) dialog = (PassDialogNoCrypt) frame;
	    if (frame instanceof MCCNavigator) navigator = (MCCNavigator) frame;
	}
    }


    /** the pointer comes onto a point of a map's canvas and is pressed there */
    static void press(final Component _canvas, final int _x, final int _y) throws Exception {
	// invokeAndWait runs the events on the event dispatch thread and returns only after the
	// handlers have run, so the test sees their effects at once.
	SwingUtilities.invokeAndWait(new Runnable() { public void run() {
	    _canvas.dispatchEvent(new MouseEvent(_canvas, MouseEvent.MOUSE_MOVED, 0L, 0, _x, _y, 0, false));
	    _canvas.dispatchEvent(new MouseEvent(_canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, _x, _y, 1, false,
						 MouseEvent.BUTTON1));
	}});
    }

    /**
     * Looks up the object registered in LinkFactory under this name, the same registry that the
     * map links bind to.
     */
    static Object target(String _name) { return LinkFactory.connectables.getConnectableObjects(_name); }

    /**
     * The component registered as "imap" is the canvas that takes the launch, reset and slider
     * presses.
     */
    static Component timeSlider() { return (Component) target("imap"); }

    /**
     * The first JEditorPane in the navigator holds the mission messages.
     */
    static String message() { return find(navigator, JEditorPane.class).get(0).getText(); }

    @Test
    public void t1_startUpShowsItsProgressThenTheParameterDialog() {
	// The exact list shows that nothing else was printed before the parameter dialog appeared.
	assertEquals(java.util.Arrays.asList("Building Desktop", "Loading...", "Instruments complete."), progress);
	assertTrue(dialog.isShowing());
	assertEquals("MCC: Mission to Mars", dialog.getTitle());
	assertFalse(navigator.isShowing());
    }

    @Test
    public void t2_parametersFillThePanelAndOpenTheMissionWindow() throws Exception {
	// liquid oxygen and hydrogen burning 8000 s
	final String[] values = { "80000000", "10000", "0", "162480000", "20310", "0" };
	SwingUtilities.invokeAndWait(new Runnable() { public void run() {
	    List<JTextField> fields = find(dialog, JTextField.class);
	    for (int i = 0; i < values.length; i++) fields.get(i).setText(values[i]);
	    // The six fields are filled in the order they appear in the dialog, then its first button
	    // is clicked.
	    find(dialog, JButton.class).get(0).doClick();
	}});
	waitFor(() -> navigator.isShowing());
	assertFalse(dialog.isShowing());
	ParameterFeedBackInstrument panel = navigator.getParameterFeedBackInstrument();
	assertEquals(8000.0, panel.getBurnTime(), 1e-9);
	// With these values the expected fuel mass is 91280 + 11503.584 = 102783.584.
	assertEquals(80000000 * 1.141 / 1000 + 162480000 * 0.0708 / 1000, panel.getFuelMass(), 1e-6);
	List<String> texts = new ArrayList<String>();
	for (Object spot : panel.getControlMap().getSpots()) texts.add(((dralevio.EditorCSpot) spot).getText());
	// The control map's editor spots must show the burn time and the large mass value in double
	// form, along with O_a and R_a.
	assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("8000.0", "O_a", "R_a", "1.6248E8")));
    }

    @Test
    public void t3_theMissionWindowHoldsTheWorldTheLaunchControlAndTheParameters() {
	JInternalFrame mission = find(navigator, JInternalFrame.class).get(0);
	assertTrue(mission.getTitle().startsWith("Mission Critical Chemistry!"));
	Screen world = find(mission, Screen.class).get(0);
	assertEquals(new java.awt.Dimension(380, 300), world.getSize());
	assertTrue(SwingUtilities.isDescendingFrom(timeSlider(), mission));
	// The canvas is a QuantumBrowser whose view is a RalraTec; its image map has three spots.
	assertEquals(3, ((ralratec.RalraTec) ((browser.QuantumBrowser) timeSlider()).getView()).getImageMap().numberSpots());
	assertEquals(1, find(mission, browser.TabBrowser.class).size());
    }

    @Test
    public void t4_launchPlaysTheVideoThenFliesToALanding() throws Exception {
	((MCCSolarSystem) target("solarsystem")).addStatusListener(new StatusListener() {
		public void setStatus(Status _status) { outcomes.add(_status); }
	    }, 1);
	final DayCounterView clock = (DayCounterView) target("time");
	// (75, 27) is the same point that t5 presses to launch again.
	press(timeSlider(), 75, 27);
	final Screen world = find(navigator, Screen.class).get(0);
	// The video player's component comes from the com.sun.media classes, so its appearance in the
	// world screen shows the video is playing.
	waitFor(() -> find(world, Component.class).stream()
		.anyMatch(c -> c.getClass().getName().startsWith("com.sun.media")));
	long seconds = clock.getSeconds();
	Thread.sleep(2500);
	// During the 2.5 s sleep the clock should count down by about one per second, so a drop of 1
	// to 3 allows for timing slack.
	assertTrue(seconds - clock.getSeconds() >= 1 && seconds - clock.getSeconds() <= 3);
	assertTrue(message(), message().contains("balanced"));
	// poll returns null after 90 s with no outcome, which fails the instanceof check.
	assertTrue(outcomes.poll(90, TimeUnit.SECONDS) instanceof SuccessfullLand);
	assertTrue(message(), message().contains("Main engine cut-off"));
    }

    @Test
    public void t6_theDaysSliderSetsTheClockIncrement() throws Exception {
	DayCounterView clock = (DayCounterView) target("time");
	// the slider (35, 105)-(115, 310) runs from 86400 s at y 285 to 4147200 s at y 130
	press(timeSlider(), 75, 150);
	clock.updateClock();
	assertEquals((long) (86400 + 135 * (4147200.0 - 86400) / 155), GlobalTime.getSeconds());
	// y 250 is 35 pixels above y 285, giving 86400 + 35 * 4060800 / 155, truncated to 1003354 s.
	press(timeSlider(), 75, 250);
	clock.updateClock();
	assertEquals((long) (86400 + 35 * (4147200.0 - 86400) / 155), GlobalTime.getSeconds());
    }

    @Test
    public void t5_resetReturnsTheInstrumentsAndANewLaunchRuns() throws Exception {
	Rocket rocket = (Rocket) target("rocket");
	// the landed flight's thread has ended, as it has long before a user can press Reset;
	// until then the solar system takes no new start
	waitFor(() -> running("burntime.MCCSolarSystem") == 0);
	// The press at (75, 72) hits the Reset spot, the same spot that t7 finds highlighted at (75,
	// 70).
	press(timeSlider(), 75, 72);
	assertEquals(0.0, rocket.getTime(), 0.0);
	// After a reset the rocket time is 0 and the clock shows 59 s.
	assertEquals(59, ((DayCounterView) target("time")).getSeconds());
	press(timeSlider(), 75, 27);
	// The listener from t4 is still registered, so the second landing arrives on the same queue.
	assertTrue(outcomes.poll(90, TimeUnit.SECONDS) instanceof SuccessfullLand);
    }

    @Test
    public void t7_pointerRestingOnASpotShowsItsTitleAndHelp() throws Exception {
	final Component canvas = timeSlider();
	SwingUtilities.invokeAndWait(new Runnable() { public void run() {
	    // Only a move is sent, with no press, so the spot is highlighted but not activated.
	    canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 75, 70, 0, false));
	}});
	SelreLia reset = ((ralratec.RalraTec) ((browser.QuantumBrowser) canvas).getView()).getImageMap().getSpot(1);
	assertTrue(reset.isHighlighted());
	assertEquals("Reset", reset.getTitle());
	BufferedImage shown = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
	canvas.paint(shown.getGraphics());
	// the help bubble below the spot
	assertEquals(0xffffaa, shown.getRGB(137, 92) & 0xffffff);
    }

    /** threads now running the named class's run method */
    static long running(String _class) {
	// Counts live threads whose stack holds a run frame of the named class; a thread stopped in
	// some other method is not counted.
	return Thread.getAllStackTraces().entrySet().stream().filter(e -> e.getKey().isAlive()
	    && java.util.Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(_class)
							      && f.getMethodName().equals("run"))).count();
    }

    @Test
    public void t8_theClockKeepsOneThreadThroughResetAndStartsAgainAfterAStop() throws Exception {
	final DayCounterView clock = (DayCounterView) target("time");
	clock.start();
	clock.reset();
	// Starting again after reset must not leave two clock threads; the thread that reset replaced
	// may still be sleeping, which is why the test waits.
	clock.start();
	// the thread that reset replaced ends after its sleep
	Thread.sleep(1500);
	assertEquals(1, running("views.DayCounterView"));
	clock.stop();
	// stop lets the clock thread end on its own, so the test waits before checking that start
	// brings the clock back.
	waitFor(() -> !clock.isAlive());
	clock.start();
	assertTrue(clock.isAlive());
    }
}
