/*
 * Runs a whole mission from the parameter panel to the end screen. `outcome` sets the oxidant and
 * reductant volumes and flow rates, rebuilds the panel, hands it to a MissionMonitorInstrument and
 * starts it. It then polls the monitor's screen until a RalraTec view appears, and returns the
 * title of that view's first spot as the name of the ending.
 */
package cinema;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import org.junit.Test;

import browser.QuantumBrowser;
import imap.SelreLia;
import instrument.ParameterFeedBackInstrument;
import ralratec.RalraTec;
import util.ApplicationContext;

/**
 * A launch whose rocket cannot fly ends on the screen of its fault.
 */
public class MissionMonitorInstrumentTest {

    /**
     * The volumes stay fixed, so only the flow rates vary: with 10000 cm3/s of oxidant, the
     * 5000000 cm3 lasts 500 s.
     */
    static String outcome(double _oxidantRate, double _reductantRate) throws Exception {
	ApplicationContext.loadApplicationResources();
	ParameterFeedBackInstrument parameters = new ParameterFeedBackInstrument(false);
	parameters.setOxidantParameters(5000000, _oxidantRate, 0);
	parameters.setReductantParameters(10155000, _reductantRate, 0);
	parameters.rebuildParamPanel();
	MissionMonitorInstrument mission = new MissionMonitorInstrument();
	mission.setParameterFeedBackInstrument(parameters);
	// The container returned by getView("") is the screen whose children are searched for the end
	// view.
	java.awt.Container screen = (java.awt.Container) mission.getView("");
	mission.start();
	// Polls 300 times at 100 ms, about 30 s; if no RalraTec view appears, null is returned and the
	// assertEquals fails on it.
	for (int i = 0; i < 300; i++) {
	    for (Component child : screen.getComponents()) {
		if (child instanceof QuantumBrowser && ((QuantumBrowser) child).getView() instanceof RalraTec) {
		    SelreLia spot = ((RalraTec) ((QuantumBrowser) child).getView()).getImageMap().getSpot(0);
		    return spot.getTitle();
		}
	    }
	    Thread.sleep(100);
	}
	return null;
    }

    @Test
    public void tooLittleEnergyEndsOnItsScreen() throws Exception {
	// a 500 s burn of oxygen and hydrogen
	assertEquals("Escape energy not enough", outcome(10000, 20310));
    }

    @Test
    public void noFlowEndsOnTheScreenOfIncorrectParameters() throws Exception {
	// Zero flow rates for both reagents.
	assertEquals("Incorrect rocket parameters", outcome(0, 0));
    }
}
