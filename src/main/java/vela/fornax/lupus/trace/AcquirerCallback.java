/*
 * Converts between byte arrays and hex text with two characters per byte. encodeHex maps each
 * byte's high and low nibble through the digits table. The static initializer fills that table at
 * class load from StringDecoder, using keys combined from several Opaque value() calls. decodeHex
 * reads the text in pairs and gets each character's nibble by invoking a static char-taking method
 * found by reflection, whose class and method names are assembled code point by code point with
 * CharMapper. hexValue converts a single hex character to its value.
 */
package vela.fornax.lupus.trace;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class AcquirerCallback {

    /**
     * Indexed by nibble values 0 to 15, so it must hold at least 16 bytes.
     */
    private static final byte[] digits;

    static {
        // The digit alphabet is decoded at class load with runtime masks.
        int keyBase = OpaqueValues.value() ^ 0x66672fad;
        int seedBase = OpaqueMasks.value() ^ 0x8aef5d62;
        int keyMix = OpaqueValues.value();
        int seedMix = OpaqueValues.value();
        // Each key is the XOR of two runtime values, cast to short so that only the low 16 bits
        // reach the decoder.
        digits = StringDecoder.decode("", (short) (keyBase ^ keyMix), (short) (seedBase ^ seedMix))
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The output is twice the input length, high nibble first; for byte 0xA7, held as -89, v is
     * 167, giving digits[10] then digits[7].
     */
    public static byte[] encodeHex(byte[] bytes) {
        byte[] out = new byte[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Masking with 0xFF keeps negative bytes in 0..255; without it, v >>> 4 on -89 would
            // give an index far out of range.
            int v = b & 0xFF;
            out[i * 2] = digits[v >>> 4];
            out[i * 2 + 1] = digits[v & 0x0F];
        }
        return out;
    }

    /**
     * Builds len/2 bytes from character pairs; with an odd length, the last pass calls charAt past
     * the end and throws StringIndexOutOfBoundsException.
     */
    public static byte[] decodeHex(String hex) throws Throwable {
        int len = hex.length();
        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            char high = hex.charAt(i);
            // Each character's value comes from a method looked up by reflection.
            short highClassKey = (short) (OpaqueSeeds.value() ^ 0xffffd5ba);
            int[] highClassChars = new int[23];
            CodePointReader highClassReader = new CodePointReader("");
            int highClassLength = 0;
            // Each code point is mapped to an index, combined with a key made from the masked
            // value and the position, and stored as one character of the class name.
            while (highClassReader.hasNext()) {
                int codePoint = highClassReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int index = mapper.toIndex(codePoint);
                int doubledKey = highClassKey + highClassKey;
                highClassChars[highClassLength] = PathIndexUtil.decodeChar(doubledKey & highClassLength,
                        doubledKey | highClassLength, index, mapper);
                highClassLength++;
            }
            Class<?> highClass = androidx.compose.ui.focus.a_2.g(highClassChars, 0, highClassLength);
            short highMethodKey = (short) (OpaqueKeys.value() ^ 0xffffbd54);
            int[] highMethodChars = new int[2];
            CodePointReader highMethodReader = new CodePointReader("");
            int highMethodLength = 0;
            while (highMethodReader.hasNext()) {
                int codePoint = highMethodReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int index = mapper.toIndex(codePoint);
                int tripledKey = highMethodKey + highMethodKey + highMethodKey;
                highMethodChars[highMethodLength] = PathIndexUtil.decodeCharSpread(tripledKey & highMethodLength,
                        tripledKey | highMethodLength, index, mapper);
                highMethodLength++;
            }
            // The method must be declared on that class and take one char, or getDeclaredMethod
            // throws NoSuchMethodException.
            Method highMethod = highClass.getDeclaredMethod(new String(highMethodChars, 0, highMethodLength), char.class);
            Object highResult;
            try {
                // setAccessible lets a private method be called, and invoking with a null receiver
                // requires the method to be static.
                highMethod.setAccessible(true);
                highResult = highMethod.invoke(null, high);
            } catch (InvocationTargetException e) {
                // Unwrapping rethrows the called method's own exception instead of the reflection
                // wrapper.
                throw e.getCause();
            }
            // The result must be an Integer; any other type fails this cast.
            int h = (Integer) highResult;
            char low = hex.charAt(i + 1);
            short lowClassBase = (short) (OpaqueMasks.value() ^ 0xffffdf95);
            short lowClassStep = (short) (OpaqueMasks.value() ^ 0xffff9dfa);
            int[] lowClassChars = new int[23];
            CodePointReader lowClassReader = new CodePointReader("");
            int lowClassLength = 0;
            while (lowClassReader.hasNext()) {
                int codePoint = lowClassReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int index = mapper.toIndex(codePoint);
                // The low-nibble class name uses a per-position key: the position times the step,
                // XORed with the base.
                int key = (lowClassLength * lowClassStep) ^ lowClassBase;
                lowClassChars[lowClassLength] = mapper.fromIndex(key + index);
                lowClassLength++;
            }
            Class<?> lowClass = androidx.compose.ui.focus.a_2.g(lowClassChars, 0, lowClassLength);
            short lowMethodKey = (short) (OpaqueBits.value() ^ 0xffff957d);
            int[] lowMethodChars = new int[2];
            CodePointReader lowMethodReader = new CodePointReader("");
            int lowMethodLength = 0;
            while (lowMethodReader.hasNext()) {
                int codePoint = lowMethodReader.next();
                CharMapper mapper = CharMapper.forChar(codePoint);
                int index = mapper.toIndex(codePoint);
                lowMethodChars[lowMethodLength] = mapper.fromIndex(lowMethodKey + lowMethodLength + index);
                lowMethodLength++;
            }
            Method lowMethod = lowClass.getDeclaredMethod(new String(lowMethodChars, 0, lowMethodLength), char.class);
            Object lowResult;
            try {
                lowMethod.setAccessible(true);
                lowResult = lowMethod.invoke(null, low);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int l = (Integer) lowResult;
            // For h = 10 and l = 7, (10 << 4) + 7 = 167, stored as the byte -89.
            result[i / 2] = (byte) ((h << 4) + l);
        }
        return result;
    }

    /**
     * Digits map by subtracting '0', and uppercase letters by subtracting 'A' and adding 10.
     * Characters outside the lowercase range get the masked fallback value.
     */
    private static int hexValue(char c) {
        // Range bounds and the fallback value are masked with runtime values.
        if ('0' <= c && c <= (OpaqueFlags.value() ^ 0x6792539f)) {
            return c - 48;
        }
        if ((OpaqueSeeds.value() ^ 0xfd16bdd3) <= c && c <= 'F') {
            return (c - 65) + 10;
        }
        if ((OpaqueTokens.value() ^ 0x10c44616) > c) {
            return OpaqueBits.value() ^ 0x96422377;
        }
        if (c > (OpaqueValues.value() ^ 0x9998c3c3)) {
            return OpaqueBits.value() ^ 0x96422377;
        }
        int offset = c - 97;
        // (offset & 10) + (offset | 10) equals offset + 10; for 'c', offset 2 gives 2 + 10 = 12.
        return (offset & 10) + (offset | 10);
    }
}
