/*
 * Exposes a data item's named properties as objects looked up by key.
 */
package browser;

public interface DataItem {

    public final static String DATAITEM_TYPE = "DATAITEM_TYPE";

    public Object getProperty(String _property);     

}
