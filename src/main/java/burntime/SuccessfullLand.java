/*
 * A Status subtype that adds no state or behaviour.
 */
package burntime;

import assessment.Status;

public class SuccessfullLand extends
    Status {

    public SuccessfullLand() {
    }

}
