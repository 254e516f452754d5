/*
 * A callback type that takes an increment value through its one setter.
 */
package views;

public interface ViewTimer
{
    public abstract void setIncrement( double _increment );
}
