package imap;

public class ImageIndexLink extends Link {

    int index;
    ImageMap imap;


    public ImageIndexLink(String _linkstring) {
	parseURL(_linkstring);
    }

    /**
     * The target map is looked up under "IMap"; connect then selects the stored index in it.
     */
    public void setConnectable(ConnectableObjects _connectableobjects) {
	imap = (ImageMap)_connectableobjects.getConnectableObjects("IMap");

	if (imap == null)
	    System.err.println(" The ImageMap object is currently not a valid connectalble type ");
    }

    /**
     * The whole string must be a decimal integer, or NumberFormatException is thrown.
     */
    public void parseURL(String _linkstring) {
	index = Integer.parseInt(_linkstring);
    }

    public void connect(String _type) {
	// Skipped, as setConnectable already reported, when no map was registered.
	if (imap != null)
	    imap.select(index);

    }

    public String toString() {
	return "index://"+index;
    }
}
