/*
 * A Swing editor pane whose only change is a plain 12-point Arial font.
 */
package views;

import java.awt.Font;

import javax.swing.JEditorPane;

public class TextViewer extends JEditorPane {

	public TextViewer() {

		this.setFont(new Font("Arial", Font.PLAIN, 12));
	}
}
