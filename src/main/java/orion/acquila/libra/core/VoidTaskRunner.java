/*
 * Calls a static no-argument method and discards its result when run. The class name and the
 * method name are each rebuilt from keyed characters and resolved through a_2, and an exception
 * thrown by the method is rethrown as-is.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import lombok.SneakyThrows;

public final class VoidTaskRunner implements Runnable {
    // Resolves a static method reflectively and invokes it.
    @Override
    @SneakyThrows
    public final void run() {
        int seed = PcgRandom.getInt() ^ 0x47df7f97;
        int key = KeyTable.getKeyInt();
        // This is the XOR of seed and key, cut to 16 bits.
        short shift = (short) ((~seed | ~key) & (key | seed));
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // Starting sum at addend doubles shift, then the next loop adds the index; e.g. shift
            // 4, index 3 and offset 50 give 50 - 11 = 39 for mapChar.
            int addend = shift;
            int sum = addend;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int index = classLength;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            classChars[classLength] = strategy.mapChar(offset - sum);
            classLength++;
        }
        Class<?> cls = a_2.g(classChars, 0, classLength);
        int value = ValueCache.getCachedValue() ^ 0xebd29ef5;
        int mask = MaskTable.getMask();
        // value XOR mask, cut to 16 bits.
        short methodShift = (short) (value & ~mask | ~value & mask);
        int[] methodChars = new int[2];
        StringCursor methodCursor = new StringCursor("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int code = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int sum = methodShift;
            int index = methodLength;
            while (index != 0) {
                int partial = sum ^ index;
                index = (index & sum) << 1;
                sum = partial;
            }
            // Here the key is added rather than subtracted: methodShift plus index plus offset.
            methodChars[methodLength] = strategy.mapChar(sum + offset);
            // Adds 1 without a carry loop: 2 gives 3 + 0 and 3 gives 3 + 1. methodChars holds only
            // 2 entries.
            methodLength = (methodLength | 1) + (methodLength & 1);
        }
        Method method = a_2.p(methodChars, 0, methodLength, cls, null);
        try {
            method.setAccessible(true);
            method.invoke(null, null);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
