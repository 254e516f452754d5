/*
 * Carries the Link that fired to each LinkListener in notifyListeners.
 */
package imap;

public class LinkEvent {

    Link source = null;

    public LinkEvent(Link _source) {
	source = _source;
    }

    public Link getSource() {
	return source;
    }

}
