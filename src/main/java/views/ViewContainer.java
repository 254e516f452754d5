package views;

/**
 * Shows one view at a time.
 */
public interface ViewContainer {
	public void setView(View _view);
}
