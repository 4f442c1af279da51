/*
 * Room entity holding one settings row, made of a byte array and an enabled flag, under id 1 by
 * default. It also has a byte-swap helper and selector-based access to both fields: remainders 1
 * and 2 read them, 3 and 4 write them.
 */
package orion.acquila.libra.core;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class SettingsEntity {

    @PrimaryKey
    public int id = 1;

    private byte[] data;

    public void setData(byte[] value) {
        this.data = value;
    }

    public byte[] getData() {
        return this.data;
    }

    private boolean enabled;

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public static short swapBytes(short s) {
        int high = s >>> 8;
        // -1 - x is ~x, so this is (s << 8) | (high & 0xff), and the short cast keeps the low 16
        // bits; 0x1234 becomes 0x3412. Masking with 0xff drops the sign-extension bits that >>>
        // leaves when s is negative.
        return (short) (-1 - (-1 - (s << 8) & -1 - (high + 255 - (high | 0xff))));
    }

    public Object invoke(int selector, Object... objects) {
        Object result;

        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1: {
                result = this.data;
                break;
            }
            case 2: {
                // Boxed to fit the Object return; case 4 unboxes its argument, so a null there
                // throws NullPointerException.
                result = (Boolean) this.enabled;
                break;
            }
            case 3: {
                this.data = (byte[]) objects[0];
                result = null;
                break;
            }
            case 4: {
                this.enabled = (boolean) objects[0];
                result = null;
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }
}
