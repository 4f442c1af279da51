/*
 * Converts between byte arrays and hex text. encodeHex maps each nibble through the HEX_CHARS
 * table, which the static initializer builds once from a per-index key table and a seed mixed from
 * two number sources. decodeHex walks the string two characters at a time. For each pair it
 * resolves a class and two static char-taking methods by names built at run time, and calls them
 * reflectively to turn each character into a nibble value. hexValue sorts a char into digit,
 * upper-case or lower-case ranges by arithmetic on its code.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class HexCodec {
    /**
     * Symbol bytes indexed by nibble value 0 to 15 in encodeHex; assigned only in the static
     * block.
     */
    private static final byte[] HEX_CHARS;

    static {
        int secureKey = SecureRng.nextInt3();
        int mask = (~secureKey | 0x2dacae76) & (0xd2535189 | secureKey);
        int randomKey = RandomSource3.nextInt();
        // seed is mask XOR randomKey, written as (m & ~r) | (~m & r), cut to 16 bits.
        short seed = (short) (mask & ~randomKey | ~mask & randomKey);
        int[] chars = new int[16];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int code = cursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            short[] table = ReceiverRegistrar.keyTable;
            // Because + binds tighter than ^, each entry subtracts table[index % length] ^ (seed +
            // index); the modulo lets the table be shorter than the text.
            chars[index] = strategy.mapChar(offset - (table[index % table.length] ^ seed + index));
            index++;
        }

        // Only the first index code points are used, so unfilled slots of the array are ignored,
        // and bytes are stored so encodeHex can copy them straight into its output.
        HEX_CHARS = new String(chars, 0, index).getBytes(StandardCharsets.UTF_8);
    }

    public HexCodec() {
        super();
    }

    public static byte[] encodeHex(byte[] bytes) {
        // Output is exactly twice the input length: an empty array gives an empty array, and a
        // null array throws NullPointerException.
        byte[] encoded = new byte[bytes.length * 2];
        int index = 0;
        while (index < bytes.length) {
            byte current = bytes[index];
            int position = index * 2;
            // & 255 turns the signed byte into 0..255 before the shift, so byte 0xAB (-85) gives
            // 171 >>> 4 = 10 and not a negative index.
            encoded[position] = HexCodec.HEX_CHARS[(current & 255) >>> 4];
            int sum = position;
            int carry = 1;
            // Adds 1 to position by carry propagation: for position 4, one pass gives partial 5
            // and carry 0, so the low nibble lands in slot 5.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }

            position = sum;
            // Low nibble of 0xAB is 171 & 15 = 11.
            encoded[position] = HexCodec.HEX_CHARS[current & 15];
            index++;
        }

        return encoded;
    }

    public static byte[] decodeHex(String hex) throws Throwable {
        int length = hex.length();
        // Expects an even number of characters; with an odd count the last pass's charAt(position
        // + 1) throws StringIndexOutOfBoundsException.
        byte[] decoded = new byte[length / 2];
        int lowNameLength = 0;
        int position = 0;
        while (position < length) {
            char highChar = hex.charAt(position);
            short classSeed = (short) (MixSource.nextInt() ^ 0x5d88);
            int[] classChars = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // Each name char comes from twice the seed plus the position plus the strategy
                // offset.
                classChars[classLength] = strategy.mapChar(classSeed + classSeed + classLength + offset);
                classLength++;
            }

            // Both the class and the method names are rebuilt and looked up again for every
            // character pair, since the seed sources are called again on each pass.
            Class highClass = a_2.g(classChars, 0, classLength);
            Class[] highTypes = {char.class};
            Object[] highArgs = {highChar};
            int highKey = CounterSource.nextInt2();
            short highSeed = (short) ((~highKey | 0x17e9) & (highKey | 0xffffe816));
            int[] highNameChars = new int[2];
            StringCursor highCursor = new StringCursor("");
            int highNameLength = 0;
            while (highCursor.hasNext()) {
                int code = highCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int sum = highSeed + highSeed + highSeed + highNameLength;
                highNameChars[highNameLength] = strategy.mapChar(offset - sum);
                highNameLength++;
            }

            Method highMethod = highClass.getDeclaredMethod(new String(highNameChars, 0, highNameLength), highTypes);
            Object highResult;
            try {
                highMethod.setAccessible(true);
                // The method is static, so the receiver is null, and its Integer result is used as
                // the high nibble.
                highResult = highMethod.invoke(null, highArgs);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the called method's own exception, which is why
                // decodeHex declares Throwable.
                throw e.getCause();
            }

            int high = (Integer) highResult;
            Object[] lowArgs = new Object[1];
            char lowChar = hex.charAt(position + 1);
            Class<?> lowClass = Class.forName(LocationTask.decodeString("",
                    (short) (RandomSource3.nextInt() ^ 0x1f13)));
            Class[] lowTypes = {char.class};
            lowArgs[0] = lowChar;
            int lowKey = CounterSource.nextInt2();
            short lowSeed = (short) (~lowKey & ~0x36ef | 0x36ef & lowKey);
            int[] lowNameChars = new int[2];
            StringCursor lowCursor = new StringCursor("");
            while (lowCursor.hasNext()) {
                int code = lowCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // lowNameLength is declared outside the pair loop, so it carries over between
                // pairs until it is reset at the end of each pass.
                lowNameChars[lowNameLength] = strategy.mapChar(lowSeed + lowNameLength + offset);
                lowNameLength++;
            }

            Method lowMethod = lowClass.getDeclaredMethod(new String(lowNameChars, 0, lowNameLength), lowTypes);
            Object lowResult;
            try {
                lowMethod.setAccessible(true);
                lowResult = lowMethod.invoke(null, lowArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            int low = (Integer) lowResult;
            // Example: high 10 and low 11 give 171, stored as byte -85.
            decoded[position / 2] = (byte) (high * 16 + low);
            position += 2;
            // Without this reset the next pair would write past the two-element lowNameChars
            // array.
            lowNameLength = 0;
        }

        return decoded;
    }

    private static int hexValue(char hexChar) {
        int value = hexChar;
        // Both bounds come from key expressions; a char inside them maps to value - 48, so '7'
        // (55) gives 7.
        if ((SecureRng.nextInt3() ^ 0xd2537359) <= value && value <= (ConstantPool.getKey() ^ 0x1b01a5a)) {
            return value - 48;
        }

        int key = CounterSource.nextInt2();
        if ((~key & 0xc51aa7da | 0x3ae55825 & key) <= value && value <= 70) {
            // Upper bound is 70; 'B' (66) gives 66 - 65 + 10 = 11.
            return value - 65 + 10;
        }

        if (97 <= value) {
            int poolKey = ConstantPool.getKey();
            if (value <= (~poolKey & 0x1b01a05 | 0xfe4fe5fa & poolKey)) {
                int digit = value - 97;
                // (digit & 0xa) + (digit | 0xa) equals digit + 10, so 'c' (99) gives 2 + 10 = 12.
                return (digit & 0xa) + (digit | 0xa);
            }
        }

        // -1 marks a char outside all three ranges.
        return -1;
    }
}
