package browser;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import util.Log;

/**
   A data item browser is an object that knows how to process the data items that 
   are passed into this browser. By default, desktop data items have their 
   internal frame built and added to the desktop.

   <p>Concrete implementations are expected to override processDataItem(DataItem _dataitem)
   and handle the data items accordingly.

 */
public class DataItemBrowser{

    JDesktopPane desktop = null;

    public DataItemBrowser(JDesktopPane _desktop){
	desktop = _desktop;	

    }


    public String getName(){
	return "DataItemBrowser";
    }


    /**
       Reads the NAME property of the DataItem. If the data item is a
       DesktopDataItem, its internal frame is built and added to the desktop.
     */
    public void processDataItem(DataItem _dataitem){
	// A null NAME stays null; any non-string value is turned into its toString text.
	String diname = "";
	Object object = _dataitem.getProperty("NAME");
	if(object == null || object instanceof String)
	    diname = (String)object;
	else
	    diname = object.toString();

	// Only desktop items reach the desktop; other items are read and then ignored. The frame is
	// added as built, with visibility and position left to the item.
	if(_dataitem instanceof DesktopDataItem){
	    Log.cinema(" added the desktop dataitem ");
	    DesktopDataItem dititem = (DesktopDataItem) _dataitem;
	    JInternalFrame internalframe = dititem.buildInternalFrame();
	    desktop.add(internalframe);
	}

    }

}
