package zalveria;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Mutable 2D point in graph units with a label and a selection flag. paint maps it through a Grid
 * to pixels and draws a small blue oval there.
 */
public class RealPoint {
  protected double x;
  protected double y;
  public String label="";
  protected boolean selected = false;

  public RealPoint() {
    x = 0;
    y = 0;
  }

  public RealPoint(double _x, double _y) {
    x = _x;
    y = _y;
  }

  public RealPoint(double _x, double _y, String _label) {
    this(_x, _y);
    label = _label;
  }

  public void paint(Graphics g, Grid o) {
    g.setColor(Color.blue);
    g.fillOval(o.X(x),o.Y(y), 1, 2);
  }

  public boolean isPoint(double _x, double _y, Grid _grid) {
    // A match needs exact double equality, and the grid argument is not used, so no pixel
    // tolerance applies.
    if (x==_x && y==_y) return true;
    else return false;
  }

  public void update(double _x, double _y) {
    x = _x;
    y = _y;
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public void select() {
    selected = true;
  }

  public void deselect() {
    selected = false;
  }

  public boolean isSelected() {
    return selected;
  }
}
