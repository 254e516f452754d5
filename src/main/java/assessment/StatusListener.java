package assessment;

/**
 * Is handed the status of an assessed object.
 */
public interface StatusListener {
    public void setStatus(Status _status);
}
