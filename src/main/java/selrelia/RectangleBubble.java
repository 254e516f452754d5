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

//A rectangle spot that also paints a bubble of help text lines
public class RectangleBubble extends RectangleSpot implements BubbleSpot {

	//only holds 15 lines
	static int MAX_LINES = 15;
	//the font
	static Font h_font = SelreLia.FONT;
	/**
	 * h_font is static, so a font set on one bubble applies to every bubble.
	 */
	Color stringcolor      = Color.black;
	Color backgroundcolor  = Color.gray;
	//the strings of help data
	String[] helpstring = new String[MAX_LINES];
	//number of helpstring lines
	int    numlines;
	//the current line index
	int currentline = 0;
	//bubble position
	int xs, ys;
	/**
	 * These width and height hide the RectangleSpot fields of the same name. Here they hold the
	 * bubble's size, while isHot and update use the spot's own size.
	 */
	int width, height;


	//sets the string and all the necessary information
	//string is broken into lines using the newline character
	public void setHelpString(String _helpstring,  Component _component, Font _font ){
		_component.setFont(_font);
		h_font = _font;
		FontMetrics metrics= _component.getFontMetrics(h_font);

		String tempstring = _helpstring;
		// Every stored line must end in '\n'. Text without a trailing one gets it and is split
		// again by the recursive call.
		int creturn = tempstring.indexOf('\n');



		//no closing line break, add it and start tokenizer
		//at top of method
		if ( !tempstring.endsWith("\n") ){
			tempstring = tempstring+'\n';
			setHelpString(tempstring,_component, _font);
			return;
		}


		//lines past MAX LINES are dropped
		int i = 0;
		// Each newline ends a line, empty lines included.
		while ( creturn >= 0 ){
			try {
				helpstring[i] = tempstring.substring(0, creturn);
				//take out a line
				tempstring = tempstring.substring(creturn+1);
				//check for longest string
				int w = metrics.stringWidth(helpstring[i]);
				// Bubble width becomes the widest line plus 2 pixels.
				if ( i == 0 || w > width)
					width = w+2;
			} catch (IndexOutOfBoundsException e) { 
				System.err.println(" sioobe: "+i);
				break;//something went wrong!
			}


			creturn = tempstring.indexOf('\n');
			i++;}

			//get the number of the lines
			numlines = i;
			// Height of a single line; the bubble is height*numlines tall.
			height   = metrics.getHeight();

			// Resets the bubble origin to the spot origin, replacing the offset set by initSpot.
			Point tempoint = getInitialPoint();
			xs = tempoint.x;
			ys = tempoint.y;
	}

	//set colors

	public void setHelpStringColor( Color _color ){ stringcolor

= _color; }
	public void setHelpStringBackColor( Color _color ){
backgroundcolor = _color; }
	public void setHelpStringFont( Font _font ){ h_font = _font; }

public String[] getTextLines(){ return helpstring; }

	public Color getForeground(){ return stringcolor; }
	public Color getBackground(){ return backgroundcolor; }


	//paint
	//super
	//paints the bubble

	public void paint(Graphics _g){
		super.paint(_g);
		paintBubble(_g, xs, ys);
	}

	//initialize for a specific point
	//bubble point is the upper left hand cord for the bubble
	//rather than the fixed center

	public void initSpot(int _x, int _y){
		super.initSpot(_x, _y);
		//the bubble position 0.0 at either corner then
		xs = _x+2;
		// Places the bubble 2 pixels right of and 2 pixels above the click point.
		ys = _y-2;
	}


	//paints the bubble
	public void paintBubble(Graphics _g, int _x, int _y){
		_g.setColor(backgroundcolor);

		// The bubble is drawn above the spot, with its bottom edge at yi. With height 15 and 3
		// lines it starts at yi-45.
		int ystart =   yi-(height*numlines);

		_g.fillRect( xi, ystart, width, (height)*numlines );

		_g.setFont(h_font);
		_g.setColor(stringcolor);

		// Baselines are a fixed 12 pixels apart, whatever the font height.
		for ( int i=0; i<numlines; i++ )
			_g.drawString( helpstring[i], (xi+2), 12*(1+i)+ystart );

	}



	//print
	//super
	//help coords
	//help lines
	//font
	//fgcolor
	//bgcolor


	public void print(PrintStream _outstream, boolean _html){
		super.print(_outstream, _html);
		// Written as (x, y, width, height), the order readBubbleCoords expects. This differs from
		// the corner form used by readCoords.
		_outstream.println("<param name=bubblecoords value=("+xs+", "+ys+", "+width+", "+height+")>"); 
		for ( int i=0; i<numlines; i++ )
			_outstream.println("<param name=line"+i+" value="+helpstring[i]+">"); 

		_outstream.println("<param name=font value="+h_font.toString()+">"); 
		_outstream.println("<param name=fgColor value="+getRGBString(stringcolor)+">"); 
		_outstream.println("<param name=bgColor value="+getRGBString(backgroundcolor)+">"); 

	}



	//readParam

	//title
	//link
	//coords bubble
	//lines
	//font
	//fgcolor
	//bgcolor

