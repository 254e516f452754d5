import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * The README's example of an applet host, in place of the browsers that no longer run applets:
 * it puts the named applet in a frame, gives it the working directory (the project's root) as its
 * code base, the parameters given as name=value arguments and the images it asks for, then calls
 * init and start as a host does. Start it from the project's root, e.g.
 * <code>AppletHost gui.MCCApplet</code> or <code>AppletHost zalveria.GraphApplet</code>.
 */
public class AppletHost implements AppletStub, AppletContext {

    private final Applet applet;
    private final URL codebase;
    private final Properties parameters = new Properties();

    public AppletHost(Applet _applet, String[] _parameters) throws MalformedURLException {
	applet = _applet;
	codebase = new File("").getAbsoluteFile().toURI().toURL();
	for (int i = 0; i < _parameters.length; i++) {
	    int equals = _parameters[i].indexOf('=');
	    parameters.put(_parameters[i].substring(0, equals), _parameters[i].substring(equals + 1));
	}
	applet.setStub(this);
    }

    /**
     * Shows the applet in a frame of the given size, then starts it, as a browser does.
     */
    public JFrame show(int _width, int _height) {
	JFrame frame = new JFrame(applet.getClass().getName());
	frame.getContentPane().add(applet);
	frame.setSize(_width, _height);
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setVisible(true);
	applet.init();
	applet.start();
	frame.validate();
	return frame;
    }

    public static void main(String[] _args) throws Exception {
	String[] parameters = new String[_args.length - 1];
	System.arraycopy(_args, 1, parameters, 0, parameters.length);
	Applet applet = (Applet) Class.forName(_args[0]).getDeclaredConstructor().newInstance();
	new AppletHost(applet, parameters).show(700, 700);
    }

    // the stub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return codebase; }
    public URL getCodeBase() { return codebase; }
    public String getParameter(String _name) { return parameters.getProperty(_name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int _width, int _height) { applet.setSize(_width, _height); }

    // the context: images through their URLs, no documents, status or other applets
    public Image getImage(URL _url) { return Toolkit.getDefaultToolkit().getImage(_url); }
    public AudioClip getAudioClip(URL _url) { return null; }
    public Applet getApplet(String _name) { return null; }
    public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.singletonList(applet)); }
    public void showDocument(URL _url) { }
    public void showDocument(URL _url, String _target) { }
    public void showStatus(String _status) { }
    public void setStream(String _key, InputStream _stream) { }
    public InputStream getStream(String _key) { return null; }
    public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
