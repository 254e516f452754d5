/*
 * Wraps one Swing component as a desktop data item; it builds no internal frame and returns the
 * wrapped component whatever size is requested.
 */
package browser;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JInternalFrame;

public class GeneralDataItem implements DesktopDataItem{

    private JComponent dataitem = null;
    public GeneralDataItem(JComponent _component){

	dataitem = _component;
    }

    public GeneralDataItem(){

	dataitem = null;
    }

    public JInternalFrame buildInternalFrame(){

	return null;

    }


    public JComponent buildJComponent(Dimension _dimension){

	return dataitem;
    }

    public Object getProperty(String _property){

	// Matches the key ignoring case; other keys yield null, as does the no-argument constructor's
	// null component.
	if(_property.equalsIgnoreCase("JComponent")){
	    return buildJComponent(new Dimension(20,20));
	}
	return null;


    }




}
