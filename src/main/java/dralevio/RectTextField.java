/*
 * Rectangle spot that draws one line of text inside a box. It reads and writes its settings as
 * <param name=... value=...> lines. readParam handles one line per call and sets the font, a
 * colour, the link, the text, the name or the hidden flag. print writes the text, font and colours
 * back in the same form, with colours as [r, g, b] strings that parseColor reads. The foreground
 * and background colours are kept in the inherited fields foregroundColor and color.
 */
package dralevio;

import dmodel.SimulationInputControl;

import selrelia.RectangleSpot;

import imap.Link;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.PrintStream;

import util.Log;

/**
	RectTextField
	Rectangle spot that shows a line of text and serves
	as a simulation input control.
 */
public class RectTextField extends RectangleSpot implements SimulationInputControl {

	/**
	 * Replaced by setFont or by a font parameter line; the constructor installs it through
	 * setFont.
	 */
	private Font font = new Font( "Helvetica", Font.PLAIN, 16);
	private String text = "";
	private String name = "untitled";
	private boolean hidden = false;
	/**
	 * Set once an fgColor line is read; paint then draws the box in black rather than the current
	 * or selection colour.
	 */
	private boolean use_foreground = false;

	public RectTextField() {
		super();
		setFont( font );
		// The text is yellow unless a foreground colour is set.
		setForegroundColor( Color.yellow );
	}

	public String getText(){
		return text;
	}

	public void setHidden( boolean _value ){
		hidden = _value;
	}	
	
	public void setText( String _text ){
		text = _text;
	}

	public void setName( String _name ){
		name = _name;
	}
	
	public String getName(){
		return name ;
	}


	/**
	 * Adds the text with no separator, so "ab" followed by "c" gives "abc".
	 */
	public void appendLine( String _text ){
		text += _text;
	}	


	public void setForegroundColor( Color _color ){
		foregroundColor = _color;
	}
	
	public Color getForegroundColor(){
		return foregroundColor;
	}

	public void setBackgroundColor( Color _color ){
		color = _color;
	}
	
	public Color getBackgroundColor(){
		return color;
	}

	public void paint( Graphics _g ){
		// paint a rectangle  and some text
		if ( isSelected() ){
			_g.setColor ( Color.blue );
		}		

		int xi = getXi();
		int yi = getYi();
		int width = getWidth();
		int height = getHeight();		

		// Nothing is drawn when the width or height is zero or negative.
		if ( width > 0 && height >0 ){
			// draw a quick box around it!
			if ( use_foreground ){
				_g.setColor( Color.black );
			}
			// After an fgColor line the box is black; otherwise it is blue when selected, or else
			// whatever colour the Graphics already has.
			_g.drawRect( xi, yi, width, height );

			_g.setFont( font );
			_g.setColor(foregroundColor);

			int fontsize = font.getSize();
			FontMetrics f = _g.getFontMetrics();
			// The text width plus 16 pixels of padding; it also places the cursor, so text 40 px
			// wide puts the cursor at xi+56.
			int fwidth = f.stringWidth( text ) + 16;

			// Both branches draw the whole text at the same spot; wide text is not cut to the box.
			if ( fwidth >= getWidth() && text!=null){
				char[] chars = new char[ text.length() ];
				text.getChars( 0, text.length(), chars, 0 );
				// Baseline is yi + height/2 + fontsize/2, for example 10 + 40/2 + 16/2 = 38.
				_g.drawChars ( chars, 0, chars.length , getXi() + 5 , getYi() + height/2 + fontsize/2);
				text = new String ( chars );
			} else {
				_g.drawString( text , getXi()+5 , getYi() + height/2 + fontsize/2);
			}

			if ( isSelected() ){

				int fheight = f.getHeight();
				_g.setColor( Color.green );
				// if selected... paint a cursor
				_g.fill3DRect( getXi()+fwidth, getYi()+3 , 3, fheight, true  );
			}
		}
			
	}

	/**
	 * Dropping the highlight also clears the selection, so the cursor is no longer painted.
	 */
	public void dehighlight(){
		deselect();
		super.dehighlight();
	}

