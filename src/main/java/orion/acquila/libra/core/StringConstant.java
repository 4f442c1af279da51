/*
 * Rebuilds a fixed string on each call from an encoded stream, shifting each character by values
 * derived from SaltKey and MixKey.
 */
package orion.acquila.libra.core;

public class StringConstant {

    public static String get() {
        int mask = SaltKey.getKey() ^ 0xc6afaf4c;
        short base = (short) (mask ^ MixKey.getKey());
        short offset = (short) (MixKey.getKey() ^ 0xffffe20e);
        int[] chars = new int[25];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.of(code);
            int value = codec.toCode(code);
            // Each character is base + position + value − offset, limited to 25 characters.
            chars[length] = codec.fromCode(base + length + value - offset);
            length++;
        }
        return new String(chars, 0, length);
    }
}
