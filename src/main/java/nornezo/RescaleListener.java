/*
 * Callback that OrbitTrackerGraph invokes after each rescale of its graph.
 */
package nornezo;

public interface RescaleListener {
	public void updateRescale();
}
