package cmap;

import imap.SelreLia;
import imap.ImageMap;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
* This class adds simple mouse listening to the spots.
* Pressing, dragging and moving the mouse select and highlight
* the spot under the pointer.
*
*
* @see ControlMap
* @see ControlMapKeyListener
*/

public class ControlMapMouseListener extends MouseAdapter implements MouseMotionListener {

  /** The map. */
  private ImageMap map = null;
  
  /** The workbench. */
  private Component workbench = null;
  
  /** The key listener. */
  private ControlMapKeyListener keyListener = null;
  
  /** The current index. */
  private int currentIndex = -1;

  /**
   * Instantiates a new control map mouse listener.
   *
   * @param _map the _map
   * @param _component the _component
   * @param _keylistener the _keylistener
   */
  public ControlMapMouseListener(ImageMap _map, Component _component, ControlMapKeyListener _keylistener) { 
    workbench = _component;
    map = _map;
    keyListener = _keylistener;
  }

   /**
    * mousePressed
    * selects this spot so that keyboard events will be passed to
    * the selected spot.
    *
    * @param e MouseEvent
    */
  public void mousePressed(MouseEvent e) {
      int x = e.getX();
      int y = e.getY();
      // The canvas needs focus for ControlMapKeyListener to receive typed keys.
      if (workbench != null) workbench.requestFocus(); 
      int index = map.spotIndex(x,y);

      // A press outside every spot keeps the current selection and index.
      if (index < 0)
           return;
      keyListener.setSelectedSpot(index);
      // The previous spot gets select(int) before the new one gets the press coordinates.
      map.select(currentIndex);
      currentIndex = index;
      if (currentIndex >= 0) {
        map.select(currentIndex, x, y);
      } else 
        currentIndex = -1;
      workbench.repaint();
      return;
  
  }

  
  /**
   * mouseDragged
   * Process mouse dragged events for a specified ControlMap
   * pass x,y coords to controlspots
   *
   * @param e MouseEvent
   */
  public void mouseDragged(MouseEvent e) {
      int x = e.getX();
      int y = e.getY();

      // Dragging over empty space is ignored and keeps the current spot.
      int index = map.spotIndex(x,y);
      if (index < 0)
           return;
      // On entering another spot the old one gets select(int) and the new one the coordinates; on
      // the same spot each drag event passes the coordinates.
      if (index != currentIndex) {
          // moved to another spot
         map.select(currentIndex);
         currentIndex = index;
         if (currentIndex >= 0)
            map.select(currentIndex, x,y);
         else
            currentIndex = -1;
         workbench.repaint();
         return;
      } else {
         map.select(currentIndex,x,y);
      }
  }
  
  /**
   * mouseMoved
   * Process Mousemoved events for a specified ControlMap
   * deselects or dehighlights the previous spot and selects or highlights the new one
   *
   * @param _e MouseEvent
   */
  public void mouseMoved(MouseEvent _e) {

      int x = _e.getX();
      int y = _e.getY();
      // Unlike a drag, -1 here counts as a change, so leaving all spots releases the old one.
      int index = map.spotIndex(x,y);


      if (index != currentIndex) {
           if (currentIndex >= 0) {
               SelreLia spot = map.getSpot(currentIndex);
               // Control spots are released through the map, other spots only lose their
               // highlight.
               if (spot instanceof DraleVio)
                   map.deselect(currentIndex);
               else 
                 spot.dehighlight();
           }
           currentIndex = index;
           if (currentIndex >= 0) {
               SelreLia spot = map.getSpot(currentIndex);
               if (spot instanceof DraleVio) {
                  // Hovering a DraleVio selects it and sends keys to it; other spots leave the
                  // key target unchanged.
                  spot.select();
                  keyListener.setSelectedSpot(currentIndex);
               } else
                 spot.highlight();
           } else 
              currentIndex = -1;
           // Repaints only when the spot under the pointer changes.
           workbench.repaint();
      }
  }
}
