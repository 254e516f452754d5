/*
 * Paints each added View in insertion order through one shared ViewerGraphicsContext built over a
 * unit Grid, and sizes itself to the largest view painted so far.
 */
package browser;

import zalveria.Grid;

import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JPanel;

import views.GraphicsContext;
import views.View;

public class ViewCanvas extends JPanel
{
  private Vector views = new Vector();
  private Grid grid = new Grid(0, 1, 0, 1);
  private GraphicsContext graphicsContext = null;
  /**
   * Grows during painting to the widest and tallest view sizes met and never shrinks;
   * preferredSize and getSize return this same object, so both read 0 by 0 until the first paint.
   */
  private Dimension viewmaxsize = new Dimension(0, 0);
  
  public ViewCanvas()
  {
    graphicsContext = new ViewerGraphicsContext(grid, this);
  }
  
  public void addView(View _view)
  {
    views.addElement(_view);
  }
  
  public Dimension preferredSize()
  { return viewmaxsize; }
  public Dimension getSize()
  { return viewmaxsize; }
  public void paintComponent(Graphics _g)
  {
    int numViews = views.size();
    if (numViews > 0)
    {
      for (int i = 0; i < numViews; i++)
      {
        View view = (View)views.elementAt(i);
        Dimension vd = view.getSize();
        if (vd.width > viewmaxsize.width)
          viewmaxsize.width = vd.width;
        if (vd.height > viewmaxsize.height)
          viewmaxsize.height = vd.height;
        view.display(_g, graphicsContext);
      }
    }
  }
}