	/**
	 * One parameter line per call; the first matching key wins, tested in the order font, fgColor,
	 * bgColor, link, title or line (the text), name, hide. Font, colour and hide keys must appear
	 * after the first character. True means the line was used.
	 */
	public boolean readParam( String _parameters ){
		// need to parse parameters and store them
		if ( _parameters.indexOf( "font" ) > 0 ){
			// Fallbacks: any part not parsed before an index error keeps Times, plain or 12, and a
			// font is still built from whatever was read.
			String tempfont = "";

			String fontname = "Times";
			int fonttype = Font.PLAIN;
			int fontsize = 12;
			try { 		
				// Takes the text after the last "java.awt.Font" up to the last ">", which is the
				// form that print writes with font.toString().
				tempfont = _parameters.substring( _parameters.lastIndexOf( "java.awt.Font" ) + 13, _parameters.lastIndexOf( ">" ) );
				// [java.awt.Font[family=Helvetica,style=bold,size=16]

				fontname = tempfont.substring( tempfont.indexOf( "=" ) + 1, tempfont.indexOf( "," )  );
				// For the sample, fontname is "Helvetica", taken between the first "=" and the
				// first ",", and what remains is "style=bold,size=16]".
				tempfont = tempfont.substring( tempfont.indexOf( "," ) + 1 );
	
				// Reads from after "style=" up to the last comma, which gives "bold" for the
				// sample.
				String fonttypestring = tempfont.substring( tempfont.indexOf("style=") + 6 , tempfont.lastIndexOf( "," ) );
				fonttype = getFontType( fonttypestring );

				tempfont = tempfont.substring( tempfont.indexOf( "," ) + 1 );
				// What remains is "size=16]", so the size text is "16", found between the last "="
				// and the last "]".
				String fontsizestring = tempfont.substring( tempfont.lastIndexOf( "=" ) + 1, tempfont.lastIndexOf( "]" ) );
				try {
					fontsize = Integer.parseInt( fontsizestring );
				} catch ( NumberFormatException e ){
					System.err.println( "" + fontsizestring + " IS NOT A NUMBER FOR THE NUMBER SIZE" );
					fontsize = 12;
				}
			} catch ( StringIndexOutOfBoundsException  e ){
				System.err.println(" ----------COULD NOT READ FONT PARAMETER: " 
							+ _parameters );
			}
				
			// The font is replaced even when parsing failed, using the fallbacks for any missing
			// parts.
			font = new Font( fontname , fonttype, fontsize );
			return true;
		} else 	if ( _parameters.indexOf( "fgColor" ) > 0 ){
			// The flag is set even if the colour cannot be parsed; in that case the foreground
			// becomes black.
			use_foreground = true;
			try {
				setForegroundColor( parseColor ( _parameters ));
			} catch ( Exception e ){
				setForegroundColor( Color.black);
			}
			return true;
		} else if ( _parameters.indexOf( "bgColor" ) > 0 ){
			try {
				setBackgroundColor( parseColor ( _parameters ));
			} catch ( Exception e ){
				// A background colour that cannot be parsed falls back to gray.
				setBackgroundColor( Color.gray);
			}
			return true;
		} else if ( _parameters.indexOf( "name=link" ) >= 0 ){

			// The link name is the text between the last "=" and the last ">"; a Link.getLink call
			// that throws is logged as a broken link.
			String linkstring = _parameters.substring( _parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">") );
			try {
				link = Link.getLink( linkstring );
				 return  false;
			} catch ( Exception e ){
				Log.out( "BROKEN LINK:  " + linkstring );
			}
		} else if ( _parameters.indexOf( "name=title" ) >= 0 || _parameters.indexOf( "name=line" ) >= 0 ){
			// The value is taken after the last "=", so "<param name=line value=a=b>" sets the
			// text to "b".
			String titlestring = _parameters.substring( _parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">") );
			setText( titlestring );
			return true;
		} else if ( _parameters.indexOf( "name=name" ) >= 0 ){
			String namestring = _parameters.substring( _parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">") );
			setName( namestring );
			return true;
		} else if ( _parameters.indexOf( "hide" ) > 0 ){
			try {
				String valuestring = _parameters.substring( _parameters.lastIndexOf("=")+1, _parameters.lastIndexOf(">") );
				// Any value other than "true", with case ignored, clears the hidden flag.
				if ( valuestring.equalsIgnoreCase( "true" ) ){
					setHidden(true);
				}  else {
					setHidden(false);
				}
			} catch ( Exception e ){
				setForegroundColor( Color.black);
			}
			return true;
		}
		return false;
	}

	public void print( PrintStream _outstream, boolean _html ){
		super.print( _outstream, _html );
		// Written as a name=line entry so that readParam sets the text again from it.
		_outstream.println( "<param name=line value=" + text + ">" );
		_outstream.println( "<param name=font value=" + font.toString() + ">" );
		// Colours are written through getRGBString, in the bracketed form that parseColor expects.
		_outstream.println( "<param name=fgColor value=" + getRGBString( foregroundColor ) + ">" );
		_outstream.println( "<param name=bgColor value=" + getRGBString( color ) + ">" );
	}


      	
	
	/**
	 * For example, Color(255, 200, 0) gives "[255, 200, 0]".
	 */
	public static String getRGBString( Color _color ){
		String rgb = "[";
		rgb += _color.getRed() + ", ";
		rgb += _color.getGreen() + ", ";
		rgb += _color.getBlue() + "]";
		return rgb;
	}
	
	/**
	 * Checks in order: any "bold" gives BOLD, so "bolditalic" maps to BOLD; "plain" in any case
	 * gives PLAIN; everything else gives ITALIC.
	 */
	public static int getFontType( String _typstring ){
		if ( _typstring.indexOf( "bold" ) >= 0 ){
			return Font.BOLD;
		} else if ( _typstring.indexOf( "plain" ) >= 0 ){
			return Font.PLAIN;
		} else if ( _typstring.equalsIgnoreCase(  "PLAIN" ) ){
			return Font.PLAIN;
		}
		return Font.ITALIC;
	}



	/**
	 * Reads the first "[", then two commas, then the next "]"; "value=[255, 200, 0]>" yields 255,
	 * 200 and 0. A part that is not a number raises a plain Exception, and a missing comma or
	 * bracket raises StringIndexOutOfBoundsException. A value outside 0..255 makes the Color
	 * constructor throw IllegalArgumentException. readParam catches all of these and uses its
	 * fallback colour.
	 */
	public static Color parseColor( String _colorString ) throws Exception {
		int r=0;
		int g=0;
		int b=0;		

		String temp = _colorString;	
		String rstring = _colorString.substring( _colorString.indexOf( "[" ) + 1, _colorString.indexOf( "," ) ).trim();
		temp = _colorString.substring( _colorString.indexOf( "," ) + 1 );

		try {
			r = Integer.parseInt( rstring );
		} catch ( NumberFormatException e ){
			System.err.println( "" + rstring + "R, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK" );	
			throw new Exception();
		}	

		String gstring = temp.substring( 0 ,temp.indexOf( "," ) ).trim();
		temp = temp.substring( temp.indexOf( "," ) + 1 );

		try {
			g = Integer.parseInt( gstring );
		} catch ( NumberFormatException e )  {
			g = 0;
			System.err.println( "" + gstring + " G, NOT A NUMBER... DO SOMETHING ABOUT THIS DORK" );	
			throw new Exception();
		}

		String bstring = temp.substring( 0 , temp.indexOf( "]" ) ).trim();

		try {
			b = Integer.parseInt( bstring);
		} catch ( NumberFormatException e )  {
			System.err.println( "BLUE NUMBER FAULT IN RGB PARSING" );
			System.err.println( "" + bstring + " NOT A NUMBER... DO SOMETHING ABOUT THIS DORK" );	
			throw new Exception();
		}

		return new Color( r, g ,b );
	}

	public void setFont( Font _font ){
		font = _font;
	}	

	public Font getFont(){
		return font;	
	}

	public String getType(){
		return "RECTEXFIELD";
	}	
	
}
