/*
 * Holds no state. Its only member is a no-argument constructor.
 */
package views;

public class Space {
	
	public Space() {
		
	}
}
