/*
 * Reads an object from, or writes one to, a byte stream.
 */
package app.analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamSerializer {
   Object read(InputStream stream) throws IOException;

   void write(OutputStream stream, Object value) throws IOException;
}
