package imap;

import selrelia.TreeSpot;

public class SelreLiaInstanceFactory {

    /**
     * Unlike getSelreLia, this ignores case but knows only TREESPOT; anything else gives null.
     */
    public static final SelreLia createSelreLia(String _type) {

	if (_type.equalsIgnoreCase(SelreLia.TREESPOT))
	    return new TreeSpot();

	return null;
    }

}
