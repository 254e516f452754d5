/*
 * Link that, when connected, loads a new image, a new spot file, or both into an ImageMapViewer.
 * parseURL splits the link text into target, action and arguments, setConnectable resolves the
 * target to a viewer, and connect does the loading, so both calls must come before connect has any
 * effect.
 */
package imap;

import java.awt.Component;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Enumeration;

import util.ApplicationContext;
import util.Log;

public class ImageMapLink extends Link {

    public static final int LOAD = 0;
    int index;
    ImageMapViewer        imap;
    String            imapFile = null;
    String            imageFile = null;
    String            linkString ="";
    String            target="";
    int               action=LOAD;
    /**
     * Creates a new <code>ImageMapLink</code> instance.
     *
     */

    public ImageMapLink() {
    }

    public ImageMapLink(String _imageMapLink) {

	parseURL( _imageMapLink);

    }

    
    /**
     * For 'view1.load(pic.gif, next.imap)' the target is 'view1', the action is 'load' and the
     * arguments are 'pic.gif, next.imap'; text without '.' or '(' makes substring throw.
     */
    public void parseURL( String _imageMapLink) {
	linkString = _imageMapLink;
	String targetName ="";
	String action;
	String arguments;

	int actionpt = _imageMapLink.indexOf(".");

	int argpt = _imageMapLink.lastIndexOf("(");

	if (_imageMapLink.startsWith("imap:")) {
	    targetName = _imageMapLink.substring(7, actionpt );
	} else targetName = _imageMapLink.substring(0, actionpt );
	
	action      = _imageMapLink.substring(actionpt+1 ,argpt );
	arguments   = _imageMapLink.substring(argpt+1, _imageMapLink.lastIndexOf(")"));

	if (action != null && action != "") parse( action.trim(), arguments);

	if (targetName!=null && targetName != "") {
	    this.target = targetName.trim();
	}

    }

    /**
     * The arguments split at the first comma into the image and spot file names, and a missing
     * comma throws; other actions leave action at LOAD.
     */
    private void parse(String _action, String _arguments ) {
	if (_action.equalsIgnoreCase("load")) {
	    action = LOAD;
	    imageFile = _arguments.substring(0,_arguments.indexOf(",")).trim();	    
	    imapFile = _arguments.substring(_arguments.indexOf(",") + 1).trim();
	}
    }

    public void setConnectable( ConnectableObjects _connectableobjects) {

	if ( _connectableobjects == null ) {
	    Log.err(" THERE ARE NO CONNECTABLE OBJECTS AVAILABLE ");
	    return;		
	}

	// With no target, the last ImageMapViewer in the enumeration is kept.
	if (target == null || target == "") {
	    Enumeration e = _connectableobjects.connectables.elements();
		
	    Object con;
	
	    while (e.hasMoreElements()) {
		con = e.nextElement();
		  
		if (con instanceof ImageMapViewer) {
		    imap = (ImageMapViewer)con;
		}
	    }

	} else {
	    // A named target must be an ImageMapViewer or the cast throws ClassCastException; a null
	    // result leaves imap null, so connect does nothing.
	    imap = (ImageMapViewer)( _connectableobjects.getConnectableObjects( target ));
	}

	if ( imap == null ) {
	    Log.err(" There is a broken link ");
	}

	return;
    }


    /**
     * Loads the image, then reads the spot file into the viewer's current ImageMap, which read
     * empties before refilling, and repaints once; an IOException is only logged.
     */
    public void connect( String _type ) {

	if (action == LOAD && imap != null) {

	    try {

		ImageMap immap = imap.getImageMap();
		BufferedReader reader;
		ReaderContext     readercontext; 
		Component                 component;

		component = immap.getComponent();
		// IF THE IMAGE FILE IS NOT NULL THEN LOAD A NEW 
		// IMAGE FOR THE IMAGE MAP VIEWER TO DISPLAY.

		if (imageFile != null && imageFile != "" ) {
		    Image image = ApplicationContext.getImage( imageFile, component);
		    imap.setImage( image );
	        }
		
                // IF THE IMAGE MAP NAME IS NOT NULL THEN DISPLAY A NEW MAP
		if (imapFile != null && imapFile != "") {
		    reader = ApplicationContext.getFile( imapFile );
		    readercontext = new ReaderContext( component );
		    immap.read( reader, readercontext );
		    imap.setImageMap( immap );
		}
		imap.repaint();
	    } catch ( IOException _e ) {
		Log.err(" COULD NOT MAKE THE CONNECTION : " + imapFile );
	    }
	}
    }

    public String toString() {
	return linkString;
    }
}
