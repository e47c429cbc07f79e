package org.alnetec.io;

import java.io.OutputStream;

/**
 * Writes an InOutObject tree to a stream.
 */
public interface Writer {

    void writeObject(OutputStream out, InOutObject obj) throws Exception;
}
