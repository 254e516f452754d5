/*
 * Supplies a navigator instrument whose view stacks a grams bar graph and a moles bar graph, both
 * held in fields, in a composite titled "Fuel".
 */
package instrument;

import zalveria.BarGraph;

import java.awt.Dimension;

import util.ApplicationContext;

import views.CompositeGraphView;
import views.View;

public class NavigatorInstrument implements Instrument {

	static String earthImageFileName = "earth_snap.gif";
	private BarGraph grams = new BarGraph("Grams");
	private BarGraph moles = new BarGraph("Moles");
	private String name = "untitled_Navigator_instrument";

	public String getType() {
 		return "Navigator";
	}

	public String getName() {
		return name;
	}

	public void start() {

	}

	public View getView(String _displayContext) {
		// Requests the earth snapshot image from the application's resource location.
		ApplicationContext.getImage(earthImageFileName,ApplicationContext.RESOURCES);

		// Each call builds a new composite but reuses the same two graph fields, so repeated calls
		// put the same graphs into several views.
		CompositeGraphView trip = new CompositeGraphView("Fuel",2); 
		trip.setSize(new Dimension(300, 300));
		trip.addGraph(grams, 100.0, 70.0);
		trip.addGraph(moles,100.0,30.0);
		
		moles.setxmax(10.0);
		moles.setymax(10.0);
		moles.setymin(Math.pow(10.0,-14.0));
		grams.setxmax(10.0);
		grams.setymax(10.0);
		grams.setymin(Math.pow(10.0,-14.0));

		return trip;
	}


	public void reset() {

	}
	public Object getProperty(String _key) {
		return null;
	}

}
