package ralratec;

import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds a component centred in the panel.
 */
public class CenterJPanel extends JPanel
{
    public CenterJPanel(JComponent _component)
    {
        super(new GridBagLayout());
        add(_component);
    }
}
