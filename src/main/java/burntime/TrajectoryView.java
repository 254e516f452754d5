package burntime;

import assessment.StatusListener;

import dmodel.Simulation;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import views.DayCounterView;
import views.GraphicsContext;
import views.TimeAction;
import views.TimeViewListener;
import views.View;

/**
 * TrajectoryView is the view of the drawing of a trajectory. It is a 2D
 * view that shows a rocket that escapes gravitational pull or not and
 * give back an result. This result is connected to the success feedback
 * and a success.
 */
public class TrajectoryView implements
    View, TimeViewListener {

    private MCCSolarSystem solarsystem = null;

    /**
     * Status view shown instead of the solar system, if set.
     */
    private View status = null;

    private DayCounterView clock = null;
    
    /**
     * This constructor gives the solar system no parent or rocket and registers no mission status
     * listener.
     */
    public TrajectoryView() {
      solarsystem = new MCCSolarSystem();
    }

    public TrajectoryView(Component _parent,Rocket _rocket) {
      solarsystem = new MCCSolarSystem(_parent,_rocket);
      solarsystem.addStatusListener(new MissionStatusListener(this));
    }

    /**
     * Showing a status view stops the simulation and the clock and repaints the parent, so the
     * status replaces the solar system at once.
     */
    public void setStatusView( View _view ) {
       status = _view;
       stop();
       
       if( clock != null ) {
       clock.stop();
       }
       Component c = getParentComponent();
       if( c != null ) {
       c.repaint();
       }
    }

    public void setClock(DayCounterView _clock) {
      clock = _clock;
    }

    public Component getParentComponent() {
        return solarsystem.getParentComponent();
    }

    public void addStatusListener( StatusListener _listener ) {
        solarsystem.addStatusListener(_listener);
    }

    public void addStatusListener( StatusListener _listener, int index ) {
        solarsystem.addStatusListener(_listener,index);
    }

    public void removeStatusListener( StatusListener _listener ) {
        solarsystem.removeStatusListener( _listener );
    }

    public MCCSolarSystem getSolarSystem() {
      return solarsystem;
    }

    public void start() {
        solarsystem.start();
    }
    public void stop() {
        solarsystem.stop();
    }
    
    public Simulation getSimulation(String _key) {
        return solarsystem.getSimulation(_key);
    }


    // STARTED starts the solar system, STOPED stops it; any other action is ignored.
    public void setTimeAction( TimeAction _action ) {
        if( _action.getAction() == TimeAction.STARTED ) {
            solarsystem.start();
        } else if( _action.getAction() == TimeAction.STOPED ) {
            solarsystem.stop();
        }
    }

    public void reset() {
        // Clearing the status makes display draw the solar system again.
        status = null;
    	stop();
        solarsystem.reset();
    }

    public void initialize( String _args[] ) {
    solarsystem.initialize( _args );
    }

    public void display( Graphics _g, GraphicsContext _context ) {

      // If no parent was given, it is taken from the first graphics context drawn with.
      if( solarsystem.getParentComponent() == null ) {
        solarsystem.setParentComponent(_context.getComponent());
      }

      if( status != null ) {
          status.display(_g,_context);
      } else {
          solarsystem.display(_g,_context);
      }
    }

    public View getView() {
        return this;
    }
    /**
     * Release only stops the solar system; status and clock are left as they are.
     */
    public void release() {
      solarsystem.stop();
    }
    /**
     * Fixed size, independent of the solar system or parent.
     */
    public Dimension getSize() {
      return new Dimension(400,400);
    }
}
