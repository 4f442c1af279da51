/*
 * Room entity holding one byte array under an integer primary key that defaults to 1. setData and
 * getData pass through handle: a remainder of 1 returns the stored array, 2 stores args[0] and
 * returns null, and any other remainder does nothing.
 */
package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class RecordEntity {
    private byte[] data;
    @PrimaryKey
    public int recordId = 1;

    private Object handle(int selector, Object... args) {
        int operation = selector % (SelectorTable.getSelector() ^ 0x1b01ea8);
        byte[] result;
        if (operation != 1) {
            result = null;
            if (operation != 2) {
                return null;
            }
            data = (byte[]) args[0];
        } else {
            result = data;
        }
        return result;
    }

    public void setData(byte[] value) {
        handle(92027, value);
    }

    public byte[] getData() {
        return (byte[]) handle(94480, new Object[0]);
    }

    public Object dispatch(int selector, Object... args) {
        return handle(selector, args);
    }
}
