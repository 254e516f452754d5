package selrelia;

import imap.Link;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.io.PrintStream;
import java.util.StringTokenizer;

//A text spot: lines of text drawn in a font and color over an optional background
public class RectTextSpot extends RectangleSpot{

	/**
	 * Capacity of the initial text array only; setText replaces the array with one sized to the
	 * actual number of lines.
	 */
	public static final int MAX_LINES = 20;


	private Font font              = new Font("Helvetica",    Font.PLAIN,    14);

	//string holds the text
	private String[] text = new String[MAX_LINES];

	private int currentIndex = 0;
	
	private int numlines     = 0;



	public String[] getText(){
		return text;
	}

	//sets the text
	//breaks up the string into token and puts them into a line

	public void setText(String _text){
		// Null or empty input leaves the current text and line count unchanged.
		if ( _text == null || _text.length() <=0 ) return;
		
		numlines   = 1;
		String line;

		// Splitting happens only when a newline appears after the first character; text that
		// starts with its only newline is stored as a single line.
		if ( _text.indexOf("\n") > 0 ){
			StringTokenizer token = new StringTokenizer(_text, "\n");
			int index = 0;
			// StringTokenizer skips empty tokens, so "a\n\nb" gives two lines and the array is
			// sized to exactly that count.
			numlines = token.countTokens();
			text = new String[numlines];
			while ( token.hasMoreElements() ){
				line = (String)token.nextElement();
				
				// appendLine writes at currentIndex, so it is set to the line's position before
				// each call.
				currentIndex = index++;
				appendLine(line);
			}	
			return;		
		}
		
		text = new String[1];
		currentIndex = 0;
		appendLine(_text);
	}

	//lines beyond the current number of lines are ignored
	public void appendLine(String _text){
		// Stores only while currentIndex is below numlines; extra lines are dropped. The line
		// count is at least 1.
		if ( numlines <= 0 ) numlines = 1;
		if ( currentIndex < numlines )
			text[currentIndex++] = _text;
	}

	//sets and gets the foreground color

	public void setForegroundColor(Color _color){ foregroundColor = _color; }
	public Color getForegroundColor(){ return foregroundColor; }

	//sets and get the background color

	public void setBackgroundColor(Color _color){ color = _color; }
	public Color getBackgroundColor(){ return color; }

	//paints the background if true
	//paints each line in font

	public void paint(Graphics _g){
		if ( DISPLAY_BACKGROUND) super.paintBackground(_g);

		_g.setFont(font);
		_g.setColor(foregroundColor);
		int fontsize = font.getSize();
		// Line i has its baseline at yi+(i+1)*fontsize; with size 14, the third line (i=2) is at
		// yi+42.
		for (int i=0; i<numlines; i++)
			_g.drawString(text[i], xi,1*fontsize+yi+(i*fontsize));
	}



	//reads and parses the parameter
	//title, link, text line, font, foreground and background color

