package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;

/**
 * A bar graph implementation.
 */
public class BarGraph extends Graph {


  private Component  component = null;
  private float      displacement = 0.0f;
  private GraphLabel graphLabel = new GraphLabel("BarPlot ");
  /**
   * Title font shared by every bar graph.
   */
  public static Font FONT = new Font( "Helvetica", Font.BOLD, 15 );


  public BarGraph(String _graphTitle, int _width, int _height) {
    super(_graphTitle,_width,_height);
    // Every constructor chains here, so displacement is always 0.5 after construction.
    displacement = 0.5f;
  }


  public BarGraph(String _graphTitle) {
    this(_graphTitle,1,1); //1,1 are the default width and height
  }

  public BarGraph(Component _component) {
    this("Untitled Plot");
    setComponent(_component);
  }

  public void setTitle(String _title) {
    graphLabel = new GraphLabel(_title);
    super.setTitle(_title);
  }

  public void setComponent(Component _component) {
    component = _component;
  }

  public Component getComponent() {
    return component;
  }

  /**
   * Edits the selected point to have the specified value.
   *
   * @param _index the index of the point to be modified
   * @param _y the new value of the y axis.
   */
  public void editPoint(int _index, double _x, double _y) {
    // The quarter-unit shift applies only to the x passed to plot and fitPoint. An index equal to
    // the size appends a bar first and then edits it. A larger index makes elementAt throw.
    _x += 0.25; 
    if( _index >= points.size() ) {
      plot(_x,_y); 
    } 
    BarPoint barpoint = (BarPoint)points.elementAt(_index);
    barpoint.y = _y;
    points.setElementAt(barpoint,_index);
    this.fitPoint(_index, _x, _y );
  }


  public void plot(double _x, double _y) {
    // The colour is chosen by the bar's position in points.
    BarPoint barpoint = new BarPoint( _x, _y,Graph.getColor(points.size()));
    points.addElement(barpoint);
    if (points.size() == 0) {
      setxmax(_x + displacement);
      setymax(_y);
    } else
      fitPoint(points.size() -1, _x, _y);
  }

  public void plot(double _x, double _y, String _label) {
    BarPoint barpoint = new BarPoint(_x,_y,_label);
    points.addElement(barpoint);
    if (points.size() == 0) {
      setxmax(_x + displacement);
      setymax(_y);
    } else
      fitPoint(points.size() -1, _x, _y);
  }

  /**
   * Redefined so that fitting a point only grows the grid to it and rescales, instead of
   * recomputing the maximum x over all points.
   */
  public void fitPoint(int xindex, double pixxcoord, double pixycoord) { 
    double ymax = this.getymax();
    double xmax = this.getxmax();

    if( pixycoord > ymax )
      setymax(pixycoord);
    if( pixxcoord >= xmax )
      setxmax(pixxcoord);

    this.rescale();
  }


  /**
   * Returns the y value of the bar closest to the given x.
   */
  public double value(double _x) {
    // x is truncated to an int before it is converted to world units. With no bars the result is
    // 0.
    int xindex = (int)_x;
    double worldx = Xwc(xindex);
    BarPoint p, previousBar = new BarPoint(0,0);
    for (int i = 0; i < points.size(); i++) {
      p = (BarPoint)points.elementAt(i);
      if (i == 0)
        previousBar = p;
      else if (Math.abs(p.x - worldx) < Math.abs(previousBar.x - worldx))
        previousBar = p;
    }
    return previousBar.y;
  }

  /**
   * Only the x pixel span is tested; y plays no part.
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


  public void paint(Graphics _g) {
    //always rescale before painting
    this.rescale();
    _g.setColor(Color.black);
    int xi = this.getXI();
    int yi = this.getYI();
    int width = this.getWidth();
    int height = this.getHeight();

    _g.fillRect(xi, yi, width, height);
    _g.setColor(Color.black);
    drawAxis(_g);
    _g.drawRect( xi, yi, width, height );
      
    BarPoint     point;
    Enumeration   e = points.elements();
    while (e.hasMoreElements()) {
      point = (BarPoint)e.nextElement();
      this.fitPoint( point);
      point.paint(_g, grid);
    }
    ///drawing the graph's title
    _g.setColor(Color.yellow);
    _g.setFont( FONT );
    // The title is drawn last so it sits on top of the bars.
    if( graphLabel != null )
      graphLabel.display( _g, size() );
  }

  public void fitPoint(RealPoint pt) {
    double ymax = this.getymax();
    double xmax = this.getxmax();

    if( pt.y > ymax )
      setymax(pt.y);
    if( pt.x >= xmax )
      setxmax(pt.x + BarPoint.barpixelwidth);
    this.rescale();
  }




  public String toString() {
    return "Bar graph";
  }


  public void plot(double _x,double _y,String _label,Color _color ) {
  }

}
