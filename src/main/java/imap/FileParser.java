package imap;

import java.io.BufferedReader;
import java.io.IOException;

public interface FileParser {


    /**
     * this method reads in the parameters defined by the filename and creates the
     * appropritate objects.
     */


    public void read(String _filename, ReaderContext _context) throws IOException;
    /**
     * Same as above, but reads from a reader that is already open.
     */
    public void read(BufferedReader _in, ReaderContext _context) throws IOException;
}
