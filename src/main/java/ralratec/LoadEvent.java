package ralratec;

/**
 * Carries no data; it only signals that a load happened.
 */
public class LoadEvent
{
    public LoadEvent() { }
}
/* end class LoadEvent */
