/*
 * Maps string keys to the objects that links look up, such as "AltitudeScale" or "IMap". Adding
 * with an existing key replaces the earlier entry.
 */
package imap;

import java.util.Hashtable;

public class ConnectableObjects {

    String title = "DEFAULT CONNECTABLES";
    public Hashtable connectables = new Hashtable();


    public ConnectableObjects(String _title) {
	title = _title;
    }

    public ConnectableObjects() {

    }

    public void add(String _key, Object _connectable) {
	connectables.put(_key, _connectable);
    }

    public Object getConnectableObjects(String _connectabletype) {
	return connectables.get(_connectabletype);
    }

}
