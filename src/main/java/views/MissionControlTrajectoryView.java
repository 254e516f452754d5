/*
 * Frames a trajectory plotter view in a blue rectangle and takes the plotter's size as its own.
 * The no-argument constructor creates a navigator and a trajectory plotter instrument and passes
 * both to addInstrumentDisplay, where only an instrument whose type is TrajectoryPlotter supplies
 * the plotter. display draws the frame, then hands the rest of the drawing to that plotter.
 */
package views;

import dmodel.tracker.PositionTracker;

import instrument.Instrument;
import instrument.NavigatorInstrument;
import instrument.TrajectoryPlotterInstrument;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Plots a trajectory inside a framed view
 */
public class MissionControlTrajectoryView implements View, PositionTracker {
	
	private CompositeGraphView plotter = null;
	private Thread auto = null;
	private Dimension myPreferredSize = new Dimension(400, 400);
	private Insets insets = new Insets(10, 10, 10, 10);
	
	public MissionControlTrajectoryView() {
		
		NavigatorInstrument navigatorInstrument = new NavigatorInstrument();
		TrajectoryPlotterInstrument trajectory = new TrajectoryPlotterInstrument();
		addInstrumentDisplay(trajectory);
		addInstrumentDisplay(navigatorInstrument);
		
	}
	
	public MissionControlTrajectoryView(Component _component) {
		
		// Do the navigator here plus the plotter.
		this();
		
		// this() has already taken the plotter from the trajectory instrument, so the given
		// component can be attached to it here.
		plotter.setParentComponent(_component);
		
	}
	
	public void addInstrumentDisplay(Instrument _instrument) {

		String type = _instrument.getType();
		
		if(type != null && type.equals("TrajectoryPlotter")) {
		
			// Casts the instrument's Trajectory view to CompositeGraphView. Any later instrument
			// of this type replaces both the plotter and the stored size.
			plotter = (CompositeGraphView)_instrument.getView("Trajectory");
			setSize(plotter.getSize());
		
		}
	}
	
	public void run() {
		
	}
	
	public void start() {

	}
	

	public void stop() {

		if(auto != null)
			auto.interrupt();
	}

		
	public void initialize(String[] _args) {
		
	}
		
	public void display(Graphics _g, GraphicsContext _context) {
		
		int width = myPreferredSize.width;
		int height = myPreferredSize.height;
		
		_g.setColor(Color.blue);
		// The frame uses the stored preferred size rather than the component's current size.
		_g.drawRect(0, 0, width, height);
		
		// A parent component is attached only when none was set before. Later contexts do not
		// replace it.
		if(plotter.getParentComponent() == null)
			plotter.setParentComponent(_context.getComponent());

		plotter.display(_g, _context);

	}
	
	public View getView() {
		
		return plotter;
	}

	public void release() {
		
		stop();
	}
	
	public void setSize(Dimension _d) {
		
		myPreferredSize = _d;
	}
	
	public Dimension getSize() {
		
        return myPreferredSize;
    }
	
	/** For PositionTracker */
	public void trackPosition(double _position) {
		
		
	}

	public void trackPosition(double[] _points, double mult, double radius) {
		
		
		
	}
}
