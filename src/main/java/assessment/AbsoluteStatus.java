/*
 * Copies only the status when built, while update overwrites both state and status and returns
 * itself.
 */
package assessment;

public class AbsoluteStatus extends Status{

    public AbsoluteStatus(Status _status){
	setStatus(_status.getStatus());
    }

    public Status update(Status _status){
	setState(_status.getState());
	setStatus(_status.getStatus());
	return this;
    }
	
	
}
