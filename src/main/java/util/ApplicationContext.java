/*
 * Gives the program one place to find its files, streams, readers and images, both as a desktop
 * application reading the local file system and as an applet loading over the network relative to
 * its code base. A shared Properties table maps resource names to directory paths. The static
 * block seeds it with defaults under "maps/", and loadApplicationResources overlays
 * ApplicationResources.prop from the "resources" directory. Most loaders branch on the URLoad
 * flag, which setApplet sets together with the applet: one branch builds URLs from the applet's
 * code base, the other uses local File paths. Failures are logged and reported as null or an empty
 * result instead of being thrown, so callers must check what they get back.
 */
package util;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JPanel;

/**
 * 
 * This class provides access to the resources of the application. In addition
 * it provides access to the applet environment.
 *
 */
public final class ApplicationContext {

    /**
     * Key under which the static block stores the connectables directory; callers pass it wherever
     * a resource name is expected.
     */
    public final static String CONNECTABLES = "CONNECTABLES";

    /**
     * Exported resource name; the static block seeds the lowercase key "resources", not this one,
     * so a lookup with it depends on entries loaded from the resources file.
     */
    public final static String RESOURCES = "RESOURCES";

    /**
     * Null while running as an application; isApplication, getParameter and getFileObject test it,
     * while the URL branches call its getCodeBase.
     */
    public static JApplet applet = null;

    /**
     * Base directory that every fallback path is built from, relative to the working directory
     * locally or to the code base over the network.
     */
    static String homeDir = "maps/";

    /**
     * When true, streams, readers and images are fetched as URLs against the applet's code base
     * instead of from local files; setApplet assigns it.
     */
    public static boolean URLoad = false;

    /**
     * Kept only so other objects can reach the main window through getTopComponent.
     */
    private static Frame topComponent = null;

    /**
     * Shared table of resource directories and settings: the static block writes defaults,
     * loadApplicationResources overlays the file's entries, and setProperty adds new ones.
     */
    static Properties res = new Properties();
    static {
        // set the resources resource
        res.put("resources",homeDir+"resources/");
        // With homeDir "maps/" the defaults are home = maps/, resources = maps/resources/ and
        // CONNECTABLES = maps/resources/connectables; the last one has no trailing slash, so path
        // builders that add "/" still join it correctly.
        res.put("home",homeDir);
        res.put(CONNECTABLES,homeDir+"resources/connectables");
        Log.out(" DONE LOADING THE APPLICATION RESOURCES ");
    }


	/**
	 * True whenever no applet has been registered, whatever the value of URLoad.
	 */
	public static boolean isApplication() {
		if(applet == null) {
			return true;
		}
		return false;
	}

   /**
    * This method sets the top component so that it can be manipulated
    * externally from inside the applicaton objects.
    */
   public static void setTopComponent(Frame component) {
        topComponent = component;
   }
   
   /**
    * Records the frame before reading the resource file, so getTopComponent already answers when
    * loading finishes.
    */
   public static void loadApplicationResources(Frame component) {
       setTopComponent(component);
       loadApplicationResources();
   }

   /**
    * This method loads the application resources as a property file.
    */
   public static void loadApplicationResources() {
        try {
            // The "resources" key resolves to maps/resources/ unless it is overridden, so this
            // reads maps/resources/ApplicationResources.prop, either locally or against the code
            // base; entries in the file replace defaults that have the same key.
            InputStream in = getInputStream("resources","ApplicationResources.prop");
            // A missing file is logged by getInputStream and leaves the defaults.
            if(in != null) res.load(in);
        }
        catch(java.io.IOException e) {
            // Reached only when reading fails after the stream opened; the seeded defaults remain
            // in res.
            Log.err(" COULD NOT LOAD THE VIEWS PROPERTY FILE ");
            e.printStackTrace();
        }
   }
   /**
    * This method returns the top component fro the current application.
    */
   public static Frame getTopComponent() {
        return topComponent;
   }

