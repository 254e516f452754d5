/*
 * Holds an altitude, parsed from text or given directly. On connect it passes that altitude to the
 * World registered as "AltitudeScale" through updateAltitude. The world must first come from
 * setConnectable or the two-argument constructor.
 */
package imap;

public class AltitudeLink extends Link {



    World world;
    int index;
    double altitude;


    public AltitudeLink(String _altitude) {
	parseURL(_altitude);
    }

    public AltitudeLink(double _altitude, World _world) {
	world = _world;
	altitude = _altitude;
    }

    public void parseURL(String _altitude) {
	// accepts a bare number or "altitude://<number>"
	String altitudestring = _altitude;

	int checkindex = _altitude.indexOf(":");
	if (checkindex >= 0)
	    altitudestring = _altitude.substring(checkindex+3);

	altitude = Double.parseDouble(altitudestring);

    }

    public void setConnectable(ConnectableObjects _connectableobjects) {

	world = (World)_connectableobjects.getConnectableObjects("AltitudeScale");

	if (world == null)
	    System.err.println(" The World object is currently not a valid object type ");

    }

    public AltitudeLink(double _altitude) {
	altitude = _altitude;

    }


    public void connect(String _type) {
	if (world == null) {
	    System.err.println(" ConnectableObject, world null");
	    return;
	}
	world.updateAltitude(altitude);

    }



    public String toString() {
	return "altitude://" + altitude;
    }
}
