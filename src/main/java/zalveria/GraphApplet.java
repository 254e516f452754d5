/*
 * Applet that builds a CompositGraph of three bar graphs with small point limits and shows it in a
 * GraphPanel. A background thread started in start edits four points every 100 ms and repaints.
 * stop ends the loop by clearing the thread field.
 */
package zalveria;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;

public class GraphApplet extends Applet implements Runnable {

  GraphPanel graphPanel;
  Thread plottertest;

  CompositGraph comp;

  public void init() {

    super.init();

    // test for composite graph //
    final BarGraph c1 = new BarGraph("1");
    c1.setMaxPoints(2);
    comp = new CompositGraph(3,this.getSize());
    final BarGraph p = new BarGraph("2");

    p.setMaxPoints(1);
    comp.addGraph(c1);
    comp.addGraph(p);

    comp.plot(0, 10);
    comp.plot(1, 1);
    comp.plot(0, 200);

    comp.addGraph(new BarGraph("3"));
    comp.plot(0, 500);
    
    graphPanel = new GraphPanel(comp);
    graphPanel.setSize(444,399);
    setLayout(new BorderLayout());
    add("Center",graphPanel);
    addNotify();
    resize(444,399);

  }
 
  /**
   * The loop ends once stop has cleared the thread.
   */
  public void run() {
    System.out.println(" Thread");

    int i = 0;
    // stop sets plottertest to null, so this check fails and the loop ends. An interrupt during
    // sleep is swallowed, and the loop reaches this check again.
    while (plottertest == Thread.currentThread()) {
      // The values rise by one each pass, and the fixed offsets keep the four series apart.
      comp.editPoint(0, 0.0, (i));
      comp.editPoint(1, 1.0, (i+10));
      comp.editPoint(2, 0.0, (i+40));
      comp.editPoint(3, 0.0, (i+89));
      
      System.out.println(" i " + i);
      try {
	plottertest.sleep(100);
      }
      catch (InterruptedException ex) {
      }
      i++;
      this.repaint();
    }
  }
  
  public void start() {
    plottertest = new Thread(this);
    plottertest.start();
  }

  public void stop() {
    if (plottertest!= null && plottertest.isAlive()) {
      plottertest.interrupt();
    }
    plottertest = null;
  }


  public void paint(Graphics g) {
    graphPanel.repaint();
  }

  /**
   * Overriding update skips the default background clear before paint.
   */
  public void update(Graphics g) {
    paint(g);
  }
}
