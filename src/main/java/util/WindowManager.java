package util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Places windows on the screen; the callers show them themselves.
 */
public final class WindowManager {

    /**
     * Centres a packed window on screen; e.g. a 630x650 window on a 1280x1024 screen lands at
     * (325, 187).
     */
    public static void center(Window _window) {
	_window.pack();
	center(_window, _window.getSize());
    }

    /**
     * Gives the window the size and centres it, in one step.
     */
    public static void center(Window _window, Dimension _size) {
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	_window.setBounds((screenSize.width - _size.width) / 2, (screenSize.height - _size.height) / 2,
			  _size.width, _size.height);
    }
}