    /**
	 * Set the applet and if this is a web load or not. If it is then the
	 * applet is assumed not to be null!
	 * 
	 * @param applet
	 *           the applet instance
	 * @param urload
	 *           boolean telling if load was from web or locally.
	 */
    public static void setApplet(JApplet applet, boolean urload) {
        // The flag is assigned before loading, so loadApplicationResources below already reads
        // through the applet's code base.
        URLoad = urload;
        Log.stream(" setting the url load  = " + urload);
        ApplicationContext.applet = applet;
        // Each call reloads the resource file and overlays its values onto the current table.
        loadApplicationResources();
   }



    /**
     * A File is returned only in application mode; once an applet is set the result is null. For
     * example, (CONNECTABLES, "a.txt") gives maps/resources/connectables/a.txt, and an unknown
     * resource gives maps/a.txt.
     */
    public static File getFileObject(String resource, String filename) {
        String homdir = res.getProperty(resource);
        if(applet == null) {
            if(homdir == null) {
                return new File(homeDir+filename);
            } else {
                Log.err(homdir+"/"+filename);
                return new File(homdir+"/"+filename);
            }
        }
        return null;
    }

    /**
     * This method returns true if the specified file exists in the home
     * directory. It is typically used before a new file is created.
     */
    public static boolean fileExists(String filename) {
        // Checks only under homeDir, ignoring resource directories and URLoad; for example,
        // "x.prop" tests maps/x.prop.
        File file = new File(homeDir+filename);
        return file.exists();
    }

    /**
     * This method returns true if the specified file exists in the directory
     * of the given resource, or in the home directory if the resource is unknown.
     */
    public static boolean fileExists(String filename, String resource) {
        // An unknown resource name falls back to homeDir, as in the other path builders.
        String dir = res.getProperty(resource);
        if(dir == null) {
            dir = homeDir;
        }
        if(! dir.endsWith("/") || !dir.endsWith("\\")) {
            dir+="/";
        }
        File file = new File( dir + filename);
        return file.exists();
    }



    /**
     * This method returns a parameter from the applet parameters when
     * running as an applet, otherwise from the application resources.
	 * @param key the parameter name
	 */
    public static String getParameter(String key) {
		// In applet mode only the applet's own parameters are consulted, so a key present in res
		// is not seen.
		if(applet != null) {
			return applet.getParameter(key);
		}
		return res.getProperty(key);
    }


    /**
     * This method returns a property form the view resources.
     * @param property the string property name
      */
    public static String getProperty(String property) {
        // Reads the same table getParameter uses for applications, but never consults the applet.
        return res.getProperty(property);
    }

   /**
     * This method sets a property in the resources.
     * @param property the string property name
     * @value The value associated with the property.
    */
   public static void setProperty(String property, String value) {
       // first we set it heere
       res.put(property,value);
       // then save the resources
       // The new value is already in memory, so it holds for this run even when the write below
       // fails.
       OutputStream ostrm = getOutputStream("ApplicationResources.prop","resources");
       // Properties.save writes every entry in the table, with the file name as the header
       // comment, into the "resources" directory that loadApplicationResources reads from, so the
       // new value is also read on the next start.
       res.save(ostrm,"ApplicationResources.prop");
   }


