/*
 * Models one star of a moving starfield, in coordinates centred on the view. Each Draw call brings
 * the star 2 units closer, divides by depth for perspective, and rotates the result by the given
 * angle. It then draws the star as a square or a cross, sized and shaded by depth.
 */
package views;

import java.awt.Color;
import java.awt.Graphics;

class Star {

	private int halfWidth;
	private int halfHeight;
	private int x;
	private int y;
	private int z;
	private int type;

	Star(int width, int height, int depth, int type) {

		this.type = type;
		halfWidth = width/2;
		halfHeight = height/2;
		x = (int)(Math.random()*width)-halfWidth;
		y = (int)(Math.random()*height)-halfHeight;

		// A star at the exact centre would stay there under projection, so it is moved off it.
		if (x==0 && y==0)
			x = 10;

		z = (int)(Math.random()*depth);
	}

	public void Draw(Graphics g, double rot) {

		z-=2;

		// z drops by 2 per draw, and once below -63 it wraps back to 100. This keeps 64+z at 1 or
		// more, so the division never reaches zero.
		if(z<(-65+2))
			z = 100;

		int irx, iry;
		double Rx, Ry;

		// Reduce down to the centre

		irx = x*64/(64+z);
		// Dividing by 64+z pulls distant stars toward the centre. For example, at z 100, x 160
		// becomes 160*64/164 = 62.
		iry = y*64/(64+z);

		Rx = (irx*Math.cos(rot) - iry*Math.sin(rot));
		Ry = (irx*Math.sin(rot) + iry*Math.cos(rot));

		// back out to screen coords

		irx = (int)Rx + halfWidth;
		iry = (int)Ry + halfHeight;

		// A star that lands off screen is sent back to depth 100, but this time it is still drawn
		// at the off-screen point.
		if(irx<0 || irx > 2*halfWidth)
			z = 100;

		if(iry<0 || iry > 2*halfHeight)
			z = 100;

		GrayMe(g);

		if(type==0) {
			// Squares grow as z falls: z 100 gives 0, which is raised to 1, and z -60 gives 160/50
			// = 3.
			int size = ((100-z)/50);

			if(size==0)
				size=1;
	
			g.fillRect(irx, iry, size, size);		
		} else {

			int cross_size = (100-z)/20;
			g.drawLine(irx-cross_size, iry, irx+cross_size, iry);
			g.drawLine(irx, iry-cross_size, irx, iry+cross_size);

			if(z<50) {

				cross_size /= 2;
				g.drawLine(irx-cross_size, iry-cross_size, irx+cross_size, iry+cross_size);				
				g.drawLine(irx+cross_size, iry-cross_size, irx-cross_size, iry+cross_size);

			}
		}
	}

	/** Set color */
	public void GrayMe(Graphics g) {

		if (z>50)
			g.setColor(Color.gray);
		else if (z>25)
			g.setColor(Color.lightGray);
		else
			g.setColor(Color.white);
	}
}
