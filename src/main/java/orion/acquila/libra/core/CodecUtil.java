/*
 * Collects byte, hex and integer conversion, byte-array XOR and concatenation, stream reading,
 * padding, number formatting, random-byte generation, reflective field logging and file writing
 * behind one static entry point, dispatch, which picks a branch from the remainder of an integer
 * code divided by a value derived from SeedProvider.getKey(). Each public wrapper boxes its
 * arguments into an Object array, passes a fixed code and casts the result back. Several branches
 * call wrappers in turn, so one request can re-enter dispatch more than once. Static
 * initialization fills the decoded string, two lookup tables and a digit array before any branch
 * reads them, and every throwable raised in a branch leaves dispatch unchecked through rethrow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.foundation.b_2;
import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.CodePointMath;
import com.pelriren.pelnelin.log.PelneLinLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

public class CodecUtil {

    private static final String decoded;
    static {
        // Each code point from the cursor is classified by Strategy.forCode, and its offset is
        // combined with a position-dependent key through a_2.A; the 16-slot chars array caps the
        // result at 16 code points, and a longer input would throw ArrayIndexOutOfBoundsException
        // during class initialization.
        int k = KeyTable.getKeyInt();
        // The int key is XORed with a constant and truncated to 16 bits; the loop then adds the
        // position n, so each code point is paired with a different key value.
        short token = (short) (k ^ 0x6B1A);

        int k2 = KeyTable.getKeyInt();
        short k2b = (short) (k2 ^ 0x2F2A);

        StringCursor cursor = new StringCursor("");
        int n = 0;
        int[] chars = new int[16];

        while (cursor.hasNext()) {
            int cp = cursor.readChar();
            Strategy gs = Strategy.forCode(cp);
            int offset = gs.offsetOf(cp);

            int preDec = token + n;
            // a_2.A receives the AND and the OR of the position key and the offset, plus the
            // second key and the strategy, and its return value is stored as a code point.
            chars[n] = a_2.A(preDec & offset, offset | preDec, k2b, gs);
            n++;
        }

        // The String(int[], int, int) constructor reads the entries as Unicode code points and
        // copies only the first n, so unused slots of the array are ignored.
        decoded = new String(chars, 0, n);

    }
    /**
     * Indexed by c - '0': slots 0-9 give the values of '0'-'9', slots 17-22 give 10-15 for
     * 'A'-'F', and slots 49-54 give 10-15 for 'a'-'f'; every other slot is -1. For 'b' (0x62),
     * 0x62 - 0x30 = 50 and slot 50 holds 0xb.
     */
    private static final int[] hexDigitValues = hexDigitValueTable();
    /**
     * Holds the ASCII codes of '0'-'9' followed by 'a'-'f', so slot 10 holds 0x61; the
     * hexAsciiByte branch reads it by nibble value.
     */
    private static final byte[] hexAsciiBytes = hexAsciiByteTable();

    private static final char[] hexCharsLower;
    static {
        // The branch that writes lowercase hex indexes this array by nibble values 0 through 15,
        // so it must hold at least 16 characters.
        int k = RandomSource.nextInt2();
        hexCharsLower = ByteStringDecoder.decode("", (short) ~(k ^ 0x5F5B)).toCharArray();
    }

    /**
     * A new array is built on every call, so a caller that changes the returned digits cannot
     * affect any other caller.
     */
    public static char[] hexDigitsUpper() {
        return new char[] {
                '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
        };
    }

    public static void writeTextFile(Context context,
                                     String text,
                                     String fileName) {
        // The return value is discarded; which branch runs depends on the remainder of this code
        // against the key-derived divisor computed inside dispatch.
        dispatch(17214, new Object[]{context, text, fileName});
    }

    public static byte[] intToBytes(int value) {
        return (byte[])dispatch(89580, new Object[]{value});
    }

    public static void writeBinaryFile(Context context,
                                       byte[] data,
                                       String fileName) {
        dispatch(27031, new Object[]{context, data, fileName});
    }

    /**
     * Branch selector shared by every wrapper: args carries the boxed parameters in the order the
     * chosen branch casts them, and a wrong type or a short array fails with ClassCastException or
     * ArrayIndexOutOfBoundsException, which the outer catch rethrows unchecked.
     */
    public static Object dispatch(int code, Object... args) {
        try {
            int p4 = SeedProvider.getKey();

            // Java's % keeps the sign of the dividend, so the positive codes used here give a
            // non-negative remainder whatever the sign of the divisor; a divisor of 0 throws
            // ArithmeticException. Any remainder outside 3 to 37 falls to default and yields null.
            switch (code % (0x1b01ea8 ^ p4)) {
                case 3: {
                    byte[] y = (byte[]) args[0];
                    // A null array gives the empty string, not null; the lowercase branch and the
                    // other null-checking hex branch return null instead.
                    if (y == null) return "";
                    char[] digits = hexDigitsUpperCopy();
                    char[] hex = new char[y.length * 2];
                    int index = 0;
                    // The loop with a break at the top behaves as a for loop over the array, so an
                    // empty array yields an empty string.
                    do {
                        if (index >= y.length) break;
                        int v = y[index];
                        // v is sign-extended from the byte, so the mask to 0xFF comes before the
                        // shift; for the byte -1 this gives 0xFF >>> 4 = 15 and 0xFF & 0x0F = 15,
                        // which write "FF".
                        hex[index * 2] = digits[(v & 0xFF) >>> 4];
                        hex[index * 2 + 1] = digits[v & 0x0F];
                        index++;
                    } while (true);
                    return new String(hex);
                }
                case 4: {
                    byte[] s = (byte[]) args[0];
                    // Reads the first four bytes as a big-endian int using an absolute get; fewer
                    // than four bytes throws IndexOutOfBoundsException, and bytes after the fourth
                    // are ignored. The bytes {0, 0, 1, 2} give 258.
                    return ByteBuffer.wrap(s).order(ByteOrder.BIG_ENDIAN).getInt(0);
                }
                case 5: {
                    byte[] data = (byte[]) args[0];
                    int offset = ((Integer) args[1]).intValue();
                    // four bytes from offset, big-endian
                    return (data[offset] << 24)
                            | ((data[offset + 1] & 0xFF) << 16)
                            | ((data[offset + 2] & 0xFF) << 8)
                            | (data[offset + 3] & 0xFF);
                }
                case 6: {
                    String a1 = (String) args[0];
                    String a2 = (String) args[1];
                    // Both strings pass through textToBytes, the results are XORed with xorBytes
                    // and printed with bytesToHex, so this branch re-enters dispatch three times
                    // and inherits each of their edge cases.
                    byte[] d1 = textToBytes(a1);
                    byte[] d2 = textToBytes(a2);
                    byte[] x = xorBytes(d1, d2);
                    return bytesToHex(x);
                }
                case 7: {
                    byte[] p1 = (byte[]) args[0];
                    byte[] p2 = (byte[]) args[1];
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The loop runs over p1's length only: bytes past that in p2 are ignored, and
                    // a shorter p2 throws ArrayIndexOutOfBoundsException. For example, 0x0F ^ 0xF0
                    // gives 0xFF.
                    for (int i = 0; i < p1.length; i++) {
                        int x = p1[i];
                        int y = p2[i];
                        int result = x ^ y;
                        bos.write((byte) result);
                    }
                    return bos.toByteArray();
                }
                case 8: {
                    String hex = (String) args[0];
                    int len = hex.length();
                    byte[] out = new byte[len / 2];

                    // An odd length makes charAt(i + 1) throw StringIndexOutOfBoundsException on
                    // the last pair; Character.digit returns -1 for any non-hex character, and
                    // that -1 goes into the sum without a check. For "1f" the result is 15 + (1 <<
                    // 4) = 31.
                    for (int i = 0; i < len; i += 2) {
                        out[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16)
                                + (Character.digit(hex.charAt(i), 16) << 4));
                    }
                    return out;
                }
                case 9: {
                    int in = ((Integer) args[0]).intValue();
                    // A new ByteBuffer is big-endian by default, so 258 becomes {0, 0, 1, 2}.
                    return ByteBuffer.allocate(4)
                            .putInt(in)
                            .array();
                }
                case 10: {
                    int value = ((Integer) args[0]).intValue();
                    // Gives the same big-endian layout as the ByteBuffer branch: each cast to byte
                    // keeps only the low eight bits of the shifted value.
                    return new byte[]{
                            (byte) (value >> 24),
                            (byte) (value >> 16),
                            (byte) (value >> 8),
                            (byte) value
                    };
                }
                case 11: {
                    String n = (String) args[0];
                    String f = "";
                    // Only the first comma splits the input; f keeps the comma and everything
                    // after it, and n keeps the digits before it.
                    if (n.indexOf(',') >= 0) {
                        String whole = n.substring(0, n.indexOf(','));
                        f = n.substring(n.indexOf(','), n.length());
                        n = whole;
                    }
                    if (n.length() > 3) {
                        StringBuilder sb = new StringBuilder(n);
                        // Separators are inserted from the right toward the left, so positions not
                        // yet reached keep their meaning. For "1234567" the loop inserts at 4 and
                        // then at 1, giving groups "1", "234" and "567".
                        for (int i = n.length() - 3; i > 0; i -= 3) {
                            int token = RandomSource3.nextInt();
                            sb.insert(i, ApiError.decode("", (short) (token ^ 0x4F20)));
                        }
                        n = sb.toString();
                    }
                    return b_2.q(n, f);
                }
                case 12: {
                    byte[] data1 = (byte[]) args[0];
                    byte[] data2 = (byte[]) args[1];
                    // The result is the first array followed by the second; for two-byte and
                    // three-byte inputs it is five bytes long. Either array being null throws
                    // NullPointerException.
                    byte[] result = new byte[data1.length + data2.length];
                    System.arraycopy(data1, 0, result, 0, data1.length);
                    System.arraycopy(data2, 0, result, data1.length,
                            data2.length);

                    return result;
                }
                case 13: {
                    byte[] data = (byte[]) args[0];
                    char[] digits = hexDigitsUpper();
                    char[] chars = new char[data.length * 2];

                    // j advances twice per byte, ending at twice the input length.
                    for (int i = 0, j = 0; i < data.length; i++) {
                        int v = data[i];
                        chars[j] = digits[(v & 0xFF) >>> 4];
                        j++;
                        chars[j] = digits[v & 0x0F];
                        j++;
                    }
                    return new String(chars);
                }
                case 14: {
                    byte[] data = (byte[]) args[0];
                    int o = ((Integer) args[1]).intValue();
                    int l = ((Integer) args[2]).intValue();
                    char[] digits = hexDigitsUpperSecond();
                    // Only l bytes starting at o are printed; o + l beyond the array throws
                    // ArrayIndexOutOfBoundsException, and a negative l throws
                    // NegativeArraySizeException.
                    char[] chars = new char[l * 2];

                    for (int i = 0; i < l; i++) {
                        int b = data[o + i];
                        int x = i * 2;
                        chars[x] = digits[(b & 0xFF) >>> 4];
                        chars[x + 1] = digits[b & 0x0F];
                    }
                    return new String(chars);
                }
                case 15: {
                    byte[] data = (byte[]) args[0];
                    ByteBuffer buffer1 = ByteBuffer.allocate(8);

                    // A relative put of exactly eight bytes; input shorter than eight throws
                    // IndexOutOfBoundsException.
                    buffer1.put(
                            data,
                            0,
                            8
                    );

                    // flip sets the limit to the eight bytes just written and rewinds the position
                    // to 0, so getLong reads them back big-endian; without it getLong would start
                    // at position 8 and underflow.
                    buffer1.flip();
                    return buffer1.getLong();
                }
                case 16: {
                    byte[] data = (byte[]) args[0];
                    int offset = ((Integer) args[1]).intValue();
                    ByteBuffer buffer2 = ByteBuffer.allocate(8);

                    // Same as the previous branch but starting at offset, which requires offset +
                    // 8 to be within the array.
                    buffer2.put(
                            data,
                            offset,
                            8
                    );

                    buffer2.flip();

                    return buffer2.getLong();
                }
                case 17: {
                    byte[] data = (byte[]) args[0];
                    // Reads the first two bytes as a signed big-endian short, so {0x80, 0x00}
                    // gives -32768.
                    return ByteBuffer.wrap(data)
                            .order(ByteOrder.BIG_ENDIAN)
                            .getShort();
                }
                case 18: {
                    byte[] data = (byte[]) args[0];
                    if (data == null) {
                        return null;
                    }
                    StringBuffer hexStr = new StringBuffer(2 * data.length);

                    for (int i = 0; i < data.length; i++) {
                        byte b = data[i];
                        // The digit string is rebuilt for every byte, and its first sixteen
                        // characters are indexed by nibble value.
                        String digits = ConstantSourceD.decodeDigits("", (short) (RandomSource3.nextInt() ^ 0xA24));

                        // b & 0xF0 yields 0 to 240 even for negative bytes, so the shift always
                        // gives an index between 0 and 15.
                        hexStr.append(digits.charAt((b & 0xF0) >> 4));
                        hexStr.append(digits.charAt(b & 0x0F));
                    }
                    return hexStr.toString();
                }
                case 19: {
                    String tag = (String) args[0];
                    String source = (String) args[1];
                    try {
                        // Finds the first occurrence of the tag and returns the tag, its two
                        // length digits and length * 2 value characters. With tag "9F02" and
                        // source "..9F0203ABCDEF..", the length is 3 and the result is
                        // "9F0203ABCDEF".
                        int startIndex = source.indexOf(tag);
                        int lengthStart = startIndex + tag.length();
                        int lengthEnd = startIndex + tag.length() + 2;
                        // two hex digits after the tag give the value length in bytes
                        int valueLength = (int) Long.parseLong(source.substring(lengthStart, lengthEnd), 16);
                        int endIndex = tag.length() + startIndex + 2 + valueLength * 2;
                        return source.substring(startIndex, endIndex);
                    } catch (Exception e) {
                        return "";
                    }
                }
                case 20: {
                    String hex = (String) args[0];
                    if (hex == null) {
                        return null;
                    }
                    // An odd length can't form whole bytes and is rejected before any output is
                    // allocated.
                    if ((hex.length() & 1) == 1) throw new IllegalArgumentException();
                    char[] data = hex.toCharArray();
                    int len = hex.length() >> 1;
                    byte[] out = new byte[len];

                    for (int i = 0; i < len; i++) {
                        // Each character goes through hexDigitValue, which re-enters dispatch;
                        // both cases of A-F are accepted, and any other character makes the branch
                        // throw. "0aF1" gives {0x0a, 0xF1}.
                        int high = hexDigitValue(data[i * 2]);
                        int low = hexDigitValue(data[i * 2 + 1]);
                        if (high < 0 || low < 0) {
                            throw new IllegalArgumentException();
                        }
                        out[i] = (byte) ((high << 4) + low);
                    }
                    return out;
                }
                case 21: {
                    // The requested byte count comes from args[0]; a negative count throws
                    // NegativeArraySizeException before anything else runs.
                    byte[] randomBytes = new byte[((Integer) args[0]).intValue()];
                    short t = (short) (RandomSource.nextInt2() ^ 0xFFFFB739);

                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    int[] chars = new int[8];

                    // Each code point's offset plus the key t and the position n is mapped through
                    // its strategy; the eight-slot array caps this name at eight code points.
                    while (cursor.hasNext()) {
                        int cp = cursor.readChar();
                        Strategy gs = Strategy.forCode(cp);
                        chars[n] = gs.mapChar(t + n + gs.offsetOf(cp));
                        n++;
                    }
                    String algorithm = new String(chars, 0, n);

                    short t1 = (short) (KeyTable.getKeyInt() ^ 0x16E9);
                    short t1b = (short) (KeyTable.getKeyInt() ^ 0x3663);

                    StringCursor cursor2 = new StringCursor("");
                    int n2 = 0;
                    int[] chars2 = new int[26];

                    // Like the loop above, but the position-dependent key is subtracted and the
                    // second key t1b added; the result names the class loaded just below, and the
                    // 26-slot array caps its length.
                    while (cursor2.hasNext()) {
                        int cp2 = cursor2.readChar();
                        Strategy gs2 = Strategy.forCode(cp2);
                        int offset2 = gs2.offsetOf(cp2);
                        chars2[n2] = gs2.mapChar(offset2 - (t1 + n2) + t1b);
                        n2++;
                    }
                    String providerClassName = new String(chars2, 0, n2);

                    try {
                        Class<?> providerClass = Class.forName(providerClassName);

                        short m0 = (short) (ValueCache.getCachedValue() ^ 0xFFFF8CB8);

                        StringCursor c0 = new StringCursor("");
                        int n0 = 0;
                        int[] out0 = new int[16];

                        while (c0.hasNext()) {
                            int cp = c0.readChar();
                            Strategy g = Strategy.forCode(cp);
                            out0[n0] = g.mapChar((n0 ^ m0) + g.offsetOf(cp));
                            n0++;
                        }
                        // The factory method is looked up with exactly one parameter type, itself
                        // loaded by a built name, and is invoked statically with the algorithm
                        // string as its single argument.
                        Class<?>[] factoryParams = new Class[1];
                        factoryParams[0] = Class.forName(new String(out0, 0, n0));
                        Object[] factoryArgs = new Object[]{algorithm};

                        short m1v = (short) (PcgRandom.getInt() ^ 0x49AD);
                        short m1t = (short) (PcgRandom.getInt() ^ 0x2402);

                        StringCursor c = new StringCursor("");
                        int iN = 0;
                        int[] out = new int[11];

                        while (c.hasNext()) {
                            int cp = c.readChar();
                            Strategy g = Strategy.forCode(cp);
                            int v = m1v + iN + g.offsetOf(cp);
                            out[iN] = g.mapChar(v + m1t);
                            iN++;
                        }
                        String name = new String(out, 0, iN);

                        Method factory = providerClass.getDeclaredMethod(name, factoryParams);
                        Object result;
                        try {
                            factory.setAccessible(true);
                            // Unwrapping InvocationTargetException lets a NoSuchAlgorithmException
                            // thrown by the factory reach the catch below and trigger the
                            // fallback; other failures, such as a class not found, are not caught
                            // here and leave dispatch through the outer handler.
                            result = factory.invoke(null, factoryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The factory result must be a SecureRandom, or the cast throws
                        // ClassCastException.
                        SecureRandom instance = (SecureRandom) result;
                        Object[] firstArgs = new Object[]{new byte[1]};

                        String clsName = MethodNameDecoder.decode("", (short) (SecureRng.nextInt3() ^ 0x2123));
                        Class<?> cls2 = Class.forName(clsName);

                        short k2v = (short) (MersenneTwister.nextInt() ^ 0x1A6B);
                        short k2t = (short) (MersenneTwister.nextInt() ^ 0x5E2A);

                        StringCursor cC = new StringCursor("");
                        int nC = 0;
                        int[] chars3 = new int[9];

                        while (cC.hasNext()) {
                            int cpC = cC.readChar();
                            Strategy strategyC = Strategy.forCode(cpC);
                            int baseC = strategyC.offsetOf(cpC);
                            // The shared key table is read cyclically by position modulo its
                            // length, so names longer than the table reuse its entries from the
                            // start.
                            short key = ReceiverRegistrar.keyTable[nC % ReceiverRegistrar.keyTable.length];
                            int xorInput = k2v + k2v + nC * k2t;
                            chars3[nC] = strategyC.mapChar((xorInput ^ key) + baseC);
                            nC++;
                        }

                        String methodName2 = new String(chars3, 0, nC);
                        Method m2c = cls2.getMethod(methodName2, new Class[]{byte[].class});
                        try {
                            m2c.setAccessible(true);
                            // This first call passes a fresh one-byte array, so only randomBytes,
                            // passed to the second method, carries the generated output back to
                            // the caller.
                            m2c.invoke(instance, firstArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        int sk = RandomSource3.nextInt();
                        int sk2 = RandomSource3.nextInt();
                        String cnZk = ClassNameDecoder.decode("", (short) (sk ^ 0x260D), (short) (sk2 ^ 0x7F42));
                        Class<?> cZk = Class.forName(cnZk);

                        short mv = (short) ~(RandomSource.nextInt2() ^ 0x6FD8);
                        short t2 = (short) ~(RandomSource.nextInt2() ^ 0x6588);

                        StringCursor cE = new StringCursor("");
                        int nE = 0;
                        int[] chars4 = new int[9];

                        while (cE.hasNext()) {
                            int cpE = cE.readChar();
                            Strategy gE = Strategy.forCode(cpE);
                            chars4[nE] = gE.mapChar(gE.offsetOf(cpE) - (nE * t2 ^ mv));
                            nE++;
                        }
                        String mnZk = new String(chars4, 0, nE);
                        Method mZk = cZk.getMethod(mnZk, new Class[]{byte[].class});
                        try {
                            mZk.setAccessible(true);
                            // The buffer sized from args[0] is passed in place, so its contents
                            // are what the next step receives.
                            mZk.invoke(instance, new Object[]{randomBytes});
                        } catch (InvocationTargetException ed) {
                            throw ed.getCause();
                        }
                    } catch (NoSuchAlgorithmException e) {
                        // requested algorithm unavailable: use the platform default generator
                        new SecureRandom().nextBytes(randomBytes);
                    }
                    // The filled buffer is handed to fillSecureRandom, which re-enters dispatch,
                    // and its String result is what this branch returns.
                    return fillSecureRandom(randomBytes);
                }
                case 22: {
                    InputStream input = (InputStream) args[0];
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();

                    int nRead;
                    // Reads in chunks of up to 65535 bytes until read reports end of stream with
                    // -1; the stream is not closed here and stays the caller's to close.
                    byte[] data = new byte[65535];

                    while ((nRead =
                            input.read(data)) != -1) {
                        buffer.write(data, 0, nRead);
                    }

                    // The ByteArrayOutputStream itself is returned, not its bytes, so callers
                    // convert with toByteArray as the next branch does.
                    return buffer;
                }
                case 23: {
                    InputStream input = (InputStream) args[0];
                    byte[] rB = readStreamToBuffer(input).toByteArray();
                    return rB;
                }
                case 24: {
                    int c = ((Integer) args[0]).intValue();
                    int hex24 = -1;
                    try {
                        // A character below '0' gives a negative index, and one above 'f' an index
                        // past 54; both throw ArrayIndexOutOfBoundsException and leave -1. For 'G'
                        // (0x47) the index is 23, whose slot holds -1.
                        hex24 = CodecUtil.hexDigitValues[c - '0'];
                    } catch (ArrayIndexOutOfBoundsException ignored) {
                        // outside the table: not a hex digit
                    }
                    return hex24;
                }
                case 25: {
                    int index = ((Integer) args[0]).intValue();
                    // index must be 0 to 15; anything else throws ArrayIndexOutOfBoundsException,
                    // which the outer handler rethrows.
                    return CodecUtil.hexAsciiBytes[index];
                }
                case 26: {
                    Integer boxed = (Integer) args[0];
                    int opts = boxed;
                    short t6 = (short) (RandomSource.nextInt2() ^ 0xFFFFF440);

                    StringCursor cF = new StringCursor("");
                    int iF = 0;
                    int[] acc = new int[4];

                    // Builds the format string used in all three ranges; the four-slot array caps
                    // it at four code points.
                    while (cF.hasNext()) {
                        int cp = cF.readChar();
                        Strategy gF = Strategy.forCode(cp);
                        int offF = gF.offsetOf(cp);
                        short key = ReceiverRegistrar.keyTable[iF % ReceiverRegistrar.keyTable.length];
                        int inter = key ^ (t6 + t6 + iF);
                        acc[iF] = gF.mapChar(inter + offF);
                        iF++;
                    }

                    String f = new String(acc, 0, iF);
                    // The value chooses the output form: 0-127 is formatted alone, 128-255 gets a
                    // prefix of up to two code points, and 256-65535 gets a different prefix and
                    // its own format string. Negative values and values above 65535 return null.
                    // The value 200, for example, takes the second form.
                    if (opts >= 0 && opts <= 127) {
                        return String.format(f, boxed);
                    }
                    if (opts >= 128 && opts <= 255) {
                        StringBuilder sb = new StringBuilder();
                        short t5 = (short) (MersenneTwister.nextInt() ^ 0x7B96);

                        StringCursor cardTypeCursor = new StringCursor("");
                        int n = 0;
                        int[] chars = new int[2];

                        while (cardTypeCursor.hasNext()) {
                            int cp = cardTypeCursor.readChar();
                            Strategy gs = Strategy.forCode(cp);
                            chars[n] = gs.mapChar(gs.offsetOf(cp) - (n ^ t5));
                            n++;
                        }
                        // a_2.s receives the prefix code points with their count and the builder,
                        // before the formatted value is appended to that builder.
                        a_2.s(chars, 0, n, sb);
                        return sb.append(String.format(f, boxed)).toString();
                    }
                    if (opts >= 256 && opts <= 65535) {
                        StringBuilder sb = new StringBuilder();

                        short t3 = (short) (ValueCache.getCachedValue() ^ 0xFFFFC838);
                        short t4 = (short) (ValueCache.getCachedValue() ^ 0xFFFFAA03);

                        StringCursor cardTypeCursor = new StringCursor("");
                        int n = 0;
                        int[] chars = new int[2];

                        while (cardTypeCursor.hasNext()) {
                            int cp = cardTypeCursor.readChar();
                            Strategy gs = Strategy.forCode(cp);
                            int offset = gs.offsetOf(cp);
                            int mask = (n * t4) ^ t3;
                            chars[n] = gs.mapChar(mask + offset);
                            n++;
                        }
                        a_2.s(chars, 0, n, sb);

                        Object[] formatArgs = {boxed};
                        // This range uses a format string from ConstantSourceD.decode in place of
                        // f built above.
                        return sb.append(String.format(
                                ConstantSourceD.decode("", (short) (MersenneTwister.nextInt() ^ 0x52D7)), formatArgs))
                                .toString();
                    }
                    return null;
                }
                case 27: {
                    String s = (String) args[0];
                    int length = s.length();
                    byte[] d = new byte[length / 2];

                    // The same conversion as the other Character.digit branch with the high nibble
                    // computed first: an odd length throws on the last pair, and a non-hex
                    // character contributes -1 unchecked.
                    for (int i = 0; i < length; i += 2) {
                        int hi = Character.digit(s.charAt(i), 16) << 4;
                        int lo = Character.digit(s.charAt(i + 1), 16);
                        d[i / 2] = (byte) (hi + lo);
                    }
                    return d;
                }
                case 28: {
                    String hex28 = (String) args[0];
                    StringBuilder sb = new StringBuilder("");
                    for (int i = 0; i < hex28.length(); i += 2) {
                        // Each pair becomes one char holding its value, so "4142" gives "AB"; an
                        // odd length makes substring throw, and a non-hex pair throws
                        // NumberFormatException.
                        String hexPair =
                                hex28.substring(i, i + 2);
                        sb.append((char) Integer.parseInt(hexPair, 16));
                    }
                    return sb.toString();
                }
                case 29: {
                    String text = TextDecoder.decodeText((String) args[0]);

                    // A null text skips the block and the branch reports TRUE.
                    if (text != TextDecoder.decodeText("") && text != null) {
                        // An odd number of characters fails before the pattern is tried.
                        if (text.length() % 2 != 0) {
                            return Boolean.FALSE;
                        }

                        int k4 = ValueCache.getCachedValue();
                        return text.matches(
                                KernelEventDispatcher.decodeText("", (short) ~(k4 ^ 0x4691))
                        );
                    }
                    return Boolean.TRUE;
                }
                case 30: {
                    String data = (String) args[0];
                    // Nine bytes are added around the payload, six before it and three after it;
                    // for "ABCD", dataLength is 2 and buf has 11 bytes, with the payload at 6-7,
                    // the checksum at 8-9 and 0x55 at 10.
                    byte[] buf = new byte[data.length() / 2 + 9];
                    int dataLength = data.length() / 2;
                    // frame: 0x00, length (2 bytes), three zero bytes, payload, checksum (2 bytes), 0x55
                    buf[0] = 0;
                    // The length field counts payload bytes, not hex characters, split big-endian
                    // across two bytes; 300 payload bytes give 0x01 and 0x2C.
                    buf[1] = (byte) ((dataLength >> 8) & 0xFF);
                    buf[2] = (byte) (dataLength & 0xFF);
                    buf[3] = 0X00;
                    buf[4] = 0X00;
                    buf[5] = 0x00;
                    System.arraycopy(BytesDecoder.hexToBytes(data), 0, buf, 6, dataLength);

                    // Called with start 3 and dataLength + 3, so the range passed begins at the
                    // three zero bytes and the length argument includes them with the payload.
                    char crc = Checksum.checksum(buf, 3, dataLength + 3);

                    buf[dataLength + 6] = (byte) ((crc >> 8) & 0xFF);
                    buf[dataLength + 7] = (byte) (crc & 0xFF);
                    buf[dataLength + 8] = 0x55;
                    return BytesDecoder.hexEncode(buf, 0, buf.length);
                }
                case 31: {
                    long value = ((Long) args[0]).longValue();
                    // The absolute putLong at index 0 writes all eight bytes big-endian, and
                    // array() returns the whole backing array.
                    return ByteBuffer.allocate(8)
                            .putLong(0, value)
                            .array();
                }
                case 32: {
                    String value = (String) args[0];
                    int length = ((Integer) args[1]).intValue();
                    char padChar = ((Character) args[2]).charValue();
                    boolean leftPad = ((Boolean) args[3]).booleanValue();
                    // A null value comes back as null, whatever the other arguments are.
                    if (value == null) {
                        return value;
                    }
                    int pads = length - value.length();
                    // Values already at or past the target length come back unchanged and are
                    // never truncated.
                    if (pads <= 0) {
                        return value;
                    }
                    StringBuffer sb = new StringBuffer(value);
                    char[] padding = new char[pads];
                    Arrays.fill(padding, padChar);
                    // "7" padded to length 3 with '0' becomes "007" when leftPad is true and "700"
                    // when it is false.
                    if (leftPad) {
                        sb.insert(0, padding);
                    } else {
                        sb.append(padding);
                    }
                    return sb.toString();
                }
                case 33: {
                    String tag = (String) args[0];
                    Object target = args[1];
                    // A null target leaves the switch and dispatch returns null without logging
                    // anything.
                    if (target == null) break;
                    boolean isClass = target instanceof Class;
                    // A Class argument is inspected as that type itself, and any other object
                    // through its runtime class.
                    Class<?> type = isClass ? (Class<?>) target : target.getClass();
                    String upperTag = tag.toUpperCase();
                    StringBuilder header = new StringBuilder();

                    short h1 = (short) (KeyTable.getKeyInt() ^ 0x7091);
                    short h2 = (short) (KeyTable.getKeyInt() ^ 0x924);

                    StringCursor c1 = new StringCursor("");
                    int n1 = 0;
                    int[] chars1 = new int[8];

                    while (c1.hasNext()) {
                        int cp = c1.readChar();
                        Strategy gs = Strategy.forCode(cp);
                        chars1[n1] = a_2.y(h1 & n1, h1 | n1, gs.offsetOf(cp), h2, gs);
                        n1++;
                    }
                    // The header is logged under the upper-case tag: the built prefix, the
                    // upper-case tag and a built suffix.
                    StringBuilder headerLine = header.append(new String(chars1, 0, n1)).append(tag.toUpperCase());

                    short h3 = (short) (SecureRng.nextInt3() ^ 0x58E8);
                    short h4 = (short) (SecureRng.nextInt3() ^ 0x7C41);

                    StringCursor c2 = new StringCursor("");
                    int n2 = 0;
                    int[] chars2 = new int[11];

                    while (c2.hasNext()) {
                        int cp = c2.readChar();
                        Strategy gs = Strategy.forCode(cp);
                        chars2[n2] = a_2.c(h3 & n2, h3 | n2, gs.offsetOf(cp), h4, gs);
                        n2++;
                    }
                    PelneLinLogger.d(upperTag, headerLine.append(new String(chars2, 0, n2)).toString());

                    // getDeclaredFields lists only fields declared by this exact type, so
                    // inherited fields are not logged.
                    Field[] fields = type.getDeclaredFields();
                    for (Field field : fields) {
                        field.setAccessible(true);
                        boolean isStatic = Modifier.isStatic(field.getModifiers());
                        // a class logs its static fields, an instance its instance fields
                        if (isClass && isStatic || !isClass && !isStatic) {
                            try {
                                // Static fields are read with a null receiver, which Field.get
                                // ignores; instance fields need the target object.
                                Object v = field.get(isClass ? null : target);
                                StringBuilder line = new StringBuilder().append(field.getName());

                                short sepKey = (short) (RandomSource3.nextInt() ^ 0x700D);

                                StringCursor cS = new StringCursor("");
                                int nS = 0;
                                int[] sep = new int[3];

                                while (cS.hasNext()) {
                                    int cp = cS.readChar();
                                    Strategy gs = Strategy.forCode(cp);
                                    int twice = sepKey + sepKey;
                                    sep[nS] = CodePointMath.mapSum(twice & nS, twice | nS, gs.offsetOf(cp), gs);
                                    nS++;
                                }
                                // Each field line is logged under the tag as given, not
                                // upper-cased: the field name, a built separator of up to three
                                // code points, then the value through StringBuilder.append.
                                PelneLinLogger.d(tag, line.append(new String(sep, 0, nS)).append(v).toString());
                            } catch (IllegalAccessException e) {
                                // A field that can't be read logs a built message followed by the
                                // field name and the exception message, and the loop then moves on
                                // to the next field.
                                String errorTag = tag.toUpperCase();
                                StringBuilder errorLine = new StringBuilder();
                                short errKey = (short) (SecureRng.nextInt3() ^ 0x3F6E);

                                StringCursor cErr = new StringCursor("");
                                int nErr = 0;
                                int[] msg = new int[21];

                                while (cErr.hasNext()) {
                                    int cp = cErr.readChar();
                                    Strategy gs = Strategy.forCode(cp);
                                    int triple = errKey + errKey + errKey;
                                    msg[nErr] = a_2.w(triple & nErr, triple | nErr, gs.offsetOf(cp), gs);
                                    nErr++;
                                }
                                PelneLinLogger.d(errorTag,
                                        errorLine.append(new String(msg, 0, nErr)).append(field.getName())
                                                .append(e.getMessage()).toString());
                            }
                        }
                    }
                    String a1b = tag.toUpperCase();
                    short tk = (short) (MersenneTwister.nextInt() ^ 0x3C17);

                    // The 22-slot trailer array matches the 22 characters of this literal; each
                    // one is shifted back by twice tk plus its position before mapping.
                    StringCursor cT = new StringCursor("EFGHIJKLeofPQRSTUVWXYZ");
                    int nT = 0;
                    int[] trailer = new int[22];

                    while (cT.hasNext()) {
                        int cp = cT.readChar();
                        Strategy gs = Strategy.forCode(cp);
                        trailer[nT] = gs.mapChar(gs.offsetOf(cp) - (tk + tk + nT));
                        nT++;
                    }
                    PelneLinLogger.d(a1b, new String(trailer, 0, nT));
                    break;
                }
                case 34: {
                    short s = ((Short) args[0]).shortValue();
                    // Two bytes big-endian, so -2 becomes {0xFF, 0xFE}.
                    return ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN).putShort(s).array();
                }
                case 35: {
                    byte[] data = (byte[]) args[0];
                    if (data == null) return null;
                    // Capacity is twice the byte count, the exact length of the output; null input
                    // returns null.
                    StringBuilder sb = new StringBuilder(data.length << 1);

                    int i = 0;
                    while (i < data.length) {
                        // Both nibble indexes fall between 0 and 15: the first is masked to 0xF0
                        // before the shift, the second masked to 0xF.
                        sb.append(hexCharsLower[(data[i] & 0xF0) >> 4]);
                        sb.append(hexCharsLower[data[i] & 0xF]);
                        i++;
                    }
                    return sb.toString();
                }
                case 36: {
                    Context context = (Context) args[0];
                    String content = (String) args[1];
                    String filename = (String) args[2];
                    short f = (short) (KeyTable.getKeyInt() ^ 0x7D7D);

                    StringCursor fc = new StringCursor("");
                    int i = 0;
                    int[] buf = new int[23];

                    while (fc.hasNext()) {
                        int ch = fc.readChar();
                        Strategy g = Strategy.forCode(ch);
                        int offset = g.offsetOf(ch);
                        // Builds the class name from the key f plus the position; the 23-slot
                        // buffer caps it at 23 code points.
                        buf[i] = g.mapChar(f + i + offset);
                        i++;
                    }
                    String className = new String(buf, 0, i);

                    try {
                        Class<?> c = Class.forName(className);

                        short k1 = (short) (PcgRandom.getInt() ^ 0x7BAD);
                        short k2 = (short) (PcgRandom.getInt() ^ 0x7E9B);

                        StringCursor mc = new StringCursor("");
                        int j = 0;
                        int[] mbuf = new int[11];

                        while (mc.hasNext()) {
                            int ch = mc.readChar();
                            Strategy g = Strategy.forCode(ch);
                            int offset = g.offsetOf(ch);
                            mbuf[j] = g.mapChar(offset - (k1 + j) + k2);
                            j++;
                        }
                        String methodName = new String(mbuf, 0, j);

                        // getMethod finds only a public method with no parameters; it is invoked
                        // on context, and its result is used as the target directory.
                        Method m = c.getMethod(methodName);
                        Object raw;
                        try {
                            m.setAccessible(true);
                            raw = m.invoke(context);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        // A result that is not a File throws ClassCastException, which leaves
                        // dispatch through the outer handler.
                        File folder = (File) raw;
                        File f2 = new File(folder, filename);
                        // FileWriter replaces any existing file of that name and encodes the text
                        // with the platform's default charset.
                        Writer w = new FileWriter(f2);
                        w.write(content);
                        w.close();
                    } catch (IOException e3) {
                        MessageDecoder.decode("", (short) (PcgRandom.getInt() ^ 0x617E));
                        e3.getMessage();
                    }
                    break;
                }
                case 37: {
                    Context context = (Context) args[0];
                    byte[] content = (byte[]) args[1];
                    String filename = (String) args[2];
                    short k1 = (short) (RandomSource3.nextInt() ^ 0x640D);
                    short k2 = (short) (RandomSource3.nextInt() ^ 0x40FF);

                    StringCursor tc = new StringCursor("");
                    int an = 0;
                    int[] dbuf = new int[23];

                    while (tc.hasNext()) {
                        int ch = tc.readChar();
                        Strategy g = Strategy.forCode(ch);
                        // The type name is built from the AND and OR of key k1 with the position,
                        // plus the offset and key k2.
                        dbuf[an] = CodePointMath.mapKeyedSum(k1 & an, k1 | an, g.offsetOf(ch), k2, g);
                        an++;
                    }
                    String typeName = new String(dbuf, 0, an);

                    try {
                        Class<?> classRef = Class.forName(typeName);

                        short k3 = (short) (SeedProvider.getKey() ^ 0x2AAF);

                        StringCursor mc = new StringCursor("");
                        int n = 0;
                        int[] mbuf = new int[11];

                        while (mc.hasNext()) {
                            int ch = mc.readChar();
                            Strategy g = Strategy.forCode(ch);
                            int offset = g.offsetOf(ch);
                            int twice = k3 + k3;
                            mbuf[n] = CodePointMath.mapIndexedSum(twice & k3, twice | k3, n, offset, g);
                            n++;
                        }
                        String methodName = new String(mbuf, 0, n);

                        // As in the text branch, a public no-argument method is invoked on context
                        // and its result is used as the directory.
                        Method m = classRef.getMethod(methodName);
                        Object raw;
                        try {
                            m.setAccessible(true);
                            raw = m.invoke(context);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        File folder = (File) raw;
                        File f2 = new File(folder, filename);
                        // FileOutputStream replaces an existing file and writes the bytes exactly
                        // as given.
                        FileOutputStream stream = new FileOutputStream(f2);
                        stream.write(content);
                        stream.close();
                    } catch (IOException e) {
                        short k2v = (short) ~(ValueCache.getCachedValue() ^ 0x2954);
                        short k2v2 = (short) (ValueCache.getCachedValue() ^ 0xFFFF9E15);

                        StringCursor rc = new StringCursor("");
                        int k = 0;
                        int[] rbuf = new int[10];

                        while (rc.hasNext()) {
                            int ch = rc.readChar();
                            Strategy g = Strategy.forCode(ch);
                            int offset = g.offsetOf(ch);
                            short skey = ReceiverRegistrar.keyTable[k % ReceiverRegistrar.keyTable.length];
                            int mixed = k2v + k2v + k * k2v2;
                            rbuf[k] = g.mapChar((skey ^ mixed) + offset);
                            k++;
                        }
                        new String(rbuf, 0, k);
                        e.getMessage();
                    }
                    break;
                }
                default:
                    return null;
            }
            // Reached after a break, by the field-logging branch and both file-writing branches,
            // and by the field-logging branch on a null target; all of them return null.
            return null;
        } catch (Throwable thrown) {
            // rethrow always throws, so it never returns here; writing throw in front lets the
            // compiler treat this path as ending the method.
            throw rethrow(thrown);
        }
    }

    public static int readIntAt(byte[] data, int offset) {
        // A null result, which default gives, makes the unboxing cast throw NullPointerException,
        // as in every wrapper returning a primitive.
        return (Integer)dispatch(42950, new Object[]{data, offset});
    }

    public static String formatInteger(int code) {
        return (String)dispatch(65052, new Object[]{code});
    }

    public static byte[] concatBytes(byte[] data1, byte[] data2) {
        return (byte[])dispatch(116577, new Object[]{data1, data2});
    }

    public static byte[] hexAsciiByteTable() {
        return new byte[] {
                0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66
        };
    }

    public static void logObjectFields(String tag, Object obj) {
        // Passes the two arguments straight through varargs, so args[0] is the tag and args[1] the
        // target.
        dispatch(35616, tag, obj);
    }

    public static String padString(String value, int length, char padChar, boolean leftPad) {
        return (String)dispatch(96965, new Object[]{value, length, padChar, leftPad});
    }

    public static byte[] shortToBytes(short value) {
        return (byte[])dispatch(9850, new Object[]{value});
    }

    public static int[] hexDigitValueTable() {
        return new int[]{
                0x0,0x1,0x2,0x3,0x4,0x5,0x6,0x7,0x8,0x9,
                -1,-1,-1,-1,-1,-1,
                -1,0xa,0xb,0xc,0xd,0xe,0xf,-1,-1,-1,
                -1,-1,-1,-1,-1,-1,
                -1,-1,-1,-1,-1,-1,-1,
                -1,-1,-1,-1,-1,-1,-1,
                -1,-1,-1,
                0xa,0xb,0xc,0xd,0xe,0xf
        };
    }

    public static short bytesToShort(byte[] data) {
        // The branch result is a boxed Short, which matches this cast.
        return (Short)dispatch(116582, new Object[]{data});
    }

    public static String hexToText(String hex) {
        return (String)dispatch(85918, new Object[]{hex});
    }

    public static int bytesToInt(byte[] data) {
        return (Integer)dispatch(26998, new Object[]{data});
    }

    public static String formatAmount(String ipAddr, String port) {
        return (String)dispatch(116571, new Object[]{ipAddr, port});
    }

    public static long readLongAt(byte[] data, int offset) {
        return (Long)dispatch(40507, new Object[]{data, offset});
    }

    public static String bytesToHex(byte[] data) {
        return (String)dispatch(18418, new Object[]{data});
    }

    public static String formatIntegerHex(int value) {
        return (String)dispatch(51560, new Object[]{value});
    }

    public static byte[] xorBytes(byte[] data1, byte[] data2) {
        return (byte[])dispatch(66265, new Object[]{data1, data2});
    }

    public static String bytesToHexLower(byte[] data) {
        return (String)dispatch(94497, new Object[]{data});
    }

    public static char[] hexDigitsUpperCopy() {
        return new char[] {
                '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
        };
    }

    public static byte[] readStreamBytes(InputStream inputStream) throws java.io.IOException {
        // The IOException in the throws clause can still reach callers, because rethrow passes
        // checked exceptions through dispatch unchanged.
        return (byte[])dispatch(18428, new Object[]{inputStream});
    }

    public static int hexDigitValue(int c) {
        return (Integer)dispatch(98184, new Object[]{c});
    }

    public static byte[] longToBytes(long value) {
        return (byte[])dispatch(18436, new Object[]{value});
    }

    public static byte hexAsciiByte(int value) {
        // The branch returns a boxed Byte, which matches this cast.
        return (Byte)dispatch(60148, new Object[]{value});
    }

    public static char[] hexDigitsUpperSecond() {
        return new char[] {
                '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
        };
    }

    public static byte[] hexToBytes(String hex) {
        return (byte[])dispatch(6143, new Object[]{hex});
    }

    public static byte[] parseHexBytes(String hex) {
        return (byte[])dispatch(88364, new Object[]{hex});
    }

    public static byte[] intToBytesBigEndian(int value) {
        return (byte[])dispatch(13507, new Object[]{value});
    }

    public static String bytesRangeToHex(byte[] data, int offset, int length) {
        return (String)dispatch(8603, new Object[]{data, offset, length});
    }

    public static String hexStringToText(String hex) {
        return (String)dispatch(35594, new Object[]{hex});
    }

    public static String bytesToHexUpper(byte[] data) {
        return (String)dispatch(65066, new Object[]{data});
    }

    public static byte[] textToBytes(String text) {
        return (byte[])dispatch(36837, new Object[]{text});
    }

    public static String decodeWithKey(String encoded, String key) {
        return (String)dispatch(66277, new Object[]{encoded, key});
    }

    public static ByteArrayOutputStream readStreamToBuffer(InputStream inputStream) throws java.io.IOException {
        // The returned buffer holds everything read up to end of stream; the stream is still open
        // afterward.
        return (ByteArrayOutputStream)dispatch(63826, new Object[]{inputStream});
    }

    public static String normalizeText(String input) {
        return (String)dispatch(28251, new Object[]{input});
    }

    public static long bytesToLong(byte[] data) {
        return (Long)dispatch(45414, new Object[]{data});
    }

    public static String fillSecureRandom(byte[] buffer) {
        // The buffer is passed in as a single element of args, so the chosen branch receives the
        // byte array itself.
        return (String)dispatch(117795, new Object[]{buffer});
    }

    public static Boolean isValidHex(String hex) {
        return (Boolean)dispatch(33158, new Object[]{hex});
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and is not checked at run time, so the original throwable,
        // checked or not, propagates unchanged.
        throw (T) thrown;
    }

}
