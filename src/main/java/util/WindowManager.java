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
	place(_window);
    }

    /**
     * Gives the window the size and centres it.
     */
    public static void center(Window _window, Dimension _size) {
	_window.setSize(_size);
	place(_window);
    }

    private static void place(Window _window) {
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension size = _window.getSize();
	_window.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
    }
}
