/*
 * Holds one string that Moshi maps to the JSON key KernelFormat, with its getter and setter routed
 * through a numeric dispatch. It also provides a static check. The check builds a class name and a
 * method name character by character, resolves them through a_2, and calls that method with no
 * receiver and no arguments. The method's result is returned as a boolean.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class KernelFormatHolder2 {
    /**
     * Moshi reads and writes this field under the JSON key KernelFormat, whatever the Java field
     * is called.
     */
    @Json(name = "KernelFormat")
    private String kernelFormat;

    private Object dispatch(int i, Object... objArr) {
        // The case is the call code modulo a value derived from ConstantPool.getKey(). Whether
        // 3683 and 4909 reach the setter and getter cases depends on that value. Any other
        // remainder returns null and leaves the field unchanged.
        switch (i % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 1:
                return this.kernelFormat;
            case 2:
                this.kernelFormat = (String) objArr[0];
                return null;
            default:
                return null;
        }
    }

    public void setKernelFormat(String str) {
        dispatch(3683, str);
    }

    public String getKernelFormat() {
        return (String) dispatch(4909);
    }

    // Resolves the checking class and method by their decoded names and calls the method reflectively.
    public static boolean isKernelValid() throws Throwable {
        int classKeyA = MersenneTwister.nextInt();
        int classKeyBase = (~classKeyA | 0xc6aff891) & (0x3950076e | classKeyA);
        int classKeyB = SeedSource.nextValue();
        // classKey is classKeyBase ^ classKeyB. classKeyBase is classKeyA XOR 0x3950076e, since
        // the two constants in its line are complements.
        short classKey = (short) ((~classKeyBase | ~classKeyB) & (classKeyB | classKeyBase));
        int[] classChars = new int[25];
        StringCursor classCursor = new StringCursor("");
        int classIndex = 0;
        while (classCursor.hasNext()) {
            int code = classCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            // (a & b) + (a | b) equals a + b, so each character becomes mapChar(classKey + index +
            // offset).
            int sum = (classKey & classIndex) + (classKey | classIndex);
            while (offset != 0) {
                int partial = sum ^ offset;
                offset = (offset & sum) << 1;
                sum = partial;
            }
            classChars[classIndex] = strategy.mapChar(sum);
            classIndex = (classIndex | 1) + (classIndex & 1);
        }
        // The characters and their count go to a_2.g, and its result is used as the class searched
        // for the method below.
        Class targetClass = a_2.g(classChars, 0, classIndex);
        int methodKeyA = RandomSource.nextInt2();
        int methodKeyBase = RandomSource.nextInt2() ^ 0x3ae57610;
        short methodShift = (short) ((~methodKeyA & 0x3ae50e16 | 0xc51af1e9 & methodKeyA) ^ RandomSource.nextInt2());
        int methodKeyB = RandomSource.nextInt2();
        short methodMask = (short) (methodKeyBase & ~methodKeyB | ~methodKeyBase & methodKeyB);
        int[] methodChars = new int[2];
        StringCursor methodCursor = new StringCursor("");
        int methodIndex = 0;
        while (methodCursor.hasNext()) {
            int code = methodCursor.readChar();
            Strategy strategy = Strategy.forCode(code);
            int offset = strategy.offsetOf(code);
            int sum = methodShift;
            int carry = methodIndex;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            int diff = offset - sum;
            // (d & m) + (d | m) equals d + m, so each character is mapChar(offset - (methodShift +
            // index) + methodMask).
            methodChars[methodIndex] = strategy.mapChar((diff & methodMask) + (diff | methodMask));
            int step = 1;
            while (step != 0) {
                int partial = methodIndex ^ step;
                step = (methodIndex & step) << 1;
                methodIndex = partial;
            }
        }
        // a_2.p receives the method-name characters, their count, the target class and null, and
        // its result is used as the Method to call.
        Method method = a_2.p(methodChars, 0, methodIndex, targetClass, null);
        Object result;
        try {
            // setAccessible lets invoke reach a method that is not public; without it such a
            // target would throw IllegalAccessException.
            method.setAccessible(true);
            // A null receiver works only for a static method, and a null argument array means no
            // parameters are passed.
            result = method.invoke(null, null);
        } catch (InvocationTargetException e) {
            // The exception thrown inside the target is rethrown directly rather than wrapped,
            // which is why the method declares throws Throwable.
            throw e.getCause();
        }
        // The cast and unboxing throw NullPointerException if the method returned null, and
        // ClassCastException if it returned something other than a Boolean.
        return (Boolean) result;
    }

    /**
     * Exposes the same dispatch to outside callers with any code, so they reach the same getter
     * and setter cases.
     */
    public Object invoke(int i, Object... objArr) {
        return dispatch(i, objArr);
    }
}
