package dmodel;

import assessment.Status;

public class FuelTank implements SubComponent 
{
	
	private double amount = 0d;	
	
	
	/**
	 * a fuel tank is a leaf of the component tree,
	 * so sub components are ignored.
	 */	
	public void addSubComponent(String _componentName, SubComponent _part)
	{
		// do nothing
	}	
	
	public void addSubComponentListener(SubComponentListener _componentListener, String _componentName) { } 
	
	
	/**
	 * update always returns null here, so callers must not rely on a status from a fuel tank.
	 */
	public Status update()
	{
		return null;	
	}	
	
	public String getType() { return "fueltank"; }
	

}
