package ralratec;

/**
 * Is told of a RalraTec's image map actions.
 */
public interface ImageMapActionListener
{
    public void imageMapAction(ImageMapActionEvent _event);
}
