package burntime;

import assessment.Status;

import java.util.Hashtable;

public class RocketStatus extends
    Status  {

    private Rocket rocket = null;
    private String description = "NA";

    /**
     * comp holds child statuses by key; desc holds per-key descriptions, separate from the single
     * description that defaults to "NA".
     */
    private Hashtable comp = new Hashtable();
    private Hashtable desc = new Hashtable();

    public RocketStatus(Rocket _rocket) {
        rocket = _rocket;
    }

    public void setStatus(String _key,Status _status) {
        comp.put(_key,_status);
    }

    public Hashtable getStatusElements() {
        return comp;
    }


    public void setDescription( String _description ) {
        description = _description;
    }
    public void setDescription(String _key,String _description) {
        desc.put(_key,_description);
    }
    public String getDescription() {
        return description;
    }

}
