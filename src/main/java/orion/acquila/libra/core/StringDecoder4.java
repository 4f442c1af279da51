/*
 * Rebuilds strings from keyed character streams, and serves as a Runnable that delegates to
 * SafeRunner.updateViewText.
 */
package orion.acquila.libra.core;

public final class StringDecoder4 implements Runnable {

    /** Decodes a string encoded with the two given keys. */
    public static String decodeString(String input, short var1, short var2) {
        int[] buffer = new int[input.length()];
        StringCursor cursor = new StringCursor(input);
        int idx = 0;

        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            Strategy strategy = Strategy.forCode(raw);
            int offset = strategy.offsetOf(raw);

            // Starts at var1 + idx and adds offset through the carry loop, so each character is
            // mapChar(offset + idx + var1 + var2); offset 10, idx 2, var1 3 and var2 4 give 19.
            int shifted = (var1 & idx) + (var1 | idx);
            while (offset != 0) {
                int sum = shifted ^ offset;
                offset = (offset & shifted) << 1;
                shifted = sum;
            }
            buffer[idx] = strategy.mapChar((shifted & var2) + (shifted | var2));

            idx = (idx | 1) + (idx & 1);
        }
        return new String(buffer, 0, idx);
    }

    @Override
    public final void run() {
        SafeRunner.updateViewText();
    }
}
