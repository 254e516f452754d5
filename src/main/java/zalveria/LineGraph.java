/*
 * Plots each point as its own Line, held in the inherited points collection, and keeps the graph's
 * bounds wide enough to show them. plot fits the bounds and appends a Line that starts at the
 * point and is labelled with its y value. editPoint either appends that way or refits the bounds
 * and passes the value to the existing Line, which averages it into its last point. paint
 * rescales, then has each Line draw itself through this graph's coordinate mapping.
 */
package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A graph made of Lines, one Line per plotted point.
 */
public class LineGraph extends BackDropGraph {
  double n = 1;
  double yAccumulate;
  int iAccumulate=0;
  int ipoint = 0;

  public LineGraph(String _title) {
    super(_title, 1, 1);
  }

  public LineGraph(Component _component) {
    super(_component, "Line Graph");
  }

  public LineGraph(Component _component, String _graphTitle) {
    super(_component, _graphTitle);
  }

  public void paint(Graphics g) {
    if(getParentComponent() != null) super.paint(g);
    Line line;
    Dimension d = this.size();
    setSize(d);

    // Rescaling first makes the pixel positions computed below match the current bounds.
    rescale();
    int x_max = X(getxmax()), y_max = Y(getymax());
    int x_min = X(getxmin()), y_min = Y(getymin());

    g.setColor(Color.green);
    for (int i = 0; i < points.size(); i++) {
      line =((Line)points.elementAt(i));
      line.paint(g, this);
    }

    g.setColor(Color.blue);
    g.drawString(""+(float)getxmax(), X(getxmax()), Y(getymin()));
    g.drawString(""+(float)getymin(), x_min, y_min);
    g.drawString(""+(float)getymax(), x_min, y_max);
  }

  /**
   * This assumes that the index is at most one number larger than
   * already existing points
   */
  public void editPoint(int _index, double _x, double _y) {
    // note: this checks the scalings of the graph
    if (_index < 0) return;
    if (_index >= points.size()) plot(_x, _y);
    else {
      fitPoint(_x, _y);
      Line line = (Line)points.elementAt(_index);
      line.editLastPoint(_x, _y);
    }
  }

  public double value(double _x) {
    // finds the value at xvalue
    Line line;

    if (_x < points.size() && _x > 0) {
      line =((Line)points.elementAt((int)_x));
      return line.getLastPoint().y;
    }
    return 0;
  }

  public void fitPoint(double _x, double _y) {
    // Only the first matching branch runs, so one call moves at most one bound. A new x maximum is
    // doubled: x=30 past xmax 20 gives xmax 60, unless y has already moved a bound.
    if (_y >= getymax()) setymax(_y);
    else if (_y < getymin()) setymin(_y);
    else if (_x >= getxmax()) setxmax(_x * 2);
    else if (_x < getxmin()) setxmin(_x);
    rescale();
  }

  public void plot(double _x, double _y, String _label) {
    plot(_x, _y);
  }

  public void plot(double _x, double _y, String _label, Color _color) {
    plot(_x, _y, _label);
  }

  public double getYValue(double _x) { 
    return _x ;
  }

  public int isPoint(double _x, double _y) {
    return -1;
  }

  public void plot(double _x, double _y) {
    fitPoint(_x, _y);
    points.addElement(new Line(""+_y, _x, _y));
  }

  public void plot(double _x, double _y, Color _color) {
    Line colorline = new Line(""+_y, _x, _y);
    colorline.setColor(_color);
    points.addElement(colorline);
  }

  public void scale(double _degree) {
    for (int i = 0; i < points.size(); i++) {
      ((Line)points.elementAt(i)).scale(_degree);
    }
  }
}
