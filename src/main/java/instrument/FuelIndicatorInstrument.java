/*
 * Supplies a fuel instrument whose view stacks a "Grams of Fuel" bar graph and a "Moles of Fuel"
 * bar graph in one composite titled "Fuel".
 */
package instrument;

import zalveria.BarGraph;
import zalveria.YScaledGrid;

import java.awt.Dimension;

import views.CompositeGraphView;
import views.View;

public class FuelIndicatorInstrument implements Instrument {
    private BarGraph grams = new BarGraph("Grams of Fuel");
    private String name = "untitled_fuel_indicator_instrument";

    public String getType() {
        return "fuel";
    }

    public String getName() {
        return name;
    }

    public void reset() {

    }

    public void start() {

    }

    public View getView(String _displayContext) {
        // Each call builds a new composite and a new moles graph. The grams graph is the same
        // field object every time, so all views built share it.
        BarGraph moles = new BarGraph("Moles of Fuel");
        CompositeGraphView fuel = new CompositeGraphView("Fuel", 2);
        fuel.setSize(new Dimension(300, 300));
        fuel.addGraph(grams, 100.0, 70.0);
        fuel.addGraph(moles, 100.0, 30.0);

        grams.setGrid(new YScaledGrid());
        grams.setxmax(10.0);
        grams.setymax(10.0);
        grams.setymin(Math.pow(10.0, -14.0));
        moles.setxmax(10.0);
        moles.setymax(1.0);
        moles.setxmax(10.0);
        moles.setymax(1.0);

        return fuel;
    }
    public Object getProperty(String _key) {
        return null;
    }
}
