/*
 * Holds a set of public string constants, each built by a private static builder that runs once
 * during class initialization, in field order. Seven of the eight builders share one pattern. Each
 * derives a 16-bit key from seed values XORed with a fixed mask and walks the input code points
 * with a CodePointReader. Each code point is converted to an index by its CharMapper, shifted by
 * an amount that depends on the key and the position, and mapped back into a fixed-size buffer.
 * TEXT_E instead hands its two derived keys to StringCodec.decode.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

// String constants, decoded when the class is initialized.
public class Constants3 {
    /**
     * TEXT_A is a literal, so it is a constant variable that other classes can inline; reading it
     * does not trigger this class's initialization or any builder.
     */
    public static final String TEXT_A = "";
    /**
     * Builders run in textual field order during static initialization; if a seed read throws
     * here, class loading fails with ExceptionInInitializerError and the class stays unusable.
     */
    public static final String TEXT_B = decodeTextB();
    public static final String TEXT_C = decodeTextC();
    public static final String TEXT_D = decodeTextD();
    public static final String TEXT_E = decodeTextE();
    public static final String TEXT_F = decodeTextF();
    public static final String TEXT_G = decodeTextG();
    public static final String TEXT_H = decodeTextH();
    public static final String TEXT_I = decodeTextI();

    private static String decodeTextB() {
        // The short cast keeps only the low 16 bits of the XOR result, so the key is signed; a
        // result of 0x12345 becomes 0x2345.
        short key = (short) (PrimarySeed.value() ^ 0x6454);
        // The capacity bounds the output: more than 38 input code points would make the write
        // below throw ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[38];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            // The mapper is chosen per code point, so each character is turned into an index and
            // back by the mapper that matches it rather than by one shared mapping.
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // The shift grows with the position: with key 5, position 0 subtracts 5 and position 3
            // subtracts 8.
            codePoints[length] = mapper.fromIndex(index - (key + length));
            length++;
        }
        // Only the first length entries are copied, so unused buffer capacity never appears as
        // trailing zero code points.
        return new String(codePoints, 0, length);
    }

    private static String decodeTextC() {
        int mask = MaskSeed.value() ^ 0xd25350b7;
        // The key mixes two seeds: MaskSeed XORed with its mask, then XORed with DispatchKey, and
        // truncated to 16 bits.
        short key = (short) (mask ^ DispatchKey.value());
        int[] codePoints = new int[12];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = KeyTable.values;
            // Table entries cycle by position; with a four-entry table, position 5 uses entry 1.
            short tableKey = table[length % table.length];
            // The amount subtracted is the table entry XOR (key + position); entry 3, key 10,
            // position 2 gives 3 ^ 12 = 15.
            codePoints[length] = mapper.fromIndex(index - (tableKey ^ (key + length)));
            length++;
        }
        return new String(codePoints, 0, length);
    }

    private static String decodeTextD() {
        int mask = SaltSeed.value() ^ 0x690e4f3d;
        short key = (short) (mask ^ DispatchKey.value());
        // A second 16-bit value, derived from DispatchKey alone, is passed to a_2.y together with
        // the key.
        short offset = (short) (DispatchKey.value() ^ 0x720e);
        int[] codePoints = new int[12];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[length] = a_2.y(key, length, mapper.toIndex(codePoint), offset, mapper);
            length++;
        }
        return new String(codePoints, 0, length);
    }

    private static String decodeTextE() {
        int mask = PrimarySeed.value() ^ 0x6b085fa4;
        // PrimarySeed.value() is read three times, and each read feeds a different operand; both
        // short arguments keep only their low 16 bits.
        int first = PrimarySeed.value();
        int second = PrimarySeed.value();
        return StringCodec.decode("", (short) (first ^ 0x2a90), (short) (mask ^ second));
    }

    private static String decodeTextF() {
        int mask = SaltSeed.value() ^ 0x690e0a65;
        short key = (short) (mask ^ PrimarySeed.value());
        int[] codePoints = new int[12];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // Unlike TEXT_B, this builder adds rather than subtracts: twice the key plus the
            // position, so key 4 at position 1 adds 9.
            codePoints[length] = mapper.fromIndex(index + key + key + length);
            length++;
        }
        return new String(codePoints, 0, length);
    }

    private static String decodeTextG() {
        // The mask and DispatchKey are XORed in one expression before truncation to 16 bits.
        short key = (short) (PrimarySeed.value() ^ 0x6b08228f ^ DispatchKey.value());
        int[] codePoints = new int[6];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // The amount subtracted is three times the key plus the position; key 2 at position 1
            // subtracts 7.
            codePoints[length] = mapper.fromIndex(index - (key + key + key + length));
            length++;
        }
        return new String(codePoints, 0, length);
    }

    private static String decodeTextH() {
        int mask = OffsetSeed.value() ^ 0xebd29648;
        short key = (short) (mask ^ PrimarySeed.value());
        int[] codePoints = new int[6];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // doubled is an int sum, so it is not truncated back to 16 bits.
            int doubled = key + key;
            // a_2.w receives doubled AND position and doubled OR position; doubled 6 at position 3
            // gives 2 and 7.
            codePoints[length] = a_2.w(doubled & length, doubled | length, index, mapper);
            length++;
        }
        return new String(codePoints, 0, length);
    }

    private static String decodeTextI() {
        short key = (short) (OffsetSeed.value() ^ 0xffff99bd);
        int[] codePoints = new int[5];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int index = mapper.toIndex(codePoint);
            // The amount added is the key plus the position; key 1 at position 2 adds 3, and at
            // most five code points fit.
            codePoints[length] = mapper.fromIndex(index + key + length);
            length++;
        }
        return new String(codePoints, 0, length);
    }
}
