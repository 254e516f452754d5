/*
 * Holds status data for a Rocket: one description that defaults to "NA", a table of child Status
 * objects by key, and a separate table of per-key descriptions.
 */
package burntime;

import assessment.Status;

import java.util.Hashtable;

public class RocketStatus extends
    Status  {

    private Rocket rocket = null;
    private String description = "NA";

    /**
     * Child statuses and per-key descriptions, separate from the single description that defaults
     * to "NA".
     */
    private Hashtable elements = new Hashtable();
    private Hashtable descriptions = new Hashtable();

    public RocketStatus(Rocket _rocket) {
        rocket = _rocket;
    }

    /**
     * Hashtable throws NullPointerException on a null key or value; reusing a key replaces the
     * earlier status.
     */
    public void setStatus(String _key,Status _status) {
        elements.put(_key,_status);
    }

    /**
     * Returns the live table, so changes made by callers affect this status.
     */
    public Hashtable getStatusElements() {
        return elements;
    }


    public void setDescription( String _description ) {
        description = _description;
    }
    public void setDescription(String _key,String _description) {
        descriptions.put(_key,_description);
    }
    public String getDescription() {
        return description;
    }

}