    /**
     * Resolves the resource name to a directory and appends the file name. A null resource is
     * replaced by the string "maps/", which is then used as a lookup key; since that key is
     * normally absent, the path falls back to homeDir. The result is null when the file is missing
     * or cannot be opened.
     */
    public static InputStream getInputStream(String resource, String file) {
        if(resource == null) {
            resource = homeDir;
        }
        String homdir = getProperty(resource);
        if(homdir == null) {
            homdir = homeDir;
        }
        // Adds a separator so that, for example, maps/resources/connectables plus a.prop becomes
        // maps/resources/connectables/a.prop and not maps/resources/connectablesa.prop.
        if( ! homdir.endsWith("/")) {
            homdir+="/";
        }
        // In network mode the relative path is resolved against the applet's code base, so the
        // files must sit beside the applet on the server.
        if(URLoad) {
            URL furl = null;
            try {
                if(applet == null) {
                    Log.out(" THE APPLET IS NULL ");
                }
                URL curl = applet.getCodeBase();
                furl = new URL(curl, homdir+file);
                return new DataInputStream(furl.openStream());
            }
            catch(MalformedURLException me) {
                Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : " + furl.toString());
                me.printStackTrace();
            } catch(java.io.IOException ioe) {
                Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : " + file);
                ioe.printStackTrace();
            }
            return null;
        }
        FileInputStream instream = null;
        try {
            File file2load = new File(homdir+file);
            // The existence check runs first, so a missing file is logged by name and returns null
            // instead of reaching FileInputStream and its FileNotFoundException.
            if(!file2load.exists()) {
                Log.err(" COULD NOT FIND THE PROPERTY FILE : " + homdir+file);
                return null;
            }
            instream = new FileInputStream(file2load);
        }
        catch(java.io.IOException e) {
            Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : " +file);
            e.printStackTrace();
        }
        return instream;
    }

    /**
     * Same lookup as the two-argument version, but always under homeDir with no resource lookup;
     * for example, "x.prop" opens maps/x.prop. loadProperties(String) reads through it.
     */
    public static InputStream getInputStream(String file) {
        Log.stream(" GETTING THE INPUT STREAM  : " + file);
        String homdir = homeDir;
        if(URLoad) {
            URL furl = null;
            try {
                URL curl = applet.getCodeBase();
                furl = new URL(curl, homdir+file);
                return new DataInputStream(furl.openStream());
            }
            catch(MalformedURLException me) {
                Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : " + furl.toString());
                me.printStackTrace();
            } catch(java.io.IOException ioe) {
                Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : " + homdir+file);
                ioe.printStackTrace();
            }
            return null;
        }
        FileInputStream instream = null;
        try {
            File file2load = new File(homdir+file);
            if(!file2load.exists()) {
                Log.err(" COULD NOT FIND THE PROPERTY FILE : " + homdir+file);
                return null;
            }
            instream = new FileInputStream(file2load);
        }
        catch(java.io.IOException e) {
            Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : " +file);
            e.printStackTrace();
        }
        return instream;
    }

    /**
     * Uses the path exactly as given: relative to the working directory or absolute when local,
     * and relative to the code base over the network.
     */
    public static InputStream getAbsoluteInputStream(String file) {

        if(URLoad) {
            URL furl = null;
            try {
                URL curl = applet.getCodeBase();
                furl = new URL(curl, file);
                return new DataInputStream(furl.openStream());
            }
            catch(MalformedURLException me) {
                Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : " + furl.toString());
                me.printStackTrace();
            } catch(java.io.IOException ioe) {
                Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : " + file);
                ioe.printStackTrace();
            }
            return null;
        }
        FileInputStream instream = null;
        try {
            File file2load = new File(file);
            if(!file2load.exists()) {
                Log.err(" COULD NOT FIND THE PROPERTY FILE : " + file);
                return null;
            }
            instream = new FileInputStream(file2load);
        }
        catch(java.io.IOException e) {
            Log.err("FAILED TO CREATE AN INPUTSTREAM FROM THE FILE NAME : " +file);
            e.printStackTrace();
        }
        return instream;
    }

   /**
     * This method returns a reader for the file in the directory of the
     * given resource, or from the home directory if the resource is unknown.
     */
   public static BufferedReader getFile(String filename, String resource) {
        // A known resource is read directly from its directory through getAbsoluteFile; an unknown
        // one goes to getFile(filename), which then resolves the file through getReader.
        String homdir = res.getProperty(resource);
        if(homdir != null) {
            if( ! homdir.endsWith("/")) {
                homdir+="/";
            }
            return getAbsoluteFile(homdir+"/"+filename);
        }
        return getFile(filename);
    }

   /**
    * Passing a null resource makes getReader apply its blank-resource fallback.
    */
   public static BufferedReader getFile(String filename) {
        return getReader(filename,null);
    }

