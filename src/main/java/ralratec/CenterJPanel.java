package ralratec;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Holds a component in its centre, where it takes all the panel's room.
 */
public class CenterJPanel extends JPanel
{
    public CenterJPanel(JComponent _component)
    {
        super(new BorderLayout());
        add(_component, BorderLayout.CENTER);
    }
}
