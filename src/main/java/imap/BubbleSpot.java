package imap;

/**
 * A spot that shows lines of help text.
 */
public interface BubbleSpot {
    public String[] getTextLines();
}
