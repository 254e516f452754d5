package assessment;

import java.util.Properties;

/**
   This is an encapsulation of statuses used for reporting processing
   such as task completion,completion percentage, state (success, failed,
   incorrect)

   This class is used in conjuction with the StatusWatcher object.
 */
public class Status{

    public static final int INCOMPLETE = -1;
    public static final int COMPLETE = 1;
    public static final int UNKNOWN = 0;

    /**
     * Status codes: INCOMPLETE -1, UNKNOWN 0, COMPLETE 1; a new Status starts UNKNOWN.
     */
    private int status = UNKNOWN;
    private double percentComplete=0.0;

    public static final int CORRECT = 1;
    public static final int INCORRECT = -1;
    public static final int PARTIALLY_CORRECT = 0;
		

    /**
     * State codes: INCORRECT -1, PARTIALLY_CORRECT 0, CORRECT 1; a new Status starts INCORRECT.
     */
    private int state = INCORRECT;
    private double percentCorrect=0.0;

    private Properties statusDesc = new Properties();
	

    public Status(int _status){
	status = _status;
    }

    public Status(){

    }

    public void setStatus(int _status){
	status = _status;
    }

    /**
       By default this copies nothing and returns this status.
       Provide an update by overriding.
     */
    public Status update(Status _status){
	return this;
    }

    /**
     * Any status other than -1 or 1 reads as "UNKNOWN STATUS".
     */
    public String getStatusString(){
	switch(status){
		
	case INCOMPLETE:
	    return "INCOMPLETE";
	case COMPLETE:
	    return "COMPLETE";
	default:
	    return "UNKNOWN STATUS";
	}
    }

    public boolean isComplete(){
	if(status == COMPLETE)
	    return true;
	return false;
    }

    /**
     * Never sets UNKNOWN; false always means INCOMPLETE.
     */
    public void setComplete(boolean _value){
	if(_value)
	    status = COMPLETE;
	else
	    status = INCOMPLETE;

    }

    public void setState(int _state){
	state = _state;
    }

    public int getState(){
	return state;
    }

    public boolean stateGood(){

	if(state == CORRECT)
	    return true;
	return false;
    }

    public double getStateDouble(){
	return (state + 0.0);
    }

    public String getStateString(){
	return (state + "");
    }

    public boolean isCorrect(){
	if(state == CORRECT)
	    return true;
	return false;
    }


    public int getStatus(){
	return status;
    }

    /**
     * Held in a Properties table, so a null key or description throws NullPointerException.
     */
    public void setDescription(String _key,String _desc){
	statusDesc.put(_key,_desc);
    }



}
