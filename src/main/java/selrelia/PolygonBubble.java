package selrelia;

import imap.BubbleSpot;
import imap.SelreLia;
import imap.Link;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.io.PrintStream;
import java.util.StringTokenizer;

import util.Log;

/**
  * <H3>DESCRIPTION: </H3>  This is to support highlight cues for  hot spots. <BR><BR>
  * This gives you a polygonspot with some quick and dirty
  * hardcoded multi line support.
  *<H3> DEFINITIONS: </H3> For definitions,  consult the <code>BubbleSpot</code> class
  * definition and the <code>PolygonSpot</code> definition.
  *<H3> FUTURE EXTENSIONS: </H3>  (1) Make the class a composite of a polygon spot.
  * Special care should be take to reimplement the constructors.<P>
  * (2) Make the help text a <code>RectangleSpot.java</code>.<p>
  *@see imap.BubbleSpot
  */
public class PolygonBubble extends PolygonSpot implements BubbleSpot
{
  // maximum number of help text lines
  static int MAX_LINES = 15;

  /**
   * The font is static, so setHelpString and setHelpStringFont change it for every bubble.
   */
  static Font	h_font = SelreLia.FONT;

  Color stringcolor = Color.black;

  Color backgroundcolor = Color.gray;

  /**
   * The array is never grown. setHelpString keeps the first MAX_LINES lines; more "line"
   * parameters throw ArrayIndexOutOfBoundsException.
   */
  String[]	helpstring = new String[MAX_LINES];

  int	  numlines;

  int currentline = 0;

  // bubble position and size
  int xs, ys, width, height;


    /** split the help string into lines at each newline and size the bubble
    * to fit them in the given font.
    */
  public void setHelpString (String _helpstring, Component _component, Font _font)
  {
    // The component's own font is changed as a side effect.
    _component.setFont(_font);
    h_font = _font;
    FontMetrics metrics = _component.getFontMetrics(h_font);

    String tempstring = _helpstring;

    int creturn = tempstring.indexOf('\n');
    if (!tempstring.endsWith("\n"))
    {
      // text without a trailing newline gets one and is handled by the recursive call
      tempstring = tempstring + '\n';
      // This recurses only once, because the string now ends in a newline.
      setHelpString(tempstring, _component, _font);
      return;
    }

    int i = 0, w = 0;
    // Each newline ends a line, so "a\nb" gives "a" and "b", and "a\n\nb" gives "a", "" and "b".
    while (creturn >= 0)
    {
      try
      {
        helpstring[i]= tempstring.substring(0, creturn);
        tempstring = tempstring.substring(creturn + 1);
        w = metrics.stringWidth (helpstring[i]);
        // The bubble is as wide as the widest line plus 2. Line widths of 40, 55 and 30 give width
        // 57.
        if (i == 0 || w > width) width = w + 2;
      }
      catch (IndexOutOfBoundsException e)
      {
        System.err.println(" sioobe: "+i);
        break;
      }
      creturn = tempstring.indexOf('\n');
      i++;
    }
    numlines = i;
    // This is the height of one line. paintBubble multiplies it by numlines.
    height = metrics.getHeight();
    // getInitialPoint returns (xs, ys), so the bubble stays where it was.
    Point tempoint = getInitialPoint();
    xs = tempoint.x;
    ys = tempoint.y;
  }

  public void  setHelpStringColor (Color _color){ stringcolor = _color; }

  public void  setHelpStringBackColor (Color _color){ backgroundcolor = _color; }

  public void  setHelpStringFont (Font _font){ h_font = _font; }

  public String[] getTextLines() { return helpstring; }

  public Color getForeground() { return stringcolor; }

  public Color getBackground() { return backgroundcolor; }

    /** paint this spot and its bubble into this <code>_g</code> graphics context. */
  public void paint (Graphics _g)
  {
    super.paint(_g);
    paintBubble (_g, xs, ys);
  }


    /** initialize the location of this spot to the new initial point
    * @param _x  the point in the x direction
    * @param _y  the point in the y direction
    */
  public void initSpot(int _x, int _y)
  {
    super.initSpot(_x, _y);
    // The bubble starts 2 pixels right of and 2 pixels above the spot.
    xs = _x + 2;
    ys = _y - 2;
  }

    /** move the bubble to another location described by a _x coordinate and a
    * _y coordinate.
    */
  public void move (int _x, int _y)
  {
    // super.move is not called, so only the bubble moves and the polygon stays put.
    xs = _x;
    ys = _y;
  }

