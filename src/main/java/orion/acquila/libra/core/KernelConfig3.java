/*
 * Moshi-mapped holder for the KernelFormat JSON field, whose accessors pass through a
 * remainder-based dispatcher. A static routine decodes a string from encoded characters, using a
 * 16-bit key that is the XOR of two seed-derived values.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import com.pelriren.pelnelin.PathIndexUtil;

public class KernelConfig3 {

    /**
     * Moshi reads and writes this field under the JSON name KernelFormat, not the Java field name.
     */
    @Json(name = "KernelFormat")
    private String kernelFormat;

    // Getter for kernelFormat
    public String getKernelFormat() {
        return (String) dispatch(6136);
    }

    // Setter for kernelFormat
    public void setKernelFormat(String value) {
        dispatch(26996, value);
    }

    public static String decodedString() {
        int formatKey = FormatSeed.value() ^ 0xc6afd1d9;
        int seed = SecondarySeed.value();
        // (a & ~b | ~a & b) is a XOR b, cut to 16 bits.
        short key = (short) (formatKey & ~seed | ~formatKey & seed);
        int[] codes = new int[25];
        StringCursor cursor = new StringCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            // Each character's offset is combined with the key and its position, then mapped back
            // to a code point by its strategy.
            codes[length] = strategy.mapChar(PathIndexUtil.combineOffset(key, key, key, length, strategy.offsetOf(ch)));
            length++;
        }
        return new String(codes, 0, length);
    }

    // Routes a call code to the getter or setter.
    private Object dispatch(int i, Object... os) {
        // Remainder 1 reads the field and 2 writes it; every other remainder returns null and
        // changes nothing.
        int mod = i % (DispatchKey.value() ^ 0x1b01ea8);
        Object result = null;
        if (mod == 1) {
            result = kernelFormat;
        } else if (mod == 2) {
            kernelFormat = (String) os[0];
        }
        return result;
    }

    public Object invoke(int i, Object... os) {
        return dispatch(i, os);
    }
}
