/*
 * One bar of a bar chart: a RealPoint drawn as a filled 3D rectangle from its y down to the grid's
 * ymin, with label and value text above it, and hit-tested by its horizontal pixel span.
 */
package zalveria;

import java.awt.Color;
import java.awt.Graphics;

/**
 * This is a real point plot.
 */
public class BarPoint extends RealPoint {


  Color color = Color.lightGray;
  Color selectedColor = Color.red;
  /**
   * Shared by every bar and reset on each paint to a fifteenth of the grid width, so a 600-pixel
   * grid gives 40; isPoint and getPixelWidth use the last painted value.
   */
  static int barpixelwidth = 50;

  public BarPoint(double _x, double _y,String _label) {  
    super( _x, _y);
    label = _label;
  }


  public BarPoint(double _x, double _y) {  
    super( _x, _y);
    label = "";
  }

  public BarPoint(double _x, double _y,Color _color) {
    this( _x,_y, null, _color);
  }
  
  public BarPoint(double _x, double _y,String _label,Color _color) {
    this(_x, _y);
    color = _color;
  }


  public void updateValues(double _x, double _y) {
    x = _x;
    y = _y;
  }

  /**
   * Check whether the point really indicates this plot.
   */
  public boolean isPoint(double _x, double _y, Grid o ) {
    int xscreen = o.X(x);
    int yscreen = o.Y(y);
    // the tolerance is in pixels
    if (_x >= xscreen && _x <= xscreen + barpixelwidth)
      return true;
    return false;
  }

  public int getPixelWidth() {
    return barpixelwidth;
  }

  /**
   * Paint the point
   */
  public void paint(Graphics g, Grid o) {
    barpixelwidth = o.size().width/15;
    g.setFont(Graph.FONT);
    int xscreen = o.X(x);
    int yscreen = o.Y(y);
    int yscreeninit = o.Y(o.getymin());
    int height = Math.abs( yscreeninit - yscreen );
    g.setColor( Color.white );
    g.drawString( label, xscreen, yscreen );
    g.drawString(""+(float)y, xscreen+5, yscreen - 5);
    // A white rectangle one pixel lower sits behind the coloured bar, which is shifted 2 pixels
    // right, so white shows at its edges.
    g.fillRect(xscreen, yscreen + 1, barpixelwidth, height -2); // border effect
    if( selected )
      g.setColor( selectedColor );
    else
      g.setColor(color);
    g.fill3DRect( xscreen+2, yscreen, barpixelwidth, height, true );
    if( label != null ) //drawing the dataset's title
      g.drawString( label, xscreen + 5, yscreen - 5 );
  }
}
