/*
 * StreamSerializer that gzip-compresses what its delegate writes and decompresses input before its
 * delegate reads it.
 */
package app.analytics;

import ioutil.Closeables;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipSerializer implements StreamSerializer {
   public StreamSerializer delegate;

   @Override
   public void write(OutputStream stream, Object value) throws IOException {
      GZIPOutputStream gzipStream = null;

      try {
         gzipStream = new GZIPOutputStream(stream);
         StreamSerializer delegate = this.delegate;
         // With no delegate or a null value, only an empty gzip stream is written.
         if (delegate != null && value != null) {
            delegate.write(gzipStream, value);
         }
         // Closing finishes the gzip data and also closes the caller's stream.
         gzipStream.close();
      } finally {
         Closeables.closeQuietly(gzipStream);
      }

   }

   @Override
   public Object read(InputStream stream) throws IOException {
      GZIPInputStream gzipStream = null;

      Object result;
      try {
         gzipStream = new GZIPInputStream(stream);
         StreamSerializer delegate = this.delegate;
         Object value;
         // Without a delegate, the gzip header is still read and the method returns null.
         if (delegate != null) {
            value = delegate.read(gzipStream);
         } else {
            value = null;
         }

         result = value;
      } finally {
         Closeables.closeQuietly(gzipStream);
      }

      return result;
   }
}
