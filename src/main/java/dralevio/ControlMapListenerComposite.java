/*
 * Passes map notifications on to several listeners: each draleVioAdded call is forwarded to every
 * ControlMapListener in the vector given to the constructor, in vector order.
 */
package dralevio;

import cmap.ControlMapListener;
import cmap.DraleVio;

import java.util.Enumeration;
import java.util.Vector;

public class ControlMapListenerComposite implements ControlMapListener {

	private Vector listeners = new Vector();

	public ControlMapListenerComposite( Vector _listeners ){
		// The caller's vector itself is kept, not copied, so listeners the caller adds to it later
		// are notified too.
		listeners = _listeners;
	}
	
	public void draleVioAdded( DraleVio _spot ){
		Enumeration e = listeners.elements();
		while ( e.hasMoreElements() ){
			// Every element must be a ControlMapListener, or the cast throws ClassCastException
			// partway through the loop.
			ControlMapListener listener = (ControlMapListener)e.nextElement();
			listener.draleVioAdded( _spot );
		}
	}

}
