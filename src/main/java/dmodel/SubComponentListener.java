package dmodel;

/**
 * Listens to a sub component.
 */
public interface SubComponentListener
{
}
