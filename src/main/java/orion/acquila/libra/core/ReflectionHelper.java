/*
 * Each of three static helpers rebuilds characters from a cursor, using a Strategy per code point
 * and keys from KeyTable, RandomSource, PcgRandom, MersenneTwister, ConstantPool and ValueCache,
 * passes them to a_2.g and obtains a Method from the result. The first two invoke a static method
 * with no arguments and discard its result. The third calls a public String[] method on the given
 * builder and returns its result as a KeyGenParameterSpec.Builder. Each one unwraps
 * InvocationTargetException, so callers see the invoked method's own exception.
 */
package orion.acquila.libra.core;

import android.security.keystore.KeyGenParameterSpec;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectionHelper {
    public static int counter = 0;
    public static double ratio = 0.0;

    public static void runFirstPayload() throws Throwable {
        int seed = PcgRandom.getInt();
        // Equal to seed ^ 0x68a2 in the low 16 bits, since 0xffff975d is the complement of 0x68a2.
        short key = (short) ((~seed | 0xffff975d) & (seed | 0x68a2));
        int[] classChars = new int[25];
        StringCursor it = new StringCursor("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.readChar();
            Strategy v1 = Strategy.forCode(code);
            int value = v1.opCodeOf(code);
            short[] keys = KeyTable.keys;
            short tableKey = keys[i % keys.length];
            int offset = key + key + i;
            // This is tableKey ^ offset, with offset = 2 * key + i, and the next line decodes
            // value + mask by the identity (a & b) + (a | b) = a + b; for tableKey 5 and offset 3,
            // mask is 6 and value 10 decodes as 16.
            int mask = (~tableKey | ~offset) & (tableKey | offset);
            classChars[i] = v1.decode((mask & value) + (value | mask));
            i++;
        }
        Class cls = a_2.g(classChars, 0, i);
        short methodKey = (short) (RandomSource.nextInt2() ^ 0xc51aba60 ^ ConstantPool.getKey());
        int[] methodChars = new int[4];
        StringCursor it2 = new StringCursor("");
        int j = 0;
        while (it2.hasNext()) {
            int code = it2.readChar();
            Strategy v2 = Strategy.forCode(code);
            // (methodKey | j) & (~methodKey | ~j) is methodKey ^ j; for methodKey 6 and j 3 the
            // subtracted value is 5.
            methodChars[j] = v2.decode(v2.opCodeOf(code) - ((methodKey | j) & (~methodKey | ~j)));
            j = (j | 1) + (j & 1);
        }
        Method m = a_2.p(methodChars, 0, j, cls, null);
        try {
            m.setAccessible(true);
            m.invoke(null, null);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static void runSecondPayload() throws Throwable {
        int first = RandomSource.nextInt2();
        int second = ConstantPool.getKey();
        // Each constant pair are complements, so key = first ^ 0x3ae54bda ^ cached and step =
        // second ^ 0xfe4fb94b ^ cached, both cut to 16 bits.
        short key = (short) ((~first & 0x3ae54bda | 0xc51ab425 & first) ^ ValueCache.getCachedValue());
        short step = (short) ((~second & 0xfe4fb94b | 0x1b046b4 & second) ^ ValueCache.getCachedValue());
        int[] classChars = new int[25];
        StringCursor it = new StringCursor("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.readChar();
            Strategy v1 = Strategy.forCode(code);
            int value = v1.opCodeOf(code);
            int sum = i * step ^ key;
            // adds value to sum through xor and carry
            while (value != 0) {
                int partial = sum ^ value;
                value = (value & sum) << 1;
                sum = partial;
            }
            classChars[i] = v1.decode(sum);
            i++;
        }
        Class cls = a_2.g(classChars, 0, i);
        int third = RandomSource.nextInt2();
        int mixed = ~third & 0xc51ace70 | 0x3ae5318f & third;
        int fourth = MersenneTwister.nextInt();
        // mixed is third ^ 0xc51ace70 and this line xors it with fourth; the loop below adds j, so
        // each character is decoded from value - (methodKey + j).
        short methodKey = (short) ((~mixed | ~fourth) & (fourth | mixed));
        int[] methodChars = new int[8];
        StringCursor it2 = new StringCursor("");
        int j = 0;
        while (it2.hasNext()) {
            int code = it2.readChar();
            Strategy v2 = Strategy.forCode(code);
            int value = v2.opCodeOf(code);
            int sum = methodKey;
            int carry = j;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            methodChars[j] = v2.decode(value - sum);
            j++;
        }
        Method m = a_2.p(methodChars, 0, j, cls, null);
        try {
            m.setAccessible(true);
            m.invoke(null, null);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static KeyGenParameterSpec.Builder invokeBuilderMethod(KeyGenParameterSpec.Builder builder, String[] methodName) throws Throwable {
        int seed = RandomSource.nextInt2();
        // Bitwise ~(seed ^ 0x27d), because 0xfffffd82 is the complement of 0x27d.
        short key = (short) ((~seed | 0x27d) & (seed | 0xfffffd82));
        int[] classChars = new int[53];
        StringCursor it = new StringCursor("");
        int i = 0;
        while (true) {
            boolean hasNext = it.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int code = it.readChar();
            Strategy v1 = Strategy.forCode(code);
            int value = v1.opCodeOf(code);
            short[] keys = KeyTable.keys;
            short tableKey = keys[i % keys.length];
            int offset = (key & i) + (key | i);
            // offset equals key + i by the (a & b) + (a | b) identity, and the subtracted term is
            // tableKey ^ offset.
            classChars[i] = v1.decode(value - ((~tableKey | ~offset) & (tableKey | offset)));
            // increments i through xor and carry
            while (carry != 0) {
                int partial = i ^ carry;
                carry = (i & carry) << 1;
                i = partial;
            }
        }
        Class cls = a_2.g(classChars, 0, i);
        Class[] parameterTypes = {String[].class};
        // Wrapping the String[] in an Object[] passes it as the single parameter; handed to invoke
        // directly, it would be spread into separate arguments.
        Object[] arguments = {methodName};
        int first = ValueCache.getCachedValue();
        int second = ValueCache.getCachedValue();
        // getMethod finds only public methods, inherited ones included; the two shorts are ~(first
        // ^ 0x5893) and ~(second ^ 0x23fd).
        Method m = cls.getMethod(TerminalData.decodeString("", (short) ((~first | 0x5893) & (first | 0xffffa76c)),
                (short) (~second & ~0x23fd | 0x23fd & second)), parameterTypes);
        Object result;
        try {
            m.setAccessible(true);
            result = m.invoke(builder, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (KeyGenParameterSpec.Builder) result;
    }
}
