/*
 * Declares an empty public class in the splash package with no members.
 */
package splash;

public class Tea
{
}