    /** return the <code>(x, y)</code> coordinates of the bubble as a
    * <code>Point</code>.
    */
  public Point getInitialPoint()
  {
    // This returns the bubble position, not the polygon's. moveMenuItem and setHelpString both get
    // this point.
    return new Point(xs,ys);
  }

  public void paintBubble(Graphics _g, int _x, int _y)
  {
    _g.setColor(backgroundcolor);
    // The fill uses the font height per line, but the text rows below are a fixed 12 pixels apart.
    // With _y = 100, the baselines are 112, 124 and 136.
    _g.fillRect(_x, _y, width, height * numlines);
    _g.setFont(h_font);
    _g.setColor(stringcolor);

    for (int i = 0; i< numlines; i++)
      _g.drawString(helpstring[i], _x + 2, (i+1)*12+_y);
  }

    /** prints this spot, followed by the bubble coordinates, the help text
    * lines, the font and the colors, to the given <code>outstream</code>.
    */
  public void print (PrintStream _outstream, boolean _html)
  {
    super.print(_outstream, _html);
    // This must stay in the "(x, y, width, height)" layout that readBubbleCoords parses.
    _outstream.println("<param name=bubblecoords value=(" + xs
                         +", "+ ys +", "+width + ", "+ height +")>");
    for (int i = 0; i < numlines; i++)
      _outstream.println("<param name=line"+i+" value="+
                           helpstring[i]
                          + ">");
    // Font.toString gives "java.awt.Font[...]". readParam skips the 13 characters of
    // "java.awt.Font" before parsing.
    _outstream.println("<param name=font value="+h_font.toString()+">");
    _outstream.println("<param name=fgColor value="+getRGBString(stringcolor)+">");
    _outstream.println("<param name=bgColor value="+getRGBString(backgroundcolor)+">");
  }


    /**
    * read in a parameter that describes this spot.  These parameters can be
    * the title, the link, the bubble coordinates, a help text line, the font
    * or the colors.
    */
  public boolean readParam (String _parameters)
  {
    // The first matching name wins. "line" is matched at any position, including 0, so every later
    // branch only sees parameters that do not contain "line".
    if (_parameters.indexOf("name=title") > 0)
    {
      title =
          _parameters.substring( _parameters.lastIndexOf ("=") + 1,
                                 _parameters.lastIndexOf(">"));
      return true;
    }
    else if (_parameters.indexOf("name=link") > 0)
    {
      String linkstring = _parameters.substring( _parameters.lastIndexOf ("=") + 1
                                               , _parameters.lastIndexOf(">")) ;
      try
      {
        Log.out (" link: "+linkstring);
        link = Link.getLink(linkstring);
        Log.out(" I foudn the link "+linkstring);
      }
      catch (Exception e)
      {
        System.err.println(" COULD NOT FIND LINK:  "+linkstring);
        return false;
      }
    }
    else if (_parameters.indexOf("bubblecoords") > 0)
    {
      try
      {
        readBubbleCoords (_parameters.substring( _parameters.lastIndexOf ("=") + 1
                                               , _parameters.lastIndexOf(">")) );
      }
      catch (StringIndexOutOfBoundsException e)
      { readBubbleCoords ("(0, 0, 10, 10)" ); }
      return true;

    }
    else if (_parameters.indexOf("line") >= 0)
    {
      String line = "";
      try
      {
        line = _parameters.substring( _parameters.lastIndexOf ("=") + 1
                                               , _parameters.lastIndexOf(">")) ;
      }
      catch (StringIndexOutOfBoundsException e)
      { System.err.println(" COUDL NOT READ LINE: "+_parameters); }
      // Lines are appended in the order they are read, because numlines is never reset here. A
      // missing value stores "".
      helpstring [numlines++] = line;
      return true;
    }
    else if (_parameters.indexOf("font") > 0)
    {
      //parse the fontstring in order to set the font_type
      String tempfont = "", fontname = "Helvetica";
      // These defaults are used whenever the font text cannot be cut apart.
      int fonttype = Font.PLAIN, fontsize = 12;
      try
      {
        //java.awt.Font[family=Dialog,name=Dialog,style=bold,size=40], as print writes it
        tempfont =
           _parameters.substring(_parameters.lastIndexOf("java.awt.Font") + 13,
                                 _parameters.lastIndexOf (">"));

        //First parameter is the family
        fontname =
            tempfont.substring(tempfont.indexOf("=") + 1, tempfont.indexOf (","));
        // strip out the commas to the next parameter...
        tempfont = tempfont.substring(tempfont.indexOf (",") + 1);
        //Then the style, after the font's name
        String fonttypestring =
            tempfont.substring(tempfont.indexOf("style=") + 6, tempfont.lastIndexOf (","));
        fonttype = getFontType(fonttypestring);

        // strip out the commas to the next parameter...
        tempfont = tempfont.substring(tempfont.indexOf (",") + 1);
        //Last parameter is the size
        String fontsizestring =
            tempfont.substring(tempfont.lastIndexOf("=") + 1, tempfont.indexOf ("]"));
        try
        { fontsize = Integer.parseInt(fontsizestring); }
        catch(NumberFormatException e)
        {
          System.err.println(""+fontsizestring+" IS NOT A NUMBER FOR THE NUMBER SIZE");
          fontsize = 12;
        }
      }
      catch (StringIndexOutOfBoundsException e) { }
      h_font = new Font( fontname,  fonttype,  fontsize);
    }
    else if (_parameters.indexOf("fgColor") > 0)
    {
      // The fallback colours match the field defaults.
      try { stringcolor = parseColor(_parameters); }
      catch (Exception e) { stringcolor = Color.black; }
    }
    else if (_parameters.indexOf("bgColor") > 0)
    {
      try { backgroundcolor = parseColor(_parameters); }
      catch (Exception e) { backgroundcolor = Color.gray; }
      return false;
    }
    return true;
  }

