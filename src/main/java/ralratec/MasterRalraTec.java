package ralratec;

import assessment.StatusWatcher;

import imap.ImageMap;
import imap.ImageMapMouseListener;
import imap.LinkFactory;
import imap.ReaderContext;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;

import util.ApplicationContext;
import util.Log;

/**
 * An RalraTec whose image map file may start with a "#LoadLinks:" line;
 * the lines following it, up to the "<TITLE" line, are registered as links
 * before the image map itself is read.
 */

public class MasterRalraTec extends RalraTec
{
    public MasterRalraTec() { super(); }

    public void loadImageMap(String _filename, ReaderContext _context, StatusWatcher _watcher)
    {
        BufferedReader reader = ApplicationContext.getFile(_filename, "imaps");
        Component      component = _context.getParentComponent();
        try
        {
            // With no file, it returns before the listeners are touched, so the previous map stays
            // active.
            if (reader == null) { return; }
            String masterflag = reader.readLine();
            // Only the first line is checked for the flag. Without the flag, that line is still
            // consumed and the map is read from the second line.
            if (masterflag != null && masterflag.startsWith("#LoadLinks:"))
	    {
                // The "<TITLE" line is consumed here, so the map reader starts after it. If no
                // such line exists, every remaining line becomes a link.
                for (String line = reader.readLine(); line != null && ! line.startsWith("<TITLE");
			    line = reader.readLine())
		{
		    Log.out(" GETTING THE LINK " + line);
		    LinkFactory.getLink(line.trim());
		}
            }
	    setImageMap(new ImageMap(component));
            imagemap.read(reader, _context);
        } 
	catch (IOException _e)
        {
            Log.err(" COULD NOT READ THE IMAGE MAP : " + _filename);
            _e.printStackTrace();
        }
	// Runs even after a read error. One listener is kept across loads and pointed at the new map.
	if (mouseListener == null)
        { mouseListener = new ImageMapMouseListener(imagemap, component); }
	else
        { mouseListener.setImageMap(imagemap); }
        component.addMouseListener(mouseListener);
        component.addMouseMotionListener(mouseListener);
        setImageMap(imagemap);
    }
}
/* end class MasterRalraTec */
