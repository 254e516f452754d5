package browser;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * A data item that can present itself either as an internal frame for a desktop or as a plain
 * component.
 */
public interface DesktopDataItem extends DataItem{

    /**
       Upon determination of the type (recover first through getProperty())
       etc, this method builds and returns a JInternalFrame object.

     */
    public JInternalFrame buildInternalFrame();

    /**
       Upon determination of the type (recover first through getProperty())
       etc, this method builds a JComponent object and returns it.
     */

    public JComponent buildJComponent(Dimension _prefdimension);


}
