/*
 * Packages an error report (code, subcode, message) with a listener so it can run later as a
 * Runnable, which forwards it to CustomUpdateNotifier.sendUpdate when the request code passes a
 * keyed modulo check. A separate static helper builds a class name and a parameter type from
 * character streams decoded with runtime keys, finds a declared method on that class by
 * reflection, calls it statically with the given text and returns its Boolean result. Exceptions
 * thrown inside the reflected method are unwrapped and rethrown as they are.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeferredAction implements Runnable {
    public final ErrorListener callback;

    public final int errorCode;

    public final int errorSubCode;

    public final String errorMessage;

    public DeferredAction(ErrorListener listener, int errorCode, int errorSubCode, String errorMessage) {
        this.callback = listener;
        this.errorCode = errorCode;
        this.errorSubCode = errorSubCode;
        this.errorMessage = errorMessage;
    }

    public static boolean invokeStaticCheck(String text) throws Throwable {
        int handlerKey = PcgRandom.getInt();
        // Key for decoding the class-name characters, mixed from PcgRandom and SecureRng;
        // decodeChar also takes the position, so each character is decoded with a different input.
        short fe = (short) ((~handlerKey & 0x47df1dd2 | 0xb820e22d & handlerKey) ^ SecureRng.nextInt3());
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classLength = 0;
        while (true) {
            boolean hasNext = classCursor.hasNext();
            int carry = 1;
            if (!hasNext) {
                break;
            }
            int charCode = classCursor.readChar();
            Strategy strategy = Strategy.forCode(charCode);
            classChars[classLength] = PathIndexUtil.decodeChar(fe, classLength, strategy.offsetOf(charCode), strategy);
            // increments the length by carry propagation
            while (carry != 0) {
                int partial = classLength ^ carry;
                carry = (classLength & carry) << 1;
                classLength = partial;
            }
        }
        Class detectorClass = a_2.g(classChars, 0, classLength);
        int flowKey = RandomSource3.nextInt();
        // flowKey5, handlerKey4, fe3 and fe4 combine several runtime sources into two 16-bit keys;
        // the type-name decode below subtracts fe3 plus the position, then adds fe4.
        int flowKey5 = (~flowKey | 0x690e5125) & (0x96f1aeda | flowKey);
        int handlerKey2 = KeyTable.getKeyInt();
        int handlerKey4 = (~handlerKey2 | 0x6b084e03) & (0x94f7b1fc | handlerKey2);
        int flowKey2 = ValueCache.getCachedValue();
        short fe3 = (short) (flowKey5 & ~flowKey2 | ~flowKey5 & flowKey2);
        int flowKey3 = ValueCache.getCachedValue();
        short fe4 = (short) ((~handlerKey4 | ~flowKey3) & (flowKey3 | handlerKey4));
        int[] typeChars = new int[16];
        StringCursor typeCursor = new StringCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int charCode = typeCursor.readChar();
            Strategy strategy = Strategy.forCode(charCode);
            // (fe3 & i) + (fe3 | i) equals fe3 + i, so sum is the offset minus (fe3 + typeLength)
            // before fe4 is added in the carry loop.
            int sum = strategy.offsetOf(charCode) - ((fe3 & typeLength) + (fe3 | typeLength));
            int addend = fe4;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (sum & addend) << 1;
                sum = partial;
            }
            typeChars[typeLength] = strategy.mapChar(sum);
            // (n | 1) + (n & 1) equals n + 1; for 4 this is 5 + 0, for 5 it is 5 + 1.
            typeLength = (typeLength | 1) + (typeLength & 1);
        }
        Class[] paramTypes = {a_2.g(typeChars, 0, typeLength)};
        Object[] detectorArgs = {text};
        int handlerKey5 = RandomSource.nextInt2();
        Method detectorMethod = detectorClass.getDeclaredMethod(
                StringDecoder2.decode("", (short) ((~handlerKey5 | 0xe63) & (handlerKey5 | 0xfffff19c))),
                paramTypes);
        Object obj;
        try {
            detectorMethod.setAccessible(true);
            obj = detectorMethod.invoke(null, detectorArgs);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so callers see the exception the target method itself
            // threw.
            throw e.getCause();
        }
        // The target's result is cast to Boolean and unboxed for the return.
        return (Boolean) obj;
    }

    private Object performAction(int reqCode, Object... extraArgs) {
        int flowKey = ConstantPool.getKey();
        int flowKey3 = flowKey ^ 0x1b01ea8;
        // Proceeds only when reqCode modulo the key-derived divisor is 995; any other remainder
        // returns null without notifying.
        if (reqCode % flowKey3 != 995) {
            return null;
        }
        CustomUpdateNotifier.sendUpdate(this.callback, this.errorCode, this.errorSubCode, this.errorMessage);
        return null;
    }

    @Override
    public final void run() {
        // run always passes 2222, so whether the notification fires depends on the runtime key
        // value.
        performAction(2222);
    }

    /**
     * Same gated entry for any request code; performAction does not read extraArgs.
     */
    public Object dispatch(int reqCode, Object... extraArgs) {
        return performAction(reqCode, extraArgs);
    }
}
