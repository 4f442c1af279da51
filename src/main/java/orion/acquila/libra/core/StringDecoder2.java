/*
 * Decodes a string one code point at a time: each code point is moved into its Strategy's range,
 * shifted by the key XOR the index, and mapped back.
 */
package orion.acquila.libra.core;

public class StringDecoder2 {

    public static String decode(String str, short key) {
        int[] decoded = new int[str.length()];
        StringCursor cursor = new StringCursor(str);
        int index = 0;

        while (cursor.hasNext()) {
            int codePoint = cursor.readChar();
            Strategy strategy = Strategy.forCode(codePoint);

            int originalChar = strategy.offsetOf(codePoint);
            // This is key ^ index written with AND and OR, e.g. key 5 and index 3 give 6.
            int keyWithIndex = ~index & key | ~key & index;

            decoded[index] = strategy.mapChar(keyWithIndex + originalChar);
            index++;
        }

        return new String(decoded, 0, index);
    }
}
