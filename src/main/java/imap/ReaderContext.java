package imap;

import java.awt.Component;
import java.util.HashMap;

/**
 * What a map reader is handed: the component the map is shown in, and named objects such as
 * the "connectables" that its links bind to.
 */
public class ReaderContext {

    private Component parent;
    private HashMap objects = new HashMap();

    public ReaderContext(Component _parent) {
	parent = _parent;
    }

    public Component getParentComponent() {
	return parent;
    }

    public Object getContextObject(String _name) {
	return objects.get(_name);
    }

    public void setContextObject(String _name, Object _object) {
	objects.put(_name, _object);
    }
}
