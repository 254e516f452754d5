package selrelia;

import imap.SelreLia;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

/** 
  * <H3>DESCRIPTION: </H3>
  * This is a simple CircleSpot class.
  *
  *<H3> DEFINITIONS: </H3>
  
  * The CircleSpot is a <code>SelreLia</code> with a circular shape, bounded
  * by a square of side <code>width</code> whose upper left corner is at
  * <code>(x, y)</code>.
  *
  *<H3> FUTURE EXTENSIONS: </H3>
  *
  *This class is open for many modifications:<br>
  * (1) A good hole in the fence idea is to have the implementation wrap around this
  *
  * class, that way, you could truly make any shape anyway you want.<br>
  */
public class CircleSpot extends SelreLia
{

  int x =0; // x coord of the upper left corner of the bounding square.
  int y =0; // y coord of the upper left corner of the bounding square.
  int width = 0;

  /** instantiates a circular spot with no particular hot point and a
    * default width of 0
    */
  public CircleSpot ()
  {
    super();
  }

  /**  instantiates a spot at the given x and y with default width 0 */
  public CircleSpot (int _x, int _y)
  {
    initSpot(_x, _y);
  }

  /**  initialize the location of this spot to the new initial point
    * @param _x  the point in the x direction
    * @param _y  the point in the y direction
    */
  public void initSpot(int _x, int _y)
  {
    x = _x;
    y = _y;
  }

  public  void move(int _x, int _y)
  {
    x = _x;
    y = _y;
  }

  public void update (int _x, int _y)
  {
    // width becomes the distance from the corner (x, y) to (_x, _y), truncated to an int, and is
    // used as the circle's diameter. A corner at (0, 0) and a point at (3, 4) give width 5.
    width = (int) Math.sqrt((_x - x)*(_x - x) + (_y-y)*(_y-y));
  }

  public Point getInitialPoint()
  {
    return new Point(x,y);
  }

  /**
   * Only _width is kept, so the bounding box always stays square.
   */
  public void setDimension(int _width, int _height)
  {
    width = _width;
  }

  public Dimension getDimension()
  {
    return new Dimension(width, width);
  }

    /** determine if the <code>(_x, _y)</code> coordinates lie within the
    * circle of this spot.
    */
  public boolean isHot(int _x, int _y)
  {
    // Integer halving, so an odd width loses half a pixel. For width 11 at (0, 0) the radius is 5
    // and the centre is (5, 5).
    int radius = width/2;
    int xcenter = x + radius;
    int ycenter = y + radius;
    // The distance is truncated before the comparison, so a point less than one unit beyond the
    // radius still counts as hot. For example, (10, 9) is 5.66 from (5, 5), which gives rtest 5.
    int rtest = (int) Math.sqrt( (_x-xcenter) * (_x-xcenter)
                                  + (_y-ycenter) * (_y-ycenter) );
    if ( rtest <= radius)
      return true;
    else
      return false;
  }

    /** paint this spot into this <code>_g</code> graphics context. */
  public void paint (Graphics _g)
  {
    super.paint(_g);
    // The oval is inscribed in the width by width square at (x, y), matching the centre used by
    // isHot.
    _g.drawOval(x,y,width,width);
  }


    /** return this spots coordinates in the form of a <code> (x, y, width)
    *</code> string.  note that this is used to print out this objecct.  The
    * coords should, and must be in this format in order to be read properly @see
    * <code>readCoords (String line)</code>; and thus read by an image map.
    */
  public String getCoordString ()
  {
    // Produces "(x, y, width)", such as "(10, 20, 30)". readCoords parses exactly this layout.
    return new StringBuffer().append("(").append(x).append(", ")
                          .append(y).append(", ").append(width).append(")").toString();
  }

    /** set this circle spots coordinates x, y and width for initialization */
  public void readCoords (String line)
  {
    // Only the text between the first "(" and the first ")" is read. A non-numeric token throws
    // NumberFormatException, and fewer than three tokens throws NoSuchElementException.
    line = line.substring(line.indexOf("(") + 1 , line.indexOf(")"));
    StringTokenizer token = new StringTokenizer(line, ",");
    x   = Integer.parseInt(token.nextToken());
    y  = Integer.parseInt(token.nextToken().trim());
    width  = Integer.parseInt(token.nextToken().trim());
  }

    /** return the string that tells this to type of selrelia i am
    * @see  imap.SelreLia
    */
  public String getType()
  {
    return CIRCLE;
  }

}