	public boolean readParam(String _parameters){

		// Tests run in this order and the first match wins. Handled parameters return true, except
		// bgColor, which is applied but returns false.
		if ( _parameters.indexOf("name=title") > 0){
			// The value lies between the last '=' and the last '>', so "<param name=title
			// value=Home>" gives "Home".
			title = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));			
			return true;
		} 

		else if ( _parameters.indexOf("name=link") > 0){

			String linkstring = _parameters.substring(_parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">"));

			try {
				// A failed lookup leaves the current link in place and still counts as handled.
				link = Link.getLink(linkstring);
			} catch (Exception e) {
				System.err.println(" COULD NOT FIND LINK:  "+linkstring);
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
			// Each line parameter appends at numlines, so lines must arrive in order. A full array
			// is doubled.
			if ( numlines == text.length ) text = java.util.Arrays.copyOf(text, 2 * numlines + 1);
			text[numlines++] = line;
			
			return true;
		}

		else if ( _parameters.indexOf("font") > 0){

			//font
			String tempfont = "";
			String fontname = "Times";
			int    fonttype = Font.PLAIN;
			int    fontsize = 12;
			try { 
				// Expects the Font.toString form
				// "java.awt.Font[family=F,name=N,style=plain,size=14]". Skipping 13 characters
				// passes "java.awt.Font". The name is read from the first '=' to the first ','.
				// The style is "plain" and the size is "14".
				tempfont = _parameters.substring(_parameters.lastIndexOf("java.awt.Font")+13, _parameters.lastIndexOf(">"));				
				fontname = tempfont.substring(tempfont.indexOf("=")+1, tempfont.indexOf(","));								
				tempfont = tempfont.substring(tempfont.indexOf(",")+1);
				String fonttypestring =tempfont.substring(tempfont.indexOf("style=")+6, tempfont.lastIndexOf(","));				
				fonttype = getFontType(fonttypestring);				
				tempfont = tempfont.substring(tempfont.indexOf(",")+1);
				String fontsizestring =tempfont.substring(tempfont.lastIndexOf("=")+1, tempfont.lastIndexOf("]"));				
				try {
					fontsize = Integer.parseInt( fontsizestring );
				} catch (NumberFormatException e) {
						System.err.println(""+fontsizestring+" IS NOT A NUMBER FOR THE NUMBER SIZE");
						fontsize = 12;					
				}			
			} 
			catch ( StringIndexOutOfBoundsException e){
				// On a parse failure, any field not yet read keeps its default (Times, plain, 12),
				// and the font is still rebuilt.
				System.err.println(" ----------COULD NOT READ FONT PARAMETER: "+_parameters);
			}
			font = new Font(fontname, fonttype, fontsize);
					
			return true;
		}

		else if ( _parameters.indexOf("fgColor") > 0 ){
			try {
				setForegroundColor(parseColor(_parameters));
			} catch (Exception e) {
				setForegroundColor(Color.black);
			}
			return true;
		}

		else if ( _parameters.indexOf("bgColor") > 0 ){
			try {
				setBackgroundColor(parseColor(_parameters));
			} catch (Exception e) {
				setBackgroundColor(Color.gray);
			}
			return false;
		}

		

		return false;
	}


	//prints all the necessary information to print on
	//the STREAM
	//super, text, font, color, background color

	public void print(PrintStream _outstream, boolean _html){
		super.print(_outstream, _html);

		for (int i=0; i<numlines; i++)
			_outstream.println("<param name=line"+i+" value="+text[i]+">");

		// These lines use the formats that readParam parses back.
		_outstream.println("<param name=font value="+font.toString()+">");
		_outstream.println("<param name=fgColor value="+getRGBString(foregroundColor)+">");
		_outstream.println("<param name=bgColor value="+getRGBString(color)+">");
	}

	//returns a string which is an array of numbers
	//seperated by commas
	public static String getRGBString(Color _color){
		// For example, red gives "[255, 0, 0]".
		String rgb = "[";
		rgb+= _color.getRed()+", ";
		rgb+= _color.getGreen()+", ";
		rgb+= _color.getBlue()+"]";
		return rgb;
	}

	//returns the type of the font
	//if unkown defaults
	public static int getFontType(String _typstring){
		// "bold" is checked first, so "bolditalic" gives BOLD. Any unknown style gives ITALIC.
		if ( _typstring.indexOf("bold") >= 0 ) return Font.BOLD;
		if ( _typstring.indexOf("plain") >= 0 ) return Font.PLAIN;
		if ( _typstring.equalsIgnoreCase("PLAIN") ) return Font.PLAIN;
		return Font.ITALIC;
	}

	//parses the rgb color string into a color

	public static Color parseColor(String _colorString) throws Exception {
		int r = 0, g = 0, b = 0;

		String temp = _colorString;
		// Reads the numbers between '[' and ']', split on commas; "value=[255, 0, 0]" gives red. A
		// non-number throws a plain Exception. A missing bracket or comma throws
		// StringIndexOutOfBoundsException. Values outside 0-255 are rejected by the Color
		// constructor.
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


	//sets and returns the font
	public void setFont(Font _font){ font = _font; }
	public Font getFont(){ return font; }
	
	public String getType(){ return RECTEX; }

}
