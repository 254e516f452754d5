package assessment;

import zalveria.BarGraph;
import zalveria.Graph;

import imap.Link;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import views.GraphicsContext;
import views.View;

/**
   This class is mostly used for displaying progress bars while
   operations are conducted. However, it is organized
   as so that  a Thread is run via the Runnable interface (start(), setThread()),
   an observable object is created to monitor this task (linkto a Link via the 
   constructor) and the parameters for a view objects are in place (graphics objects).

   <p>If displayed on a view object, implementors should ensure that the status (between 0 and 100)
   is being updated through setProgress(double _progress).
 */

public class Progress implements Runnable,View{

    private double increment = 1;
    private double value = 0;
    private double max = 100;
    private Graph graph = new BarGraph("Loading",500,400);
    private Thread thread = null;

    private Link link = null;
    private Component component = null;

    private String statusstring = null;
	
    /**
     * Bar axes: x from 0 to 1, y from 0 to 100, matching the 0 to 100 progress range. The
     * no-argument constructor leaves them unset and has no link.
     */
    public Progress(Link _link, Component _component){
	link = _link;
	component = _component;
	graph.setxmax(1.0);
	graph.setxmin(0.0);
	graph.setymax(100);
	graph.setymin(0.0);
    }

    public Progress(){

    }

    public Thread getThread(){
	return thread;
    }

    public void setThread(Thread _thread){
	thread = _thread;
    }

    public void setIncrement(double _increment){
	increment = _increment;
    }

    /**
     * Moves value only; the graph changes only through setProgress.
     */
    public void update(){
	value += increment;
    }



    /**
     * Redraws the single bar at x 0.25 with the new height.
     */
    public void setProgress(double _progress){
	value = _progress;
	if(statusstring != null)
	    graph.setTitle(statusstring);
	graph.editPoint(0,.25,value);
	
    }
    
    /**
     * The string is stored after the redraw, so it becomes the title on the next setProgress call.
     */
    public void setProgress(double _progress,String _statusString){
	setProgress(_progress);
	statusstring = _statusString;
    }

    /**
     * Creates a thread over this object only when none was supplied through setThread.
     */
    public void start(){
	if(thread ==null)
	    thread = new Thread(this);
	if(!thread.isAlive())
	    thread.start();
    }

    public boolean isAlive(){
	if(thread != null)
	    return thread.isAlive();
	return false;
    }

    public double getProgress(){

	return value;
    }

    public Graph getGraph(){
	return graph;
    }

    /**
     * Polls the link once a second until its status reaches max (100). Returns at once without a
     * link, and on any exception from sleep, including interruption.
     */
    public void run(){

	while(value < max){
		
	    if(link == null)
		return;
		
	    value = link.getStatus();
	    if(component != null){
		Graphics graphics = component.getGraphics();
		component.paint(graphics);
	    }
		
	    try{
		Thread.sleep(1000);
	    }catch(Exception _e){
		return;
	    }
		
	}


    }

    public void initialize(String[] _args){

    }

    /**
     * Remembers the painting component so run() can repaint it.
     */
    public void display(Graphics _g,GraphicsContext _context){
	if(component == null)
	    component = _context.getComponent();
	graph.paint(_g);
    }
    
    public View getView(){
	return null;
    }

    /**
     * Resets the counters but keeps the thread and the graph.
     */
    public void release(){
	increment = 1;
	value = 0;
    }

    public Dimension getSize(){
	return new Dimension(500,401);
    }


	
}
