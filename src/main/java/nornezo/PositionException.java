/*
 * Signals that a trackable position could not be obtained, and can carry a Status that callers may
 * read or replace.
 */
package nornezo;

import assessment.Status;

public class PositionException extends Exception {
	private Status	status = null;

	public PositionException() {
	}

	public PositionException(Status _status) {
		status = _status;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status _status) {
		status = _status;
	}
}
