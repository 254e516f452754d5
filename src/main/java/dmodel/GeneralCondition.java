package dmodel;

import zalveria.Grid;

public class GeneralCondition implements Condition 
{
	
	/**
	 * Failure codes; failure starts at GOOD and no code here ever changes it.
	 */
	public static final int COMPONENT_FAILURE = 0;
	public static final int GOOD = 1;
	
	private boolean isgood = true;
	private Grid scale = new Grid( 0d, 0d, 100d, 100d, 20, 20);
	/**
	 * value starts at 100, and setValue stores any double unchecked, including negatives or NaN.
	 */
	private double value = 100d;
	private int failure = GOOD;
	
	/**
	 * default empty constructor
	 */
	public GeneralCondition()
	{
		
	}
	
	/**
	 * create a condition; the failure state argument is currently ignored
	 */
	public GeneralCondition( int _failure)
	{
		
	} // constructor 
	
	public void setThread( Thread _thread )
	{
		
	}
	
	/**
	 * No thread is kept; setThread discards its argument, so this always returns null.
	 */
	public Thread getThread()
	{
		return null;	
	}
	
	/**
	 * return the conditions current value
	 */
	public double getValue() { return value; } 
	
	/**
	 * set the current value 
	 */
	public void setValue( double _value ) { value = _value; } 
	
	/** 
	 * get the specific condition; not supported here, always null
	 */
	public Condition getCondition( String _condition )
	{
		return null;	
	}
	
	/**
	 * set the condition 
	 * 
	 * the conditions string's name can be used to distinguish different conditions for the same 
	 * set of tests.
	 */
	public void setCondition( String _conditionString, Condition _condition )
	{
	}
	
	/**
	 * isgood is never changed, so every GeneralCondition reports good whatever its value.
	 */
	public boolean isGood() 
	{
		return isgood;
	}
}
