package tmap;

/**
 * Receives the current time as day, hour, minute and second.
 */
public interface TimeWatcher
{
    /**
     * TimeMap uses only the seconds value of these.
     */
    public void setDate(final long _day, final long  _hour,final long _min,final long _sec);
}
