package dmodel;

/**
 * simple static class to provide that abstracts the details of 
 * output for the simulation.
 */
public final class Log
{	
	/**
	 * Prefixes the message with ROCKET and writes it to standard output.
	 */
	public static void rocket( String _message )
	{
		System.out.println( " ROCKET : " + _message );
	}
	
}
