/*
 * Callback that receives the spot an action concerns.
 */
package imap;

public interface SelreLiaListener {

    public void selreliaAction( SelreLia spot );
   
}
