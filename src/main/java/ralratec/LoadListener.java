package ralratec;

/**
 * As a light weight Loader, the RalraTec does not need to know anything
 * about a loader. So we'll use the listener interface, so that any other
 * components may listen for an event.
 */

public interface LoadListener 
{
    /**
     * Called when a load occurs; the event holds no details.
     */
    void loadAction(LoadEvent _e);
}
