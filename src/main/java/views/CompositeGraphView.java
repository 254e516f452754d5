package views;

import zalveria.Graph;
import zalveria.Grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;

/**
 * A view that stacks several graphs vertically inside one grid.
 */

public class CompositeGraphView extends Grid implements View {

	/** constant for max number of graphs. */
	public static final int MAX_GRAPHS = 5;

	/** the graph objects that are being wrapped. */
	private Graph graph[];

	/** the width ratios of the subgraphs. */
	private double weight_x[];

	/** the height ratios of the subgraphs. */
	private double weight_y[];

	/** the current index of the graph array. */
	private int current = 0;

	/** the bound number of graphics for this composite. */
	private int numGraphs = 0;

	/** text label to describe the composite view. */
	private String label = "";

	/** the actual container of this graphic. */
	private Component component = null;

	/**
	 * constructor for class with the component that contains this view.
	 */
	public CompositeGraphView(Component _component, String _label, int _width, int _height) {

		this(_label, _width, _height);

		component = _component;

		initialize();
	}

	/**
	 * constructor for class.
	 * 
	 */
	public CompositeGraphView(String _label, int _width, int _height) {

		super(_width, _height);
		label = _label;

		graph = new Graph[MAX_GRAPHS];

		weight_x = new double[MAX_GRAPHS];

		weight_y = new double[MAX_GRAPHS];

		initialize();

	}

	/**
	 * constructor for class
	 * 
	 */
	public CompositeGraphView(String _label, int _numberGraphs) {

		// This constructor leaves the label empty and uses a fixed 20 by 20 grid until setBounds
		// resizes it.
		super(20, 20);

		graph = new Graph[_numberGraphs];

		weight_x = new double[_numberGraphs];

		weight_y = new double[_numberGraphs];

		initialize();

	}

	/**
	 * initializes the class
	 */
	protected void initialize() {

		setxmin(0.);

		setxmax(1.);

		setymax(1.);

		setymin(0.);

		setInset(5, 5);
	}

	/**
	 * gets the <code> ZalveRia </code> object from this composites array.
	 * 
	 * @param _index
	 *            the index into this composite.
	 * @return the graph corresponding to the passed value else return null. Note a null will be
	 *         returned if the object is greater than that bound in this composite view.
	 */
	public Graph getGraph(int _index) {
		if (_index < numGraphs) {
			return graph[_index];
		}
		return null;
	}

	/**
	 * adds a graph to this view.
	 * 
	 * @param _graph
	 *            the graph to add to this view.
	 */
	public void addGraph(Graph _graph, double _widthWeight, double _heightWeight) {

		size();

		Y(getymax());

		X(getxmax());

		Y(getymin());

		X(getxmin());

		// Weights arrive as percentages and are stored as fractions, so 50 becomes 0.5.
		weight_x[current] = _widthWeight * .01;

		weight_y[current] = _heightWeight * .01;

		// Capacity is MAX_GRAPHS, or the count given to the two-argument constructor; adding one
		// more graph throws ArrayIndexOutOfBoundsException.
		graph[current] = _graph;

		graph[current].setInset(0, 0);

		// The world y-range grows by one unit per graph, so ymax is 3 after the third graph.
		setymax(current + 1);

		current++;

		numGraphs = current;

		positionGraphs();
	}

	/**
	 * sets the bound of this component
	 */
	public void setBounds(int _x, int _y, int _width, int _height) {

		Dimension d = size();
		if (d.width == 0 || d.height == 0) {
			d = minimumsize();
		}

		super.setBounds(_x, _y, _width, _height);
		// Layout runs after super.setBounds so the graphs are placed within the new size.
		positionGraphs();
	}

	/**
	 * positions the sub_graphical objects in this composite
	 */
	public void positionGraphs() {

		// Rescale first so the X and Y conversions below use the current bounds.
		rescale();

		int y_max = Y(getymax());

		int x_max = X(getxmax());

		int y_min = Y(getymin());

		int x_min = X(getxmin());

		int yspot = y_max;

		for (int i = 0; i < numGraphs; i++) {
			if (i > 0) {
				// each graph goes below the one before it
				yspot += graph[i - 1].getHeight();
			}
			// Graphs are stacked downward from the pixel row of ymax, each starting where the
			// previous one's height ends. weight_x is not used here, so every graph spans the full
			// width. Height is the pixel span times weight_y: a 200 px span with weight 50 (stored
			// as 0.5) gives 100 px.
			graph[i].setBounds(x_min, yspot, (x_max - x_min),
					(int) (Math.abs(y_max - y_min) * weight_y[i]));
		}
	}

	/**
	 * paints the composite view to the display.
	 * 
	 * @param _g
	 *            the graphics object to draw to.
	 */
	public void paint(Graphics _g) {

		for (int i = 0; i < numGraphs; i++) {
			graph[i].paint(_g);
		}
		_g.setColor(Color.red);
	}

	/**
	 * converts the mouse coordinates to world coordinates and consumes the event.
	 * 
	 * @param _e
	 *            the mouse Event.
	 * @param _x
	 *            the x mouse coord.
	 * @param _y
	 *            the y mouse coord.
	 * @return true, always.
	 */
	public boolean postEvent(Event _e, int _x, int _y) {

		Xwc(_x);

		Ywc(_y);

		// The converted coordinates are discarded; returning true marks every event as handled.
		return true;
	}

	/**
	 * gets the minimum size of the component in pixels.
	 * 
	 * @return Dimension, the constraint.
	 */
	public Dimension minimumsize() {
		return new Dimension(200, 200);
	}

	/**
	 * gets the component which contains this 'view'.
	 */
	public Component getParentComponent() {
		return component;
	}

	/**
	 * sets the component which contains this view and sizes the view to it.
	 * 
	 * @param _component
	 *            the component which this will wrap.
	 */
	public void setParentComponent(Component _component) {
		this.component = _component;
		// Requires a non-null component; the view is sized to fill it from the origin.
		Dimension size = component.getSize();
		setBounds(0, 0, size.width, size.height);
	}

	/**
	 * initializes the object to its defaults
	 */
	public void initialize(String _args[]) {
		initialize();
	}

	/**
	 * displays the view to the output.
	 * 
	 * @param _g
	 *            the graphics object to paint.
	 * @param _context
	 *            this object contains the location, and any other associated info to the view.
	 */
	public void display(Graphics _g, GraphicsContext _context) {

		if (component == null) {
			// The parent is bound lazily from the first context drawn; later contexts with other
			// components are ignored.
			setParentComponent(_context.getComponent());
		}
		paint(_g);
	}

	/**
	 * View methods
	 */
	public View getView() {
		return null;
	}

	public void release() {
	}

	public Dimension getSize() {
		return super.size();
	}

}
