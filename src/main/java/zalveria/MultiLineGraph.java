package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws up to MAX_LINES Lines held in a fixed array, each started by plot and then grown through
 * editPoint, over an optional backdrop image. lineNumber counts the filled slots and bounds every
 * loop over lines. Bound fitting goes through fitPoint, which returns at once while constrainAxis
 * is true, so the axes keep the ranges set by a constructor or by reset. clear empties the graph,
 * while reset keeps each Line's last point as the start of a new run.
 */
public class MultiLineGraph extends BackDropGraph {
  static final int MAX_LINES = 3;
  Line [] lines = new Line [MAX_LINES];
  int lineNumber = 0;
  boolean constrainAxis = true;
  boolean background = false;

  public MultiLineGraph(Component _component) {
    super(_component, "MultiLineGraph");
    setxmax(50);
    setymax(.1);
    if (points==null) {
      lines = new Line[MAX_LINES];
    }
  }

  public MultiLineGraph(Component _component, Image _backdrop) {
    super(_component, "MultiLineGraph", _backdrop);
    if (_backdrop != null) background = true;
    setxmax(50);
    setymax(.1);
    if (points==null) {
      lines = new Line[MAX_LINES];
    }
  }

  public MultiLineGraph(Component _component, String _graphTitle) {
    super(_component, _graphTitle);
  }

  public MultiLineGraph(Component _component, double _xmin, double _ymin, double _xmax, double _ymax) {
    super(_component);
    setxmin(_xmin);
    setymin(_ymin);
    setxmax(_xmax);
    setymax(_ymax);
    rescale();
  }

  public void plot(int _x, int _y) {
  }

  public boolean isFull() {
    if (lineNumber >= getMaxPoints())
      return true;
    else return false;
  }

  public void fitLine(Line _line) {
    for(int i=0; i < _line.numPoints(); i++) {
      fitPoint(_line.points[i].x, _line.points[i].y);
    }
  }

  public void fitPoint(double _x, double _y) {
    if (constrainAxis) { 
      return;
    }
    if (_y > getymax()) setymax(_y);
    else if (_y < getymin()) setymin(_y);
    else if (_x > getxmax()) setxmax(_x);
    else if (_x < getxmin()) setxmin(_x);
    rescale();
  }

  public void paint(Graphics g) {
    rescale();
    super.paint(g);
    if (background) paintBackgroundImage(g);
    int width = getSize().width ; 
    int height = getSize().height ;
    g.setColor(Color.gray);
    // The frame is inset by the x and y insets on each side, so its size shrinks by twice each
    // inset.
    g.drawRect(getXI() + getXInset(), getYI() + getYInset(), width - 2 * getXInset(), height - 2 * getYInset());
    for (int i=0;i < lineNumber; i++) {
      lines[i].paint(g, this);
    }
    g.setColor(Color.orange);
    drawAxis(g);
    g.setColor(Color.white);
    g.setFont(TITLE_FONT);
    g.drawString(getTitle(), width/2, getYI() + 14);
  }

  public void editPoint(int _index, double _x, double _y) {
    // Indexes from MAX_LINES up are ignored.
    if (_index >= MAX_LINES) {
      return;
    }
    // note: this checks the scalings of the graph
    if (_index >= lineNumber) plot(_x, _y);
    else {
      fitPoint(_x, _y);
      Line line = lines[_index];
      line.editLastPoint(_x, _y);
    }
  }

  public void fitAllPoints() {
    // Bounds are zeroed first, and then each Line's extreme corners are offered to fitPoint, so
    // while constrainAxis is set they stay at zero.
    setxmax(0); setymax(0); setxmin(0); setymin(0);
    for (int i=0; i < lineNumber; i++) {
      fitPoint(lines[i].getxmax(), lines[i].getymax());
      fitPoint(lines[i].getxmin(), lines[i].getymin());
    }
  }

  public void plot(double _x, double _y) {
    if (lineNumber < MAX_LINES) {
      lines[lineNumber] = new Line("", Graph.getColor(lineNumber), _x, _y);
      // The Line's own xmin is set to the graph's xmin rather than to the point's x.
      lines[lineNumber].setxmin(this.getxmin());
      lineNumber++;
    }
  }

  public void plot(Line _line) {
    fitLine(_line);
    if (lineNumber < MAX_LINES) {
      lines[lineNumber] = _line;
      lineNumber++;
    }
  }

  public void plot(double _x, double _y, String _label) {
    plot(_x, _y);
  }

  public void plot(double _x, double _y, String _label, Color _color) {
    plot(_x, _y);
  }

  public double value(double _x) {
    return _x;
  }

  public int isPoint(double _x, double _y) {
    return -1;
  }

  public void clear() {
    for (int i = 0; i < lineNumber; i++) {
      lines[i].clear();
    }
    // Slots are not nulled; later plot calls overwrite them.
    lineNumber = 0;
  }

  public void reset() {
    for (int i=0; i < lineNumber; i++) {
      RealPoint rp = lines[i].resetScale();
      // The first Line sets xmin outright and later Lines can only raise it, so xmin ends at the
      // largest last-point x: last x values 40, 35, 42 give 40, 40, 42.
      if ( rp.x >= getxmin() || i == 0) setxmin(rp.x);
    }
    rescale();
  }

}
