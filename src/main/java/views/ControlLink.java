package views;

import cmap.ControlEventListener;

import imap.ConnectableChangeEvent;
import imap.ConnectableObjects;
import imap.Link;
import imap.LinkFactory;
import imap.LinkManagerListener;

import java.awt.Component;
import java.util.Enumeration;
import java.util.StringTokenizer;

import util.Log;

/**
 * ControlLink's are a special type of link which only controls the timer.
 */
public class ControlLink extends Link implements ControlEventListener, LinkManagerListener {

	/** increment value. */
	public static final int INCREMENT = 0;

	/** display the text value. */
	public static final int DISPLAY_TEXT = 1;

	/** the timer associated w/ this linkobject. */
	private ViewTimer timer = null;

	/** the original string representation of this link object. */
	private String linkString = "";

	/** the current status of this link object. */
	private double loadStatus = 0.;

	/** The optional text field of this link object. */
	private String text = "";

	/** the action performed by this link object. */
	private int action = INCREMENT;

	/** the arguments for the link in string format. */
	private String arguments = null;

	/** the target 'named' connectable object of this link. */
	private String target = "";

	/**
	 * the default constructor for this class.
	 * 
	 */
	public ControlLink() {
		// Registering lets connectableChange bind the timer once connectables are added.
		LinkFactory.addLinkManagerListener(this);
	}

	/**
	 * constructs the link and parses the given link string.
	 * 
	 */
	public ControlLink(String _imageMapLink) {

		this();
		parseURL(_imageMapLink);

	}

	/**
	 * parse the URL string.
	 * 
	 * @param _imageMapLink
	 *            the map link.
	 */
	public void parseURL(String _imageMapLink) {

		linkString = _imageMapLink;

		// These locals shadow the fields of the same names; only parseView stores action and
		// arguments on the object.
		String targetName = "";
		String action = "";
		String arguments = "";

		// Expected form is target.action(args), with the first '.' before the first '('. For
		// example "t1.increment(graph(a,b))" gives target "t1", action "increment" and arguments
		// "(graph(a,b))". A missing '.' or '(' makes substring throw
		// StringIndexOutOfBoundsException.
		int actionpt = _imageMapLink.indexOf(".");
		int argpt = _imageMapLink.indexOf("(");
		/*
		 * the target name precedes the first '.', after the link prefix if there is one.
		 */
		if (_imageMapLink.startsWith("clnk:")) {
			targetName = _imageMapLink.substring(7, actionpt);
		} else {
			targetName = _imageMapLink.substring(0, actionpt);
		}

		action = _imageMapLink.substring(actionpt + 1, argpt);
		arguments = _imageMapLink.substring(argpt, _imageMapLink.lastIndexOf(")") + 1);
		if (action != null && action != "") {
			parseView(action.trim(), arguments);
		}
		if (targetName != null && targetName != "") {
			target = targetName.trim();
		}
	}

	/**
	 * parses the action that should occur with this button.
	 */
	private void parseView(String _action, String _arguments) {

		// An unrecognised action leaves action at INCREMENT and arguments unchanged, which is
		// still null for a fresh link, so connect then has no view to load.
		if (_action.equalsIgnoreCase("increment")) {

			action = INCREMENT;
			arguments = _arguments;

		} else if (_action.equalsIgnoreCase("displayText")) { // the argument equals
															  // displayText...
			action = DISPLAY_TEXT;
			String otext = "";
			int endindex = _arguments.indexOf(")");
			int begindex = _arguments.indexOf("(");

			otext = _arguments.substring(begindex + 1, endindex);
			if (otext.indexOf("\"") >= 0) {
				text = otext.substring(otext.indexOf("\""), otext.lastIndexOf("\""));
			}
		}
	}

	/**
	 * set the timer in this class.
	 * 
	 * @param _timer
	 */
	public void setConnectable(ViewTimer _timer) {
		Log.link(" setConnectabler ( TIMER ): THE CURRENT TARGET CONNECTBLE IS " + target);
		this.timer = _timer;

	}

	/**
	 * returns the current status of this link object.
	 */
	public double status() {

		return loadStatus;
	}

	/**
	 * triggered when a connectable object changes; picks up the connectables if no timer is set
	 * yet.
	 * 
	 * @param _event
	 *            the ConnectableChangeEvent.
	 */
	public void connectableChange(ConnectableChangeEvent _event) {
		Log.link(" a connectable object has occured ");
		// Only ADDED events bind, and only while no timer is set; once a timer is bound, later
		// changes are ignored.
		if (_event.getAction() == ConnectableChangeEvent.ADDED && timer == null) {
			Log.link(" a connectable object has been added ");
			setConnectable(_event.getConnectableObjects());
		}
	}

