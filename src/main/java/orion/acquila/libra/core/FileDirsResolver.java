/*
 * Returns a File array for a Context by calling, through reflection, a method whose class and
 * method names are rebuilt at run time from encoded character streams. The class name uses SeedKey
 * and KeyTable, the method name uses OffsetKey, and a_2.g and a_2.x resolve the arrays to a Class
 * and a Method. checkIntegrity works separately: when given a matching string, it rebuilds a short
 * string and writes a hash into the shared Globals.ratio.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FileDirsResolver {

    /**
     * Only remainder 2 does work, and any other remainder returns null; params[0] must be a
     * Context.
     */
    public static Object resolveFileDirs(int dispatchKey, Object... params) throws Throwable {
        switch (dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                Context context = (Context) params[0];
                // Decode the name of the class that declares the target method
                short classBase = (short) (SeedKey.getKey() ^ 0x6136);
                short classStep = (short) (SeedKey.getKey() ^ 0x635a);
                int[] classChars = new int[23];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    short[] keys = KeyTable.keys;
                    classChars[classLength] = codec.fromCode(
                            value - (keys[classLength % keys.length] ^ classLength * classStep + classBase));
                    classLength++;
                }
                Class<?> targetCls = a_2.g(classChars, 0, classLength);

                // Decode the name of the target method
                short methodMask = (short) (OffsetKey.getKey() ^ 0xffffaafa);
                short methodStep = (short) (OffsetKey.getKey() ^ 0xffffab24);
                // The method name is limited to 20 characters.
                int[] methodChars = new int[20];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    // Here * binds before ^, giving (i * methodStep) ^ methodMask; at position 0
                    // the shift is just methodMask.
                    methodChars[methodLength] = codec.fromCode(value - (methodLength * methodStep ^ methodMask));
                    methodLength++;
                }
                Method method = a_2.x(methodChars, 0, methodLength, targetCls, null);
                try {
                    method.setAccessible(true);
                    // The cast requires the reflected method to return File[].
                    File[] getDirs = (File[]) method.invoke(context);
                    return getDirs;
                } catch (InvocationTargetException e) {
                    // Rethrows the target's own exception instead of reflection's wrapper.
                    throw e.getCause();
                }
            }
            default:
                return null;
        }
    }

    public static void checkIntegrity(String value) {
        // Proceeds only when value is non-null and its hashCode equals IntegrityHash.expected;
        // otherwise it returns at once.
        if (!(value == null || value.hashCode() != IntegrityHash.expected)) {
            String name = NameHolder.name;
            short base = (short) (SeedKey.getKey() ^ 0x3e70);
            short step = (short) (SeedKey.getKey() ^ 0x154c);
            int[] chars = new int[8];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.of(code);
                int decoded = codec.toCode(code);
                short[] keys = KeyTable.keys;
                short key = keys[length % keys.length];
                // The shift is key ^ (2 * base + length * step), and it is added to the encoded
                // value rather than subtracted.
                chars[length] = codec.fromCode((key ^ base + base + length * step) + decoded);
                length++;
            }
            name.concat(new String(chars, 0, length));
            Globals.ratio = name.hashCode();
        }
    }

    public static File[] getFileDirs(Context context) throws Throwable {
        // Yields null when the fixed key does not land on case 2.
        return (File[]) resolveFileDirs(20861, context);
    }
}
