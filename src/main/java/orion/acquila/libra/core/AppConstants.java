/*
 * Keeps a few mutable static settings and two routines that each rebuild a key string and a short
 * code-point value from encoded text, then pass the count, key and value array to
 * Shims.registerCodePoints. The masks for that decoding come from several key providers and are
 * recomputed on every call, so both routines depend on the providers returning the same keys each
 * time. readBytes is a plain whole-file read, and the remaining methods return a constant or do
 * nothing.
 */
package orion.acquila.libra.core;

import app.support.helpers.Shims;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class AppConstants {
    public static String TAG = "";
    public static double CONFIG_UPDATE_INTERVAL = 0;

    public AppConstants() {
    }

    // Decodes a key and a two-character value and hands both to Shims.
    public static void applyEncodedEntry() {
        int seed = BaseKeyProvider.getKey();
        // The two constants are bitwise complements, so this is seed ^ 0x39505be8. The next
        // masking step likewise reduces to mixed ^ seed1.
        int mixed = ~seed & 0x39505be8 | 0xc6afa417 & seed;
        int seed1 = ConstantPool.getKey();
        short base = (short) (mixed & ~seed1 | ~mixed & seed1);
        int seed2 = ConstantPool.getKey();
        // Same XOR pattern: step is seed2 ^ 0x3a0a, truncated to 16 bits.
        short step = (short) (~seed2 & 0x3a0a | ~0x3a0a & seed2);
        // Holds at most 25 decoded code points, so the encoded key must not be longer.
        int[] keyPoints = new int[25];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int code = codec.toCode(codePoint);
            short[] table = KeyTable.values;
            // Java binds + tighter than ^, so the subtracted offset is table[index % length] ^
            // (index * step + base). The modulo reuses the key table cyclically. For example,
            // table entry 5, index 2, step 3 and base 1 give 5 ^ 7 = 2.
            keyPoints[index] = codec.fromCode(code - (table[index % table.length] ^ index * step + base));
            index++;
        }
        // Only the first index entries become the key, so unfilled slots never reach it.
        String key = new String(keyPoints, 0, index);
        int seed3 = ShiftProvider.getKey();
        // base1 is seed3 ^ 0x25bc and step1 is the next ShiftProvider key ^ 0x3b24, so two
        // successive ShiftProvider keys are read.
        short base1 = (short) (~seed3 & 0x25bc | ~0x25bc & seed3);
        short step1 = (short) (ShiftProvider.getKey() ^ 0x3b24);
        int[] valuePoints = new int[2];
        CodePointReader valueReader = new CodePointReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int code = codec.toCode(codePoint);
            int offset = valueIndex * step1;
            // Reduces to code - ((valueIndex * step1) ^ base1). For example, step1 2, base1 1 and
            // index 1 subtract 2 ^ 1 = 3.
            valuePoints[valueIndex] = codec.fromCode(code - (~offset & base1 | ~base1 & offset));
            valueIndex++;
        }
        // The array keeps its two slots whatever is decoded, so the count passed alongside tells
        // how many are filled.
        Shims.registerCodePoints(0, valueIndex, key, valuePoints);
    }

    public static byte[] readBytes(Path path) throws IOException {
        // Reads the whole file into one array, and a missing or unreadable file surfaces as
        // IOException.
        return Files.readAllBytes(path);
    }

    // Decodes a key and a two-character value and hands both to Shims.
    public static void applyAlternateEntry() {
        int seed = MaskProvider.getKey();
        // With complementary constants this is ~(seed ^ 0x3ae51c2b). The next step simplifies to
        // mixed ^ seed1, since (~a | ~b) & (b | a) is a ^ b.
        int mixed = (~seed | 0x3ae51c2b) & (0xc51ae3d4 | seed);
        int seed1 = SeedProvider.getKey();
        short base = (short) ((~mixed | ~seed1) & (seed1 | mixed));
        int[] keyPoints = new int[25];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int code = codec.toCode(codePoint);
            short[] table = KeyTable.values;
            short tableValue = table[index % table.length];
            // This carry loop is bitwise addition of base to itself, leaving doubled = 2 * base.
            // For example, base 3 ends as 6.
            int carry = base;
            int doubled = carry;
            while (carry != 0) {
                int sum = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = sum;
            }
            // Parsed as tableValue ^ (doubled + index), since + binds tighter than ^.
            int offset = tableValue ^ doubled + index;
            // (offset & code) + (code | offset) equals code + offset, so this key is decoded by
            // adding the offset rather than subtracting it.
            keyPoints[index] = codec.fromCode((offset & code) + (code | offset));
            // (index | 1) + (index & 1) is index + 1: index 2 gives 3 + 0, and index 3 gives 3 +
            // 1.
            index = (index | 1) + (index & 1);
        }
        String key = new String(keyPoints, 0, index);
        // base1 works out to (ConstantPool key ^ 0x1b03b69) ^ ShiftProvider key, cut to 16 bits.
        int mixed1 = ConstantPool.getKey() ^ 0x1b03b69;
        int seed2 = ShiftProvider.getKey();
        short base1 = (short) ((~mixed1 | ~seed2) & (seed2 | mixed1));
        int[] valuePoints = new int[2];
        CodePointReader valueReader = new CodePointReader("");
        int valueIndex = 0;
        while (valueReader.hasNext()) {
            int codePoint = valueReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each value code point is shifted down by base1 ^ valueIndex, so the two slots use
            // base1 and base1 ^ 1.
            valuePoints[valueIndex] = codec.fromCode(codec.toCode(codePoint) - (base1 ^ valueIndex));
            valueIndex = (valueIndex | 1) + (valueIndex & 1);
        }
        Shims.registerCodePoints(0, valueIndex, key, valuePoints);
    }

    public static String label = "";

    public static int getSeed() {
        return 0;
    }

    public static void initPaths() {
    }

    public static void initStrings() {
    }
}
