package util;

/**
 * Controls the logging output of the video players; like the categories of Log, messages are
 * currently discarded.
 */
public final class VideoLog {

    public static void log(String _message) {
    }
}
