/*
 * Moshi-mapped holder for three strings read from the JSON keys RID, KeyIndex and KernelFormat.
 * Its getters and setters reach the fields only through dispatch and handle, where the index's
 * remainder modulo a key-derived divisor selects a read or a write. Reads return the field and
 * writes return null. A static helper also splits an int into a four-byte array.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

public class KeyInfo {
    @Json(name = "RID")
    private String rid;

    @Json(name = "KeyIndex")
    private String keyIndex;

    @Json(name = "KernelFormat")
    private String kernelFormat;

    public static byte[] intToBytes(int i) {
        // The shifts place bits 31-24, 23-16 and 15-8 in slots 0, 1 and 2, and the cast keeps the
        // low eight bits of each shift; for 0x01020304 those slots get 1, 2 and 3.
        byte[] b = new byte[4];
        b[0] = (byte) (i >> 24);
        b[1] = (byte) (i >> 16);
        b[2] = (byte) (i >> 8);
        b[0x395022da ^ MersenneTwister.nextInt()] = (byte) (i);
        return b;
    }

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch (i % (0x01b01ea8 ^ ConstantPool.getKey())) {
            case 1:
                return kernelFormat;

            case 2:
                return keyIndex;

            case 3:
                return rid;

            // Setter branches take the new value from the first array element, and null is stored
            // as is.
            case 4:
                String s = (String) aobj[0];
                kernelFormat = s;
                break;

            case 5:
                String s1 = (String) aobj[0];
                keyIndex = s1;
                break;

            case 6:
                String s2 = (String) aobj[0];
                rid = s2;
                break;
        }
        // Setter branches break to this point, so every write returns null, as does any remainder
        // with no case.
        return null;
    }

    public String getRid() {
        return (String) dispatch(0x1378E, new Object[0]);
    }

    public void setRid(String s) {
        dispatch(0x17115, new Object[] {
                s
        });
    }

    public String getKeyIndex() {
        return (String) dispatch(0x265A, new Object[0]);
    }

    public void setKeyIndex(String s) {
        dispatch(0x564B, new Object[] {
                s
        });
    }

    public void setKernelFormat(String s) {
        dispatch(0x17113, new Object[] {
                s
        });
    }

    public String getKernelFormat() {
        return (String) dispatch(0x175DB, new Object[0]);
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }
}