    /**
     * Applies no directory of its own; the caller has already built the full path.
     */
    private static BufferedReader getAbsoluteFile(final String filename) {
        if(URLoad) {
            // This warning is logged on every call made in URL mode.
            Log.warning(" AN ABSOLUTE FILE LOADING COULD FAIL IF LOADING FROM AN"
										  + " APPLET. FILENAME: "+filename);
            BufferedReader in = null;
            try {
                java.net.URL url = null;
                URL curl = applet.getCodeBase();
                url = new java.net.URL(curl, filename);
				DataInputStream instream = new DataInputStream(url.openStream());
                in = new BufferedReader(new InputStreamReader(instream));
                return in;
            }
            catch(MalformedURLException me) {
                Log.err(" FAILED TO GET THE INPUT STREAM FOR THE FILE : " + filename);
                me.printStackTrace();
            } catch(java.io.IOException ioe) {
                Log.err(" COULD NOT GET THE INPUT STREAM FOR THE FILE : " + filename);
                ioe.printStackTrace();
            }
            catch(Exception e) {
                Log.err("COULD NOT LOAD THE FILE   : " +filename);
                e.printStackTrace();
            }
            return null;
        }
        else {
            BufferedReader reader = null;
            try {
                // FileReader decodes with the platform default charset; if opening fails, the
                // error is logged and null is returned.
                reader = new BufferedReader(new FileReader(filename));
            }
            catch(Exception e) {
                Log.err("COULD NOT LOAD THE FILE   : " +filename);
                e.printStackTrace();
            }
            return reader;
        }
   }

    /**
     * Network mode delegates directory resolution to getInputStream. When that returns null, the
     * InputStreamReader constructor throws, the catch below logs the failure, and the method
     * returns null.
     */
    public static BufferedReader getReader(String filename, String resource) {

        if(URLoad) {
            BufferedReader in = null;
            try {
                InputStream is = getInputStream(resource,filename);
                in = new BufferedReader(new InputStreamReader(is));
                return in;
            }
            catch(Exception e) {
                Log.err(" COULD NOT GET THE BUFFERED READER FOR THE FILE " + filename);
                Log.err(" THE PROPERTY WAS  " + resource);
                return null;
            }
        }
        else {
            BufferedReader reader = null;
            String homdir = homeDir;
            try {
                // A blank resource becomes the key "homeDir". The static block seeds no such key,
                // so unless the resources file defines it, the directory falls back to the homeDir
                // field.
                if((resource == null) || (resource.length() <= 0)) {
                    resource = "homeDir";
                }
                homdir = res.getProperty(resource);
                if(homdir == null) {
                    homdir = homeDir;
                }
                if( ! homdir.endsWith("/") || !homdir.endsWith("\\")) {
                    homdir+="/";
                }
                // If the file cannot be opened, the failure is logged below and the method returns
                // null.
                reader = new BufferedReader(new FileReader(homdir+filename));
            }
            catch(Exception e) {
                Log.err("COULD NOT LOAD THE FILE   : " + homdir+filename);
                e.printStackTrace();
            }
            return reader;
        }

   }

    /**
     * Picks the image source: the applet in network mode, or a throwaway JPanel that serves only
     * as the MediaTracker component locally.
     */
    public static Image getImage(String imageName, String resource) {
        if(URLoad) {
            return getImage(imageName, applet, resource);
        }
        else {
            return getImage(imageName, new JPanel(), resource);
        }
    }


    /**
     * Loads relative to the code base from the "images" property, falling back to homeDir; no
     * separator is added here, so an "images" value must end with "/".
     */
    public static Image getImage(String imageName, Applet ap) {
        Image image = null;
        String dir = homeDir;

        String ims = res.getProperty("images");
        if(ims != null) {
            dir = ims;
        }
        image = ap.getImage(ap.getCodeBase(),dir+imageName);
        // A width or height of zero or less means the image is not loaded yet, so the call blocks
        // on a tracker; an image whose size is already known skips the wait.
        if(image != null && (image.getWidth(ap) <= 0 || image.getHeight(ap) <= 0)) {
            trackImage(ap, image);
        }
        if(image == null) {
            Log.err(" No Image was loaded ");
        }
        return image;
    }

