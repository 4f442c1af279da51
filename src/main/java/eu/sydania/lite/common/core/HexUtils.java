/*
 * Decodes a hexadecimal string into bytes, two characters per byte, and treats null as an empty
 * string.
 */
package eu.sydania.lite.common.core;

import kotlin.ranges.RangesKt;
import kotlin.ranges.IntProgression;

public final class HexUtils {
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            hex = "";
        }

        int length = hex.length();
        byte[] data = new byte[length / 2];

        // Walks the even indices 0, 2, 4 and on below length. For "0AFF" it writes data[0]=10 and
        // data[1]=255, which is stored as -1. An empty input gives an empty range, so the loop is
        // skipped and an empty array is returned.
        IntProgression range = RangesKt.step(RangesKt.until(0, length), 2);
        int first = range.getFirst();
        int last = range.getLast();
        int step = range.getStep();

        if ((step > 0 && first <= last) || (step < 0 && last <= first)) {
            while (true) {
                data[first / 2] = (byte) ((Character.digit(hex.charAt(first), 16) << 4) + Character.digit(hex.charAt(first + 1), 16));
                if (first == last) {
                    break;
                }
                first += step;
            }
        }
        return data;
    }
}
