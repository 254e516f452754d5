/*
 * Grid subclass that draws a title string in its colour at a stored position. display recomputes
 * the position only when the viewport size changes.
 */
package zalveria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * A Label for a GraphPanel
 */
public class GraphLabel extends Grid {
  
  private String title = "";
  private Point titleposition = new Point(10,10);
  private Dimension viewport = null;
  private Color titleColor = Color.yellow;

  public GraphLabel(String _title) {
    title = _title;
  }

  public void setTitle(String _title) {
    title = _title;
  }

  public String getTitle() {
    return title;
  }

  public void display(Graphics _g, Dimension _d) {
    // viewport is null on the first call, so the position is set then and again only when a
    // different size arrives.
    if(viewport == null || viewport.equals(_d) == false) {
      viewport = _d;
      initTitlePosition();
    } 
    _g.setColor(titleColor);
    _g.drawString(title, titleposition.x, titleposition.y);

  }

  public void initTitlePosition() {
  }
}
