/*
 * Abstract base for graphs that keeps a list of points and a Grid that maps world coordinates to
 * screen pixels. Subclasses supply painting, plotting, point lookup and editing. Most public
 * methods pass straight through to the grid for bounds, insets, scale and coordinate conversion.
 * The fitPoint methods and fitAllPoints widen the grid's world range to take in data. drawAxis
 * draws the frame and both axes, then the axis labels. getGraph builds a BarGraph from a type
 * name.
 */
package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

import util.Log;

/**
 * This is the abstract graph class.  Graphs subclass the
 * Graph class and implement their paint methods.
 */


public abstract class Graph {

  /**
   * Type name accepted by getGraph, compared ignoring case.
   */
  public static final String BARGRAPH = "BARGRAPH";
  public static final Font  FONT = new Font("TimesRoman", Font.PLAIN, 12);
  public static final Font TITLE_FONT = new Font("Helvetica",Font.BOLD,15);
  /**
   * Holds RealPoint elements; deselectAll and fitAllPoints cast each element to RealPoint, so any
   * other type added here throws ClassCastException.
   */
  protected Vector points = new Vector();

  private double worldfontheight;
  private static int screenfontheight=30;
  private float displacement=0.0f;
  private String graphTitle = "";
  private double yIntercept;
  private double xIntercept;
  private int arrayDimension = 1;
  private int maxPoints;
  private RealPoint selectedPoint;
  private int selectedindex=-1;
  private int previousy = 0;

  private String xaxislabel = "";
  private String yaxislabel = "";

  private Color backgroundColor = Color.black;
  private Color foregroundColor = Color.yellow;
  private Color labelColor  = Color.cyan;

  protected Grid grid;

  public abstract void paint(Graphics g);
  public abstract int isPoint( double x, double y );
  public abstract void plot( double x, double y);
  public abstract void plot( double x, double y, String _label);
  public abstract void plot( double x, double y, String _label, Color _color);
  public abstract void editPoint( int _index, double _x, double _value );
  public abstract double value(double _x);

  public Graph(int _width, int _height) {
    grid = new Grid(_width,_height);
    // Sets both axes to the range 0 to 0.01 and empties the point list.
    initialize();
  }

  /**
   * Unlike the width and height constructor, this one and the next two do not call initialize, so
   * the grid keeps the ranges its own constructor gives.
   */
  public Graph(int _width, int _height, String _graphTitle) {
    grid = new Grid(_width,_height);
    setTitle(_graphTitle);
  }

  public Graph(int _width, int _height, String _xlabel, String _ylabel) {
    grid = new Grid(_width,_height);
    xaxislabel = _xlabel;
    yaxislabel = _ylabel;
  }

  public Graph(int _xi,int _yi,int _width, int _height) {
    grid = new Grid(_xi,_yi,_width,_height);

  }

  public Graph( String _graphTitle, int width, int height ) {
    // The chained constructor already calls initialize; the later call repeats that reset before
    // rescaling the grid.
    this (width, height);
    this.setTitle(_graphTitle);
    initialize();
    this.grid.rescale();
  }

  public void setGrid(Grid _grid) {
    grid = _grid;
  }
  
  /**
   * copies the current scale, insets and bounds
   * into the given grid and then uses it.
   *
   */
  public void setScale(Grid _grid) {

    _grid.setxmax(this.grid.getxmax());
    _grid.setxmin(this.grid.getxmin());
    _grid.setymax(this.grid.getymax());
    _grid.setymin(this.grid.getymin());
    _grid.setInset(this.grid.getXInset(),  this.grid.getYInset());
    _grid.setBounds(this.grid.xi,
		    this.grid.yi,
		    this.grid.getWidth(),
		    this.grid.getHeight());
    // Every value is read from the old grid before the field is replaced, so this assignment must
    // stay last.
    grid = _grid;
  }

  protected void initialize() {
    this.grid.setxmin(0);
    // Each axis gets a small nonzero span until points widen it.
    this.grid.setxmax(0.01);
    this.grid.setymin(0);
    this.grid.setymax(0.01);
    this.points.removeAllElements();
  }

  public void setBounds(int _x, int _y, int _w, int _h) {
    if(grid != null) {
      grid.setBounds(_x, _y, _w, _h);
    }
    // Logging runs even when grid is null and no bounds were set.
    Log.zalveria(""+graphTitle);
    Log.zalveria("_x="+_x+ "_y" + _y + "_w" + _w + "_h" + _h);
  }
  
