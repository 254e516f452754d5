package views;

/**
 *
 * A location with world coordinates (getWX, getWY, getWZ) and
 * drawing coordinates (getX, getY, getZ) that tell us where on the screen we are.
 **/

public interface Location {

    /**
     * Screen positions are whole pixels; world positions are doubles.
     */
    public int getX();

    public double getWX();

    public int getY();

    public double getWY();

    public int getZ();

    public double getWZ();
}
