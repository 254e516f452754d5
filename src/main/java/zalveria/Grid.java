package zalveria;

import java.awt.Dimension;

/**
 * Maps a world range (xmin..xmax, ymin..ymax) onto a pixel box (xi, yi, width, height) whose
 * plot area is inset on both sides; y grows upward in the world and downward on screen.
 * X and Y use the factors cached by rescale(), so a change of range or bounds takes effect
 * once rescale() is called.
 */
public class Grid {

  protected double xmin = 0.0, xmax = 1.0, ymin = 0.0, ymax = 1.0;
  protected int xi = 0, yi = 0;
  protected int width = 100, height = 100;
  protected int xinset = 0, yinset = 0;
  /** pixels per world unit, cached by rescale() */
  protected double xscale = 1.0, yscale = 1.0;

  public Grid() {
    rescale();
  }

  public Grid(int _width, int _height) {
    this(0, 0, _width, _height);
  }

  public Grid(int _xi, int _yi, int _width, int _height) {
    setBounds(_xi, _yi, _width, _height);
    rescale();
  }

  public Grid(double _xmin, double _xmax, double _ymin, double _ymax) {
    xmin = _xmin;
    xmax = _xmax;
    ymin = _ymin;
    ymax = _ymax;
    rescale();
  }

  public Grid(double _xmin, double _xmax, double _ymin, double _ymax, int _width, int _height) {
    this(_xmin, _xmax, _ymin, _ymax);
    setWidth(_width);
    setHeight(_height);
    rescale();
  }

  public void setxmin(double _xmin) { xmin = _xmin; }
  public void setxmax(double _xmax) { xmax = _xmax; }
  public void setymin(double _ymin) { ymin = _ymin; }
  public void setymax(double _ymax) { ymax = _ymax; }
  public double getxmin() { return xmin; }
  public double getxmax() { return xmax; }
  public double getymin() { return ymin; }
  public double getymax() { return ymax; }

  /**
   * Caches the pixels per world unit of the plot area; an empty range maps to 0.
   */
  public void rescale() {
    xscale = factor(width - 2 * xinset, xmax - xmin);
    yscale = factor(height - 2 * yinset, ymax - ymin);
  }

  static double factor(int _pixels, double _range) {
    return (_range == 0.0) ? 0.0 : _pixels / _range;
  }

  public void setBounds(int _xi, int _yi, int _width, int _height) {
    xi = _xi;
    yi = _yi;
    width = _width;
    height = _height;
  }

  public void setSize(Dimension _d) {
    width = _d.width;
    height = _d.height;
  }

  public Dimension size() { return new Dimension(width, height); }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public int getXi() { return xi; }
  public int getYi() { return yi; }
  public void setXi(int _xi) { xi = _xi; }
  public void setYi(int _yi) { yi = _yi; }
  public void setWidth(int _width) { width = _width; }
  public void setHeight(int _height) { height = _height; }

  public void setInset(int _xinset, int _yinset) {
    xinset = _xinset;
    yinset = _yinset;
  }

  public int getXInset() { return xinset; }
  public int getYInset() { return yinset; }
  public void setXInset(int _xinset) { xinset = _xinset; }
  public void setYInset(int _yinset) { yinset = _yinset; }

  /** world x to pixel x */
  public int X(double _x) {
    return xi + xinset + (int)Math.round((_x - xmin) * xscale);
  }

  /** world y to pixel y, ymin at the bottom of the plot area */
  public int Y(double _y) {
    return yi + height - yinset - (int)Math.round((_y - ymin) * yscale);
  }

  /** pixel x to world x */
  public double Xwc(int _x) {
    return xmin + (_x - xi - xinset) / xscale;
  }

  /** pixel y to world y */
  public double Ywc(int _y) {
    return ymin + (yi + height - yinset - _y) / yscale;
  }

  public int screenWidth(double _worldWidth) {
    return (int)Math.round(_worldWidth * xscale);
  }

  public double worldWidth(double _screenWidth) {
    return _screenWidth / xscale;
  }

  public int screenHeight(double _worldHeight) {
    return (int)Math.round(_worldHeight * yscale);
  }

  public double worldHeight(int _screenHeight) {
    return _screenHeight / yscale;
  }
}
