/*
 * Panel that draws a Graph through an offscreen image. setBounds sizes the image to the panel and
 * passes the bounds on to the graph. paint clears the image, lets the graph draw into it and
 * copies it to the screen. A mouse press triggers a repaint.
 */
package zalveria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A class to draw a  Graph into a panel
 */


public class GraphPanel extends Panel{
  Graph   graph;

  Image im;
  Graphics off;       // offscreen graphics


  public GraphPanel(Graph _graph  ) {
    graph = _graph;
    addMouseListener(new GraphPanelMouseListener());
  }


  public void setBounds(int _x, int _y, int _w, int _h) {
    super.setBounds(_x, _y, _w, _h);
    Dimension d = getSize();

    // Set up offscreen graphics; without an offscreen
    // image off stays null.
    try {
      // createImage returns null while the panel is not displayable; the following getGraphics
      // call then throws, and the catch leaves off null.
      im = this.createImage(d.width,d.height);
      off = im.getGraphics();
    }
    catch (Exception ex) {
      off = null;
    }
    graph.setBounds(_x, _y, _w, _h);
  }



  public void paint(Graphics _g){
    if (off == null) {
      // no offscreen drawing available, so nothing is painted
      _g.drawString("NO DOUBLE BUFFERING SO I'M NOT GOING TO PAINT", 0, 0);
      return;
    }
    off.setColor(Color.black);
    // Clearing first stops the previous frame from showing through the new one.
    off.fill3DRect(0,0,this.getSize().width,this.getSize().height,true);

    graph.paint(off);  
    _g.drawImage(im,0,0,this);  
  }

  public void update( Graphics _g) {
    // Painting directly without the usual clear avoids flicker, since the whole image is redrawn
    // anyway.
    paint(_g);
  }

  class GraphPanelMouseListener implements MouseListener  {


    public void mousePressed(MouseEvent e) {
      GraphPanel.this.repaint();
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
    }
  }
}
