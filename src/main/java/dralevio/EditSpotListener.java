/*
 * Declares a public class in the dralevio package with no fields or methods.
 */
package dralevio;

public class EditSpotListener {

}
