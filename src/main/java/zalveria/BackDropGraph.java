/*
 * Base for graphs painted onto an offscreen image the size of a host component. paintBackDrop
 * draws the background colour, grid lines with integer labels and a border onto that image, and
 * paint only copies it to the screen at the grid origin. The axis-limit setters and setBounds each
 * call paintBackDrop, so the image follows the scale after those calls, and setBounds also
 * recreates it at the new size. Subclasses draw their own data over it after calling paint.
 */
package zalveria;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public abstract class BackDropGraph extends Graph {

  private Graphics   og; //graphics object that is used to sketch the 1st backDrop image
  private Image      backdrop; //the image displayed
  private Image      backgroundImage   = null; //if the _component has this paint container
  private Component  component;                //the component requiring the service 
  private double     x_increment       = 1;     //grid line spacing in world units
  private double     y_increment       = 1;     //grid line spacing in world units
  /**
   * Draws horizontal lines at integer y values; on by default.
   */
  boolean            xGrid             = true;
  /**
   * Draws vertical lines at integer x values; off by default.
   */
  boolean            yGrid             = false;
  protected Color    bgcolor           = Color.black;
  protected Color    gridcolor         = Color.blue;

  public BackDropGraph(String _title, int _width, int _height) {
    super( _title, _width, _height);
  }

  public BackDropGraph(Component _component,String _xlabel,String _ylabel) {
    super(_component.size().width,_component.size().height,_xlabel,_ylabel);
    component = _component;
    Dimension d = component.size(); 
    backdrop = component.createImage(d.width,d.height);
    if( backdrop != null )
      og = backdrop.getGraphics();      
  }

  public BackDropGraph(Component _component, Color _bgcolor, Color _fgcolor, String _graphtitle) {
    super(_component.size().width, _component.size().height, _graphtitle);
    component = _component;
    gridcolor = _fgcolor;
    bgcolor = _bgcolor;
    Dimension d = component.size();
    // Only a positive size gets an image; otherwise backdrop stays null, which paintBackDrop and
    // paint both skip, until setBounds makes one.
    if( d.width > 0 && d.height > 0) //temporary fix -- this happens when the graph is null.
    backdrop = component.createImage(d.width,d.height);
    if( backdrop != null )
      og = backdrop.getGraphics();      
  }

  public BackDropGraph(Component _component,String _title,Image _backdrop) {
    this(_component, _title);
    backgroundImage = _backdrop;
  }

  public BackDropGraph(Component _component,String _title) {
    this(_component,"","");
    setTitle(_title);
  }

  public BackDropGraph(Component _component) {
    this(_component,"","");
  }

  public void setBounds(int _x, int _y, int _width, int _height) {
    super.setBounds( _x, _y, _width, _height);
    try{
      // component is null only after the title-and-size constructor, which has no host to create
      // an image from.
      if( component == null ) {
        return; //temporary fix
      }
      // A fresh image is needed because its size must follow the new bounds; failures in creating
      // or drawing it are caught below and only reported.
      backdrop = component.createImage(_width,_height);
      og = backdrop.getGraphics();      
      //calling the paint method for the Backdrop 
      //reason:if drawing screen is resized...
      paintBackDrop();
    }
    catch( Exception e ) {
      System.err.println(" COULD NOT CREAT THE BACKDROP ");
    }
  }

  public Component getParentComponent() {
    return component;
  }

  public void setxmax(double _xmax) {
    super.setxmax(_xmax);
    paintBackDrop();
  }

  public void setymax(double _ymax) {
    super.setymax(_ymax);
    paintBackDrop();
  }
  
  public void setxmin(double _xmin) {
    super.setxmin(_xmin);
    paintBackDrop();
  }

  public void setymin(double _ymin) {
    super.setymin(_ymin);
    paintBackDrop();
  }


  protected void paintBackDrop() {
    if( backdrop == null )
      return;
    Graphics iog = backdrop.getGraphics();
    if( iog == null )
      return;
    // The image starts at its own 0,0, so the grid origin is zeroed while drawing, then restored
    // and rescaled at the end; without the restore the graph would keep a 0,0 screen origin.
    int temp_xi = grid.xi;
    int temp_yi = grid.yi;
    grid.xi = 0;
    grid.yi = 0;
    grid.rescale(); 
    int width = grid.getWidth();
    int height= grid.getHeight();
    iog.setColor(bgcolor);
    iog.fillRect( 0,0,width, height); //the rect is within the insets...
    iog.setFont( new Font("Times", Font.PLAIN, 9 ) );
    iog.setColor(gridcolor);
    double xmax = grid.getxmax();
    int x_max      = grid.X(xmax);
    double xmin = grid.getxmin(); 
    int x_min    = grid.X(xmin );
    double ymax = grid.getymax();
    int y_max      = grid.Y(ymax);
    double ymin = grid.getymin();
    int y_min       = grid.Y(ymin );
    // Caps the lines at about 30: with range 0 to 600 and increment 1 the ratio is 600, so the
    // increment becomes 20. For a positive range the replacement is never smaller than the old
    // value, so it stays at least 1 and persists across later calls.
    if( Math.abs( (xmax - xmin)/x_increment ) >= 30. ) //use >= to catch inf
      x_increment =  (xmax - xmin)/30.;
    if( Math.abs( (ymax - ymin)/y_increment) >= 30. ) //use >= to catch inf
      y_increment = (ymax - ymin)/30.;
    if( yGrid )
      for( int i = 0; i < xmax; i = (int )(i + x_increment) ) {
        iog.drawLine( grid.X(i), y_min, grid.X(i), y_max );
        iog.drawString(""+i, grid.X(i), grid.getYInset()-6);
      }
    if( xGrid )
      for( int j = 0; j < ymax; j = (int )(j + y_increment) ) {
        iog.drawLine( x_min, grid.Y(j), x_max, grid.Y(j) );
        iog.drawString(""+j, x_max +grid.getXInset()- 20, grid.Y(j));
      }
    //enclose the graph
    iog.setColor(Color.blue);
    iog.drawRect( grid.xi, grid.yi, width - 1, height - 1 );
    //restore the original parameter values
    grid.xi  = temp_xi;
    grid.yi  = temp_yi;
    grid.rescale();
  }

  public void paint(Graphics _g) {
    if( _g == null ) 
      System.exit(1); //temporary fix!
    // Nothing is drawn until both an image and a host component exist.
    if( backdrop != null && component != null) 
      _g.drawImage(backdrop, grid.xi, grid.yi, component);
  }

  public void paintBackgroundImage(Graphics _g) {
    // Draws the optional image given to the image-taking constructor at 0,0.
    if( backgroundImage != null && component != null )
      _g.drawImage( backgroundImage, 0, 0, component );
  }
}
