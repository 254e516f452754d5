package imap;

import java.io.IOException;

import zalveria.Grid;

/**
 * Writes itself to a file.
 */
public interface Printable {

    public void print(String _filename) throws IOException;

    public void print(String _filename, Grid _mode) throws IOException;
}
