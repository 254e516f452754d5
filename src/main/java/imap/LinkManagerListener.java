package imap;

/**
 * Is told when the connectable objects that links bind to change.
 */
public interface LinkManagerListener {
    public void connectableChange(ConnectableChangeEvent _event);
}
