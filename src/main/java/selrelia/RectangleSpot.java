package selrelia;

import imap.SelreLia;
import imap.Link;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.util.StringTokenizer;

//This assumes that the rectangle cords are the upper left and the lower right

public class RectangleSpot extends SelreLia {

	
	/**
	 * xi and yi are the upper left corner. width and height are kept non-negative by update and
	 * readCoords.
	 */
	int xi, yi, width, height;

	public RectangleSpot(){ super(); xi=0; yi=0; width=0; height=0;}
	public RectangleSpot(String _title, Link _link){ this(); link=_link; title=_title; }
	public RectangleSpot(int _x, int _y){ initSpot(_x,_y); }

	//sets the origin as passed in
	public void initSpot(int _x, int _y){ xi=_x; yi=_y; }
	/**
	 * move keeps the size. update takes absolute differences, so dragging up or left still gives a
	 * positive size, but the rectangle always extends right and down from the origin.
	 */
	public void move(int _x, int _y){ xi=_x; yi=_y;  }
        //we assume the the update is coming in from the
	//BOTTOM or right
	public void update(int _x, int _y){ width = java.lang.Math.abs(_x-xi); height = Math.abs(_y-yi); }

	//if set paints background
	public void paint(Graphics _g){
		super.paint(_g);
		_g.setFont(SelreLia.FONT);

		if ( DISPLAY_BACKGROUND ) paintBackground(_g);
                //paint foreground

		_g.setColor(foregroundColor);
		// Title baseline is 12 pixels below the top edge, inset 5 pixels.
		_g.drawString(title, xi+5,yi+12);
		
	}

	protected void paintBackground(Graphics _g){
		_g.setColor(Color.white);
		// drawRect outlines width+1 by height+1 pixels.
		_g.drawRect(xi, yi, width, height);
	}

	public boolean isHot(int _x, int _y){

      		//                rect RectangleSPOT
		//xi -> the x coord of the upper left corner
		//yi -> the y coord of the upper left corner
		//xf -> xi+width;
		//yf -> yi+height;

    		int xf = xi+width;
		int yf = yi+height;

		// Edges count as inside: with xi=10 and width=20, x from 10 to 30 is hot.
		if ( xi <= _x && yi <= _y && xf >= _x && yf >= _y ) return true;
		return false;
	}

 public String getCoordString(){
     int xf = xi+width;
     int yf = yi+height;

     // Corner form, matching what readCoords parses.
     return "("+xi+", "+yi+", "+xf+", "+yf+")";
    }

	public int getXi(){ return this.xi;   }
	public int getYi(){ return this.yi;   }
	public int getWidth(){ return this.width;  }
	public int getHeight(){ return this.height; }

	public void setXi(int _xi)     { this.xi = _xi;       }
	public void setYi(int _yi)     { this.yi = _yi;       }
	public void setWidth(int _width)    { this.width  = _width;  }
	public void setHeight(int _height)   { this.height = _height; }

	public Point getInitialPoint(){ return new Point(xi,yi); }
	public void setDimension( int _width, int _height ){ width = _width; height = _height; }
	public Dimension getDimension(){ return new Dimension(width, height); }



	//reads "(xi, yi, xf, yf)" into origin and size
	public void readCoords(String line){

	    // "(10, 20, 50, 80)" gives origin (10, 20) and size 40 by 60. The first number must
	    // directly follow '('.
	    line = line.substring(line.indexOf("(")+1, line.indexOf(")"));

	    StringTokenizer token  = new StringTokenizer(line, ",");

	    setXi( Integer.parseInt(token.nextToken()));
	    setYi( Integer.parseInt(token.nextToken().trim()));
	    int xf = Integer.parseInt(token.nextToken().trim());
	    int yf  = Integer.parseInt(token.nextToken().trim());

	    setWidth( java.lang.Math.abs(xf-xi) );
	    setHeight( java.lang.Math.abs(yf-yi) );

	}

	public String getType(){ return RECTANGLE; }
}
