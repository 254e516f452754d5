/*
 * Hides the given PassDialog and ends the JVM with status 1 as soon as its window starts closing.
 */
package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PassDialogCloseListener extends WindowAdapter {

    private final PassDialog dialog;

    PassDialogCloseListener(PassDialog dialog) {
	this.dialog = dialog;
    }

    public void windowClosing(WindowEvent _event) {
	dialog.setVisible(false);
	System.exit(1);
    }
}
