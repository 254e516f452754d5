/*
 * Supplies a trajectory plotter instrument whose view stacks a grams bar graph above a multi-line
 * graph that shares the instrument's browser. getView builds a new view on every call and keeps
 * the latest one in a field. getProperty returns that view under "view", along with the browser,
 * the connectable name and a simulation listener.
 */
package instrument;

import browser.QuantumBrowser;

import dmodel.SimulationData;
import dmodel.SimulationListener;

import zalveria.BarGraph;
import zalveria.MultiLineGraph;
import zalveria.YScaledGrid;

import java.awt.Dimension;

import views.CompositeGraphView;
import views.View;

public class TrajectoryPlotterInstrument implements Instrument 
{

	private String name = "untitled_trajectory_plotter";
	private QuantumBrowser browser = new QuantumBrowser();
	private CompositeGraphView trajectory_view = null;
	private String connectablename = "world";

	public TrajectoryPlotterInstrument() 
	{
	}


	public TrajectoryPlotterInstrument(String _connectableName) 
	{
		connectablename = _connectableName;
	}
  
	public void start()
	{
	}

	public String getType()
	{
		return "TrajectoryPlotter";
	}

	public View getView(String _displayContext)
	{
		// Replaces any earlier view, so getProperty("view") returns null before the first call and
		// the newest view after it.
		trajectory_view = new CompositeGraphView("LineGraph",2); 
		
		BarGraph grams = new BarGraph("Grams");
		MultiLineGraph trajectory = new MultiLineGraph(browser);
		trajectory.setxmax(100.0);
		trajectory.setymax(100.0); 
		trajectory.setxmin(-100.0);
		trajectory.setymin(-100.0);

		trajectory_view.setSize(new Dimension(300, 300));
		trajectory_view.addGraph(grams, 100.0, 20.0);
		trajectory_view.addGraph(trajectory,100.0,80.0);
		
		grams.setGrid(new YScaledGrid());
		grams.setxmax(10.0);
		grams.setymax(10.0);
		grams.setymin(Math.pow(10.0,-14.0));
		trajectory.setxmax(10.0);
		trajectory.setymax(1.0);
		trajectory.setxmax(10.0);
		trajectory.setymax(1.0);
		
		// Starts one line at (0.0, 0.02), labelled "Hello World". Each following call passes 0 as
		// its first argument, with x rising from 1.0 to 10.0 in steps of 1.0.
		trajectory.plot(0.0, 0.02, "Hello World");
		trajectory.editPoint(0, 1.0, 0.3);
		trajectory.editPoint(0,2.0,0.4);
		trajectory.editPoint(0,3.0,0.5);
		trajectory.editPoint(0,4.0,0.6);
		trajectory.editPoint(0,5.0,0.7);
		trajectory.editPoint(0,6.0,0.8);
		trajectory.editPoint(0,7.0,0.9);
		trajectory.editPoint(0,8.0,0.7);
		trajectory.editPoint(0,9.0,0.3);
		trajectory.editPoint(0,10.0,0.4);

		return trajectory_view;
	}

	public void reset()
	{
	}

	class TrajectorySimulationListener implements SimulationListener 
	{
		TrajectorySimulationListener(TrajectoryPlotterInstrument _instrument) {}
		
		public void setSimulationData(SimulationData _data)
		{
		}
	}

	public Object getProperty(String _key) 
	{
    // A null or unknown key gives null.
    if (_key != null) 
		{
			if (_key.equals("browser")) 
			{
				return browser;
			}
			else if (_key.equals("view")) 
			{
				return trajectory_view;
			}
			else if (_key.equals("connectable_name")) 
			{
				return connectablename;
			}
			else if (_key.equals("simulation:listener")) 
			{
				// Each request builds a new listener, so two requests never return the same
				// object.
				return new TrajectorySimulationListener(this);
			}
    }

    return null;
	}

	public String getName()
	{
		return name;
	}
}
