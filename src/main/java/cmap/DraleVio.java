package cmap;

import java.awt.Component;
import java.awt.Graphics;
import java.util.Vector;

/**
 * <H3>WHAT THIS CLASS IS:</H3>
 * <BR>
 * An interface that gives an Image Map Spot "DraleVio" 
 * capabilities of GUI widgets
 * <P>
 * ControlSpots are simply spots whose main role is control rather than
 * navigation. A spot such as a text query, or a button click are control spots
 * <P>
 */
public interface DraleVio {

  /**
   * given _g graphics and _comp component, draw whatever attribute of the model is necessary to
   * display on the Component _comp of the DraleVio.
   *
   * @param _g the _g
   * @param _comp the _comp
   */
  public void display(Graphics _g, Component _comp);

  /**
  * Returns a Vector of ControlEventListeners appropriate for this DraleVio.
  * The ControlMap gives each listener its Component through setComponent and
  * registers it with that Component.
  *
  * @return A vector of ControlEventListeners appropriate for this DraleVio.
  */
  public Vector getComponentListeners();
}
