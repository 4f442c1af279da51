/*
 * Looks up a one-parameter public method by reflection and calls it on a given Context with one
 * string argument. The class, the parameter type and the method name are all rebuilt at run time.
 * getContext is the typed entry point and casts the outcome back to Context.
 */
package orion.acquila.libra.core;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ContextResolver {
    public static Object invokeContextMethod(int code, Object... args) throws Throwable {
        // Any other remainder returns null before args is read. A divisor of zero throws
        // ArithmeticException.
        if (code % (ConstantPool.getKey() ^ (0x1B01EA8 ^ 0)) != 1) {
            return null;
        }
        Context context = (Context) args[0];
        Object[] methodArgs = {(String) args[1]};
        Class<?> cls = Class.forName(Reporter.decode("",
                (short) (RandomSource3.nextInt() ^ 12581)));
        Class<?>[] paramTypes = new Class<?>[1];
        int paramSeedA = RandomSource3.nextInt();
        int paramSeedB = RandomSource3.nextInt();
        paramTypes[0] = Class.forName(Holder.decodeString("", (short) ((~paramSeedA | 0xffffa94d) & (paramSeedA | 0x56b2)),
                (short) (~paramSeedB & 0x2e74 | ~0x2e74 & paramSeedB)));
        int nameSeed = KeyTable.getKeyInt();
        // Equals nameSeed XOR 0x5f70, cut to 16 bits.
        short nameKey = (short) (~nameSeed & 0x5f70 | ~0x5f70 & nameSeed);
        int[] nameCodes = new int[21];
        LabelBuilder3 nameReader = new LabelBuilder3("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            int sum = nameKey;
            int carry = nameLength;
            // The carry loop adds nameLength to nameKey. With key 5 and index 3 it goes 5^3=6 with
            // carry 2, then 6^2=4 with carry 4, then 4^4=0 with carry 8, then 0^8=8. So 8 is
            // subtracted from this code point.
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // nameCodes holds 21 entries, so a longer name throws ArrayIndexOutOfBoundsException.
            nameCodes[nameLength] = cache.encode(value - sum);
            int increment = 1;
            while (increment != 0) {
                int partial = nameLength ^ increment;
                increment = (nameLength & increment) << 1;
                nameLength = partial;
            }
        }
        Method method = cls.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
        Object result;
        try {
            method.setAccessible(true);
            result = method.invoke(context, methodArgs);
        } catch (InvocationTargetException e) {
            // Rethrows the called method's own exception instead of the reflection wrapper.
            throw e.getCause();
        }
        // A null result passes the cast. A result of any other type throws ClassCastException.
        return (Context) result;
    }

    public static Context getContext(Context context, String argument) throws Throwable {
        return (Context) invokeContextMethod(25768, context, argument);
    }
}