    /**
     * Loads the image from the directory of the given resource. If the resource
     * has no directory the home directory is used; if no resource is given the
     * images directory is used.
	 * @param resource 
	 * @param imageName 
	 * @param ap 
     */
    public static Image getImage(String imageName, Applet ap, String resource) {
        // A blank resource delegates to the version that reads from the images directory.
        Image image = null;
       // make sure that they have added a resource property
        if( (resource == null) || (resource.length() <= 0)) {
             return getImage(imageName,ap);
        }
        // An unknown resource is logged and then falls back to homeDir.
        String dir = res.getProperty(resource);
        if(dir == null) {
            Log.err(" THE RESOURCE DIRCTORY WAS NOT FOUND FOR PROPERTY : " + resource +
                        " IN FETTING THE IMAGE : " + imageName);
            Log.err(" DEFAULTING TO THE HOME DIRECTORY ");
            dir = homeDir;
        }
        if(! dir.endsWith("/") || !dir.endsWith("\\")) {
            dir+="/";
        }
        image = ap.getImage(ap.getCodeBase(),dir+imageName);
        if(image != null && (image.getWidth(ap) <= 0 || image.getHeight(ap) <= 0)) {
            trackImage(ap, image);
        }
        if(image == null) {
            Log.err(" No Image was loaded ");
        }
        return image;
    }

    /**
     * Locally the path is passed to the Toolkit unchanged. In network mode cmp is ignored and the
     * name goes to getImage(String, Applet), which puts the images directory in front of it.
     */
    public static Image getAbsoluteImage(final String imageFile, Component cmp) {
        Image image = null;
        if(URLoad) {
            return getImage(imageFile,applet);
        }
        else {
            Toolkit tk = Toolkit.getDefaultToolkit();
            image = tk.getImage(imageFile);
            if(image == null) {
                Log.err(" THE IMAGE IS NULL : " + imageFile);
            }
            if(cmp == null) {
                Log.err(" the component is null : ");
            }
            // waitForID blocks the calling thread until the image finishes loading or fails.
            MediaTracker tracker = new MediaTracker(cmp);
            tracker.addImage(image,0);
            try {
                tracker.waitForID(0);
            }
            catch(Exception e) {
                Log.err(" COULD NOT LOAD THE IMAGE " + imageFile);
                e.printStackTrace();
            }
            return image;
        }
    }

    /**
     * Locally, resolves the resource to a directory (falling back to homeDir), loads through the
     * Toolkit, and waits on a tracker bound to cmp before returning.
     */
    public static Image getImage(final String imageFile, Component cmp, String resource) {
        Image image = null;
        if(URLoad) {
            return getImage(imageFile,applet,resource);
        }
        else {
            String dir = res.getProperty(resource);
            Log.stream(" loading the image frome the directory = " + dir);
            if(dir == null) {
                dir = homeDir;
            }
            if(! dir.endsWith("/") || !dir.endsWith("\\")) {
                dir+="/";
            }
            Toolkit tk = Toolkit.getDefaultToolkit();
            Log.stream(" LOADING THE IMAGE = " + dir+imageFile);
            image = tk.getImage(dir+imageFile);
            if(image == null) {
                Log.err(" THE IMAGE IS NULL : " + dir+imageFile);
            }
            if(cmp == null) {
                Log.err(" the component is null : ");
            }
            MediaTracker tracker = new MediaTracker(cmp);
            tracker.addImage(image,0);
            try {
                tracker.waitForID(0);
            }
            catch(Exception e) {
                Log.err(" COULD NOT LOAD THE IMAGE " + dir+imageFile);
                e.printStackTrace();
            }
            return image;
        }
    }

    /**
     * The new AWT Panel is used only as the MediaTracker component.
     */
    public static Image getImage(final String imageFile) {
        return getImage(imageFile,new Panel());
    }


