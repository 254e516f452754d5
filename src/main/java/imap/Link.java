/*
 * Abstract base for actions attached to spots: subclasses parse the link text, resolve a
 * connectable target and act in connect, while this class keeps LinkListeners and builds links
 * through LinkFactory.
 */
package imap;

import java.util.Enumeration;
import java.util.Vector;

/*
Class Name : Link
Functionality : Abstract base class for all object links.
 */

public abstract class Link {

    private Vector listeners  = new Vector();

    public abstract void setConnectable( ConnectableObjects _connectable );
    public abstract void connect( String _type );
    public abstract void parseURL( String _urlString );

    public double getStatus() {
	return 0.0;
    }

    public void addLinkListener( LinkListener _listener ) {
	listeners.addElement( _listener );
    }
    
    public String getTarget() { return null; }
    public String getActionString() { return null; }
    
    /**
     * Each listener gets the same LinkEvent naming this link, in registration order.
     */
    public void notifyListeners() { 

	LinkEvent linkEvent = new LinkEvent( this );
	Enumeration e = listeners.elements();

	while (e.hasMoreElements()) {
	    LinkListener l = (LinkListener)e.nextElement();
	    l.linkAction( linkEvent );
	}
    }

    public static Link getLink( String _link ) throws Exception {
	return LinkFactory.getLink( _link );
    }

}
