package zalveria;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A line is just a set of points connected in order. Note that the x values must be in 
 * increasing order. Line is a subclass of Grid, so lines can exist inside different graphing
 * mediums.
 */
public class Line extends Grid {
 public static final int MAX_POINTS = 50;
  String label = "";
  int value = 0;
  public RealPoint [] points = new RealPoint [MAX_POINTS];
  int numPoints = 0;
  Color color = Color.cyan;

/**
 * this is the scaling factor used for when lines have to resize themselves
 */
  double n = 1; 
  int ipoint = 0;
  double ysum = 0;
  double index = 0;

  public Line(String _label) {
    label = _label;
    setxmin(0.0);
    setxmax(0.0);
    setymin(0.0);
    setymax(0.0);
  }

  public Line(String _label, double _x, double _y) {
    this(_label);
    setxmin(_x);
    setxmax(_x);
    setymin(_y);
    setymax(_y);
    // The bounds collapse onto this first point.
    points [numPoints] = new RealPoint(_x, _y);
    fitPoint(points[numPoints]);
    numPoints++;
  }

  public Line(String _label, Color _color) {
    this(_label);
    color = _color;
  }

  public Line(String _label, Color _color, double _x, double _y) {
    this(_label, _x, _y);
    color = _color;
  }

  public void paint(Graphics _g, Graph _graph) {
    RealPoint rp, rpp;

    if (label.length()>=1) {
      try {
	rp = points[0];
	_g.drawString(""+label, _graph.X(_graph.getxmin()), _graph.Y(rp.y));
      } 
      catch(ArrayIndexOutOfBoundsException | NullPointerException e) {
	System.err.println("NO LINE");
	return;
      }
    }
    for (int i = 0; i < numPoints - 1; i++) {
      try {
	rp = points[i];
	rpp = points[i+1];
	_g.setColor(color);
	_g.drawLine(_graph.X(rp.x), _graph.Y(rp.y), _graph.X(rpp.x), _graph.Y(rpp.y));
      }	catch (ArrayIndexOutOfBoundsException e) {
	System.err.println("NOT A LINE: ArrayIndexOutOfBoundsException thrown");
      }
    }
  } // paint

  public void addPoint(RealPoint _point) {
    points [numPoints++] = _point;
    fitPoint(_point);
  }

  public void addPoint(double _x, double _y) {
    // Adds stop once 49 points are held.
    if (numPoints + 1>= MAX_POINTS) {
      return ;
    }
    points[numPoints] = new RealPoint(_x, _y);
    if (numPoints == 1) {
      xmax = _x;
      xmin = _x;
      ymax = _y;
      ymin = _y;
    }
    else fitPoint(points[numPoints]);
    numPoints++;
  }

  public void editLastPoint(double _x, double _y) {
    editPoint(ipoint, _x, _y);
  }

  public RealPoint getLastPoint() {
    return points[numPoints - 1];
  }

  /**
   * Averages every n successive y values into one stored point, so only each n-th call writes. For
   * example, with n = 2, calls with y = 3 and y = 5 store 4 at index _index.
   */
  public void editPoint(int _index, double _x, double _y) {
    /*  DOESN'T UPDATE THE SCREEN, ONLY THE ARRAY
     */ 
    index++;
    if (index == n) {
      ysum = ysum + _y;
      if (_index >= numPoints) {
	addPoint(_x, (ysum/n));
      }
      else {
	RealPoint point = points[_index];
	point.x = _x;
	point.y = (ysum/n);
      }
      ipoint++;
      ysum = 0;
      index = 0;
    }
    else {
      ysum = ysum + _y;
    }
    // Once MAX_POINTS averaged points are reached, the line halves its points and doubles n. For
    // example, 50 points become 25 with ipoint 25, and each later point averages twice as many
    // inputs.
    if (ipoint >= MAX_POINTS) {
      n *= 2;
      scale(.5);
      ipoint = ipoint/2;
    }
  }

  public void setColor(Color _color) {
    color = _color;
  }

  /**
   * Merges each consecutive pair into one point: both coordinates are summed and multiplied by
   * _degree, so 0.5 gives the midpoint. An odd trailing point is dropped, so 5 points become 2.
   */
  public void scale(double _degree) {
    RealPoint rp, rpi, rpf;
    RealPoint [] merged = new RealPoint[MAX_POINTS];
    int count = 0;
    double x, y;

    for(int i=0; i < numPoints/2 +1 && 2*i+1 < numPoints; i++) {
      rpi = points[2*i];
      rpf = points[2*i+1];
      x  = (rpi.x + rpf.x)*_degree;
      y  = (rpi.y + rpf.y)*_degree;
      rp = new RealPoint(x, y);
      merged[i] = rp;
      count++;
    }
    numPoints = count;
    points = merged;
  }

  /**
   * Keeps only the last point, now at index 0, and needs at least one point. xmin is only raised,
   * never lowered, to that point's x.
   */
  public RealPoint resetScale() {
    /**
     * This sets the first point to the last point for the next
     * graph and sets all the fields back to their initial values.
     * Note: all points beyond 1 must be set to null
     */
    points[0]  = points[numPoints-1];
    n          = 1;
    ipoint     = 0; 
    ysum       = 0;
    index      = 0;
    for (int i = 1; i < numPoints; i++) {
      points[i] = null;
    }
    numPoints = 1;
    if ( points[0].x >= xmin) xmin = points[0].x; 
    return points [0];
  }

  public void clear() {
    resetScale();
  }

  public int numPoints() {
    return numPoints;
  }

  /**
   * Only grows the bounds. For each axis, one side at most changes per point.
   */
  public void fitPoint(RealPoint pt) {
    if (pt.y > ymax) {
      setymax(pt.y);
    }
    else if (pt.y < ymin) {
      setymin(pt.y);
    }
    if (pt.x > xmax) {
      setxmax(pt.x);
    }
    else if (pt.x < xmin) {
      setxmin(pt.x);
    }
  }
}
