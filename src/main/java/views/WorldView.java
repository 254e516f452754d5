/*
 * Draws a small 3D scene into a fixed 300 by 300 area. A VisualWorld holds a red point and, once
 * an AWT component is known, an earth image. Construction adds the point and starts a thread that
 * moves it and repaints the component every 100 milliseconds. Without a component the camera and
 * image are skipped and that thread ends at once, until display supplies the context's component
 * and finishes the setup. release stops the animation and drops the component, so the next display
 * sets everything up again.
 */
package views;

import zalveria.SimplePointVisualObject;
import zalveria.StaticImage;
import zalveria.Vector4;
import zalveria.VisualWorld;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import util.ApplicationContext;

public class WorldView
implements View, Runnable
{
    private VisualWorld            vw          = new VisualWorld();

    private Vector4                origin;
    private Vector4                cameraLoc;
    private Vector4                cameraDir;
    private Vector4                cameraUp;
    private Vector4                cameraLeft;
    private Component              component   = null;

    private Dimension              preferredSize = new Dimension(300, 300);

    private StaticImage            simage        = null;
    private SimplePointVisualObject point        = null;
    private Thread                 pointtest     = null;

    public WorldView()
    {
	initWorld();
	testImageObject();
	testObject();
    }
    public WorldView( Component _component )
    {
	component = _component;
	initWorld();
	testImageObject();
	testObject();
    }
    public void testObject()
    {
        vw.setBgColor(Color.blue);
	point = new SimplePointVisualObject();
	point.setColor( Color.red );
	vw.add(point);

	start();
    }
    private void start()
    {
	// a thread can only be started once, so a finished one is replaced
	if(pointtest == null || !pointtest.isAlive())
	{
	    pointtest = new Thread(this);
	    pointtest.start();
	}
    }
    public void run()
    {
	    float animate = -10.0f;

	    point.setFocus(10.0f,10.0f,10.0f);
	    if(component == null)
	    {
		return;
	    }

	    // The point moves from -10 to 100 in steps of 1. That is 111 positions at 100 ms each,
	    // about 11 seconds, and then it stops; release ends it sooner.
	    while(pointtest == Thread.currentThread())
	    {
		// With animate at -10, the first position is (10, -10, -10), because x always runs
		// opposite to y and z.
		point.setPosition(-1.0f*animate,animate,animate);
		animate = animate + 1.0f;
		if(animate > 100.0f){
		    break;
		}

		component.repaint();

		try
		{
		    Thread.sleep(100);
		}
		catch(Exception _e)
		{
		}
	    }
    }
    public void initWorld()
    {
	// New vectors are made on each call, so a later initWorld from display throws away the
	// previous camera state.
	cameraLoc  = new Vector4();
	cameraDir  = new Vector4();
	cameraUp   = new Vector4();
	cameraLeft = new Vector4();
	origin     = new Vector4(0f,0f,0f,1f);

	if(component == null)
	{
	    return;
	}

	initCamera();
	updateCamera();
    }
    public void testImageObject()
    {
	if(component == null)
	{
	    return;
	}

	Image image = ApplicationContext.getImage("earth_snap.gif", component);
	simage = new StaticImage( component, image );
	simage.setVertex(-100f,-5f,120f);

	vw.add(simage);
    }
    private void updateCamera()
    {
	if(vw == null)
	{
	    return;
	}

	vw.setCameraDirection( cameraDir );
	vw.setCameraUp( cameraUp );
	vw.setCameraLocation( cameraLoc );
    }
    private void initCamera()
    {
	// Puts the camera on the positive z axis facing toward -z with y up, then adds the direction
	// scaled by 30 to the location.
	cameraLoc.v[1] = 0f;
	cameraLoc.v[0] = 0f;
	cameraLoc.v[2] = 200f;

	cameraDir.v[1] = 0f;
	cameraDir.v[0] = 0f;
	cameraDir.v[2] = -1f;

	cameraUp.v[2] = 0f;
	cameraUp.v[0] = 0f;
	cameraUp.v[1] = 1f;

	cameraLeft.v[0] = -1;
	cameraLeft.v[2] = 0f;
	cameraLeft.v[1] = 0f;

	cameraLoc.add(cameraDir.copy().scale(30f));
    }
    public void setComponent( Component _component )
    {
	component = _component;
    }
    public void initialize(String[] _args)
    {
    }
    public void display(Graphics _g, GraphicsContext _context)
    {
	// When there is no component, including after release, display sets the camera up with the
	// context's component, adds the image once and restarts the point the constructor added.
	if(component == null)
	{
	    setComponent( _context.getComponent() );
	    initWorld();
	    if(simage == null)
		testImageObject();
	    start();
	}
	else
	if(component != _context.getComponent())
	{
	    // A changed component is only swapped in, and the camera and image are not rebuilt for it.
	    setComponent( _context.getComponent() );
	}
	// Paints at the fixed preferred size, not at the component's actual size.
	Dimension size = getSize();
	vw.paint( _g, size.width, size.height );
    }
    public View getView()
    {
	return null;
    }
    public void release()
    {
	if(pointtest != null)
	{
	    if(pointtest.isAlive()){
		// An interrupt during the sleep falls into run's empty catch, and with pointtest cleared
		// the loop condition then fails, so the thread exits.
		pointtest.interrupt();
	    }

	    pointtest = null;
	}

	component = null;
    }
    public Dimension getSize()
    {
	return preferredSize;
    }
}
