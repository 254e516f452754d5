/*
 * Runs a rocket launch on its own thread and shows it on a Screen obtained from a FileDataItem.
 * The constructor wires a shared clock, a Rocket and a TrajectoryView into that screen. start
 * loads the launch video and starts run. run waits until the screen is ready, keeps a timed launch
 * phase, then shows either the trajectory or a failure view. setStatus, called with statuses such
 * as landing and failure, and reset, change the flags that the run thread reads, so state is
 * shared across threads.
 */
package cinema;

import assessment.Status;
import assessment.StatusListener;

import browser.QuantumBrowser;

import burntime.FailedStatus;
import burntime.Rocket;
import burntime.RocketStatus;
import burntime.SuccessfullLand;
import burntime.TrajectoryView;

import cinema.viewer.Screen;

import dmodel.SimulationParameters;

import ralratec.RalraTec;

import instrument.Instrument;
import instrument.ParameterFeedBackInstrument;

import java.awt.Color;
import java.awt.Font;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import util.ApplicationContext;
import util.Log;

import views.DayCounterView;
import views.OnboardCamera;
import views.StatusView;
import views.View;

public class MissionMonitorInstrument implements Instrument, dmodel.Simulation,
		Runnable, StatusListener {

	/**
	 * Default image and image-map names: the success pair is shown on SuccessfullLand, the failure
	 * pair when a FailedStatus carries neither a view nor its own image and map.
	 */
	public static String SUCCESS_IMAP = "landing_successful.imap";
	public static String FAIL_IMAP = "landing_failure.imap";
	public static String SUCCESS_IMAGE = "landing_successful.jpg";
	public static String FAIL_IMAGE = "landing_failure.jpg";

	private View failed_status_view = null;
	private Screen screen = null;
	private FileDataItem dataitem = new FileDataItem();
	private String name = "untitled_mission_control_instrument";
	private SimulationParameters params = new SimulationParameters();
	private Rocket rocket = null;
	private TrajectoryView trajectory_view = null;

	private QuantumBrowser browser = new QuantumBrowser();

	/**
	 * LAUNCHSEQUENCE keeps run looping, LAUNCHING marks the timed launch phase, and LAUNCH_SUCCESS
	 * picks the trajectory or the failure view once that phase ends.
	 */
	private boolean LAUNCHSEQUENCE = true;
	private boolean LAUNCHING = true;
	private Thread sequence = null;
	private DayCounterView clock = null;
	private boolean LAUNCH_SUCCESS = true;
	private View status_view = new StatusView("", 0);
	private ParameterFeedBackInstrument paramInstrument = null;

	private int previousSeconds = -29992;

	public MissionMonitorInstrument() {
		// Taking the screen from the data item means the desktop and this instrument show the same
		// component.
		screen = (Screen) dataitem.getConnectableObject();
		clock = screen.getClock();
		rocket = new Rocket();
		trajectory_view = new TrajectoryView(screen, rocket);
		trajectory_view.addStatusListener(this, 0);
		trajectory_view.setClock(clock);
		browser.setView(status_view);
		screen.setScreenView(browser);
		screen.load(ApplicationContext.getProperty("launchvideo"));
	}

	public String getType() {
		return "MissionMonitorInstrument";
	}

	public String getName() {
		return name;
	}

	public View getView(String _value) {
		return screen;
	}

	/**
	 * In milliseconds; run compares it in whole seconds, so the launch phase lasts 22 s, or 32 s
	 * after a failure.
	 */
	private long getWaitTime() {
		if (LAUNCH_SUCCESS) {
			return 22000;
		} else {
			return 32000;
		}
	}

	/**
	 * For a RocketStatus every FailedStatus element is shown in turn, so the last one in the
	 * Hashtable's enumeration order, which is unspecified, ends up displayed.
	 */
	private void checkLaunchStatus() {
		if (rocket != null) {
			Status status = rocket.getStatus();
			if (status instanceof FailedStatus) {
				browser.setView(((FailedStatus) status).getView());
				LAUNCH_SUCCESS = false;
			} else if (status instanceof RocketStatus) {
				RocketStatus rstatus = (RocketStatus) status;
				Hashtable elements = rstatus.getStatusElements();
				Enumeration e = elements.elements();
				while (e.hasMoreElements()) {
					Status substatus = (Status) e.nextElement();
					if (substatus instanceof FailedStatus) {
						View cview = ((FailedStatus) substatus).getView();
						browser.setView(cview);
						LAUNCH_SUCCESS = false;
					}
				}
				return;
			}
		}
	}

	public void setStatus(Status _status) {
		if (_status instanceof SuccessfullLand) {
			RalraTec success_imap = new RalraTec(browser, SUCCESS_IMAGE,
					SUCCESS_IMAP, 1);
			trajectory_view.setStatusView(success_imap);
		} else if (_status instanceof FailedStatus) {
			FailedStatus failed = (FailedStatus) _status;
			if (failed.getDescription() != null) {
				// paramInstrument must already be set whenever a failure carries a description.
				paramInstrument.setInstanceMessage(failed.getDescription(),
						new Font("Helvetica", Font.PLAIN, 13), Color.red, 5);
			}
			// Order of preference: the status's own view, then its own image and map (both
			// required), then the default failure pair.
			if (failed.getView() != null) {
				failed_status_view = failed.getView();
			} else if (failed.getImage() != null
					&& failed.getImageMap() != null) {
				RalraTec failure_imap = new RalraTec(browser,
						failed.getImage(), failed.getImageMap(), 1);
				failed_status_view = failure_imap;
			} else {
				RalraTec failure_imap = new RalraTec(browser, FAIL_IMAGE,
						FAIL_IMAP, 1);
				failed_status_view = failure_imap;
			}
			// The view is kept before the launch loop is told, so the loop shows this one.
			LAUNCH_SUCCESS = false;
			// Ends the launch phase; because LAUNCH_SUCCESS is now false, the next pass of run
			// takes the failure branch.
			LAUNCHING = false;
		}
	}

	private void checkAndNotifyStatus(int _seconds) {
	}

	private void checkAndNotifyStatus() {
		if (paramInstrument == null) {
			return;
		}
		double reductantflowrate = paramInstrument.getReductantFlowRate();
		double oxidantflowrate = paramInstrument.getOxidantFlowRate();
		// Relative imbalance: oxidant 12 and reductant 10 give 2/22 ≈ 0.09, which counts as
		// balanced; 12 and 9 give 3/21 ≈ 0.14, which does not. Both zero gives NaN, which fails
		// the test and reports balanced.
		if ((Math.abs(oxidantflowrate - reductantflowrate))
				/ (oxidantflowrate + reductantflowrate) > 0.1) {
			paramInstrument.setInstanceMessage(
					"Fuel flow rates are not balanced.\n\t Oxidant: "
							+ (float) oxidantflowrate + '\n'
							+ "\t Reductant: " + (float) reductantflowrate,
					new Font("Helvetica", Font.PLAIN, 12), Color.red, 4);
		} else {
			paramInstrument.setInstanceMessage(
					"Fuel flow rates are balanced.\n\t Oxidant: "
							+ (float) oxidantflowrate + '\n'
							+ "\t Reductant: " + (float) reductantflowrate,
					new Font("Helvetica", Font.PLAIN, 12), Color.cyan, 4);

		}
	}

	private void loadUserInputs() {
		// Reads paramInstrument without a null check, so setParameterFeedBackInstrument must come
		// before start.
		rocket.setEnergyRate(paramInstrument.getEnergyRate());
		rocket.setBurnTime(paramInstrument.getBurnTime());
		rocket.setFuelMass(paramInstrument.getFuelMass());
	}

	public void run() {
		System.gc();
		loadUserInputs();
		checkAndNotifyStatus();
		Date starttime = new Date();
		Date currenttime = null;
		boolean STARTED = false;
		boolean TRAJECTORY_VIEW_ON = false;
		LAUNCH_SUCCESS = true;

		while (LAUNCHSEQUENCE) {
			currenttime = new Date();

			long wait_time = 1000;
			// Polls every 100 ms until the screen is ready, and only before the first start, so
			// later passes never block here.
			while ((screen.isReady() == false) && (STARTED == false)) {
				try {
					// Thread.sleep is static, so this always pauses the launch thread that runs
					// this method.
					sequence.sleep(100);
				} catch (Exception _ee) {
				}
			}

			if (LAUNCHING) {
				wait_time = getWaitTime();
				clock.setIncrement(1.0);
				if (!STARTED) {
					STARTED = true;
					trajectory_view.start();
					screen.start();
				} else if (((currenttime.getTime() - starttime.getTime()) / 1000) < (wait_time / 1000)) {
					checkAndNotifyStatus((int) clock.getSeconds());
				} else {
					LAUNCHING = false;
				}
			} else if (LAUNCH_SUCCESS && (TRAJECTORY_VIEW_ON == false)) {
				browser.setView(trajectory_view);
				screen.stopVideo();
				// A large clock increment makes the flight clock run fast while the trajectory
				// plays; the loop then exits with the trajectory still showing.
				clock.setIncrement(800000.0);
				LAUNCHSEQUENCE = false;
				TRAJECTORY_VIEW_ON = true;
			} else {
				// Failure ending: the clock and video halt, and the view saved by setStatus is
				// shown if there is one.
				clock.stop();
				LAUNCHSEQUENCE = false;
				screen.stopVideo();
				if (failed_status_view != null) {
					browser.setView(failed_status_view);
				}
			}
			try {
				sequence.sleep(10);
			} catch (Exception _e) {
				Log
						.err(" INSOMNIA ! The sleep failed in the launch thread of the mission monitor instrument");
				_e.printStackTrace();
			}
		}
	}

	public void reset() {
		// Clearing the flags first lets run exit at its next check; Thread.stop then halts a
		// thread that is still alive before the clock, trajectory and screen are restored.
		LAUNCHSEQUENCE = false;
		LAUNCHING = false;
		if ((sequence != null) && (sequence.isAlive())) {
			sequence.stop();
		}
		clock.reset();
		clock.setIncrement(1.0);
		trajectory_view.stop();
		trajectory_view.reset();
		screen.reset();
		screen.repaint();
	}

	/**
	 * Both flags must be true before the thread starts, or the run loop exits at once. The thread
	 * starts after the screen has its view: a video that is still ready from an earlier launch
	 * plays at once, and setView would stop it, with the clock and the flight.
	 */
	public void start() {
		LAUNCHING = true;
		LAUNCHSEQUENCE = true;
		sequence = new Thread(this);
		if (rocket != null)
			rocket.update(params);
		screen.loadVideo();
		screen.setView(new OnboardCamera("Launching..."));
		if (sequence != null) {
			sequence.start();
		}
	}

	public Object getProperty(String _property) {
		// Keys are case-sensitive; "browser" and "view" both give the screen, and null or unknown
		// keys give null.
		if (_property != null) {
			if (_property.equals("browser")) {
				return screen;
			} else if (_property.equals("view")) {
				return screen;
			} else if (_property.equals("desktopdataitem")) {
				return dataitem;
			} else if (_property.equals("timemap")) {
				return screen.getTimeMap();
			}
		}
		return null;
	}

	/**
	 * Stores the given parameters and starts the launch sequence.
	 */
	public void start(SimulationParameters _params) {
		params = _params;
		start();
	}

	public dmodel.Simulation getSimulation(String _key) {
		return null;
	}

	public void setSimulation(dmodel.Simulation _simulation, String _key) {
	}

	public void stop(SimulationParameters _stopparams) {
	}

	public void update(SimulationParameters _updateparams) {
	}

	public dmodel.Condition run(dmodel.Condition _condition) {
		return null;
	}

	public void addSimulationListener(
			dmodel.SimulationListener _simulationlistener) {
	}

	public void setParameterFeedBackInstrument(
			ParameterFeedBackInstrument _param_instrument) {
		// Supplies the flow rates, energy rate, burn time and fuel mass that run reads and the
		// panel that receives status messages.
		paramInstrument = _param_instrument;
	}
}
