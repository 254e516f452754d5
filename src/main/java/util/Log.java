package util;

/**
 * A simple logging mechanism for debugging. Each category has its own method so that its output
 * can be switched on or off separately.
 */

public final class Log {

    /** line number counter, not used by the logging methods. */
    static int initLineNumber = 0;

    /**
     * General output; messages are currently discarded.
     * 
     * @param _message the message to log.
     */
    public static void out(String _message) {

    }

    /**
     * General output without a message; currently does nothing.
     */
    public static void out() {
    }

    /**
     * Writes the specified message to System.err.
     * 
     * @param _message the message to log.
     */
    public static void err(String _message) {
	// Of all methods here, only this one writes to System.err, with the prefix "err: ". String
	// concatenation turns a null message into "err: null" instead of throwing.
	System.err.println("err: " + _message);
    }

    /**
     * Writes the given warning to System.out.
     * 
     * @param _message the message to log.
     */
    public static void warning(String _message) {
	// Warnings go to System.out, not System.err, so they share one stream with the physics, shox
	// and alg output and appear in call order with it.
	System.out.println("WARNING : " + _message);
    }

    /**
     * Controls the logging output of the tmap messages; currently discarded.
     * 
     * @param _message the message to log.
     */
    public static void tmap(String _message) {
    }

    /**
     * Controls the logging output of the Physics class.
     * 
     * @param _message the message to log.
     */
    public static void physics(String _message) {
	// A category is switched off by emptying its method body. Only physics, shox, alg, codec and
	// decodec print to System.out; every other category here drops its message.
	System.out.println(" PHYSISCS: " + _message);
    }

    /**
     * Controls the logging output of the Shox class.
     * 
     * @param _message the message to log.
     */
    public static void shox(String _message) {
	// Prints with the same " PHYSISCS: " prefix as physics, so in the output the two categories
	// are told apart only by their message text.
	System.out.println(" PHYSISCS: " + _message);
    }

    /**
     * Controls logging output for the decoding mechanism.
     */
    public static void decodec(String _message) {
	System.out.println(" DECODEC: " + _message);
    }

    /**
     * Controls the logging output for the encoding mechanism.
     */
    public static void codec(String _message) {
	System.out.println(" CODEC: " + _message);
    }

    /**
     * Controls the logging output of link errors.
     * 
     * @param _message the message to log.
     */
    public static void linkerr(String _message) {
    }

    /**
     * Controls the logging output for the didle messages.
     * 
     * @param _didle the message to log.
     */
    public static void didle(String _didle) {
    }

    /**
     * Controls the logging output of the rocket messages.
     * 
     * @param _didle the message to log.
     */
    public static void rocket(String _didle) {
    }

    /**
     * Controls the logging output for the <code>ImageMap</code> class.
     * 
     * @param _message the message to log.
     */
    public static void imap(String _message) {

    }

    /**
     * Controls the logging output for the parsing of the scene objects.
     * 
     * @param _message the message to log.
     */
    public static void stream(String _message) {

    }

    /**
     * Controls the logging output for initialization.
     * 
     * @param _initMessage the message to log.
     */
    public static void init(String _initMessage) {

    }

    /**
     * Controls the logging of conditional/object relationships in hyperlinks.
     * 
     * @param _message the message to log.
     */
    public static void selrelia(String _message) {

    }

    /**
     * Controls the logging output for the linking process.
     * 
     * @param _message the message to log.
     */
    public static void link(String _message) {

    }

    /**
     * Controls the logging output for the view classes.
     * 
     * @param _message the message to log.
     */
    public static void view(String _message) {

    }

    /**
     * Controls the logging output for the dataitems.
     * 
     * @param _message the message to log.
     */
    public static void dataitem(String _message) {

    }

    /**
     * Controls the logging output of the mouse events.
     * 
     * @param _message the message to log.
     */
    public static void mouse(String _message) {

    }

    /**
     * Controls the logging output of reshape events.
     * 
     * @param _message the message to log.
     */
    public static void reshape(String _message) {
    }

    /**
     * Controls the logging output for memory analysis
     * 
     * @param _message the message to log.
     */
    public static void memory(String _message) {
    }

    /**
     * Controls the logging output for the cinema.
     * 
     * @param _message the message to log.
     */
    public static void cinema(String _message) {
    }

    /**
     * Controls the logging of the zalveria messages
     */
    public static void zalveria(String _m) {
    }

    /**
     * Controls the logging of the critical spot mechanism.
     */
    public static void cspot(String _message) {
    }

    /**
     * Controls the logging of the quantum browser.
     */
    public static void quantumbrowser(String _message) {
    }

    /**
     * Miscellaneous logging; messages are currently discarded.
     */
    public static void something(String _message) {
    }

    /**
     * Controls the logging of the vseqlink object.
     */
    public static void vseqlink(String _message) {
    }

    /**
     * Controls the logging of the seqlink object.
     * 
     * @param _message log this message.
     */
    public static void seqlink(String _message) {
    }

    /**
     * Controls the logging of the time.
     * 
     * @param _message to log.
     */
    public static void time(String _message) {
    }

    /**
     * Controls logging of the control objects
     */
    public static void control(String _message) {

    }

    /**
     * Controls logging of the trajectory log messages.
     */
    public static void trajectory(String _message) {

    }

    /**
     * Controls logging of the scroll control.
     */
    public static void scrollcontrol(String _message) {

    }

    /**
     * Controls logging that occurs during the final launch.
     */
    public static void finallaunch(String _message) {

    }

    /**
     * Controls logging in the algo classes.
     * 
     * @param _message the message to log.
     */
    public static void alg(String _message) {

	// Algo output goes to System.out with the " algo: " prefix. Callers only pass a string, so
	// silencing this category needs no change at any call site, just an empty body.
	System.out.println(" algo: " + _message);
    }

    /**
     * controls logging in the simulation control classes
     * 
     * @param _message
     */
    public static void simulation(String _message) {

    }

    /**
     * controls logging of input
     * 
     * @param _message
     */
    public static void input(String _message) {

    }

    /**
     * controls logging specific to the applet
     * 
     * @param _message
     */
    public static void applet(String _message) {
    }

    /**
     * Discards its message like the other silent categories. A null argument is accepted because
     * the body never reads it.
     */
    public static void what(String _m) {
    }

}
