package cmap;

/**
* <H3>WHAT THIS CLASS IS:</H3>
* <BR>
* A Control Map Listener watches over a ControlMap's events and extracts information from the 
* ControlMap.<P>
* <H4>why a listener pattern?:</H4>
* The Listener pattern allows intermediary third party objects to easily 
* monitor or process ControlSpots of a ControlMap without having to manipulate the ControlMap itself
* <P>
*
* @see DraleVio
* @see ControlMap
*/
public interface ControlMapListener {
	/**
	* Called for each DraleVio added to the ControlMap, and for each
	* spot already on the map when the listener is registered.
	*/
	public void draleVioAdded(DraleVio _cspot);
}