  public void setSize(Dimension _d) {
    if(grid != null) {
      grid.setSize(_d);
    }
  }

  public void setBackgroundColor(Color _color) {
    backgroundColor = _color;
  }

  public void setForegroundColor(Color _color) {
    foregroundColor = _color;
  }

  public Color getBackgroundColor() {
    return backgroundColor;
  }

  public Color getForegroundColor() {
    return foregroundColor;
  }

  public void setLabelColor(Color _color) {
    labelColor = _color;
  }

  public Color getLabelColor() {
    return labelColor;
  }

  public void drawAxis (Graphics g) {
    int x_max = grid.X(grid.getxmax());
    int y_max = grid.Y(grid.getymax());
    int x_min = grid.X(grid.getxmin());
    int y_min = grid.Y(grid.getymin());
    int worldwidth = x_max - x_min;
    // The code treats the screen y of ymax as the top edge, so the height is y_min minus y_max.
    int worldheight = y_min - y_max;

    g.setColor(backgroundColor);
    g.drawRect(x_min, y_max, worldwidth, worldheight);

    g.setColor(foregroundColor);

    // The y axis runs along x_min and the x axis along y_min, which are the lower-left world
    // corner on screen.
    g.drawLine(x_min, y_min, x_min, y_max);

    g.drawLine(x_min, y_min, x_max, y_min);

    drawLabels(g);
  }

  /**
   * Indexes 0, 1 and 2 map to fixed colours; any other index, negative ones included, gives gray.
   * For example, getColor(5) returns gray.
   */
  public static Color getColor(int _index) {
    switch(_index) {
      case 0:
        return Color.yellow;
	
      case 1:
        return Color.blue;
      case 2:
        return Color.red;
      default:
	return Color.gray;
    }
  }

  public void addElement(RealPoint _point) {
    points.addElement(_point);
  }

  public String getTitle() {
    return graphTitle;
  }

  public int getMaxPoints() {
    return maxPoints;
  }

  public void setMaxPoints(int _maxPoints) {
    maxPoints = _maxPoints;
  }

  public boolean isFull() {
    // maxPoints starts at 0, so a new graph reports full until setMaxPoints raises it.
    if(points.size() >= maxPoints) {
      return true;
    }
    return false;
  }

  /**
   * for setting Labels
   *
   */
  public void setLabels(String _xlabel,String _ylabel) {
    xaxislabel = _xlabel;
    yaxislabel = _ylabel;
  }

  public void deselectAll() {
    for (int i =0; i < points.size(); i++){
      RealPoint point = (RealPoint)points.elementAt(i);
      point.deselect();
    }
  }

  public void deselectPoint(int _index) {
    // An index outside the list makes elementAt throw ArrayIndexOutOfBoundsException.
    RealPoint point = (RealPoint)points.elementAt(_index);
    point.deselect();
  }

  public void plot(RealPoint _point) {
    // Only appends the point; it does not check isFull or widen the grid.
    points.addElement(_point);
  }

  public void setArrayDimension(int _arrayDimension) {
    arrayDimension = _arrayDimension;
  }

  public void setTitle(String _graphTitle) {
    graphTitle = _graphTitle;
  }

  public int getArrayDimension() {
    return arrayDimension;
  }

  public String toString() {
    return "generic Graph";
  }

  public void drawLabels(Graphics g) {
    g.setFont(new Font("Helvetica", Font.PLAIN, 14));
    g.setColor(labelColor);
    int width = grid.getWidth();
    int height = grid.getHeight();
    // The baseline sits a third of the y inset above the bottom. For example, height 400 and y
    // inset 30 give y = 390. A null label prints as "null" because of the string concatenation.
    g.drawString("" + xaxislabel, width/2, height - grid.getYInset()/3);

    // The label is placed half the x inset right of the grid's left edge, at half the height.
    g.drawString("" + yaxislabel, grid.xi + grid.getXInset()/2, height/2);

  }

