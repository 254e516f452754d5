/*
 * A tabbed pane that shows components in its tabs and forwards text, font, colour, view, start,
 * stop and reset calls to one QuantumTextBrowser. That browser is the one given to a constructor;
 * with no browser given, it is a default instance that no tab displays.
 */
package browser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import views.View;

public class TabBrowser extends JTabbedPane
{

  private QuantumTextBrowser browser = new QuantumTextBrowser();

  public TabBrowser() {}
  /**
   * Only a QuantumTextBrowser component also becomes the delegate; any other component is shown
   * while calls still go to the default browser.
   */
  public TabBrowser(JComponent _component)
  {
    addTab("Parameters", _component);
    if (_component instanceof QuantumTextBrowser)
      browser = (QuantumTextBrowser)_component;
  }
  public TabBrowser(JComponent _component, QuantumTextBrowser _text)
  {
    browser = _text;
    addTab("Final Parameters ", _text);
  }
  /**
   * Replaces the tab's content with a null-layout panel holding _component at _bounds and the old
   * content at its previous bounds; _component is added first, so Swing paints it above the old
   * content.
   */
  public void setToTab(int _index, JComponent _component, Rectangle _bounds)
  {
    JComponent component = (JComponent)getComponentAt(_index);
    Rectangle cbounds = component.getBounds();
    JPanel panel = new JPanel();
    panel.setLayout(null);
    // The panel takes the tab's place first, so moving the old component into it keeps the tab.
    setComponentAt(_index, panel);
    panel.add(_component);
    _component.setBounds(_bounds);
    panel.add(component);
    component.setBounds(cbounds);
  }

  public void appendText(String _text)
  {
    browser.appendText(_text);
  }

  public void setTextDisplayFont(Font _font)
  { browser.setTextDisplayFont(_font); }
  public void setTextDisplayForeground(Color _color)
  { browser.setTextDisplayForeground(_color); }

  public Dimension preferredSize()
  { return new Dimension(505, 220); }
  /**
   * Reports the delegate's preferred size rather than the fixed 505 by 220 of preferredSize.
   */
  public Dimension getPreferredSize()
  { return browser.getPreferredSize(); }

  public void setView(View _view)
  { browser.setView(_view); }
  public void reset()
  { browser.reset(); }
  public void start()
  { browser.start(); }
  public void stop()
  { browser.stop(); }
}
