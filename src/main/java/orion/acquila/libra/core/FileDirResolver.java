/*
 * Returns a File for a Context by looking up a method through reflection and calling it on that
 * context. The names of the declaring class and of the method are rebuilt at run time from encoded
 * character streams, using CharCursor, CharCodec and keys from SeedKey, ShiftKey and KeyTable.
 * a_2.g and a_2.x turn the character arrays into a Class and a Method. getFileDir is the typed
 * entry point.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class FileDirResolver {

    /**
     * Only remainder 2 does work, and any other remainder returns null; params[0] must be a
     * Context.
     */
    public static Object resolveFileDir(int dispatchKey, Object... params) throws Throwable {
        switch (dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                Context context = (Context) params[0];
                // Decode the name of the class that declares the target method
                short classBase = (short) (SeedKey.getKey() ^ 0x6856);
                // Holds at most 23 characters; a longer stream throws
                // ArrayIndexOutOfBoundsException.
                int[] classChars = new int[23];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    // Each code is shifted back by classBase plus its position, so with base 10 a
                    // value of 120 at position 3 becomes 107.
                    classChars[classLength] = codec.fromCode(value - (classBase + classLength));
                    classLength++;
                }
                Class<?> targetCls = a_2.g(classChars, 0, classLength);

                // Decode the name of the target method
                short methodStep = (short) (ShiftKey.getKey() ^ 0x19ed);
                int[] methodChars = new int[19];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    short[] keys = KeyTable.keys;
                    methodChars[methodLength] = codec.fromCode(
                            value - (keys[methodLength % keys.length] ^ methodStep + methodLength));
                    methodLength++;
                }
                Method method = a_2.x(methodChars, 0, methodLength, targetCls, null);
                try {
                    // Lets the call reach a method that is not public.
                    method.setAccessible(true);
                    File getDir = (File) method.invoke(context);
                    return getDir;
                } catch (InvocationTargetException e) {
                    // Rethrows the target's own exception instead of reflection's wrapper.
                    throw e.getCause();
                }
            }
            default:
                return null;
        }
    }

    public static File getFileDir(Context context) throws Throwable {
        // Yields null when the fixed key does not land on case 2.
        return (File) resolveFileDir(18407, context);

    }
}
