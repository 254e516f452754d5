/*
 * A sequence entry pairing a view with its delay in milliseconds.
 */
package views;

public interface ViewSequenceItem
{
    public long calculate();
    public View getView();
}
