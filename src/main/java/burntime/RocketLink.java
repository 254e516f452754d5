/*
 * Routes view commands to a Rocket. parseView maps an action name to an integer code,
 * case-insensitively, and stores it through setAction. connect then parses its string argument as
 * a double and calls launch or the matching Rocket setter. setConnectableObject must bind a Rocket
 * first, and parseView must run before connect, because connect dispatches on the code stored by
 * the latest parseView call.
 */
package burntime;

import imap.LinkAdapter;

import util.Log;

/**
* The RocketLink is the link of the rocket with the views and controls
* of the rocket game where the user has to deal with the altitude of
* the rocket.
* It allows to input an energy value or sends commands like launch to
* the rocket simulation.
*
*/
public class RocketLink extends
    LinkAdapter {

    /**
     * Action codes stored by parseView through setAction and compared in connect; each code leads
     * to one Rocket call.
     */
    public final static int LAUNCH = 0;
    public final static int SET_MASS_FUEL = 1;
    public final static int SET_ENERGY = 2;
    public final static int ENERGY_RATE = 3;
    public final static int FUEL_RATE = 4;
    public final static int FUEL_MASS = 5;
    public final static int BURN_TIME = 6;
    public final static int REDUCTANT_TEMPERATURE = 7;
    public final static int OXIDANT_TEMPERATURE = 8;

    /**
     * Bound by setConnectableObject; connect calls into it, so the binding must happen before any
     * command arrives.
     */
    private Rocket rocket = null;
    /**
     * Raw action name from the latest parseView, recorded even when it matches no code.
     */
    private String actionstring = null;

    public RocketLink() {
        super("rket");
        setTarget("rocket");
        Log.control(" building the rocket link ");
    }

    /**
     * Binds and returns true only for a Rocket; any other object is refused and leaves the current
     * binding unchanged.
     */
    public boolean setConnectableObject( Object _object ) {
        if( _object instanceof Rocket ) {
            rocket = (Rocket)_object;
            return true;
        }
        return false;
    }


    /**
     * Matching ignores case, so "LAUNCH" selects LAUNCH. An unknown name updates actionstring but
     * leaves the previously stored action code in place. _arguments is only logged, and only for
     * setfuelmass.
     */
    public void parseView(String _action, String _arguments) {
        actionstring = _action;
        if( _action.equalsIgnoreCase("launch") ) {
            setAction(LAUNCH);
        } else if( _action.equalsIgnoreCase( "setfuelmass" )) {
            Log.rocket(" mass fuel : "+_arguments);
            setAction(SET_MASS_FUEL);
        } else if( _action.equalsIgnoreCase( "energy" )) {
            setAction(SET_ENERGY);
        } else if( _action.equalsIgnoreCase( "setenergyrate" )) {
            setAction(ENERGY_RATE);
        } else if( _action.equalsIgnoreCase( "setfuelrate" )) {
            setAction(FUEL_RATE);
        } else if( _action.equalsIgnoreCase( "setfuelmass" )) {
            setAction(FUEL_MASS);
        } else if( _action.equalsIgnoreCase( "burntime" )) {
            setAction(BURN_TIME);
        } else if( _action.equalsIgnoreCase( "setReductantTemperature" )) {
            setAction(REDUCTANT_TEMPERATURE);
        } else if( _action.equalsIgnoreCase( "setOxidantTemperature" )) {
            setAction(OXIDANT_TEMPERATURE);
        }
    }

    public String getActionString() {
        return actionstring;
    }

    /**
     * Text that does not parse, such as "abc", prints a stack trace and leaves value at 0.0, which
     * a setter then receives. A null argument makes parseDouble throw NullPointerException, which
     * the same catch handles. LAUNCH ignores the value.
     */
    public void connect( String _type ) {
        Log.control(" the control sent some values= "+_type);
        double value = 0.0d;
        try {
            value = Double.parseDouble(_type);
        } catch( Exception _e ) {
            _e.printStackTrace();
        }

        // Dispatches on the code from the last parseView; a code with no branch does nothing.
        if( getAction() == LAUNCH ) {
            rocket.launch();
        } else if( getAction() == SET_MASS_FUEL ) {
            rocket.setFuelMass(value);
        } else if( getAction() == SET_ENERGY ) {
            rocket.setEnergy(value);
        }
        else if( getAction() == ENERGY_RATE ) {
            rocket.setEnergyRate(value);
        }
        else if( getAction() == FUEL_RATE ) {
            rocket.setFuelRate(value);
        }
        else if( getAction() == FUEL_MASS ) {
            rocket.setFuelMass(value);
        }
        else if( getAction() == BURN_TIME ) {
            rocket.setBurnTime(value);
        }
        else if( getAction() == OXIDANT_TEMPERATURE ) {
            rocket.setOxidantTemperature(value);
        }
        else if( getAction() == REDUCTANT_TEMPERATURE ) {
            rocket.setReductantTemperature(value);
        }
    }

}