	/**
	 * set the connectables for this link object.
	 * 
	 * @param _connectableobjects
	 *            the connectable objects.
	 */
	public void setConnectable(ConnectableObjects _connectableobjects) {

		Log.link(" setConnectable ( ConnectableObjcts ): THE CURRENT TARGET CONNECTBLE IS " + target);
		if (_connectableobjects == null) {
			Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
			return;
		}

		if (target != null && target != "") {

			Log.link(" FETCHING THE TARGET ASSOCIATED WITH THE CONNECTABLE :  " + target);

			// The cast throws ClassCastException if the object registered under the target name is
			// not a ViewTimer.
			timer = (ViewTimer) _connectableobjects.getConnectableObjects(target.trim());

			if (timer == null) {
				Log.linkerr(" COULD NOT FIND THE TARGET : " + target);
			}

			// log the available keys.

			Enumeration e = _connectableobjects.connectables.keys();
			while (e.hasMoreElements()) {
				String con = (String) e.nextElement();
				Log.link(" THE key  " + con);
			}

		} else { // no named target, so take a timer from the connectables
			// The loop does not stop at a match, so the last ViewTimer enumerated becomes the
			// timer.
			Enumeration e = _connectableobjects.connectables.elements();
			while (e.hasMoreElements()) {
				Object con = e.nextElement();
				if (con instanceof ViewTimer) {
					Log.link(" THE TARGET FOR THIS PARTICULAR LINK OBJECT WAS NULL... SO WE'RE GOING WITH THE FIRST TIMER timer WE FIND ");
					timer = (ViewTimer) con;
				}
			}
		}

		if (timer == null)
			Log.err(" There is a broken link ");
	}

	/**
	 * make the connection between this link and its target.
	 */
	public void connect(String _type) {
		Log.link(" MAKING THE CONNECTION : " + arguments);
		Log.link(" THE ACTION = " + action);
		if (action == INCREMENT && arguments != null) {

			if (timer == null) {
				Log.err(" THERE IS NO CONNECTABLE CURRENTLY AVAILABLE FOR THE TIMER LINK... LOOKING FOR A "
						+ "TIMER timer");
			}

			String oview = "";
			String oviewparams = "";

			// Arguments take the form "(view)" or "(view(params))". For "(graph(a,b))" these
			// indices give view "graph" and params "a,b"; for "(graph)" there is no second ')' and
			// params stay empty.
			int endindex = arguments.indexOf(")");
			int endindex2 = arguments.indexOf(")", endindex + 1);

			int begindex = arguments.indexOf("(");
			int begindex2 = arguments.indexOf("(", begindex + 1);

			Log.link(" the arguments at the connect point are : " + arguments);

			if (endindex2 < 0) {
				oview = arguments.substring(begindex + 1, endindex);
			} else {
				Log.link(" GETTING THE OVIEW = " + begindex2);
				oview = arguments.substring(begindex + 1, begindex2);
				Log.link(" OVIEW = " + oview);
				oviewparams = arguments.substring(begindex2 + 1, endindex);
				Log.link(" ---->oviewparams = " + oviewparams);
				Log.link("THE 2nd VIEW : " + oview);
			}

			View view = null;
			if (oview != null) {
				Log.link(" ----------- CREATING VIEW VIEW VIEW  TIMER LINK = " + target);
				view = ViewFactory.loadView(oview.trim());
			}

			if (view == null) {
				Log.err(" THE VIEW WAS NOT FOUND FOR : " + oview);
				return;
			}

			// A comma at index 0 is not treated as a separator, so ",a" reaches the view as one
			// argument.
			if (oviewparams.indexOf(",") > 0) {
				StringTokenizer token = new StringTokenizer(oviewparams, ",");
				int numtokens = token.countTokens();
				String arguments_list[] = new String[numtokens];

				int i = 0;

				while (token.hasMoreElements()) {
					arguments_list[i++] = token.nextToken();
				}
				view.initialize(arguments_list);

			} else {
				String argument_list[] = new String[1];
				argument_list[0] = oviewparams;

				view.initialize(argument_list);

			}

			// The view is loaded and initialised even when no timer is bound; this check only
			// stops afterwards.
			if (timer == null) {
				Log.err("No Connectable object currently available for : " + target);
				return;
			}

		}

	}

	/**
	 * prints the string representation of this link object
	 */
	public String toString() {
		return linkString;
	}

	/**
	 * sets the component associated with this link; does nothing.
	 * 
	 * @param _component
	 *            the component.
	 */
	public void setComponent(Component _component) {
	}

	/**
	 * sets the timer increment according to this controlLink.
	 * 
	 * @param _value
	 *            the increment.
	 */
	public void setValue(double _value) {

		// Display-text links never forward values to the timer.
		if (timer != null && action == INCREMENT) {
			timer.setIncrement(_value);
		}

	}

	/**
	 * makes the connection for this link.
	 * 
	 * @param _value
	 *            the connection type.
	 */
	public void setValue(String _value) {
		connect(_value);
	}
}
