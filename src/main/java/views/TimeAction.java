package views;

/**
 * A time action is a class that denotes some action from a time view.
 * This can be STARTED or STOPED
 **/
public class TimeAction {
	
	public static final int STARTED = 0;
	/**
	 * The default action.
	 */
	public static final int STOPED = -1;
	
	int action = STOPED;
	long increment = 1;
	
	public TimeAction(long _increment, int _action) {
		
		action = _action;
		increment = _increment;
	}
	
	/**
	 * The increment stays at its default of 1.
	 */
	public TimeAction(int _action) {
		
		action = _action;
	}
	
	public int getAction() {
		
		return action;
	}
	
	public long getIncrement() {
		
		return increment;
	}

}
