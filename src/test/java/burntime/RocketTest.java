package burntime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Panel;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

import assessment.Status;
import assessment.StatusListener;
import util.ApplicationContext;
import zalveria.GlobalTime;

/**
 * The rocket's energy and outcome rules, and the landing and failure conditions of the flight.
 */
public class RocketTest {

    /** liquid oxygen and hydrogen at 10000 and 20310 cm3/s: energy and fuel per second */
    static final double ENERGY_RATE = 203823.86, FUEL_RATE = 12.847948;

    final List<Status> told = new CopyOnWriteArrayList<Status>();
    final StatusListener listener = new StatusListener() {
	    public void setStatus(Status _status) { told.add(_status); }
	};

    @Before
    public void load() {
	ApplicationContext.loadApplicationResources();
    }

    Rocket rocket(double _burntime) {
	Rocket rocket = new Rocket();
	rocket.setEnergyRate(ENERGY_RATE);
	rocket.setFuelMass(FUEL_RATE * _burntime);
	rocket.setBurnTime(_burntime);
	rocket.addStatusListener(listener);
	return rocket;
    }

    @Test
    public void badParametersShowTheirScreenOnceFlying() throws Exception {
	Rocket rocket = rocket(5000);
	rocket.setFuelMass(0.0);
	rocket.getPosition();
	assertTrue(told.isEmpty());
	rocket.update(1.0);
	assertEquals("incorrect_rocket_params.imap", ((FailedStatus) told.get(0)).getImageMap());
	// a zero fuel rate typed in the panel, with no burn time given, keeps the flight finite
	Rocket typed = new Rocket();
	typed.setEnergyRate(ENERGY_RATE);
	typed.setFuelMass(FUEL_RATE * 5000);
	typed.setFuelRate(0.0);
	typed.update(1.0);
	assertFalse(Double.isNaN(typed.update(1.0).getX()));
    }

    @Test
    public void tooLittleEnergyShowsItsScreenOnce() throws Exception {
	// 500 s give 0.93 of the escape energy of the rocket's mass
	Rocket rocket = rocket(500);
	rocket.update(1.0);
	rocket.update(1.0);
	assertEquals(1, told.size());
	FailedStatus failed = (FailedStatus) told.get(0);
	assertEquals("escape_energy_not_enough.imap", failed.getImageMap());
	assertTrue(failed.getDescription().startsWith("Energy: "));
    }

    @Test
    public void moreEnergyThanEscapeWidensTheOrbit() throws Exception {
	Rocket rocket = rocket(5000);
	rocket.update(1.0);
	assertTrue(told.isEmpty());
	// a quarter period out, the orbit is past the Earth's
	rocket.reset(310.25 / 4);
	assertTrue(rocket.getPosition().getY() > Earth.R);
    }

    Status fly(double _burntime) throws Exception {
	final BlockingQueue<Status> outcome = new LinkedBlockingQueue<Status>();
	MCCSolarSystem system = new MCCSolarSystem(new Panel(), rocket(_burntime));
	system.addStatusListener(new StatusListener() {
		public void setStatus(Status _status) { outcome.add(_status); }
	    }, 1);
	// two days a step
	GlobalTime.setSeconds(1728000);
	system.start();
	return outcome.poll(60, TimeUnit.SECONDS);
    }

    @Test
    public void aRocketThatMeetsMarsLands() throws Exception {
	assertTrue(fly(8000) instanceof SuccessfullLand);
    }

    @Test
    public void aRocketThatMissesMarsFailsAfter200Days() throws Exception {
	Status status = fly(2700);
	assertTrue(status instanceof FailedStatus);
	assertNull(((FailedStatus) status).getImageMap());
    }
}
