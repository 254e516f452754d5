/*
 * Checks what the parameter panel derives from the launch parameters, and its reagent editors.
 * Each test loads the application resources and builds a fresh panel. Setting the oxidant and
 * reductant volume, flow rate and type, then calling rebuildParamPanel, computes masses, burn
 * time, fuel mass, energy rate and temperatures, which are read from the getters and from the
 * control map fields found by name through `field`. The editor test builds the panel with true,
 * writes a reagent file through its tab, and restores that file afterwards.
 */
package instrument;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static util.Components.find;

import java.awt.Component;
import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

import burntime.Reagent;
import dralevio.EditorCSpot;
import util.ApplicationContext;

/**
 * The parameter panel's computation from the launch parameters, and its reagent editors.
 */
public class ParameterFeedBackInstrumentTest {

    /**
     * Casts every spot to EditorCSpot, so a spot of another type throws; returns null when no
     * field has the name.
     */
    static String field(ParameterFeedBackInstrument _panel, String _name) {
	for (Object spot : _panel.getControlMap().getSpots()) {
	    if (_name.equals(((EditorCSpot) spot).getName())) {
		return ((EditorCSpot) spot).getText();
	    }
	}
	return null;
    }

    ParameterFeedBackInstrument panel;

    @Before
    public void build() {
	ApplicationContext.loadApplicationResources();
	panel = new ParameterFeedBackInstrument(false);
    }

    @Test
    public void computesMassesBurnEnergyAndTemperatures() {
	// liquid oxygen and liquid hydrogen in the ratio that burns both
	panel.setOxidantParameters(27000000, 10000, 0);
	panel.setReductantParameters(54840000, 20310, 0);
	panel.rebuildParamPanel();
	// Volume in cm3 times the density 1.141 g/cm3, divided by 1000, gives 30807 kg.
	assertEquals(27000000 * 1.141 / 1000, panel.getOxidantMassKg(), 1e-6);
	// 54840000 × 0.0708 / 1000 = 3882.672 kg.
	assertEquals(54840000 * 0.0708 / 1000, panel.getReductantMassKg(), 1e-6);
	// 2700 s equals the oxidant's volume over its flow rate, 27000000 / 10000.
	assertEquals(2700.0, panel.getBurnTime(), 1e-9);
	// The fuel mass is the sum of the two reagent masses.
	assertEquals(30807.0 + 3882.672, panel.getFuelMass(), 1e-6);
	// the limiting flow, 10000 * 1.141 / 31.998 mol/s of O2 over the 2 electrons of H2, times
	// the heat of 4 H2 burnt
	assertEquals(10000 * 1.141 / 31.998 / 2 * 4 * 285.8, panel.getEnergyRate(), 1e-6);
	// Fields show the value as a float string, so the expected text is built the same way.
	assertEquals("" + (float) panel.getEnergyRate(), field(panel, "energyrate"));
	assertEquals("2700.0", field(panel, "burntime"));
	assertEquals("O_a", field(panel, "oxidant"));
	assertEquals("a", field(panel, "reductant_type"));
	// The expected text is the float form of this expression, cast before concatenation so the
	// digits match.
	float cooled = (float) (25.0 - 12960.0 * 31.56 / (0.406 * 30807.0 * 4.184));
	assertEquals("" + cooled, field(panel, "oxidant_temperature"));
	// Balanced flows leave the panel not waiting; the next test shows that unbalanced ones set it.
	assertFalse(panel.isWaiting());
    }

    @Test
    public void warnsOfUnbalancedFlowsAndKeepsAReagentForABadType() {
	panel.setOxidantParameters(27000000, 10000, 0);
	panel.setReductantParameters(54840000, 10000, 0);
	// Type 3 with these values leaves the earlier oxidant in place: the name stays O_a and the
	// flow rate 10000.
	panel.setOxidantParameters(1, 1, 3);
	panel.rebuildParamPanel();
	assertEquals("O_a", panel.getOxidantName());
	assertEquals(10000.0, panel.getOxidantFlowRate(), 0.0);
	// Equal flows of 10000 for both reagents are unbalanced, so the panel waits and shows a
	// warning.
	assertTrue(panel.isWaiting());
	// The panel's "desktopdataitem" property builds the component whose editor pane carries the
	// warning text.
	JEditorPane text = find((Component) ((ComponentDesktopDataItem) panel.getProperty("desktopdataitem"))
				.buildJComponent(new Dimension(500, 300)), JEditorPane.class).get(0);
	assertTrue(text.getText(), text.getText().contains("Fuel flow rates are not balanced"));
    }

    @Test
    public void reagentTabsSaveFilesThatReagentsReadBack() throws Exception {
	// The save below overwrites maps/R_c.prop, so its bytes are kept here and written back in
	// finally.
	Path file = Paths.get("maps/R_c.prop");
	byte[] kept = Files.readAllBytes(file);
	try {
	    Component browser = ((ComponentDesktopDataItem) new ParameterFeedBackInstrument(true)
				 .getProperty("desktopdataitem")).buildJComponent(new Dimension(500, 300));
	    JTabbedPane tabs = (JTabbedPane) browser;
	    assertEquals("Reductants", tabs.getTitleAt(1));
	    assertEquals("Oxidants", tabs.getTitleAt(2));
	    List<JTextField> fields = find(tabs.getComponentAt(1), JTextField.class);
	    // These six values go into fields 12 to 17 of the Reductants tab, and the third save
	    // button there is "Save R_c".
	    String[] values = { "622.2", "19416", "32.045", "4", "1.021", "121.2" };
	    for (int i = 0; i < values.length; i++) {
		fields.get(12 + i).setText(values[i]);
	    }
	    List<JButton> saves = find(tabs.getComponentAt(1), JButton.class);
	    assertEquals("Save R_c", saves.get(2).getText());
	    saves.get(2).doClick();
	    // Loading a Reagent by name reads back the file just saved; four of the typed values are
	    // checked.
	    Reagent hydrazine = new Reagent("R_c");
	    hydrazine.load();
	    assertEquals(32.045, hydrazine.getMolecularWeight(), 1e-9);
	    assertEquals(1.021, hydrazine.getDensity(), 1e-9);
	    assertEquals(4, hydrazine.getValency());
	    assertEquals(622.2, hydrazine.getH_kJ_mole(), 1e-9);
	    // The Oxidants tab holds exactly one "Save O_b" button.
	    assertEquals(1, find(tabs.getComponentAt(2), JButton.class).stream()
			 .filter(b -> b.getText().equals("Save O_b")).count());
	} finally {
	    Files.write(file, kept);
	}
    }
}
