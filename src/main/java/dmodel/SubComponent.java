package dmodel;

import assessment.Status;

/**
 * this is a simple interface that is used to provide
 * a uniform interface to various engine components built
 * to simulate the retrieval of data from engine component parts
 */
public interface SubComponent 
{
	/**
	 * _type names the part; leaf components such as FuelTank ignore added sub components.
	 */
	public void addSubComponent( String _type, SubComponent _subcomponent ); 
	public void addSubComponentListener( SubComponentListener _listener, String _type )	; 
	public Status update();
	public String getType();
}
