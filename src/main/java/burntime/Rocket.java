/*
 * Models a rocket whose position follows an elliptical orbit sized by its burn energy, and plugs
 * into the simulation framework. Settings arrive through the setters or through
 * update(SimulationParameters), which maps named input controls onto them, and each change marks
 * the status as stale. getPosition rebuilds a stale status, gets the semi-major axis from
 * calculateA, then places the rocket on an ellipse that passes through distance Earth.R. Problems
 * found in calculateA go to the registered status listeners as FailedStatus objects.
 */
package burntime;

import assessment.Status;
import assessment.StatusListener;

import dmodel.Condition;
import dmodel.Simulation;
import dmodel.SimulationInputControl;
import dmodel.SimulationListener;
import dmodel.SimulationParameters;

import zalveria.RealPoint;

import imap.LinkFactory;

import java.util.Enumeration;
import java.util.Vector;

import nornezo.PositionException;
import nornezo.Trackable;

import util.Log;

/**
 * 
 * Implements a simple model for an oxygen hydrogen
 * combustion rocket. 
 * 
 * The rocket object starts at the center of the coordinate
 * system and then begins to orbit quite rapidly to the final
 * destination which is the outer edge.
 * */

public class Rocket implements Trackable,Simulation {
    
        /** 2000-kg mass for payload **/
	double massPayload = 2000.0;

	double massFuel = 0.0;

	/** 6x10^8 kJoules escape energy for a 44000 kg fuel mass **/
	 double E_escape_for_44000kg = 600000000.0;
	 
	 /** 10.0 seconds default**/
	double burntime = 10.0;

	 double kj_per_sec = 0.0;

	 /**
	  * calculateA recomputes this on every getPosition call, so a value from setEnergy lasts only
	  * until the next position is computed.
	  */
	 double E = 4000000.0;

	double theta = 10.0;
        
        double theta_i = 10.0;

	RealPoint position = new RealPoint();

	double time = 0.0;

	/**
	 * Current distance from the origin, set by getPosition and read by the update methods to scale
	 * the time step, so each step uses the radius from the previous position.
	 */
	double R_ = Earth.R;

    double energyRate = 1.0;
    
	double fuelRate = 1.0;
    
	double fuelMass = 1.0;            
         
      double reductant_temperature = 0.0;

      double oxidant_temperature = 0.0;
      
      double oxidant_temperature_threshold = 0.0;
      
      private double begin_time = 0.0;
      
      /**
       * True until setBurnTime is called; while true, the burn time is fuelMass/fuelRate, and
       * afterwards it is the fixed burntime. Neither reset restores it.
       */
      private boolean DEFAULT_BURNTIME = true;
      
      private RocketStatus status = null;
      
      private Vector status_listeners = new Vector();
      
      /**
       * Set by every setter, by both resets and by update(SimulationParameters); getStatus and
       * getPosition rebuild the status when it is set.
       */
      private boolean status_check_needed = true;

      /**
       * Latches after the first low-energy warning and is never cleared, so that warning reaches
       * listeners at most once per Rocket.
       */
      private boolean ENERGY_NOTIFIED= false;

      public Rocket() {
           status = new RocketStatus( this );
           LinkFactory.addConnectableObject("rocket",this);
           LinkFactory.addConnectableObject("simulation",this);
      }
      
     /**
     * Reset the rocket to its beginning time-phase state. 
     * */
    public void reset(){
        status_check_needed = true;
        // Only time and the stale flag are reset; R_, the burn-time mode and the energy warning
        // latch keep their values.
        time = begin_time;
    }
    
    /**
     * Reset the rocket to a new time-phase state. 
     * */
    public void reset(double _time){
        status_check_needed = true;
        time = _time;
    }

    public double getTime(){ return time; }
    
