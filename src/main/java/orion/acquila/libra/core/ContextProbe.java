/*
 * Reads a boolean from an Android Context by calling a no-argument method located at runtime.
 * checkEnabled passes a fixed selector and the context into call. call continues only when that
 * selector, taken modulo a value built from SelectorTable, leaves 1. It then rebuilds a class name
 * and a method name character by character, resolves both through a_2, invokes the method on the
 * context and returns the result as a Boolean.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ContextProbe {
    public static boolean checkEnabled(Context context) throws Throwable {
        Object result = call(60124, context);
        return (boolean) result;
    }

    // Resolves a method reflectively and invokes it on the given context.
    public static Object call(int selector, Object... args) throws Throwable {
        // The divisor is SelectorTable's value XOR a constant, so which selectors pass is decided
        // at runtime; any other remainder returns null without reading args.
        if (selector % (SelectorTable.getSelector() ^ 0x1b01ea8) != 1) {
            return null;
        }
        Context context = (Context) args[0];
        short base = (short) (ValueCache.getCachedValue() ^ 0xfffff006);
        int cachedValue = ValueCache.getCachedValue();
        // Because 0x541 and 0xfffffabe are bitwise complements, this is the XNOR of the cached
        // value with 0x541, cut to 16 bits.
        short step = (short) ((~cachedValue | 0x541) & (cachedValue | 0xfffffabe));
        int[] classChars = new int[23];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Each position gets its own key, index times step XOR base; the loop below adds the
            // offset without +, e.g. sum 5 and offset 3 step through 6/2, 4/4, 0/8, 8/0 to give 8.
            int sum = classLength * step ^ base;
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            // classChars holds at most 23 characters; a longer input would index past its end.
            classChars[classLength] = strategy.mapChar(sum);
            int carry = 1;
            while (carry != 0) {
                int partial = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = partial;
            }
        }
        Class<?> targetClass = a_2.g(classChars, 0, classLength);
        short mask = (short) (MaskTable.getMask() ^ 0x3154);
        int[] methodChars = new int[24];
        StringCursor methodCursor = new StringCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int code = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            methodChars[methodLength] = a_2.w(mask & methodLength, mask | methodLength, strategy.offsetOf(code), strategy);
            int carry = 1;
            while (carry != 0) {
                int partial = methodLength ^ carry;
                carry = (methodLength & carry) << 1;
                methodLength = partial;
            }
        }
        Method method = a_2.x(methodChars, 0, methodLength, targetClass, null);
        Object result;
        try {
            // setAccessible allows a non-public method to be called, and unwrapping
            // InvocationTargetException rethrows the method's own exception so callers see it
            // directly.
            method.setAccessible(true);
            result = method.invoke(context, null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        Boolean bool = (Boolean) result;
        bool.booleanValue();
        return bool;
    }
}
