/*
 * Converts between byte arrays and hexadecimal text. A static initializer builds two tables:
 * sixteen nibble characters for encoding, and a 128-entry map from ASCII digits and letters to
 * values for decoding. Each of the six wrapper methods passes a tag and its arguments to dispatch,
 * which picks a branch from the tag's remainder. Some branches call back into a wrapper, so
 * whole-array calls reach the range loops. Both tables are filled before any method can run,
 * because class initialization completes first.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

public class BytesDecoder {

    /**
     * Encoding indexes this with a 4-bit value from 0 to 15, so it must hold at least sixteen
     * characters.
     */
    private static final char[] nibbleChars;
    /**
     * Lookups mask the character to 7 bits, so any char indexes within 0..127. Entries never
     * assigned stay 0, so an unexpected character decodes as zero instead of failing.
     */
    static final byte[] digitValues;
    static {
        int keyInt = KeyTable.getKeyInt();
        // The expression is an XOR of the key with 0x2d52, written as (~k & C) | (~C & k), and
        // truncated to 16 bits.
        short s = (short) (~keyInt & 0x2d52 | ~0x2d52 & keyInt);
        int i2 = 0;
        int[] iArr = new int[16];
        StringCursor stringCursor = new StringCursor("");
        // Each character's offset is shifted by the key XOR its position, then mapped back through
        // the same Strategy. iArr holds 16 code points, so the decoded text must not be longer.
        while (stringCursor.hasNext()) {
            int sa = stringCursor.readChar();
            Strategy strategy = Strategy.forCode(sa);
            int offsetOf = strategy.offsetOf(sa);
            iArr[i2] = strategy.mapChar(offsetOf - (s ^ i2));
            i2++;
        }
        nibbleChars = new String(iArr, 0, i2).toCharArray();
        digitValues = new byte[128];
        // '0'..'9' map to 0..9, the ten letters from 'A' and from 'a' map to 10..19
        for (int j2 = 0; j2 < 10; j2++) {
            digitValues[j2 + 48] = (byte) j2;
            // For example, 'C' (67) and 'c' (99) both come from j2 = 2 and map to 12.
            digitValues[j2 + 97] = digitValues[j2 + 65] = (byte) (j2 + 10);
        }
    }


    public static String bytesToStringRange(byte[] bArr, int i, int i2) {
        // The result depends on which case the tag's remainder selects at call time. A remainder
        // that matches no case gives null.
        return (String) dispatch(0x1CA25, bArr, i, i2);
    }

    public static String bytesToStringOffset(byte[] bArr, int i) {
        return (String) dispatch(0x47EC, bArr, i);
    }

    public static byte[] hexToBytes(String str) {
        return (byte[]) dispatch(0x1A58B, str);
    }

    public static String bytesToString(byte[] bArr) {
        return (String) dispatch(0x14B3D, new Object[]{bArr});
    }

    public static String bytesToText(byte[] bArr) {
        // This passes the array wrapped in an Object[] so the varargs parameter receives it as one
        // element.
        return (String) dispatch(0x8165, new Object[]{bArr});
    }

    public static String hexEncode(byte[] bArr, int i, int i2) {
        return (String) dispatch(0xFDCF, bArr, i, i2);
    }

    /**
     * The divisor comes from ConstantPool.getKey(), so it must be non-zero or the modulo throws
     * ArithmeticException. Each case casts mobjs to the types it expects, and a mismatch throws
     * ClassCastException.
     */
    public static Object dispatch(int typeTag, Object... mobjs) {
        switch (typeTag % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 3: {
                String str32 = (String) mobjs[0];
                int key = ConstantPool.getKey();
                // Every occurrence of a decoded separator is removed before parsing, so grouped
                // input reads as one run of digits.
                String str33 = str32.replace(Holder.decodeString("", (short) ((~key | 0xffff8498) & (key | 0x7b67)),
                        (short) (ConstantPool.getKey() ^ 0x2a3d)), "");
                int keyInt3 = MersenneTwister.nextInt();
                short s5 = (short) (~keyInt3 & 0x2b8 | ~0x2b8 & keyInt3);
                int[] iArr20 = new int[1];
                int i11 = 0;
                StringCursor stringCursor20 = new StringCursor("");
                while (stringCursor20.hasNext()) {
                    int sa = stringCursor20.readChar();
                    Strategy strategy = Strategy.forCode(sa);
                    iArr20[i11] = a_2.w(s5, i11, strategy.offsetOf(sa), strategy);
                    i11++;
                }
                // Upper-casing lets lowercase hex digits resolve through the 'A'..'F' entries of
                // digitValues.
                char[] charArray = str33.replace(new String(iArr20, 0, i11), "").toUpperCase().toCharArray();
                // Integer halving drops an odd trailing character, so "0A1" yields a single byte,
                // 10.
                byte[] bArr4 = new byte[charArray.length / 2];
                for (int i12 = 0; i12 < bArr4.length; i12++) {
                    // Each pair gives the high nibble and then the low one. For example, "3F"
                    // gives (3 << 4) + 15 = 63.
                    bArr4[i12] = (byte) ((digitValues[charArray[i12 * 2] & 0x7f] << 4) + digitValues[charArray[i12 * 2 + 1] & 0x7f]);
                }
                return bArr4;
            }
            case 4: {
                byte[] bArr5 = (byte[]) mobjs[0];
                return bytesToStringRange(bArr5, 0, bArr5.length);
            }
            case 5: {
                byte[] bArr6 = (byte[]) mobjs[0];
                int intValue6 = ((Integer) mobjs[1]).intValue();
                int intValue7 = ((Integer) mobjs[2]).intValue();
                StringBuilder sb2 = new StringBuilder();
                int keyInt4 = KeyTable.getKeyInt();
                short s7 = (short) ((~keyInt4 | 0xffffb52e) & (keyInt4 | 0x4ad1));
                int[] iArr22 = new int[1];
                int i14 = 0;
                StringCursor stringCursor22 = new StringCursor("");
                while (stringCursor22.hasNext()) {
                    int sa2 = stringCursor22.readChar();
                    Strategy strategy2 = Strategy.forCode(sa2);
                    int offsetOf3 = strategy2.offsetOf(sa2);
                    short[] sArr = ReceiverRegistrar.keyTable;
                    iArr22[i14] = strategy2.mapChar(offsetOf3 - (((s7 + i14)) ^ sArr[i14 % sArr.length]));
                    i14++;
                }
                // The output begins with a decoded header and the byte count, then a further
                // decoded piece is appended through a_2.s.
                sb2.append(new String(iArr22, 0, i14));
                sb2.append(intValue7);
                short s72 = (short) (RandomSource3.nextInt() ^ 0x39d5);
                short s82 = (short) (RandomSource3.nextInt() ^ 0x3a07);
                int[] iArr32 = new int[3];
                int i6 = 0;
                StringCursor stringCursor3 = new StringCursor("");
                while (stringCursor3.hasNext()) {
                    int sa3 = stringCursor3.readChar();
                    Strategy strategy3 = Strategy.forCode(sa3);
                    iArr32[i6] = a_2.y(s72 & i6, s72 | i6, strategy3.offsetOf(sa3), s82, strategy3);
                    i6++;
                }
                a_2.s(iArr32, 0, i6, sb2);
                int count = 0;
                // Bytes from intValue6 up to intValue6 + intValue7 are read, and a range past the
                // array end throws ArrayIndexOutOfBoundsException. The first byte and every fourth
                // after it get a decoded separator; the others get a space.
                for (int i7 = intValue6; i7 < intValue6 + intValue7; i7++) {
                    byte b = bArr6[i7];
                    if (count % 4 == 0) {
                        int keyInt5 = ConstantPool.getKey();
                        short s8 = (short) (~keyInt5 & 0x24b8 | ~0x24b8 & keyInt5);
                        int keyInt6 = ConstantPool.getKey();
                        short s9 = (short) ((~keyInt6 | 0xffffd1a4) & (keyInt6 | 0x2e5b));
                        int[] iArr4 = new int[2];
                        int i8 = 0;
                        StringCursor stringCursor4 = new StringCursor("");
                        while (stringCursor4.hasNext()) {
                            int sa4 = stringCursor4.readChar();
                            Strategy strategy4 = Strategy.forCode(sa4);
                            iArr4[i8] = a_2.c(s8, i8, strategy4.offsetOf(sa4), s9, strategy4);
                            i8++;
                        }
                        a_2.s(iArr4, 0, i8, sb2);
                    } else {
                        sb2.append(' ');
                    }
                    // Masking with 240 before the unsigned shift gives index 0..15 even for
                    // negative bytes. For example, (byte) -1 gives indices 15 and 15.
                    sb2.append(nibbleChars[(b & 240) >>> 4]);
                    sb2.append(nibbleChars[b & 15]);
                    count++;
                }
                return sb2.toString();
            }
            case 6: {
                byte[] bArr7 = (byte[]) mobjs[0];
                return hexEncode(bArr7, 0, bArr7.length);
            }
            case 7: {
                // Only the first n bytes are encoded, with n taken from mobjs[1].
                return hexEncode((byte[]) mobjs[0], 0, ((Integer) mobjs[1]).intValue());
            }
            case 8: {
                byte[] bArr8 = (byte[]) mobjs[0];
                int intValue8 = ((Integer) mobjs[1]).intValue();
                int intValue9 = ((Integer) mobjs[2]).intValue();
                // Two characters per byte fill the array exactly. A negative count throws
                // NegativeArraySizeException.
                char[] cArr2 = new char[intValue9 * 2];
                int i10 = 0;
                for (int i11 = intValue8; i11 < intValue8 + intValue9; i11++) {
                    byte b2 = bArr8[i11];
                    cArr2[i10] = nibbleChars[(b2 & 240) >>> 4];
                    cArr2[i10 + 1] = nibbleChars[b2 & 15];
                    i10 += 2;
                }
                return new String(cArr2);
            }
            default:
                return null;
        }
    }
}