  /**
   * expands the ymax's graph so as
   * to explicitly fit it with its graph components,
   * taking into account the font sizes of
   * the components.
   *
   */
  public void fitAllPoints() {
    // With an empty list the current ymax is written back unchanged. No rescale follows, unlike
    // fitPoint(RealPoint).
    double ymax=grid.getymax();
    for (int i =0; i < points.size(); i++){
      RealPoint realp = (RealPoint)points.elementAt(i);
      if(i==0) {
        ymax=realp.y;
      } else if(ymax <= (realp.y+worldfontheight)) {
        ymax=realp.y;
      }
    }
    grid.setymax(ymax);
  }

  /**
   * if pt parameter lies beyond the current grid
   * maxima then these are expanded to include it
   * and the grid is rescaled.
   *
   */
  public void fitPoint(RealPoint pt) {
    double ymax=grid.getymax();
    double xmax=grid.getxmax();

    // Only the maxima can grow here. For example, with maxima (10, 10), the point (12, 4) makes
    // xmax 12 and leaves ymax at 10.
    if(pt.y > ymax) {
      ymax=pt.y;
    }
    if(pt.x >= xmax ) {
      xmax=pt.x;
    }
    grid.setymax(ymax);
    grid.setxmax(xmax);
    // Rescaling updates the grid's mapping to the new range, so later X and Y calls use it.
    grid.rescale();
  }

  /**
   * if x and y lie beyond the current grid
   * then the grid bounds are expanded to
   * include them.
   *
   */

  public void fitPoint(double x,double y ) {
    // The else-if is enough when xmin <= xmax, because x cannot be both below the minimum and
    // above the maximum. Unlike the RealPoint overload, this one grows the minima too and does not
    // call rescale.
    if (x <  grid.getxmin()) {
      grid.setxmin(x);
    } else if(x > grid.getxmax() ) {
      grid.setxmax(x);
    }
    if(y > grid.getymax()) {
      grid.setymax(y);
    } else if(y < grid.getymin()) {
      grid.setymin(y);
    }
  }

  public void setInset( int _x, int _y) {
    grid.setInset(_x,_y);
  }

  public int getYInset() {
    return grid.getYInset();
  }

  public int getXInset() {
    return grid.getXInset();
  }

  public void rescale() {
    grid.rescale();
  }

  public void setxmax( double _xmax ) {
    grid.setxmax(_xmax);
  }

  public double getxmax() {
    return grid.getxmax();
  }

  public void setymax( double _ymax ) {
    grid.setymax(_ymax);
  }

  public double getymax() {
    return grid.getymax();
  }

  public void setxmin( double _xmin ) {
    grid.setxmin(_xmin);
  }

  public double getxmin() {
    return grid.getxmin();
  }

  public void setymin( double _ymin ) {
    grid.setymin(_ymin);
  }

  public double getymin() {
    return grid.getymin();
  }

  public int getYI() {
    return grid.yi;
    }

  public int getXI() {
    return grid.xi;
  }

  public Dimension getSize(){
     return grid.size();
  }

  public Dimension size() {
    return grid.size();
  }

  public int getHeight(){
     return grid.getHeight();
  }

  public int getWidth(){
     return grid.getWidth();
  }

  /**
   * Xwc and Ywc turn screen pixels into world values; X and Y go the other way. All four delegate
   * to the grid.
   */
  public double Xwc( int x ) {

     return grid.Xwc(x);
  }

  public int Y( double y ) {
     return grid.Y(y);
  }

  public int X( double  x  ) {
     return grid.X(x);
  }

  public double Ywc( int y ) {
     return grid.Ywc(y);
  }

  public int screenWidth(double _worldWidth) {
    return grid.screenWidth(_worldWidth);
  }

  public double worldWidth(double _screenWidth) {
    return grid.worldWidth(_screenWidth);
  }

  public int screenHeight(double _worldHeight) {
    return grid.screenHeight(_worldHeight);
  }

  public double worldHeight(int _screenHeight) {
    return grid.worldHeight(_screenHeight);
  }

  public void reset() {
    // Only empties the points; the grid range stays as it is, unlike initialize.
    this.clear();
  }

  public void clear() {
    points.removeAllElements();
  }

  public Grid getGrid() {
    return grid;
  }

  public static Graph getGraph(String _type, Component _c) {
    // A null _type throws NullPointerException; any type other than BARGRAPH returns null.
    if(_type.equalsIgnoreCase(BARGRAPH)) {
      return new BarGraph(_c);
    }
    return null;
  }
}
