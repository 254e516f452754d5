package assessment;

/**
 * Watches the status of a load or a task.
 */
public interface StatusWatcher {
    public void update(Status _status);
}
