/*
 * A polygon hotspot whose vertices live in a fixed array. initSpot adds the first point and update
 * adds each later one, keeping a bounding box current as points arrive. isHot rejects points
 * outside that box, then counts how many edges a ray from the point toward larger x crosses; an
 * odd count means inside. readCoords rebuilds the vertices from the "(x, y, x, y, ...)" text that
 * getCoordString writes.
 */
package selrelia;

import imap.SelreLia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

import util.Log;

/** This class is used to define a polygon for the imap
 */
public class PolygonSpot extends SelreLia {

  static final int MAXVERTS = 100;
  /**
   * Each row holds one vertex, with x at [0] and y at [1]; the first numverts rows are in use.
   */
  int pgon[][] = new int[MAXVERTS][2];
  int numverts = 0;
  int currentpt;
  int height, width;
  protected int xmax = 0, ymax =0;
  protected int xmin=0, ymin=0;



  public int[][] getVerts() { return pgon; }
  public int getNumVerts() { return numverts; }

   /* Initialize spot with mouse down pt */
   public void initSpot(int _x, int _y) {

    // Appends at numverts without resetting it and collapses the bounding box onto this point;
    // width and height are set only by update.
    currentpt = 0;

    xmin = xmax =  _x;
    ymin = ymax = _y;
    pgon[numverts][0] = _x;
    pgon[numverts++][1] = _y;
  }

  public void move(int _x, int _y){

    // Translates every vertex, and the bounding box, so vertex 0 lands on (_x, _y). From (10, 10),
    // move(15, 20) shifts all vertices by (+5, +10).
    int dx = pgon[0][0] - _x;
    int dy = pgon[0][1] - _y;
    xmin -= dx; xmax -= dx; ymin -= dy; ymax -= dy;
    for(int i = 0; i < numverts; i++){
      pgon[i][0] -= dx;
      pgon[i][1] -= dy;
    }
  }

  public void update(int _x, int _y) {
    /* adds new pt to existing list */

    if(xmax <= _x){
      xmax = _x;
    }
    else{
      if(_x <= xmin) xmin = _x;
    }
    if(ymax <= _y){
      ymax = _y;
    }
    else{
      if(ymin >= _y) ymin = _y;
    }
    width = java.lang.Math.abs(xmax -xmin);
    height = java.lang.Math.abs(ymax -ymin);
    
    pgon[numverts][0] = _x;
    pgon[numverts++][1] = _y;
  }

  /**
   * Used to verify if a point is hot. i.e. if this point is over the hotspot.
   * So if someone clicks it works if it returns true.
   */
  public boolean isHot(int _x, int _y) {

     if((_x > xmax) || (_x < xmin))  return false;
     if((_y > ymax) || (_y < ymin)) return false;
    

    int i, j, inside_flag;
    boolean xflag0;
    double y;
    int crossings = 0;

    y = pgon[numverts-1][1];
    // First tests the closing edge from the last vertex back to vertex 0 when it straddles the
    // line y = _y. An edge wholly at or right of _x counts as a crossing; otherwise the x where it
    // meets the line is compared with _x.
    if( (y>=_y) != (pgon[0][1]>=_y) ) {
      if( (xflag0 = (pgon[numverts-1][0]>=_x)) == 
	  (pgon[0][0]>=_x) ) {
	if( xflag0 ) crossings++;
      }
      else {
	if( (pgon[numverts-1][0] - (y-_y)

		*
	    (pgon[0][0]-pgon[numverts-1][0]) /
	    (pgon[0][1]-y)) >= _x )
	  crossings++;
      }
    }

    // The edges are then walked from the first vertex.
    y = pgon[0][1];
    double stop = numverts;
    // Each pass skips the run of vertices on the same side of the line and stops j on the first
    // vertex across it; the edge from j - 1 to j is then tested the same way.
    for( j = 1; j < stop; j++ ) {
      if( y>=_y ) {
	while((i = j) < stop && pgon[j][1] >= _y) j++;
	if( j >= stop ) break;
	if( (xflag0 = (pgon[i-1][0]>=_x)) == 
	    (pgon[j][0]>=_x) ) {
	  if( xflag0 ) crossings++;
	}
	else {
	  if( (pgon[i-1][0] - (pgon[i-1][1]-_y) *
	      (pgon[j][0]-pgon[i-1][0]) /
	      (pgon[j][1]-pgon[i-1][1])) >= _x )
	    crossings++;
	}
      }
      else {
	while((i = j) < stop && pgon[j][1] < _y) j++;
	if( j >= stop ) break;
	if( (xflag0 = (pgon[i-1][0]>=_x)) == 
	    (pgon[j][0]>=_x) ) {
	  if( xflag0 ) crossings++;
	}
	else {
	  if( (pgon[i-1][0] - (pgon[i-1][1]-_y) *
	      (pgon[j][0]-pgon[i-1][0]) /
	      (pgon[j][1]-pgon[i-1][1])) >= _x )
	    crossings++;
	}
      }
      y = pgon[j][1];
    }
    // Example: for the square (0,0), (10,0), (10,10), (0,10) and the point (5, 5), only the right
    // edge crosses, so the count is 1 and the point is inside.
    inside_flag = crossings & 0x01;
    return inside_flag > 0;
  }

