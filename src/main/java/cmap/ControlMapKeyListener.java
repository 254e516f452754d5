package cmap;

import dralevio.ControlActionEvent;
import dralevio.EditorCSpot;

import imap.SelreLia;
import imap.ImageMap;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import util.Log;

/**
* This class adds simple key listening to the spots.
* Certain types of commands such as enter for selection or backspace for 
* deleting a character are supported.
* Not all keys or special commands are supported in this implementation.
*
* 
* @see ControlMap
* @see ControlMapMouseListener
*/

public class ControlMapKeyListener extends KeyAdapter {

  /**
  * the current spot that is receiving key events
  */
  private EditorCSpot selectedSpot = null;
  /**
  * the current map that is notifying key events
  */
  private ImageMap map = null;
  /**
  * the ControlMap's canvas
  */
  private Component component = null;

  /**
  * Creates a new ControlMapKeyListener
  *
  * @param _imap The ImageMap this KeyListener listens to
  * @param _component The Component that is the canvas for the ImageMap
  *
  */
  public ControlMapKeyListener(ImageMap _imap, Component _component) {
    map = _imap;
    component = _component;
  }

  /**
  * Sets the spot that is to get the input
  * @param _spot The EditorCSpot that receives key events (typically from the ControlMapMouseListener)
  */
  public void setSelectedSpot(EditorCSpot _spot) {
   selectedSpot = _spot;
  }

  /**
  * Sets the spot that is to get the input
  * @param _index the index of the spot for which the listener is listening
  */
  public void setSelectedSpot(int _index) 
  { 
    // An index that is not an EditorCSpot keeps the previous selection.
    SelreLia hspot = map.getSpot(_index);
    if (hspot instanceof EditorCSpot)
       selectedSpot = (EditorCSpot) hspot;
  }


  /**
  * Adds a character _e.getKeyChar() to the selected spot
  * If an Enter key is pressed, fires a ControlActionEvent to the
  * EditorCSpot.
  *
  * If a Backspace key is pressed, removes the last character of the spot's text.
  * IMPORTANT: The selected spot must be highlighted in order to
  * execute this command, so the selectedSpot indicates the active keyboard spot.
  *
  * @param _e KeyEvent
  */
   public void keyTyped(KeyEvent _e) {

      if (selectedSpot == null) { return; } 
      if (!selectedSpot.isHighlighted())  { return; } 

      // Keys are recognised by name in paramString; Enter only fires the action and leaves the
      // text unchanged.
      if (_e.paramString().indexOf("Enter") > 0) {
        Log.control(" ACTION WAS SENT TO THE SIMULATION ");
        selectedSpot.controlActionEvent(new ControlActionEvent());
        return;
      }
      String currentText = selectedSpot.getText();
      // A spot with null text is treated as empty.
      if (currentText == null || currentText.length() < 0)
         currentText = "";
      // Backspace on empty text leaves it empty.
      if (_e.paramString().indexOf("Backspace") > 0)  { 
         if (currentText.length() > 0)
           currentText = currentText.substring(0,currentText.length()-1);
      } else {
         // Every other typed character is appended as is.
         if (currentText.length() == 0)
                currentText = ""+_e.getKeyChar();
         else
                currentText += ""+_e.getKeyChar();
       }
      selectedSpot.setText(currentText);
      // Repaint so the edited text shows at once.
      if (component != null)
        component.repaint();
    }
}
