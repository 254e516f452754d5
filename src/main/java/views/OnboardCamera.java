/*
 * Draws a starfield on a black background, with optional yellow text at a fixed spot. init builds
 * the stars from default settings, since getParameter here always returns null. The first display
 * call made without a component takes the context's component and starts a thread. Each step of
 * that thread changes the rotation angle and asks the component to repaint, and paint then draws
 * every star at that angle. stop clears the thread field, which ends the loop after its current
 * sleep.
 */
package views;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

public class OnboardCamera implements View, Runnable {

	private int Width, Height;
	private Thread me;
	private boolean suspend;
	private double rot, dx, ddx;
	private int speed, stars, type;
	private double defddx, max;
	private Star starfield[];
    Dimension sizeconstraint = new Dimension(400, 400);
    Component component = null;
	String text = null;
	Font textfont = new Font("Helvetica", Font.PLAIN, 12);
	
	public OnboardCamera(){

		init();
	}

	public OnboardCamera(Component _component){

		component = _component;
		init();
	}

	public OnboardCamera(String _text){

		this();
		text = _text;
	}
	
	/** Dummy method */
    public String getParameter(String _key) {
        
        return null;
    }
	
	public void repaint() {
		
		if(component != null)
			component.repaint();
	}

	public void init(){

		rot = 0;
		dx = 0;
		ddx = 0;
		Width = sizeconstraint.width;
		Height = sizeconstraint.height;
		
		String speedText = getParameter("speed");
		// Because getParameter returns null, the values become: speed 50 ms per step, 30 stars,
		// type 0, spin 0, max 0.1 and a step change of 0.005.
		speed = (speedText!=null)?Integer.parseInt(speedText):50;
		
		String starsText = getParameter("stars");
		stars = (starsText!=null)?Integer.parseInt(starsText):30;
		
		String typeText = getParameter("type");
		type = (typeText!=null)?Integer.parseInt(typeText):0;
		
		String spinText = getParameter("spin");
		rot = (spinText!=null)?Double.parseDouble(spinText):0;
		
		String maxSpinText = getParameter("maxspin");
		max = (maxSpinText!=null)?Double.parseDouble(maxSpinText):0.1;
		
		String ddxText = getParameter("ddx");
		defddx = (ddxText!=null)?Double.parseDouble(ddxText):0.005;
	
		starfield = new Star[stars];

		for (int i=0; i<stars; i++)
			starfield[i] = new Star(Width, Height, 100, type);
	}

	public void initialize(String[] _args) {

		init();
	}

	public void display(Graphics _g, GraphicsContext _context) {

		if(component == null) {

			component = _context.getComponent();
			// A view built with a component never reaches this branch, so its thread starts only
			// if start is called directly.
			start();
		}

		this.paint(_g);
	}

	public View getView() {

		return null;
	}

	public void release() {

		stop();
	}

    public Dimension getSize() {
		
        return sizeconstraint;
    }

	public void paint(Graphics g) {

		g.setColor(Color.black);
		g.fillRect(0, 0, Width, Height);

		for (int i=0; i<stars; i++)
			starfield[i].Draw(g, rot);

		if(text != null) {

			g.setFont(textfont);
			g.setColor(Color.yellow);
			g.drawString(text, 100, 120);
		}
	}

	public void start(){

		if (me==null) {

			me = new Thread(this);
			me.start();
		}
	}

	public void stop(){

		if (me!=null){
			// Clearing the field ends the run loop at its next check, and a later start then
			// creates a new thread.
			me=null;
		}
	}

	public void run() {

		while (me!=null){

			rot += dx;
			dx += ddx;

			// Past max the acceleration turns negative, and below -max it turns positive. For
			// example, with max 0.1 and defddx 0.005, dx rising to 0.105 sets ddx to -0.005, and
			// dx then falls.
			if (dx>max ) ddx = -defddx;
			if (dx<-max) ddx = defddx;

			// The sleep comes before the repaint, so each step waits speed milliseconds first.
			try {	Thread.sleep(speed); } catch (InterruptedException e){}
			repaint();
		}
	}

	public void Toggle(){

		if (me!=null){

			// Pauses or resumes the animation thread, and the flag records which of the two states
			// it is in.
			if (suspend)
				me.resume();
			else
				me.suspend();

			suspend = !suspend;
		}
	}

	public Object getProperty(String _key) {

		if(_key == null)
			return null;

		// The browser key returns the component the view draws into.
		if(_key.equals("browser"))
			return component;

		if(_key.equals("view"))
			return this;

		return null;
	}
}
