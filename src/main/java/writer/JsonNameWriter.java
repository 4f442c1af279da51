/*
 * Writes a JSON member name or toggles null serialisation; each call returns the writer so calls
 * can be chained.
 */
package writer;

import java.io.IOException;

public interface JsonNameWriter {
    JsonNameWriter writeName(String name) throws IOException;
    JsonNameWriter setSerializeNulls(boolean serialize) throws IOException;
}