    /**
     * Locally this reads from the "images" key, which the static block does not seed, so unless
     * the resources file defines it the directory is homeDir; in network mode cmp is ignored.
     */
    public static Image getImage(final String imageFile, Component cmp) {
        Image image = null;
        if(URLoad) {
            return getImage(imageFile,applet);
        }
        else {
            return getImage(imageFile,cmp,"images");
        }
    }

    /**
     * Writes under homeDir. The network URL is built from only the protocol and host of the code
     * base, so the code base's own path is not part of the target.
     */
    public static OutputStream getOutputStream(String filename) {
        if(URLoad) {
            try {
                java.net.URL curl = applet.getCodeBase();
                java.net.URL daurl = new java.net.URL(curl.getProtocol(),curl.getHost(), homeDir+filename);
                java.net.URLConnection connection = daurl.openConnection();
                // setDoOutput must be called before getOutputStream; otherwise URLConnection
                // refuses to open an output stream.
                connection.setDoOutput(true);
                return new DataOutputStream(connection.getOutputStream());
            }
            catch(java.net.MalformedURLException e) {
                Log.err(" COULD NOT CREATE THE OUTPUT STREAM FOR THE FILE " + filename);
                Log.err(" A MALFORMED URL EXCEPTION FOR THE FOLLOWING URL :  " + filename);
                e.printStackTrace();
            }
            catch(java.io.IOException ioe) {
                Log.err(" IO EXCEPTION WAS THROWN.. ");
                ioe.printStackTrace();
            }
            return null;
        }
		FileOutputStream ostrm = null;
        try {
            File file2save = new File(homeDir+filename);
            // FileOutputStream truncates an existing file and does not create missing directories;
            // in that case the failure is logged and null is returned.
            ostrm = new FileOutputStream(file2save);
        }
        catch(java.io.IOException e) {
            Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : " + filename);
            e.printStackTrace();
        }
        return ostrm;
	}

    /**
     * The resource must name a key present in res, because its directory is used without a null
     * check.
     */
    public static OutputStream getOutputStream(String filename, String resource) {
        // the directory comes from the properties
        String dir = res.getProperty(resource);
        Log.stream(" getting the directory for the resource :  " + resource);
        Log.stream(" the directory is : " + dir);
        if(! dir.endsWith("/") || !dir.endsWith("\\")) {
            dir+="/";
        }
        if(URLoad) {
            try {
                java.net.URL curl = applet.getCodeBase();
                java.net.URL daurl = new java.net.URL(curl.getProtocol(),curl.getHost(), dir+filename);
                java.net.URLConnection connection = daurl.openConnection();
                connection.setDoOutput(true);
                return new DataOutputStream(connection.getOutputStream());
            }
            catch(java.net.MalformedURLException e) {
                Log.err(" COULD NOT CREATE THE OUTPUT STREAM FOR THE FILE " + filename);
                Log.err(" A MALFORMED URL EXCEPTION FOR THE FOLLOWING URL :  " + filename);
                e.printStackTrace();
            }
            catch(java.io.IOException ioe) {
                Log.err(" IO EXCEPTION WAS THROWN.. ");
                ioe.printStackTrace();
            }
            return null;
        }
        FileOutputStream ostrm = null;
        try {
            File file2save = new File(dir+filename);
            ostrm = new FileOutputStream(file2save);
        }
        catch(java.io.IOException e) {
            Log.err(" COULD NOT GET THE OUTPUT STREAM FOR THE FILE : " + filename);
            e.printStackTrace();
        }
        return ostrm;
    }


   /**
     * Finish loading the image before proceeding.
     */
    public static void trackImage(Component apl, Image image) {
        // A new tracker is created on every call, and waitForAll blocks until the image either
        // completes or fails.
        MediaTracker mt = new MediaTracker(apl);

        try {
            mt.addImage(image, 0);
            mt.waitForAll();
            if(!mt.checkID(0)) {  // error on load
                Log.out("Load failure!");
            }
            if(MediaTracker.COMPLETE != mt.statusAll(true)) {
                return;
            }
        }
        catch(InterruptedException e) {
            // After an interruption the method simply returns, and the image may still be loading.
            e.printStackTrace();
        }
    }



