/*
 * Calls a static method by class and method name, preferring a no-argument method. If none exists,
 * it builds a parameter class name at runtime, looks up the one-argument method, gets the argument
 * by invoking a static getter on another runtime-named class, and passes it cast to Context.
 * Lookup and access failures return silently, while exceptions thrown by the called method are
 * handed to CardInterfaceMapper.sneakyThrow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveInvoker4 {
    /**
     * Finds the static method with the given name in the specified class and calls it.
     * If no parameterless method exists, the one-parameter variant is looked up and
     * called with a context obtained reflectively.
     */
    public static void invokeStatic(String className, String methodName) {
        // Anything that escapes the inner handlers reaches the outer catch and is thrown again
        // through rethrow, unwrapped.
        try {
            Class<?> targetClass;
            Method declaredMethod;
            boolean takesContext;
            try {
                targetClass = Class.forName(className);
                try {
                    declaredMethod = targetClass.getDeclaredMethod(methodName);
                    takesContext = false;
                } catch (NoSuchMethodException ignored) {
                    declaredMethod = null;
                    takesContext = true;
                }
            } catch (Exception ignored) {
                return;
            }
            if (takesContext) {
                int seed = DispatchSeed.getValue();
                // 0xffff8ed3 is ~0x712c, so key is ~(seed ^ 0x712c) cut to 16 bits.
                short key = (short) ((~seed | 0xffff8ed3) & (seed | 0x712c));
                int[] parameterChars = new int[23];
                StringCursor cursor = new StringCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.readChar();
                    Strategy strategy = Strategy.forCode(codePoint);
                    int originalChar = strategy.offsetOf(codePoint);
                    short[] keys = CharKeyTable.keys;
                    short tableKey = keys[index % keys.length];
                    int shift = key + index;
                    // (~t | ~s) & (t | s) equals t ^ s, so each character is reduced by the
                    // cycling table key XOR (key + index).
                    parameterChars[index] = strategy.mapChar(originalChar - ((~tableKey | ~shift) & (tableKey | shift)));
                    index++;
                }
                String parameterClassName = new String(parameterChars, 0, index);
                try {
                    declaredMethod = targetClass.getDeclaredMethod(methodName, Class.forName(parameterClassName));
                } catch (Exception ignored) {
                    return;
                }
            }
            try {
                // Only the no-argument call returns here; the context path continues past this
                // block.
                if (!takesContext) {
                    declaredMethod.invoke(null);
                    return;
                }
            } catch (InvocationTargetException ite) {
                CardInterfaceMapper.sneakyThrow(ite.getTargetException());
                return;
            } catch (Exception ignored) {
                return;
            }
            int holderSeed = PathIndexUtil.getValue();
            // Key and salt are PathIndexUtil.getValue() XORed with 0x34a9 and 0x1913, read once
            // for each.
            short holderKey = (short) (~holderSeed & 0x34a9 | ~0x34a9 & holderSeed);
            int holderSaltSeed = PathIndexUtil.getValue();
            short holderSalt = (short) (~holderSaltSeed & 0x1913 | ~0x1913 & holderSaltSeed);
            int[] holderChars = new int[25];
            StringCursor holderCursor = new StringCursor("");
            int holderIndex = 0;
            while (holderCursor.hasNext()) {
                int codePoint = holderCursor.readChar();
                Strategy strategy = Strategy.forCode(codePoint);
                holderChars[holderIndex] = a_2.y(holderKey, holderIndex, strategy.offsetOf(codePoint), holderSalt, strategy);
                holderIndex++;
            }
            String holderClassName = new String(holderChars, 0, holderIndex);
            Class<?> holderClass;
            try {
                holderClass = Class.forName(holderClassName);
            } catch (Exception ignored) {
                return;
            }
            String getterName = StringDecoder.decode("", (short) (MarkerFor2.getValue() ^ 0x7beb), (short) (MarkerFor2.getValue() ^ 0x6b45));
            try {
                Method getter = holderClass.getDeclaredMethod(getterName);
                Object context;
                try {
                    // setAccessible allows a non-public getter.
                    getter.setAccessible(true);
                    context = getter.invoke(null);
                } catch (InvocationTargetException e2) {
                    // The getter's own cause is thrown here; an Exception is then swallowed by the
                    // catch below, so nothing is called, and only an Error reaches the outer
                    // rethrow.
                    throw e2.getCause();
                }
                // A getter result that is not a Context throws ClassCastException, which the next
                // catches treat as a silent return.
                declaredMethod.invoke(null, (Context) context);
            } catch (InvocationTargetException ite2) {
                CardInterfaceMapper.sneakyThrow(ite2.getTargetException());
            } catch (Exception ignored2) {
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Part of the string-hiding layer (Shims.putAndReadReflectiveInvoker4): no key of its own.
    public static int readInt() {
        return 0;
    }
}
