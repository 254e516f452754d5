package views;

/**
 * Simple interface so that others can act as proxies for time view events.
 **/
public interface TimeViewListener {

	/**
	 * Receives each start or stop. One instance may be shared by all listeners.
	 */
	public void setTimeAction(TimeAction _action);

}