    /**This function reads the coordinate parameter list for the bounding
    * rectangle of the bubble.  The format being read in must match the format
    * printed by print. @see print. */
  public  void readBubbleCoords (String line)
  {
    // The first token is not trimmed, which matches print writing the number directly after "(".
    line = line.substring(line.indexOf("(") + 1 , line.indexOf(")"));
    StringTokenizer token = new StringTokenizer(line, ",");
    xs   = Integer.parseInt(token.nextToken());
    ys  = Integer.parseInt(token.nextToken().trim());
    width  = Integer.parseInt(token.nextToken().trim());
    height  = Integer.parseInt(token.nextToken().trim());
  }

    /** take this color and spew out its RGB values in the form
    * <code>[r, g, b]</code>.
    */
  public static String getRGBString (Color _color)
  {
    // Color.gray gives "[128, 128, 128]". parseColor reads this layout back.
    String rgb = "[";
    rgb += _color.getRed() + ", ";
    rgb += _color.getGreen() + ", ";
    rgb += _color.getBlue() + "]";
    return rgb;
  }

    /** map a font style description to a <code>Font</code> style constant.
    */
  public static int getFontType (String _typstring)
  {
    // Matching is case-sensitive and "bold" wins over "plain". Any string containing neither gives
    // ITALIC.
    if ( _typstring.indexOf("bold")>= 0) return Font.BOLD;
    if ( _typstring.indexOf("plain")>= 0) return Font.PLAIN;
    return Font.ITALIC;
  }

    /** parse out the color from a string holding its RGB values in the form
    * <code>[r, g, b]</code>.
    */
  public static Color parseColor (String _colorString) throws Exception
  {
    int r = 0; int g = 0; int b = 0;
    String temp = _colorString;
    // The whole parameter line is passed in, so the first "," must be the one inside the brackets.
    // "<param name=fgColor value=[0, 0, 255]>" gives (0, 0, 255).
    String rstring = _colorString.substring(_colorString.indexOf("[")+1,
                             _colorString.indexOf(",")).trim();
    temp = _colorString.substring(_colorString.indexOf(",")+1);
    try
    { r = Integer.parseInt(rstring);}
    catch(NumberFormatException e)
    {
      System.err.println(""+rstring+"R, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
      // Any non-numeric part throws a plain Exception. Both callers catch it and use their default
      // colour.
      throw new Exception();
    }
    String gstring = temp.substring(0, temp.indexOf(",")).trim();
    temp = temp.substring(temp.indexOf(",")+1);
    try
    { g = Integer.parseInt(gstring); }
    catch(NumberFormatException e)
    {
      g = 0;
      System.err.println(""+gstring+" G, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
      throw new Exception();
    }
    String bstring = temp.substring( 0 , temp.indexOf("]") ).trim();
    try
    {b = Integer.parseInt(bstring);}
    catch(NumberFormatException e)
    {
      System.err.println("BLUE NUMBER FAULT IN RGB PARSING");
      System.err.println(""+bstring+" NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
      throw new Exception();
    }
    return (new Color(r,g,b));
  }

    /** return the string that tells this to type of selrelia i am
    * @see  imap.SelreLia
    */
  public String getType()
  { return POLYGON_BUBBLE; }

}
