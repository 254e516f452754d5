package imap;

/**
 * Is told when a link fires.
 */
public interface LinkListener {
    public void linkAction(LinkEvent _event);
}
