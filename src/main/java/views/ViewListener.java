package views;

/**
 * Is told when a container has loaded a view.
 */
public interface ViewListener {
	public void viewLoaded(View _view);
}