    private double calculateA(){
         // This check is not latched, so while a rate or mass is zero or negative, every position
         // call after time 0 notifies listeners again.
         if(time > 0.0 && (fuelRate <= 0.0 || fuelMass <= 0.0 || energyRate <= 0.0)){
              notifyFailure("incorrect_rocket_params.jpg","incorrect_rocket_params.imap");
         }//if

         double current_burntime = burntime;
         // Without a positive fuelRate, fuelMass/fuelRate has no finite value, so the 10 second
         // default stays in use.
         if(DEFAULT_BURNTIME && fuelRate > 0.0){
             // For example, fuelMass 44000 and fuelRate 440 give a burn time of 100.
             current_burntime = fuelMass/fuelRate;
         }else
             current_burntime = burntime;

        // With energyRate 6000000 and a burn time of 100, E is 600000000, equal to the escape
        // energy for fuelMass 44000, so a equals Earth.R.
        E = energyRate * current_burntime ;
        // The escape energy scales with total mass: fuelMass 44000 gives exactly 600000000, while
        // the default fuelMass of 1 gives 26100000.
        double numerator = E_escape_for_44000kg * (fuelMass+massPayload );
        double Eescape = numerator/(44000.0+massPayload );
        // Skipped at time 0, so computing the start position right after a reset to 0 raises no
        // warning.
        if(time > 0 && E < Eescape && !ENERGY_NOTIFIED){
            ENERGY_NOTIFIED = true;
             notifyFailure("escape_energy_not_enough.jpg","escape_energy_not_enough.imap","Energy: " + (float)E + " was less than \nthe Escape energy : " + (float)Eescape );
         }//if
        // When E equals Eescape, a is Earth.R (149600). When E is twice Eescape, a is
        // 149600 + 2.1*149600 = 463760. Less energy than escape gives a below Earth.R.
        return Earth.R + (2.1*(Earth.R*(E-Eescape)/Eescape));
    }
    
    public void setBurnTime(double _burntime){
        status_check_needed = true;        
        DEFAULT_BURNTIME = false;
        burntime = _burntime;
    }
    
    
        public RealPoint update () throws PositionException{        
            // The step grows as (Earth.R/R_)^2. An R_ of 74800 makes the step 4*0.5 = 2.0.
            time += 0.5*((Earth.R/R_)*(Earth.R/R_)  );
            return getPosition();
        }
    
        public RealPoint update (double _increment) throws PositionException{        
            time += _increment*((Earth.R/R_)*(Earth.R/R_)  );
            return getPosition();
        }
    

	public void launch() {
            
	}//launch
    
	public void setEnergy( double _energy){
                 status_check_needed = true;    
		 E = _energy;
	}
    
	public void setEnergyRate( double _energyRate){
                 status_check_needed = true;    
		 energyRate = _energyRate;
	}
    
	public void setFuelRate( double _fuelRate){
                 status_check_needed = true;        
		 fuelRate = _fuelRate;
	}
    
	public void setFuelMass( double _fuelMass){
                 status_check_needed = true;    
		 fuelMass = _fuelMass;
	}
	
	public void setOxidantTemperature( double _temperature){
               status_check_needed = true;
		 Log.control( " SETTING THE OXIDANT TEMPERATURE : " + _temperature );
		 oxidant_temperature = _temperature;
	}//setOxidantTemperature
	
        
	public void setReductantTemperature( double _temperature){
               status_check_needed = true;
		 Log.control( " SETTING THE REDUCTANT TEMPERATURE : " + _temperature );                 
		 reductant_temperature = _temperature;
	}//setReductantTemperature
	
	public double getOxidantTemperature(){
		 return oxidant_temperature;
	}//getOxidantTemperature

	public double getReductantTemperature(){
		 return reductant_temperature;
	}//getReductantTemperature
        
       /**
        * The status is rebuilt lazily, so several setter calls in a row cost only one RocketStatus
        * construction.
        */
       public Status getStatus(){
           if(status_check_needed)
               statusCheck();
           return status;
        }
         
         private boolean statusCheck(){
            status = new RocketStatus(this);    
            status_check_needed = false;
            Log.control( " CHECKING THE STATUS ! " );
            return true;
         }//statusCheck

