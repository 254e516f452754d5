package views;

/**
 * A control of a view container.
 */
public interface ViewControl {
}
