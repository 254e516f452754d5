package imap;

/**
 * A world whose altitude an AltitudeLink sets.
 */
public interface World {
    public void updateAltitude(double _altitude);
}