	public RealPoint getPosition() throws PositionException {
            if(status_check_needed)
                statusCheck();                
                
             double a = calculateA();

             // The period is fixed at 310.25 time units: when time reaches 310.25, theta completes
             // one full turn of 2π.
             double Period = 310.25;
             theta = 0.0 + ((2.0*Math.PI)*time)/Period;
             // Because r_a + r_p is 2a, ex equals (a - Earth.R)/a. For a = 463760 that gives ex ≈
             // 0.677.
             double r_a = (2.0*a) - Earth.R;
             double r_p = Earth.R;
             double ex = (r_a - r_p)/(r_a + r_p);
             // p is the semi-latus rectum. When theta equals Earth.theta_i, R_ = p/(1+ex) =
             // a(1-ex) = Earth.R. If a is below Earth.R, ex turns negative and Earth.R becomes the
             // farthest point instead of the closest.
             double p  = a*(1 - ex*ex);
             R_ = p/((1+ex*Math.cos(theta - Earth.theta_i)));             
             // x and y use theta itself; Earth.theta_i only sets the direction in which the
             // distance equals Earth.R.
             double x =  R_*Math.cos(theta + 0.0);
             double y =  R_*Math.sin(theta + 0.0);             
             position.update(x,y);
             return position;
         }//getPosition
    
        public RealPoint getCurrentPosition(){ return position; }
         
         public void start( SimulationParameters  _params ){
         }//start
                  
          public Simulation getSimulation(String _key){ return null; }
          public void setSimulation(Simulation _simulation, String _key){ }
          
          public void stop( SimulationParameters _stopparams ){ }
          
          public void update( SimulationParameters  _updateparams ){
                status_check_needed = true;    
                Vector controls = _updateparams.getInputControls();
                for( Enumeration e = controls.elements(); e.hasMoreElements(); ){
                     // 0.09 is the fallback when the control's text does not parse as a number,
                     // and it is still applied: text "abc" on the "fuelrate" control sets fuelRate
                     // to 0.09.
                     double value = 0.09;
                     SimulationInputControl control =( SimulationInputControl ) e.nextElement();
                     String svalue = control.getText();
                     try{ value = Double.parseDouble(svalue);   }catch(Exception _e){ }
                     setValue(control.getName(),value);
                }
         }//update
         
         /**
          * Names are trimmed and matched case-insensitively, and unknown names are ignored.
          * "massfuel" sets fuelMass, the field that calculateA reads.
          */
         private void setValue(String _type, double _value){
              _type = _type.trim();                  
              if(_type.equalsIgnoreCase("energyrate")){
                   setEnergyRate(_value);
               }else if(_type.equalsIgnoreCase("fuelrate")){
                   setFuelRate(_value);
               }else if(_type.equalsIgnoreCase("massfuel")){
                   setFuelMass(_value);
               }else if(_type.equalsIgnoreCase("burntime")){
                   setBurnTime(_value);
               }else if(_type.equalsIgnoreCase("oxidant_temperature")){
                   setOxidantTemperature(_value);
               }else if(_type.equalsIgnoreCase("reductant_temperature")){
                   setReductantTemperature(_value);
              }
                   
         }//setValue
         
          public Condition run(Condition _condition){ return null; }

          public void addSimulationListener( SimulationListener _listener){}
          /**
           * Duplicates are kept, so a listener added twice receives each failure twice.
           */
          public void addStatusListener( StatusListener _listener){
               status_listeners.addElement( _listener );
          }
          
          public String getName(){ return "rocket"; }
          
          /**
           * Listeners are called synchronously in the order they were added, from inside
           * calculateA and so during getPosition.
           */
          private void notifyFailure( String _imagename, String _imagemap ){
               FailedStatus fail = new FailedStatus(_imagename,_imagemap,"Rocket Engine trouble");
               for(Enumeration e = status_listeners.elements(); e.hasMoreElements(); ){
                     StatusListener listener = ( StatusListener )e.nextElement();
                     listener.setStatus( fail );
               }
          }//notifyFailure

          private void notifyFailure( String _imagename, String _imagemap, String _message ){
               FailedStatus fail = new FailedStatus(_imagename,_imagemap,_message );
               for(Enumeration e = status_listeners.elements(); e.hasMoreElements(); ){
                     StatusListener listener = ( StatusListener )e.nextElement();
                     listener.setStatus( fail );
               }
          }//notifyFailure
          
          
}//Rocket
