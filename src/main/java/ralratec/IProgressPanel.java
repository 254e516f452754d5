/*
 * A panel that stacks a text label above a progress bar in a BorderLayout; the bar fills the rest
 * of the room, and the label's colour and the bar's maximum can be changed after construction.
 */
package ralratec;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A description line above a progress bar.
 */
public class IProgressPanel extends JPanel
{
    private JLabel description;
    private JProgressBar bar = new JProgressBar();

    public IProgressPanel(String _description)
    {
        super(new BorderLayout());
        description = new JLabel(_description);
        add(description, BorderLayout.NORTH);
        add(bar, BorderLayout.CENTER);
    }

    public void setDescriptionForeground(Color _color) { description.setForeground(_color); }

    public void setMaximumValue(int _max) { bar.setMaximum(_max); }
}
