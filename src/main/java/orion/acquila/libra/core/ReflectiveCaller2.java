/*
 * Exposes two static helpers that pass a fixed selector and their arguments to dispatchStatic,
 * which picks a branch from the selector's remainder modulo a key-derived divisor. Remainder 1
 * extracts one byte from an int. Remainder 2 loads a class, builds a parameter type and method
 * name from code points, and reflectively invokes that method on the given Context with fqcn,
 * returning an int. Unmatched remainders return null, and the helpers' unboxing casts then throw
 * NullPointerException.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.Method;

public final class ReflectiveCaller2 {

    public static Object dispatchStatic(int k, Object... a) throws Throwable {
        switch (k % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            // callMethodInt(Context, String)
            case 2: {
                android.content.Context ctx = (android.content.Context) a[0];
                String fqcn  = (String) a[1];
                // If the name does not resolve, ClassNotFoundException leaves through the throws
                // clause.
                Class<?> cls = Class.forName(Bootstrap8.decodeText("", (short) (PcgRandom.getInt() ^ 0x1ece), (short) (PcgRandom.getInt() ^ 0x59cf)));
                // parameter type of the target method
                short typeKey = (short) (MersenneTwister.nextInt() ^ 0x46a2);
                short typeStep = (short) (MersenneTwister.nextInt() ^ 0x61ae);
                int[] typeName = new int[16];
                CodePointReader typeReader = new CodePointReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    short[] table = ShiftTable.values;
                    short mix = table[typeLength % table.length];
                    // Each code point is shifted back by a table entry XORed with a key that grows
                    // by typeStep per index.
                    typeName[typeLength] = codec.fromValue(value - (mix ^ (typeLength * typeStep + typeKey)));
                    typeLength++;
                }
                Class<?>[] parameterTypes = {a_2.g(typeName, 0, typeLength)};
                // name of the target method
                short nameKey = (short) (KeyTable.getKeyInt() ^ 0x3b32);
                short nameStep = (short) (KeyTable.getKeyInt() ^ 0x6906);
                int[] methodName = new int[19];
                CodePointReader nameReader = new CodePointReader("");
                int nameLength = 0;
                while (nameReader.hasNext()) {
                    int codePoint = nameReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Here the shift is (index * nameStep) XOR nameKey, with no table involved.
                    methodName[nameLength] = codec.fromValue(codec.toValue(codePoint) - (nameLength * nameStep ^ nameKey));
                    nameLength++;
                }
                // getMethod finds only public methods, including inherited ones.
                Method m = cls.getMethod(new String(methodName, 0, nameLength), parameterTypes);
                try {
                    m.setAccessible(true);
                    // The cast unboxes an Integer and throws if invoke returns null or another
                    // type.
                    return (int) m.invoke(ctx, fqcn);
                } catch (java.lang.reflect.InvocationTargetException e) {
                    // unwrap and rethrow the real checked exception
                    throw e.getCause();
                }
            }
            // callMethodByte(int, int)
            case 1: {
                int v = (int) a[0];
                int shift = (int) a[1];
                // An arithmetic shift by whole bytes, then truncation: for v = 0x12345678, shift 1
                // gives 0x56 and shift 3 gives 0x12. Shift counts are masked to five bits, so
                // shift 4 returns the lowest byte, 0x78.
                return (byte) (v >> (shift * 8));
            }
            default:
                return null;
        }
    }

    public static byte callMethodByte(int v, int shift) throws Throwable {
        // Unboxes the Byte returned by the remainder-1 branch.
        return (Byte) dispatchStatic(39265, v, shift);
    }

    public static int callMethodInt(android.content.Context ctx, String fqcn)
            throws Throwable {
        return (Integer) dispatchStatic(107978, ctx, fqcn);
    }
}
