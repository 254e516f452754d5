package dmodel;

public class LivingCondition implements Condition 
{		
	
	/**
	 * the internal condition that these assessments will use.
	 * this may be shared or not, depending on wether there are other
	 * simulations working on the same subcomponent.
	 */
	private Condition livingcondition = new GeneralCondition();
	private Problem problem = null;
	
	private Thread thread = null;
	
	public void setCondition( Condition _condition ) { livingcondition = _condition; } 
	
	public Condition getCondition() { return livingcondition; }
	
	public void setProblem( Problem _problem) { problem = _problem; } 
	
	/**
	 * The name is ignored, so this does nothing and the named getter returns the single wrapped
	 * condition.
	 */
	public void setCondition( String _conditionName, Condition _condition )
	{
		// do nothing for now
	}
	
	public Condition getCondition( String _conditionName )
	{
		return getCondition();
	}
	
	public boolean isGood() 
	{
		// Delegates to the wrapped condition; setting that to null makes this throw
		// NullPointerException.
		return livingcondition.isGood();
	}
	
	public void setThread( Thread _thread )
	{
		thread = _thread;	
	} 
	
	public Thread getThread()
	{
		return thread;	
	}
	
	public Problem getProblem() { return problem; } 

}
