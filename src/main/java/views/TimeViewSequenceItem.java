/*
 * Pairs a view with a display time in milliseconds, which calculate returns.
 */
package views;

public class TimeViewSequenceItem implements ViewSequenceItem {

	private long milliseconds = 100;
	private View view = null;

	public TimeViewSequenceItem(View _view, int _seconds) {

		// The long literal keeps the multiplication in long arithmetic, so 5 seconds becomes 5000.
		milliseconds = _seconds * 1000L;
		view = _view;
	}

	public long calculate() {

		return milliseconds;
	}

	public View getView() {

		return view;
	}
}