  public void close() {

    // Marks the slot after the last vertex with -1, -1 without changing numverts, so the marker
    // never joins the vertex loops.
    pgon[numverts][0] = -1;
    pgon[numverts][1] = -1;
  }

  public Point getInitialPoint() {

    if(numverts <= 0)
      return null;
    // Returns the most recently added vertex, not vertex 0.
    return new Point(pgon[numverts-1][0], pgon[numverts-1][1]);
  }

  public Dimension getDimension() {
    // These local bounds shadow the fields and are rebuilt from the vertices; an empty polygon
    // reports 1 by 1.
    int xmin=0, xmax=1, ymin=0, ymax=1;

    if(numverts > 0 ) {
     xmin = pgon[0][0];
     xmax = pgon[0][0];
     ymin = pgon[0][1];
     ymax = pgon[0][1];

    for(int i=0; i<numverts; i++) {

      if(pgon[i][0]<xmin)
	xmin = pgon[i][0];
      if(pgon[i][0]>xmax)
	xmax = pgon[i][0];

      if(pgon[i][1]<ymin)
	ymin = pgon[i][1];
      if(pgon[i][1]>ymax)
	ymax = pgon[i][1];
    }

    return new Dimension(java.lang.Math.abs(xmax-xmin), java.lang.Math.abs(ymax-ymin));
  }
  return new Dimension(1,1);
  }

  public void paint(Graphics _g) {

    if(numverts <= 1 )
      return;

    _g.setColor(Color.magenta);
    // Draws the open path through the vertices; the edge back to vertex 0 is not drawn.
    for(int i=1; i<numverts; i++)
      _g.drawLine(pgon[i-1][0], pgon[i-1][1], pgon[i][0], pgon[i][1]);
  }

  public void setDimension(int _width, int _height) {
    // the dimensions are computed in update as points are added
  }

  public String getType() { return POLYGON; }

  public String getCoordString() {

    String coords = "(";
    // Example: vertices (1, 2) and (3, 4) give "(1, 2, 3, 4)".
    for(int i = 0; i < numverts; i++) {
      if(i != 0) {
	coords ="".concat(coords + ", ");
      }
      coords = "".concat(
		       coords + pgon[i][0] + ", " + pgon[i][1]);
    }
    coords ="".concat(coords + ")");
    return coords;
  }

  public void readCoords( String _coordinates) {

    int tempx; int tempy;
    String line = _coordinates.substring(_coordinates.indexOf("(") +1 , _coordinates.indexOf(")"));
    StringTokenizer token = new StringTokenizer(line ,",");
    int i;
    
    // Pairs are read in order, the first through initSpot and the rest through update. A
    // non-number or an unpaired value stops parsing and keeps the vertices read so far.
    while(token.hasMoreTokens()){
      try{
	tempx = Integer.parseInt(token.nextToken().trim());
	tempy = Integer.parseInt(token.nextToken().trim());
	if(numverts == 0)
	  initSpot(tempx, tempy);
	else
	  update(tempx, tempy);
      }catch(Exception e) {break;}
    }
    for(i = 0; i < numverts; i++ ){
      Log.out("(" + pgon[i][0] + ", " + pgon[i][1]+" )");
    }
    Log.out(" TOTAL VERTECIES: " + numverts);
  }
}
