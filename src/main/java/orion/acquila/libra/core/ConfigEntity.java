/*
 * Room entity holding one configuration blob under an integer primary key that defaults to 1. Its
 * getters and setters all pass through one code-based dispatcher, which picks the field and the
 * action from the remainder of the call code. A static helper folds a negative value into the
 * shared Globals.ratio.
 */
package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ConfigEntity {
    @PrimaryKey
    public int key = 1;

    private byte[] data;

    // Routes a call code to the matching getter or setter.
    private Object dispatch(int m, Object... x) {
        // The remainder chooses the action: 1 reads key, 2 reads data, 3 writes key and 4 writes
        // data. Any other remainder changes nothing and returns null.
        int mod = m % (DispatchKey.value() ^ 0x1b01ea8);
        Object out = null;
        if (mod == 1) {
            out = key;
        } else if (mod == 2) {
            out = data;
        } else if (mod == 3) {
            // The setter boxes its int, so x[0] arrives as an Integer; any other type throws
            // ClassCastException.
            this.key = (Integer) x[0];
        } else if (mod == 4) {
            this.data = (byte[]) x[0];
        }
        return out;
    }

    public int getKey() {
        return (int) dispatch(14725);
    }

    public byte[] getData() {
        return (byte[]) dispatch(88346);
    }

    public void setKey(int key) {
        dispatch(58899, key);
    }

    public void setData(byte[] data) {
        dispatch(4, data);
    }

    /**
     * Only negative input changes Globals.ratio. For example, val -10 with ratio 20 gives (-10 +
     * 20) % 128 = 10. Java's float % keeps the sign of the dividend, so the result can still be
     * negative.
     */
    public static void wrapOffset(float val) {
        if (val < 0) {
            float offset = val;
            val = Globals.ratio;
            Globals.ratio = (offset + val) % 128.0f;
        }
    }

    public Object invoke(int m, Object... x) {
        return dispatch(m, x);
    }
}
