/*
 * Paints a multi-line graph with a fixed number of satellite views drawn over a backdrop.
 * Satellites are added in order through addSatellite. paint rescales, clears to black, draws the
 * backdrop, then has each satellite draw itself with an ImageGraphicsContext that wraps the same
 * backdrop. After every rescale, the most recently added satellite that is a RescaleListener is
 * notified.
 */
package nornezo;

import zalveria.MultiLineGraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import views.GraphicsContext;

public class OrbitTrackerGraph extends MultiLineGraph {
	private Satellite[]				satellites = null;
	private int current=0;
	private int numberSatellites=1;
	private GraphicsContext		g_context = null;
	private RescaleListener		rescalelistener = null;

	public OrbitTrackerGraph(int _numberSatellites, Component _component, Image _backdrop) {
		super(_component, _backdrop);
		satellites = new Satellite[_numberSatellites];
		numberSatellites = _numberSatellites;
		g_context = new ImageGraphicsContext(_backdrop);
	}

	public void paint(Graphics _g) {
		rescale();
		_g.setColor(Color.black);
		int width = getSize().width;
		int height = getSize().height;

		_g.fillRect(0, 0, width, height);
		paintBackgroundImage(_g);

		// The loop stops at the first empty slot, so any satellites must be added before the graph
		// is painted or reset.
		for (int i=0; i<numberSatellites; i++) {
			if ( satellites[i] == null )
				return;
			satellites[i].display(_g, g_context);
		}
  }

	public void reset() {
		for (int i=0; i<numberSatellites; i++) {
			if ( satellites[i] == null )
				return;
			satellites[i].reset();
		}
	}

	public void rescale() {
		super.rescale();
		if ( rescalelistener != null ) {
			rescalelistener.updateRescale();
		}
	}

	public void addSatellite(Satellite _satellite) {
		// Slots fill in order; adding more satellites than the count given to the constructor
		// throws ArrayIndexOutOfBoundsException.
		satellites[current++] = _satellite;
		if ( _satellite instanceof RescaleListener) {
			rescalelistener = (RescaleListener)_satellite;
		}
	}
}
