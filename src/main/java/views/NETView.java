/*
 * Holds the URL of a document, set by a constructor, setURL or initialize. The view draws nothing
 * and reports a zero size.
 */
package views;

import java.awt.Dimension;
import java.awt.Graphics;
import java.net.MalformedURLException;
import java.net.URL;

import util.Log;

/**
 * A view that holds the URL of a document.
 **/

public class NETView implements View {

	private URL url = null;

	public NETView() {

	}

	public NETView(URL _url) {

		url = _url;
	}

	public void initialize(String[] _args) {

		if(_args.length > 0) {

			try {

				 // Only the first argument is read. A malformed string is logged, and the URL
				 // stays as it was.
				 url = new URL(_args[0]);

			 } catch(MalformedURLException _e) {

				_e.printStackTrace();
			 	Log.err(" COULD NOT CREATE THE URL FROM THE ARGUMENT ");
			 }

		}
	}

	public void release() {

     }

	 public Dimension getSize() {

         return new Dimension(0,0);
     }

	public NETView(String _url) throws MalformedURLException {

		// Unlike initialize, this constructor and setURL pass a MalformedURLException on to the
		// caller.
		url = new URL(_url);
	}

	public void setURL(String _url) throws MalformedURLException {

		url = new URL(_url);

	}

	public URL getURL() {

		return url;
	}

	public void display(Graphics _g, GraphicsContext _context) {

	}

	public View getView() {

		return null;
	}

}
