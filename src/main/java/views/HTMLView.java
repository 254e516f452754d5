/*
 * Keeps a text string for a view that draws nothing and reports a zero size.
 */
package views;

import java.awt.Dimension;
import java.awt.Graphics;

public class HTMLView implements View {

    private String text = "";

	 public void initialize(String[] _args) {

		 // Only the first argument is read; an empty array leaves the text unchanged.
		 if(_args.length > 0)
		 	text = _args[0];

	 }

	 public void setText(String _text) {

		 text = _text;
	 }

	 public String getText() {

		 return text;
	 }

	 public Dimension getSize() {

         return new Dimension(0,0);
     }

	 public void display(Graphics _g, GraphicsContext _context) {

     }

	 public View getView() {

		 return null;
	}

	 public void release() {

	 }
}
