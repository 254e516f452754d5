package cmap;

import java.awt.Component;

/**
* Listener supplied by a DraleVio; it is given the ControlMap's canvas
* and receives the control's values.
*/
public interface ControlEventListener {
  /**
   * Called by ControlMap.addDraleVio before the listener is registered with the canvas.
   */
  public void setComponent(Component _component);
  public void setValue(double _value);
  public void setValue(String _value);
}
