/*
 * Hides the given PassDialogNoCrypt and ends the JVM with status 1 when its window is closing, as
 * Exit does.
 */
package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class PassDialogNoCryptCloseListener extends WindowAdapter {

    private final PassDialogNoCrypt dialog;

    PassDialogNoCryptCloseListener(PassDialogNoCrypt dialog) {
	this.dialog = dialog;
    }

    public void windowClosing(WindowEvent _event) {
	dialog.setVisible(false);
	System.exit(1);
    }
}
