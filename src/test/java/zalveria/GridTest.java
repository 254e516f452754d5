package zalveria;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The world-to-screen rules that every graph, the trajectory view and the clock slider draw by.
 */
public class GridTest {

  @Test
  public void mapsTheWorldRangeOntoTheInsetBoxWithYFlipped() {
    Grid grid = new Grid(0.0, 10.0, 0.0, 100.0);
    grid.setBounds(20, 30, 120, 220);
    grid.setInset(10, 10);
    grid.rescale();
    assertEquals(30, grid.X(0.0));
    assertEquals(130, grid.X(10.0));
    assertEquals(240, grid.Y(0.0));
    assertEquals(40, grid.Y(100.0));
    assertEquals(5.0, grid.Xwc(80), 1e-9);
    assertEquals(50.0, grid.Ywc(140), 1e-9);
    assertEquals(50, grid.screenWidth(5.0));
    assertEquals(25.0, grid.worldHeight(50), 1e-9);
  }

  @Test
  public void usesTheFactorsOfTheLastRescale() {
    Grid grid = new Grid(100, 100);
    grid.setxmax(2.0);
    assertEquals(100, grid.X(1.0));
    grid.rescale();
    assertEquals(50, grid.X(1.0));
  }

  @Test
  public void scaledGridGivesEachDecadeTheSameHeight() {
    Grid grid = new YScaledGrid();
    grid.setBounds(0, 0, 100, 150);
    grid.setymin(Math.pow(10.0, -14.0));
    grid.setymax(10.0);
    grid.rescale();
    assertEquals(150, grid.Y(1e-14));
    assertEquals(0, grid.Y(10.0));
    assertEquals(10, grid.Y(1.0));
    assertEquals(1e-6, grid.Ywc(grid.Y(1e-6)), 1e-12);
  }

  @Test
  public void barsGrowTheirRangeAndACompositeTakesAnyGraphUntilAllAreFull() {
    BarGraph bars = new BarGraph("bars");
    bars.plot(0.0, 10.0);
    bars.plot(3.0, 500.0);
    assertEquals(500.0, bars.getymax(), 0.0);
    assertEquals(3.0, bars.getxmax(), 0.0);
    CompositGraph composite = new CompositGraph(2, 200, 100);
    BarGraph first = new BarGraph("first");
    first.setMaxPoints(1);
    composite.addGraph(first);
    composite.addGraph(new LineGraph("second"));
    // a cell added before any resize starts at the top of the composite
    assertEquals(composite.Y(1.0), first.getYI());
    // the composite keeps its cells' range, and a point past the full cells stays in it alone
    composite.plot(0.0, 10.0);
    composite.plot(1.0, 20.0);
    composite.plot(1.0, 30.0);
    assertEquals(1.0, composite.getymax(), 0.0);
  }
}
