package assessment;

/**
 * Subclass and override update to react to a status; otherwise updates are ignored.
 */
public class StatusWatcherAdapter implements StatusWatcher{

    /**
       By default this method does nothing.
    */
    public void update(Status _status){

    }



}
