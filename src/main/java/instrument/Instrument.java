package instrument;

import views.View;

/**
 * Defines an intrument as a data item which is to be displayed as a desktop data item.
 */

public interface Instrument {
    public void start();
    public String getType();
    public View getView(String _displayContext);
    /**
     * Every implementation shown returns null for keys it does not recognize.
     */
    public Object getProperty(String _key);


    public String getName();

    public void reset();
}
