/*
 * Lets a caller hand an AWT component to a panel to show.
 */
package edl;

import java.awt.Component;

public interface VisualPanel { 

  public void setVisualComponent(Component component);

}