    public static void setStatus(String message) {
    }

    public static void setDocument(URL loadurl, String target) {
    }

    public static void setDocument(URL loadurl) {
    }

    /**
     * Adds the suffix when it is missing and reads from homeDir; for example, "views" reads
     * maps/views.prop. A null or empty name returns null, while a missing file gives an empty
     * Properties.
     */
    public static Properties loadProperties(String resourceFileName) {
        if((resourceFileName == null) || (resourceFileName.length() <= 0)) {
            return null;
        }
        if(! resourceFileName.endsWith(".prop")) {
            resourceFileName = resourceFileName+".prop";
        }
        final Properties pro = new Properties();
        try {
            InputStream in = getInputStream(resourceFileName);
            // On a missing file or an IOException the returned Properties is empty, not null.
            if(in != null) pro.load(in);
        }
        catch(java.io.IOException e) {
            Log.err(" COULD NOT LOAD THE PROPERTIES FILE FOR THE RESOURCE: " + resourceFileName);
            Log.err(" CHECK THE RESOURCES DIRECTORY TO SEE IF THE FILE EXISTS ");
        }
        return pro;
    }

    /**
     * This method loads a property file from a specified file and
	 * resource.
     */
    public static Properties loadProperties(String resource, String resourceFileName) {
            // Same null-versus-empty rule as above, but the file is resolved through a resource;
            // for example, ("resources", "views") reads maps/resources/views.prop.
            if((resourceFileName == null) || (resourceFileName.length() <= 0)) {
                return null;
            }
            if(! resourceFileName.endsWith(".prop")) {
                resourceFileName = resourceFileName+".prop";
            }
            final Properties pro = new Properties();
            try {
                InputStream in = getInputStream(resource, resourceFileName);
                if(in != null) pro.load(in);
            }
            catch(java.io.IOException e) {
                Log.err(" COULD NOT LOAD THE PROPERTIES FILE FOR THE RESOURCE: " + resourceFileName + " UNDER RESOURCE: " + resource);
                Log.err(" CHECK THE RESOURCES DIRECTORY TO SEE IF THE FILE EXISTS ");
            }
            return pro;
    }



    /**
     * A null resource reads from homeDir through getFile(filename); otherwise the file comes from
     * the resource's directory. Lines are kept in file order without their terminators.
     */
    public static Vector loadLines(String filename, String resource) {
        try {
            BufferedReader br = null;
            if(resource != null) {
                br = getFile(filename, resource);
            }
            else {
                br = getFile(filename);
            }
            // A null reader means the file could not be opened, and the method reports that as
            // null.
            if(br == null) return null;
            Vector lines = new Vector();
            String line = br.readLine();
            while(line != null) {
                lines.addElement(line);
                line = br.readLine();
            }
            return lines;
       }
       catch(java.io.IOException e) {
            Log.err(" COULD NOT LOAD THE LINES FROM THE FILE : " + filename);
            Log.err(" FROM THE PROPERTY RESOURCE : " + resource);
            Log.err(" MAKE SURE THE FILE IS READABLE ");
            e.printStackTrace();
       }
       // Null is returned only when opening or reading fails; an empty file gives an empty Vector.
       return null;
    }

    /**
     * Adds the suffix and writes under homeDir, so ("views", p) writes maps/views.prop, the same
     * file loadProperties("views") reads. An empty or null name is ignored without any log.
     */
    public static void saveProperties(String fileName, Properties props) {
        if((fileName == null) || (fileName.length() <= 0)) {
            return;
        }
        if( ! fileName.endsWith(".prop")) {
            fileName+=".prop";
        }
        try {
            OutputStream ostr = getOutputStream(fileName);
            props.save(ostr, fileName);
        }
        catch(Exception e) {
            Log.err(" COULD NOT SAVE THE PROPERTIES TO THE FILE : " + fileName);
            e.printStackTrace();
        }
    }
 }
