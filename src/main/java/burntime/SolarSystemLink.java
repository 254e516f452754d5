/*
 * Forwards start, stop and reset commands from views to a bound Simulation. parseView records the
 * action name and maps it to a code, ignoring case. connect copies that name into a shared
 * SimulationParameters object and calls start, stop or update on the simulation.
 * setConnectableObject must bind a Simulation before connect is called.
 */
package burntime;

import dmodel.Simulation;
import dmodel.SimulationParameters;

import imap.LinkAdapter;

import util.Log;

/**
* SolarSystemLink is link between views and the simulation of
* a solar system.
*
*/
public class SolarSystemLink extends
    LinkAdapter {

    public final static int START = 0;
    public final static int STOP = 1;
    public final static int RESET = 2;

    private Simulation simulation = null;
    /**
     * A single parameters object reused by every connect, so an action set in one call remains
     * until it is overwritten.
     */
    private SimulationParameters params = new SimulationParameters();

    private String actionstring = null;

    public SolarSystemLink() {
        super("simu");
        setTarget("solarsystem");

        Log.control(" BUILDING THE SOLAR SYSTEM LINK  ");
    }

    public boolean setConnectableObject( Object _object ) {
        if( _object instanceof Simulation ) {
            simulation = (Simulation)_object;
            return true;
        }
        return false;
    }

    public void parseView(String _action, String _arguments) {
        actionstring = _action;

        if( _action.equalsIgnoreCase("start") ) {
            setAction(START);
        } else if( _action.equalsIgnoreCase( "stop" )) {
            setAction(STOP);
        } else if( _action.equalsIgnoreCase( "reset" ) ) {
            setAction(RESET);
        }
    }

    public String getActionString() {
        return actionstring;
    }


    public void connect( String _type ) {
        Log.control(" the control sent some values= "+_type);
        double value = 0.0d;
        // A null or empty argument skips parsing and keeps value at 0.0; other text is parsed, and
        // failures print a stack trace.
        if( _type != null && _type.length() > 0 ) {
        try {
            value = Double.parseDouble(_type);
        } catch( Exception _e ) {
            _e.printStackTrace();
        }
        }

        // actionstring is null only before the first parseView; in that case params keep whatever
        // action they held before.
        if( actionstring != null ) {
            params.setAction(actionstring);
        }

        if( getAction() == START ) {
            simulation.start(params);
        } else if( getAction() == STOP ) {
            simulation.stop(params);
        }  else if( getAction() == RESET ) {
            // Overwrites the copied name with lowercase "reset", so a view sending "RESET" still
            // reaches update as "reset".
            params.setAction("reset");
            simulation.update(params);
        }

    }

}
