/*
 * Writes typed values for a field identified by a FieldKey. Each method returns the writer so
 * calls can be chained, and any of them may throw IOException from the underlying output.
 */
package writer;

import java.io.IOException;

public interface JsonValueWriter {
    JsonValueWriter writeBoolean(FieldKey writer,boolean value) throws IOException;
    JsonValueWriter writeInt(FieldKey writer,int value)throws IOException;
    JsonValueWriter writeLong(FieldKey writer,long value)throws IOException;
    JsonValueWriter writeObject(FieldKey writer,Object value) throws IOException;
    JsonValueWriter writeDouble(FieldKey writer,double value) throws IOException;
}
