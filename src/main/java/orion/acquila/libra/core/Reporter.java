package orion.acquila.libra.core;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;


public class Reporter {
    // Picks the operation from the selector; the modulus is derived from a runtime key.
    public static Object dispatch(int selector, Object... args) {
        int op = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
        if (op != 2) {
            if (op != 3) {
                return null;
            }
            String key = (String) args[0];
            TlvList result = (TlvList) args[1];
            EventCallback callback = (EventCallback) args[2];
            for (TlvNode c : result.getNodes()) {
                report(key, c, callback);
            }
        } else {
            String key = (String) args[0];
            TlvNode node = (TlvNode) args[1];
            EventCallback callback = (EventCallback) args[2];
            if (node == null) {
                int seed = SeedTable.getKey();
                short shift = (short) (~seed & ~0x11a9 | 0x11a9 & seed);
                int[] chars = new int[10];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int value = codec.toValue(ch);
                    chars[count] = codec.fromValue(shift + shift + count + value);
                    count++;
                }
                callback.notifyEvent(new String(chars, 0, count), key);
            } else if (node.isConstructed()) {
                Object[] logArgs = {key, CodecUtil.bytesToHex(node.getTag().data)};
                int salt = SaltTable.getKey();
                short shift = (short) (~salt & ~0x1e73 | 0x1e73 & salt);
                int[] chars = new int[7];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int value = codec.toValue(ch);
                    int offset = shift + shift + shift;
                    chars[count] = a_2.w(offset & count, offset | count, value, codec);
                    count++;
                }
                callback.notifyEvent(new String(chars, 0, count), logArgs);
                for (TlvNode child : node.getChildren()) {
                    StringBuilder prefix = b_2.u(key);
                    int mask = MaskTable.getKey();
                    short childShift = (short) ((~mask | 0xfffff670) & (mask | 0x98f));
                    int[] childChars = new int[4];
                    CharCursor childCursor = new CharCursor("[\\]^");
                    int childCount = 0;
                    while (childCursor.hasNext()) {
                        int ch = childCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int value = codec.toValue(ch);
                        childChars[childCount] = codec.fromValue(value - (childShift + childShift + childCount));
                        childCount++;
                    }
                    report(Appender.build(childChars, 0, childCount, prefix), child, callback);
                }
            } else {
                Object[] logArgs = {key, CodecUtil.bytesToHex(node.getTag().data), node.getTagName()};
                int keyValue = ConstantPool.getKey();
                callback.notifyEvent(TextDecoder.decode("", (short) (~keyValue & 0x3778 | ~0x3778 & keyValue)), logArgs);
            }
        }
        return null;
    }

    public static void report(String key, TlvNode node, EventCallback callback) {
        dispatch(30677, key, node, callback);
    }

    public static void reportAll(String key, TlvList result, EventCallback callback) {
        dispatch(92028, key, result, callback);
    }

    public static String decode(String encoded, short key) {
        int[] chars = new int[encoded.length()];
        CharCursor cursor = new CharCursor(encoded);
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            chars[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
            count++;
        }
        return new String(chars, 0, count);
    }

    // the string-hiding layer's two-key form (RootDetector): its literal stays empty and is not decoded
    public static String decode(String encoded, short key, short step) {
        return encoded;
    }
}
