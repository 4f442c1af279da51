/*
 * Invokes a method on a Context with an Intent and returns the ComponentName it yields. The method
 * is named by code-point tables, resolveComponent fixes the selector, and dispatchResolve runs
 * only when that selector maps to operation 2. Three names are rebuilt in turn: the declaring
 * class, the single parameter type and the method name. getMethod then uses them to find a public
 * one-argument method. isFrameStart separately tests two consecutive bytes of a buffer for a
 * marker pair.
 */
package orion.acquila.libra.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ComponentResolver {

    public static ComponentName resolveComponent(Context context, Intent intentToComponent) throws Throwable {
        return (ComponentName) dispatchResolve(17180, context, intentToComponent);
    }

    // Looks up the target type and method by their encoded names and invokes it on the context.
    public static Object dispatchResolve(int selector, Object... args) throws Throwable {
        if (selector % (BuilderFactory.nativeSessionMixt() ^ 0x1b01ea8) != 2) return null;

        // args must hold a Context followed by an Intent; any other types raise
        // ClassCastException.
        Context context = (Context) args[0];
        Intent intentToComponent = (Intent) args[1];

        short base = (short) (SecureRng.nextInt3() ^ 0x5df5);
        int stepKey = SecureRng.nextInt3();
        short step = (short) (~stepKey & 0x1ea8 | ~0x1ea8 & stepKey);
        int[] managerCodes = new int[23];
        CodePointReader managerReader = new CodePointReader("");
        int managerLength = 0;
        while (managerReader.hasNext()) {
            int codePoint = managerReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int decoded = mapper.decode(codePoint);
            short[] keys = KeyTable.keys;
            short mask = keys[managerLength % keys.length];
            // Each code point becomes decoded minus ((index*step + base) XOR a key). The key
            // cycles through KeyTable by index modulo the table length, and at index 0 the offset
            // is just base.
            int offset = managerLength * step + base;
            managerCodes[managerLength] = mapper.encode(decoded - (~mask & offset | ~offset & mask));
            managerLength = (managerLength | 1) + (managerLength & 1);
        }
        Class<?> manager = a_2.g(managerCodes, 0, managerLength);

        int typeBaseKey = ConstantPool.getKey();
        short typeBase = (short) (~typeBaseKey & 0x3275 | ~0x3275 & typeBaseKey);
        int typeStepKey = ConstantPool.getKey();
        short typeStep = (short) (~typeStepKey & 0x4dea | ~0x4dea & typeStepKey);
        int[] typeCodes = new int[22];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            // Multiplication binds tighter than ^, so the offset subtracted here is
            // (index*typeStep) ^ typeBase.
            typeCodes[typeLength] = mapper.encode(mapper.decode(codePoint) - (typeLength * typeStep ^ typeBase));
            typeLength = (typeLength | 1) + (typeLength & 1);
        }
        Class<?>[] parameterTypes = {a_2.g(typeCodes, 0, typeLength)};
        Object[] invokeArgs = {intentToComponent};

        int shiftKey = ConstantPool.getKey();
        short shift = (short) (~shiftKey & 0x1544 | ~0x1544 & shiftKey);
        int[] nameCodes = new int[22];
        CodePointReader nameReader = new CodePointReader("");
        int nameLength = 0;
        while (nameReader.hasNext()) {
            int codePoint = nameReader.next();
            CharMapper mapper = CharMapper.of(codePoint);
            int decoded = mapper.decode(codePoint);
            short[] keys = KeyTable.keys;
            short mask = keys[nameLength % keys.length];
            // The carry loop adds index to 2*shift, and the ~/& form is XOR with the cycled key,
            // so each code is (key ^ (2*shift + index)) + decoded.
            int sum = shift + shift;
            int carry = nameLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            nameCodes[nameLength] = mapper.encode((~mask & sum | ~sum & mask) + decoded);
            nameLength++;
        }
        // getMethod sees only public methods, inherited ones included, whose sole parameter is
        // exactly the resolved type.
        Method resolveMethod = manager.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);

        Object result;
        try {
            resolveMethod.setAccessible(true);

            // An exception thrown by the invoked method arrives wrapped and is unwrapped here, so
            // callers see the original cause.
            result = resolveMethod.invoke(context, invokeArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (ComponentName) result;
    }

    public static boolean isFrameStart(byte[] buffer, int pos) {
        byte marker = buffer[pos];
        int key = ConstantPool.getKey();
        // Signal byte
        if (marker == (~key & 0xc6afdd06 | 0x395022f9 & key)) {
            boolean matched = true;
            int carry = 1;
            // Adds 1 to pos by carry propagation, e.g. 3 becomes 4; if pos is the last index, the
            // next read throws ArrayIndexOutOfBoundsException.
            while (carry != 0) {
                int sum = pos ^ carry;
                carry = (pos & carry) << 1;
                pos = sum;
            }
            // The following byte must be -8
            if (buffer[pos] == -8) {
                return matched;
            }
        }
        return false;
    }

}