	public boolean readParam(String _parameters){


		// The link, font and fgColor branches, and unmatched parameters, all end at the final
		// return true. Only bgColor returns false.
		if ( _parameters.indexOf("name=title") > 0){			
			title = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			return true;
		} 
		else if ( _parameters.indexOf("name=link") > 0){
			String linkstring = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			try {
				link = Link.getLink(linkstring);
			} catch (Exception e) {
				System.err.println(" COULD NOT FIND LINK:  "+linkstring);
				return true;
			}
		}

		else if ( _parameters.indexOf("bubblecoords") > 0 ){			
			try {
				readBubbleCoords( _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">")) );
			} catch (StringIndexOutOfBoundsException e) {
				// Unreadable bubble coordinates fall back to a 10 by 10 bubble at (0, 0).
				readBubbleCoords("(0, 0, 10, 10)");				
			}
			return true;
		}

		else if ( _parameters.indexOf("line") >= 0 ){
			String line = "";
			try {
				line = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));
			} 
			catch (StringIndexOutOfBoundsException e){
				System.err.println(" COUDL NOT READ LINE: "+_parameters);
			}
			helpstring[numlines++] = line;
			return true;
		}

		else if ( _parameters.indexOf("font") > 0){
			//font
			String tempfont = "";
			// Defaults kept when parsing stops early.
			String fontname = "Helvetica";
			int    fonttype = Font.PLAIN;
			int    fontsize = 12;
			try { 

				tempfont = _parameters.substring(_parameters.lastIndexOf("java.awt.Font")+13, _parameters.lastIndexOf(">"));				
				fontname = tempfont.substring(tempfont.indexOf("=")+1, tempfont.indexOf(","));				
				tempfont = tempfont.substring(tempfont.indexOf(",")+1);
				String fonttypestring =tempfont.substring(tempfont.indexOf("style=")+6, tempfont.lastIndexOf(","));				
				fonttype = getFontType(fonttypestring);				
				tempfont = tempfont.substring(tempfont.indexOf(",")+1);
				String fontsizestring =tempfont.substring(tempfont.lastIndexOf("=")+1, tempfont.indexOf("]"));				
				try {
					fontsize = Integer.parseInt( fontsizestring );
				} catch (NumberFormatException e) {
						System.err.println(""+fontsizestring+" IS NOT A NUMBER FOR THE NUMBER SIZE");
						fontsize = 12;					
				}			
			} 
			catch ( StringIndexOutOfBoundsException e){
			}
			h_font = new Font(fontname, fonttype, fontsize);
		}


		else if ( _parameters.indexOf("fgColor") > 0 ){
			try{
				stringcolor = parseColor(_parameters);
			}catch (Exception e){
				stringcolor = Color.black;
			}
		}

		else if ( _parameters.indexOf("bgColor") > 0 ){
			try{
				backgroundcolor = parseColor(_parameters);
			}catch (Exception e){
				backgroundcolor = Color.gray;
			}
			return false;
		}
		return true;
	}



//reads the inital coordinates of the bubble for the
//rectangle, x, y, width, height
	public void readBubbleCoords(String line){
		// Expects "(x, y, width, height)", such as "(10, 20, 80, 45)". The first number must
		// directly follow '(' because it is not trimmed. A non-number throws
		// NumberFormatException, and fewer than four values throw NoSuchElementException.
		line = line.substring(line.indexOf("(")+1, line.indexOf(")"));
		StringTokenizer token  = new StringTokenizer(line, ",");
		xs = Integer.parseInt(token.nextToken());
		ys = Integer.parseInt(token.nextToken().trim());
		width  = Integer.parseInt(token.nextToken().trim());
		height = Integer.parseInt(token.nextToken().trim());
	}

	//gets the rgb string for this color

	public static String getRGBString(Color _color){
		String rgb = "[";
		rgb+= _color.getRed()+", ";
		rgb+= _color.getGreen()+", ";
		rgb+= _color.getBlue()+"]";
		return rgb;
	}

	//gets this font value

	public static int getFontType(String _typstring){
		// Font.toString writes lower-case style names, which these checks expect. Anything else,
		// including upper case, gives ITALIC.
		if ( _typstring.indexOf("bold") >= 0 ) return Font.BOLD;
		if ( _typstring.indexOf("plain") >= 0 ) return Font.PLAIN;
		return Font.ITALIC;
	}

	//parses the rgb string
	public static Color parseColor(String _colorString) throws Exception {
		int r = 0, g = 0, b = 0;

		String temp = _colorString;
		String rstring = _colorString.substring(_colorString.indexOf("[")+1, _colorString.indexOf(",")).trim();
		temp = _colorString.substring(_colorString.indexOf(",")+1);		

		try {
			r = Integer.parseInt( rstring );
		} catch (NumberFormatException e) {
				System.err.println(""+rstring+"R, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
				throw new Exception();							
		}

		String gstring = temp.substring(0, temp.indexOf(",")).trim();
		temp = temp.substring(temp.indexOf(",")+1);

		try {
			g = Integer.parseInt( gstring );
		} catch (NumberFormatException e) {
			g = 0;
				System.err.println(""+gstring+" G, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
				throw new Exception();
							
		}

		String bstring = temp.substring(0, temp.indexOf("]")).trim();
		try {
			b = Integer.parseInt( bstring );
		} catch (NumberFormatException e) {
			System.err.println("BLUE NUMBER FAULT IN RGB PARSING");
			System.err.println(""+bstring+" NOT A NUMBER... DO SOMETHING ABOUT THIS DORK");
			throw new Exception();	
		}

		return new Color(r, g, b);		
	}

	public String getType(){ return RECTANGLE_BUBBLE; }
}
