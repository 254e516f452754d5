/*
 * Checks that the files under maps/ which the program asks for can be read by its own loaders.
 * Before each test, System.err is redirected into a buffer and the application resources are
 * loaded; after each test, the stream is restored and the test fails if any "COULD NOT" line was
 * captured. The tests cover folder, video and date settings, map spot counts and sizes, images,
 * reagents, and the messages of time maps.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Image;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import burntime.Reagent;
import dralevio.EditorCSpot;
import imap.SelreLia;
import ralratec.RalraTec;
import tmap.TimeMap;
import tmap.TimeMapListener;
import views.OnboardCamera;
import views.ViewFactory;

/**
 * Every file of maps/ that the program asks for, read through the program's own readers, with no
 * "COULD NOT" line on the error stream.
 */
public class DataFolderTest {

    /**
     * Collects everything written to the error stream during one test.
     */
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();
    private PrintStream err;

    @Before
    public void load() {
	err = System.err;
	System.setErr(new PrintStream(errors, true));
	ApplicationContext.loadApplicationResources();
    }

    @After
    public void noFileWasMissing() {
	System.setErr(err);
	// The stream is restored first, so output after this point reaches the real error stream
	// whether or not the assertion passes.
	assertFalse(errors.toString(), errors.toString().contains("COULD NOT"));
    }

    @Test
    public void settingsNameTheFoldersVideosAndDates() throws Exception {
	String[] folders = { "images", "imaps", "digits", "reagents", "RESOURCES" };
	for (int i = 0; i < folders.length; i++) {
	    // Each setting names a folder, and that folder must exist as a directory.
	    assertTrue(folders[i], new File(ApplicationContext.getProperty(folders[i])).isDirectory());
	}
	String[] videos = { "launchvideo", "landingVideo" };
	for (int i = 0; i < videos.length; i++) {
	    // The video settings are URLs, and the path of each must be an existing file.
	    URL url = new URL(ApplicationContext.getProperty(videos[i]));
	    assertTrue(videos[i], new File(url.getPath()).isFile());
	}
	// The date settings are parsed with Date's string constructor: launch must come after
	// currenttime, and the countdown must not be earlier than it.
	Date now = new Date(ApplicationContext.getProperty("currenttime"));
	assertTrue(new Date(ApplicationContext.getProperty("launchtime")).after(now));
	assertFalse(new Date(ApplicationContext.getProperty("countdown")).before(now));
	assertTrue(ViewFactory.loadView("camera") instanceof OnboardCamera);
    }

    @Test
    public void aMissingFileGivesEmptySettingsOrNoLines() {
	// A missing file gives empty settings, and loadLines returns null for a missing map.
	assertTrue(ApplicationContext.loadProperties("nosuch").isEmpty());
	assertTrue(ApplicationContext.loadProperties("reagents", "nosuch").isEmpty());
	assertNull(ApplicationContext.loadLines("nosuch.imap", "imaps"));
	// this test's own files are the ones reported missing
	errors.reset();
    }

    @Test
    public void eachMapReadsWithItsImage() {
	// Each row holds the map's base name, the integer handed to RalraTec, the expected spot count
	// and the expected size.
	Object[][] maps = {
	    { "time_slider", 1, 3, new Dimension(150, 320) },
	    { "launchparams", 1, 16, new Dimension(500, 210) },
	    { "landing_successful", 1, 1, new Dimension(260, 250) },
	    { "landing_failure", 1, 1, new Dimension(260, 250) },
	    { "escape_energy_not_enough", 1, 1, new Dimension(260, 250) },
	    { "incorrect_rocket_params", 1, 1, new Dimension(260, 250) },
	    { "param_panel2", 1, 1, new Dimension(180, 120) },
	    { "launchcontrol", 0, 1, new Dimension(180, 120) },
	};
	for (int i = 0; i < maps.length; i++) {
	    String name = (String) maps[i][0];
	    // Each viewer reads the .jpg and .imap files of the same base name.
	    RalraTec viewer = new RalraTec(new JPanel(), name + ".jpg", name + ".imap", (Integer) maps[i][1]);
	    assertEquals(name, maps[i][2], viewer.getImageMap().numberSpots());
	    assertEquals(name, maps[i][3], viewer.getSize());
	}
	RalraTec params = new RalraTec(new JPanel(), "launchparams.jpg", "launchparams.imap", 1);
	Set<String> names = new HashSet<String>();
	// Every launchparams spot is cast to EditorCSpot, so all 16 must be fields.
	for (Object spot : params.getImageMap().getSpots()) {
	    names.add(((EditorCSpot) spot).getName());
	}
	for (String kind : new String[] { "oxidant", "reductant" }) {
	    // Six fields for each of two reagents make 12 names, and with the four below that gives
	    // 16, matching the spot count above.
	    for (String field : new String[] { "", "_type", "_volume", "_flowRate", "_mass", "_temperature" }) {
		assertTrue(kind + field, names.contains(kind + field));
	    }
	}
	assertTrue(names.containsAll(java.util.Arrays.asList("energyrate", "fuelrate", "massfuel", "burntime")));
    }

