package dmodel;

/**
 * The state of a component that a simulation runs against.
 */
public interface Condition
{
	public boolean isGood();

	public void setThread( Thread _thread );

	public Thread getThread();

	public Condition getCondition( String _condition );

	public void setCondition( String _conditionString, Condition _condition );
}
