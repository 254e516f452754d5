package burntime;

import zalveria.RealPoint;

import nornezo.PositionException;
import nornezo.Trackable;

/**
 *
 * Class represents a current planetary object.
 *
 * This class provides a very useful template for representing objects
 * that are orbiting each other. The field = double theta_i
 * provides a measure of where the celustial object is at some
 * time t = 0. All the properties stored by this class are stored in
 * standard units of <B>km</b>. Hence, a radius of an orbital system
 * <B>R</b> and the period of orbit in <B>days</B>.
 *
 * */
public class Planet implements Trackable{
    protected double R = 227940.0;
    private double theta = 0.0;
    private double theta_i = 20.0;
    private double time = 0.0;
    private RealPoint position = new RealPoint();
    private double period_days = 365.0;    
    private double begin_time = 0.0;
    
    
    /**
     * Construct a <CODE>Planet</CODE> given various parameter
     * values depending on the details of creation. 
     *
     * @param double _r_km  The radius of orbit around some other celustial object.     
     * @param double _theta_i  The initial phase change of the system at time t = 0,
     * If this is set to '0', the normal case, then the marker is initially
     * located on the x-axis of the y-x plane.
     * @param double _period  The number of days corresponding
     * to one complete orbit of the planet
     * */
    public Planet(double _r_km, double _theta_i, double _period){
          R = _r_km;
          theta_i =  _theta_i;
          period_days = _period;
    }
    
    /**
     * Reset a planet to its beginning time-phase state. 
     * */
    public void reset(){
        // begin_time stays 0.0 in this class, so this rewinds to time zero.
        time = begin_time;
    }
    
    /**
     * Reset the planet to a new time-phase state. 
     * */
    public void reset(double _time){
        time = _time;
    }
    
    /**
     * Get the orbital radius of the planet in units of km
     * */
    public double getRadius_km(){ return R;}
    
    public double getTime(){ return time; }
    
    public RealPoint update () throws PositionException{        
        // Fixed step of half a day.
        time += 0.5;
        return getPosition();
    }
    
    public RealPoint update (double _increment) throws PositionException{        
        time += _increment;
        return getPosition();
    }
    
    public RealPoint getCurrentPosition(){
        return position;
    }
    
    /**
     * The theta position is changed by the accumulation of the time
     * divided by the period. The x and y position values are updated
     *
     * @exception  PositionException If no position could be calculated
     * */
    public RealPoint getPosition() throws PositionException {
        // A period of zero or less would divide by zero below, so it throws before theta is
        // touched.
        if(period_days<=0.0)
            throw new PositionException();        
        // theta is in radians and theta_i is added to it as is, so theta_i is read in radians too.
        // Example: period 365 and time 182.5 give theta_i + PI, the opposite side of the orbit.
        theta = theta_i + (2*Math.PI)*(time)/period_days;
        
        double x = R*Math.cos( theta );
        double y = R*Math.sin( theta );
        // The same RealPoint is updated in place and returned, so a point returned earlier changes
        // to the new coordinates.
        position.update(x,y);
        return position;
    }//getPosition
}//Planet
