/*
 * Stacks three reagent editors, labelled O_a, O_b and O_c, in a single column of equal rows, with
 * a preferred size of 500 by 200.
 */
package burntime;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;

public class OxidantSolutionPanel extends JPanel
{
  public OxidantSolutionPanel( String _reagent )
  {
    ReagentEditorPanel paneloa = new ReagentEditorPanel("O_a");
    ReagentEditorPanel panelob = new ReagentEditorPanel("O_b");
    ReagentEditorPanel paneloc = new ReagentEditorPanel("O_c");
    setLayout( new GridLayout(3, 1));
    add(paneloa);
    add(panelob);
    add(paneloc);
  }
  public Dimension getPreferredSize()
  { return new Dimension(500, 200); }
}