    @Test
    public void imagesLoadAtTheirSizes() {
	String[] images = { "splash.jpg", "screen_background.jpg", "computer_display.jpg",
			    "destination_mars.jpg", "launch_failure.jpg", "backdrop.jpg", "mercury.gif",
			    "venus.gif", "earth.gif", "mars.gif", "landingParams.jpg" };
	for (int i = 0; i < images.length; i++) {
	    // getWidth(null) is -1 while the width is unknown, so a positive width means the image
	    // loaded.
	    assertTrue(images[i], ApplicationContext.getImage(images[i]).getWidth(null) > 0);
	}
	Image code = ApplicationContext.getImage("code_background.jpg", "images");
	// The code background must load at exactly 450 × 300.
	assertEquals(new Dimension(450, 300), new Dimension(code.getWidth(null), code.getHeight(null)));
	for (int d = 0; d < 10; d++) {
	    // The digit images 0.gif to 9.gif come from the digits folder.
	    assertTrue(ApplicationContext.getImage(d + ".gif", new JPanel(), "digits").getWidth(null) > 0);
	}
	assertTrue(ApplicationContext.getImage("earth_snap.gif", "RESOURCES").getWidth(null) > 0);
    }

    @Test
    public void everyReagentNameLoadsARealChemical() {
	// Twelve names in two spellings; each must load a positive molecular weight, density, valency
	// and heat capacity.
	String[] names = { "O_a", "O_b", "O_c", "R_a", "R_b", "R_c", "Oa", "Ob", "Oc", "Ra", "Rb", "Rc" };
	for (int i = 0; i < names.length; i++) {
	    Reagent reagent = new Reagent(names[i]);
	    reagent.load();
	    assertTrue(names[i], reagent.getMolecularWeight() > 1.0);
	    assertTrue(names[i], reagent.getDensity() > 0.0);
	    assertTrue(names[i], reagent.getValency() > 0);
	    assertTrue(names[i], reagent.getHeatCapacity() > 0.0);
	}
	Reagent oxygen = new Reagent("Oa");
	oxygen.load();
	// Oa has the molecular weight 31.998, the same value the parameter panel test uses for the
	// oxidant.
	assertEquals(31.998, oxygen.getMolecularWeight(), 1e-9);
    }

    @Test
    public void timeMapsGiveTheirMessagesAsTheClockCountsDown() throws Exception {
	final List<String> messages = new ArrayList<String>();
	for (String movie : new String[] { "launch2.tmap", "landing.tmap" }) {
	    TimeMap map = new TimeMap(movie);
	    map.setTimeMapListener(new TimeMapListener() {
		    public void setInstanceMessage(String _message) { messages.add(_message); }
		});
	    // Each map's clock counts down from 59 to 0 and collects every message given on the way.
	    for (int second = 59; second >= 0; second--) {
		map.setTime(second);
	    }
	}
	// Seven messages come from the two maps together; launch2.tmap runs first, so its message
	// opens the list.
	assertEquals(7, messages.size());
	assertTrue(messages.get(0).startsWith("Ignition"));
    }
}
