package views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import util.Log;

/**
 * Mouse adapter that starts the given thread on a mouse press, or stops it if it is already
 * running.
 */
public class ClickStart extends MouseAdapter {
	private Thread thread = null;

	/**
	 * the default constructor for this class.
	 * 
	 * @param _thread
	 *            set the thread.
	 */
	public ClickStart(Thread _thread) {
		thread = _thread;
	}

	/**
	 * starts and stops the thread in the ClickStart mouse adapter.
	 * 
	 * @param _e
	 *            the associated mouse event.
	 * @see MouseAdapter
	 */
	public void mousePressed(MouseEvent _e) {
		Log.view(" THE MOUSE HAS BEEN CLICKED.. ");
		// A null thread turns every press into a no-op. Otherwise a press asks a running thread to
		// stop by interrupting it, or starts one that is not alive.
		if (thread != null) {
			if (thread.isAlive()) {
				thread.interrupt();
			} else {
				thread.start();
			}
		}
	}

}
