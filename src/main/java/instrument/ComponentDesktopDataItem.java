package instrument;

import browser.DesktopDataItem;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

/**
 * Defines an intrument as a data item which is to be displayed as a desktop data item.
 */

public class ComponentDesktopDataItem implements DesktopDataItem {
    private JComponent component = null;

    public ComponentDesktopDataItem(JComponent _component) {
        component = _component;
    }

    public JInternalFrame buildInternalFrame() {
        return null;
    }

    /**
     * The requested dimension is ignored; a non-null component is always sized to 500 by 450
     * before it is returned, and a null component is returned as null.
     */
    public JComponent buildJComponent(Dimension _dimension) {
        if (component != null)
            component.setSize(500, 450);

        return component;
    }

    public Object getProperty(String _propertyName) {
        return null;
    }
}
