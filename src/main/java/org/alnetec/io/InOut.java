/*
 * Loads and saves InOutObject trees as XML: a resource or file path is opened as a stream, passed
 * to XmlReader or XmlWriter, and closed whether the call succeeds or throws, so callers get either
 * the object or the original exception.
 */
package org.alnetec.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.alnetec.SwingEngine;

public class InOut
{
	private static URL getResourceURL(String path) throws Exception {
            URL url = null;
            try {
                if (path.startsWith("http://")) {
                   return new java.net.URL(path);
                }
                url = SwingEngine.class.getClassLoader().getResource(path);
            } catch (Exception e) { throw e; }
            if (url == null) throw new Exception("unable to find resource " + path);
            return url;
	}

   
        
	/**
	 * A path that cannot be resolved throws, and the exception is rethrown to the caller.
	 */
	public static InOutObject readObjectFromResource(String rpath) throws Exception {
		InputStream in = null;
		try {
                    in = getResourceURL(rpath).openStream();
                    InOutObject o = (new XmlReader()).readObject(in);
                    in.close();
                    return o;
		} catch (Exception e) {
			if (in != null) in.close();
			throw (e);
		}
	}
        
	/**
	 * A missing or unreadable file surfaces as the exception thrown by FileInputStream, and a
	 * parse failure closes the stream before rethrowing.
	 */
	public static InOutObject readObjectFromFile(String fpath) throws Exception {
		InputStream in = null;
		try {
                    File f = new File(fpath);
                    in = new FileInputStream(f);
                    if (in == null) throw new Exception("unable to open file " + fpath);
                    InOutObject o = (new XmlReader()).readObject(in);
                    in.close();
                    return o;
		} catch (Exception e) {
			if (in != null) in.close();
			throw (e);
		}
	}

	/**
	 * FileOutputStream creates the file or truncates an existing one before XmlWriter runs, so a
	 * failed write can leave a partial file behind.
	 */
	public static void writeObjectToFile(String fpath, InOutObject obj) throws Exception {
		OutputStream out = null;
		try {
                    File f = new File(fpath);
                    out = new FileOutputStream(f);
                         if (out == null) throw new Exception("unable to create file " + fpath);
                    (new XmlWriter()).writeObject(out, obj);
                    out.close();
		} catch (Exception e) {
			if (out != null) out.close();
			throw (e);
		}

	}

}
