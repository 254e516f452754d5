/*
 * Bar chart drawn over the backdrop of BackDropGraph, keeping its bars as BarPoint objects in the
 * inherited points list. Plotting or editing a bar appends or updates a BarPoint and widens the
 * axes to fit it, and each axis change repaints the backdrop through the overridden setters.
 * Plotting with only a y value re-centres all bars in equal slots via justify. paint lays the bars
 * over the backdrop, and postEvent swaps the grid type and rebuilds the backdrop.
 */
package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.util.Enumeration;

public class BackDropBarGraph extends BackDropGraph {
  
  /**
   * The only justification that justify acts on.
   */
  public final static int CENTER = 0;
  /**
   * World-unit margin added past a bar's x when xmax is grown to fit it.
   */
  private float      displacement = 0.5f;
  private int        justification = CENTER;

  public BackDropBarGraph(Component _component, Color _backGround, Color _foreGround) {
    super( _component, _backGround, _foreGround,"Bar Graph");
    initialize();
    grid.setInset(40,grid.getYInset());
  }

  public BackDropBarGraph(Component _component, String _title) {
    super(_component,Color.black,Color.gray,_title);
  }

  public BackDropBarGraph(Component _component, String _title, Color _foreground, 
                          Color _background) {
    super( _component, _background, _foreground, _title);
  }

  public BackDropBarGraph(Component _component) {
    this(_component, Color.black, Color.white);
  }

  public void reset() {
    super.reset();
    points.removeAllElements();
  }

  public void editPoint(int _index, double _x, double _y) {
    editPoint(_index,_x,_y,Color.gray);
  }


  /**
   * An index at or beyond the end appends a new red bar instead of failing.
   */
  public void editPoint(int _index, double _y) {
    if( _index >= points.size() ) {
      plot( _y,"", Color.red);
      return;
    }
    BarPoint   barpoint = (BarPoint)points.elementAt(_index);
    barpoint.y = _y;
    if (_y > grid.getymax())
      setymax(_y);      
  }


  public void editPoint(int _index, double _x, double _y, Color _color) {
    if( _index >= points.size() ) {
      plot( _x,_y,"", _color);
      return;
    }
    BarPoint barpoint = (BarPoint)points.elementAt(_index);
    barpoint.y = _y;
    if (_y > grid.getymax())
      setymax(_y);     
    // Grows xmax to x plus displacement, so a bar at x=4 gives xmax 4.5.
    if( _x > grid.getxmax())
      setxmax( _x + displacement);
  }


  public void plot(double _y,String _bartitle, Color _color) {
    BarPoint barpoint = new BarPoint(0,_y,_bartitle,_color);
    points.addElement(barpoint);
    // Every plot of this kind moves all existing bars, since justify recomputes each x from the
    // current count.
    justify(CENTER);
    if (points.size() == 0)
      setymax(_y);
    else if (_y > grid.getymax())
      setymax(_y);     
  }

  public void justify(int _location) {
    if( _location == CENTER ) {
      int numPoints = points.size();
      double xmin   = grid.getxmin();
      double l      = grid.getxmax() - xmin;
      // With xmin 0, xmax 10 and 4 bars each slot is 2.5 wide, so bar 1 is placed at 3.75 minus
      // grid.Xwc of its pixel width.
      double l_i    = l / numPoints;
      // center each bar within its equal share of the x range
      for( int i = 0; i < numPoints; i++ ) {
        BarPoint bp = (BarPoint)points.elementAt(i);
        bp.x = xmin + l_i * i + l_i / 2.0 - grid.Xwc(bp.getPixelWidth());
      }
    }
  }

  public void plot(double _x,double _y) {
    plot(_x,_y,"",Color.gray);
  }

  public void plot(double _x,double _y,String _label,Color _color) {
    BarPoint barpoint = new BarPoint(_x,_y,_label,_color);
    points.addElement(barpoint);
    if (points.size() == 0) {
      setxmax(_x + displacement);
      setymax(_y);
    } else {
      if (_y > grid.getymax())
        setymax(_y);
      // Uses >= so a bar exactly at the current xmax still gets the displacement margin.
      if (_x >= grid.getxmax())
        setxmax(_x + displacement);
    }
  }

  public void plot(double _x,double _y,String _label) {
    BarPoint barpoint = new BarPoint(_x,_y,_label);
    points.addElement(barpoint);
    if (points.size() == 0) {
      setxmax(_x + displacement);
      setymax(_y);
    } else {
      if (_y > grid.getymax())
        setymax(_y);
      if (_x >= grid.getxmax())
        setxmax(_x + displacement);
    }
  }

  public void fit() {
    double ymax = grid.getymax();
    for( int i = 0; i < points.size(); i++ ) {
      RealPoint realp = (RealPoint)points.elementAt(i);
      if( i == 0 )
        setymax( realp.y );
      else if( ymax <= realp.y )
        ymax = realp.y;
    }
    setymax(ymax);
  }

  /**
   * Returns the index of the first bar whose horizontal pixel span holds _x, or -1; _y plays no
   * part in the test.
   */
  public int isPoint(double _x, double _y) {
    BarPoint point;
    for (int i = 0; i < points.size(); i++) {
      point = (BarPoint)points.elementAt(i);
      if (point.isPoint(_x, _y, grid))
        return i;
    }
    return -1;
  }


  /**
   * The backdrop image is drawn first so the bars land on top of it; bars follow in list order,
   * later ones over earlier ones.
   */
  public void paint(Graphics _g) {
    super.paint(_g);
    BarPoint     point;
    _g.setFont(Graph.FONT);
    Enumeration e = points.elements();
    while (e.hasMoreElements()) {
      point = (BarPoint)e.nextElement();
      point.paint(_g, grid);
    }
  }

  public double value(double _index) {
    return -0.1;
  }
   
  /**
   * Any event toggles between YScaledGrid and plain Grid; setBounds at the current size then
   * recreates and redraws the backdrop for the new scale.
   */
  public boolean postEvent(Event e,int x, int y) {
    if( grid instanceof YScaledGrid )
      setScale(new Grid());
    else
      setScale(new YScaledGrid());
    //adjust the dimensions and repaint
    setBounds(grid.xi,grid.yi,size().width,size().height);
    return true;
  }

  public String toString() {
    return "Bar graph: " + getTitle();
  }
}
