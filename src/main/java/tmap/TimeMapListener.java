package tmap;

/**
 * Notified with the instance message when a mapped time point is reached.
 */
public interface TimeMapListener
{
    /**
     * TimeMap calls this only with a non-null message.
     */
    public void setInstanceMessage(String _message);
}
