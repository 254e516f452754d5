/*
 * Carries an action code, meant as ADDED, REMOVED or PROPERTY_CHANGED, along with the
 * ConnectableObjects registry it concerns. Both are fixed in the constructor.
 */
package imap;

public class ConnectableChangeEvent {

    // constants that can be used by this event
    public static int ADDED = 0;
    public static int REMOVED = 1;
    public static int PROPERTY_CHANGED = 2;

    // internal variables
    private int action = -1;
    ConnectableObjects list = null;



    public ConnectableChangeEvent(int _action, ConnectableObjects _list) {
	action = _action;
	list = _list;

    }

    public ConnectableObjects getConnectableObjects() {
	return list;
    }

    public int getAction() {
	return action;
    }


}
