package imap;

import java.util.Enumeration;

import util.Log;

/**
 *
 * Class Name : LinkAdapter 
 * Functionality : A base class from which link objects other than
 *                   image map links can be derived.
 */

public class LinkAdapter extends Link {

    public static final int	CONNECT		= 0;
    
    private String          linkString = "";
    private double          loadStatus = 0.0;
    /**
     * Starts at 0, which equals CONNECT.
     */
    private int             action;
    private String          arguments = null;
    private String          target="";
    private String          protocol = "http://";
    /**
     * Creates a new <code>LinkAdapter</code> instance.
     */

    public LinkAdapter() {
    }

    /**
     * Creates a new <code>LinkAdapter</code> instance.
     * @param _imageMapLink a <code>String</code> value
     * @param _protocol a <code>String</code> value
     */

    public LinkAdapter(String _imageMapLink,String _protocol) {
	protocol = _protocol;
	parseURL( _imageMapLink);
    }

    /**
     * Creates a new <code>LinkAdapter</code> instance.
     * @param _protocol a <code>String</code> value
     */

    public LinkAdapter(String _protocol) {
       protocol = _protocol;
    }

    /**
     * Method setTarget
     *
     * @param _target a <code>String</code> value
     */

    public void setTarget( String _target) {
	target = _target;
    }

    /**
     * Method getAction
     *
     * Gets the action associated with this LinkAdapter
     *
     */
    public int getAction() {
	return action;
    }

    /**
     * Method getTarget returns the string that represents the target
     * of this LinkAdapter
     *
     */

    public String getTarget() {
	return target;
    }

    /**
     * Method setAction
     *
     *
     * @param _action an <code>int</code> value
     */

    public void setAction( int _action ) {
	action = _action;
    }

    /**
     * Method parseURL
     *
     * Parses the string representing the link into its target,
     * action and arguments.
     *
     * @param _imageMapLink a <code>String</code> value
     */

    public void parseURL( String _imageMapLink) {

	linkString = _imageMapLink;
	String targetName ="";
	String action;
	String arguments;

	int actionpt = _imageMapLink.indexOf(".");

	// Unlike ImageMapLink, this uses the first "(".
	int argpt = _imageMapLink.indexOf("(");

	if (_imageMapLink.startsWith(protocol)) {

	    targetName = _imageMapLink.substring(7, actionpt );

	} else targetName = _imageMapLink.substring(0, actionpt );
	
	action      = _imageMapLink.substring(actionpt+1 ,argpt );
	arguments   = _imageMapLink.substring(argpt, _imageMapLink.lastIndexOf(")")+1);

	if (action != null && action != "") parseView( action.trim(), arguments);

	if (targetName!=null && targetName != "") {
	    this.target = targetName.trim();
	}
    }

    /**
     * Method parseView
     *
     * @param _action an <code>String</code> value
     * @param _arguments a <code>String</code> value
     */

    public void parseView(String _action, String _arguments ) {
	// Only "connect" is recognised, in any case. Any other action leaves action and arguments
	// unchanged.
	if (_action.equalsIgnoreCase("connect")) {
	    action = CONNECT;
	    arguments = _arguments;
	}
    }


    public double status() {
	return loadStatus;
    }

    /**
     * Method setConnectable
     *
     *
     * @param _connectableobjects a <code>ConnectableObjects</code> value
     */

    public void setConnectable( ConnectableObjects _connectableobjects) {

	if ( _connectableobjects == null ) {
	    Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
	    return;		
	}

	if (target == null || target == "") {
	    Enumeration e = _connectableobjects.connectables.elements();
		
	    Object con;
	
	    while (e.hasMoreElements()) {
		con = e.nextElement();
		// With no target, the scan stops at the first object the subclass accepts.
		if ( setConnectableObject( con ) ) return; // setConnectableObject should have internal reference
	    }

	} else {
	    Log.link(" FETCHING THE TARGET ASSOCIATED WITH THE CONNECTABLE :  " + target );
	    Object cobject = (_connectableobjects.getConnectableObjects( target ));
	    if ( setConnectableObject( cobject ) ) return;
	    // A missing target is logged only when the lookup returned null, not when the object was
	    // rejected.
	    if ( cobject == null ) {
		Log.linkerr(" COULD NOT FIND THE TARGET : " + target);
	    }
	}
    }

    /**
     * Meant to be overridden by subclasses.
     * 
     */

    public boolean setConnectableObject( Object _object ) {
	// Accepts nothing, so setConnectable binds no object unless a subclass overrides this.
	return false;
    }

    public void connect( String _type ) {
    }

    public String toString() {
	return linkString;
    }
}
