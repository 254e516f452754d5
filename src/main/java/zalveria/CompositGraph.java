/*
 * Lays child graphs side by side in cells, each cell one x unit of a world spanning 0 to the cell
 * count and 0 to 1. addGraph places each child in the next cell and setBounds re-lays all of them
 * on resize. Plotted points are kept here and also passed to one child at a time until each is
 * full, and paint draws a backdrop and then every child in its own bounds.
 */
package zalveria;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import util.Log;

public class CompositGraph extends BarGraph {

  Graph   graph[];
  int     numGraphs     = 0; //number of graphs added so far
  int     current       = 0;
  int     index         = 0; //the current index of the _graph

  public CompositGraph(int numGrids, Dimension d) {
    this( numGrids, d.width, d.height);
  }

  public CompositGraph(int numGrids, int width, int height) {
    super("Composit Graph",width, height);
    setxmin(0.);
    setxmax(numGrids);
    setymin(0.);
    setymax(1.);    
    graph = new Graph[numGrids];
  }

  public void addGraph(Graph _graph, int cellWidthWeight, int cellHeightWeight) {
    double xmax = getxmax();
    // Rejects a child whose width weight would run past xmax, logging the values and leaving the
    // layout unchanged.
    if(( current + cellWidthWeight) > xmax ) {
      Log.zalveria(" FAILED TO ADD THE GRAPH : ");
      Log.zalveria(" current = " + current);
      Log.zalveria(" cellWidthWeight = " + cellWidthWeight);
      Log.zalveria(" xmax = " + xmax);
      return;
    }
    graph[ current ]   = _graph;
    graph[ current ].setInset(0,0); //we want the thing to be tight!
    graph[ current ].setBounds(X(current),Y(getymax()),screenWidth(cellWidthWeight),
                               screenHeight(cellHeightWeight));
    current    += 1;
    // numGraphs counts the cells filled, held at (int)xmax once it reaches it.
    if( numGraphs >= (int)getxmax() ){
      numGraphs = (int)getxmax();      
    }
    else {
      numGraphs = current;
    }
  }
  
  public void plot(double _x, double _y) {
    super.plot(_x,_y);
    // Each point also goes to the current child. Once that child is full, later points go to the
    // next one; with no child left they stay only here.
    if( index >= numGraphs ) return;
    graph[index].plot( (RealPoint)points.lastElement() );
    if( graph[index].isFull() )
      index ++;
  }


  /**
   * Overridden so that plotting only rescales and leaves the axis limits, and with them the cell
   * layout, as set in the constructor.
   */
  public void fitPoint(int _index, double _x, double _y) {
    this.rescale();
  }

  public void addGraph(Graph _graph) {
    addGraph(_graph,1,1);
  }  

  public void setBounds(int _x, int _y, int _w, int _h) {
    super.setBounds( _x, _y, _w, _h);
    // Each child gets one cell width and the full y-range height, whatever weight it was added
    // with; with 100-pixel cells, child 2 starts 200 pixels right of X(xmin).
    int cellscreenwidth  = screenWidth(1.);
    double ymax        = getymax();
    double ymin        = getymin();
    double xmin        = getxmin();
    int cellscreenheight = screenHeight(Math.abs(ymax-ymin));
    Log.zalveria(" cellscreenheight = " + cellscreenheight);
    for( int i = 0; i < numGraphs; i++ ){
      graph[i].setBounds( X(xmin)+cellscreenwidth*i, Y(ymax),
                          cellscreenwidth,  cellscreenheight );
    }
  }

  /**
   * Paint the graph.
   */
  public void paint(Graphics g) {
    g.setColor(Color.black);
    double xmax        = getxmax();
    double ymax        = getymax();
    double ymin        = getymin();
    double xmin        = getxmin();
    int width       = getWidth();
    int height      = getHeight();
    this.rescale();
    g.setColor(Color.lightGray);
    g.fillRect( 0,0,width, height); //the rect is within the insets...
    g.setColor(Color.red);
    g.drawLine(X(xmin),Y(ymin),X(xmax),Y(ymax));
    g.setColor(Color.yellow);
    for( int i = 0; i < numGraphs; i++ ){
      graph[i].paint(g);
    }

    g.setColor(Color.yellow);
    g.drawString("xmax "+ xmax,X(xmax)-X(xmax/100.),Y(ymin));
    g.drawString("xmin "+ xmin,X(xmin),Y(ymin));
  }
}
