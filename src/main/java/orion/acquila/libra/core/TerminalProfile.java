/*
 * Holds two lists read from JSON: terminals under "terminal" and entry points under "EntryPoint".
 * It also offers a static check of whether the process runs 64-bit. The list accessors go through
 * a private dispatch with fixed codes, and execute exposes that dispatch. The check uses the
 * platform call at higher SDK levels and otherwise reaches a class and two methods by reflection,
 * returning false if any step fails.
 */
package orion.acquila.libra.core;

import com.squareup.moshi.Json;

import android.os.Build;

import java.util.List;

/**
 * Terminal profile configuration.
 *
 * <p>Holds the list of terminals and the entry points (kernels).</p>
 */
 public class TerminalProfile {

    @Json(name="terminal")
    private List<TerminalConfig4> terminals;

    @Json(name="EntryPoint")
    private List<KernelConfig2> entryPoints;

    /**
     * Creates TerminalProfile with specified terminals and entry points.
     *
     * @param terminals list of available terminals
     * @param entryPoints list of available kernels/entry points
     */
    public TerminalProfile(List<TerminalConfig4> terminals, List<KernelConfig2> entryPoints) {
        // Keeps the caller's list references, so later changes to those lists show through the
        // getters.
        this.terminals = terminals;
        this.entryPoints = entryPoints;
    }

    /**
     * Reduces the code modulo a key from ConstantPool. Cases 1 and 2 return entryPoints and
     * terminals, while 3 and 4 store args[0] into them and return null. Any other index returns
     * null, and each accessor's code must reduce to its own case.
     */
    private Object dispatch(int code, Object... args) {
        int index = code % (ConstantPool.getKey() ^ 0x1b01ea8);
        List<?> list = null;
        switch (index) {
            case 1:
                list = entryPoints;
                break;
            case 2:
                list = terminals;
                break;
            case 3:
                entryPoints = (List<KernelConfig2>) args[0];
                break;
            case 4:
                terminals = (List<TerminalConfig4>) args[0];
                break;
            default:
                return null;
        }
        return list;
    }

    /**
     * Checks whether the current process runs in 64-bit mode.
     *
     * @return true if the process is 64-bit, false otherwise or on failure
     */
    public static boolean isDeviceTrusted() {
        int sdkInt = Build.VERSION.SDK_INT;
        int sdkKey = SecureRng.nextInt3();
        // The SDK threshold is derived from SecureRng rather than written as a literal; at or
        // above it, Process.is64Bit answers directly.
        if (sdkInt >= (~sdkKey & 0xd253737e | 0x2dac8c81 & sdkKey)) {
            return android.os.Process.is64Bit();
        }
        // Older platforms: obtain an instance reflectively and ask it
        int classKey = RockyMountainMares4.getKeyStatic();
        short classOffset = (short) (~classKey & 0x196f | ~0x196f & classKey);
        int classKey2 = RockyMountainMares4.getKeyStatic();
        short classShift = (short) (~classKey2 & 0x29e9 | ~0x29e9 & classKey2);
        int[] classChars = new int[23];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Each code point is lowered by classOffset plus its index, and the carry loop then
            // adds classShift without using +.
            int value = transform.toValue(codePoint) - (classOffset + classLength);
            int carry = classShift;
            while (carry != 0) {
                int sum = value ^ carry;
                carry = (value & carry) << 1;
                value = sum;
            }
            classChars[classLength] = transform.fromValue(value);
            // Equals classLength + 1 for both even and odd values.
            classLength = (classLength | 1) + (classLength & 1);
        }
        String className = new String(classChars, 0, classLength);
        Class<?> targetClass;
        try {
            targetClass = Class.forName(className);
        } catch (Throwable t) {
            // An unknown class ends the check with false rather than an exception.
            return false;
        }
        int methodKey = PcgRandom.getInt();
        short methodShift = (short) (~methodKey & 0x279f | ~0x279f & methodKey);
        int[] methodChars = new int[10];
        CodePointReader methodReader = new CodePointReader("");
        int methodLength = 0;
        while (methodReader.hasNext()) {
            int codePoint = methodReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            // The AND/OR pair is an XOR, so each code point gains methodShift XOR its index.
            methodChars[methodLength] = transform.fromValue(((methodShift | methodLength) & (~methodShift | ~methodLength)) + transform.toValue(codePoint));
            methodLength = (methodLength | 1) + (methodLength & 1);
        }
        String instanceMethodName = new String(methodChars, 0, methodLength);
        Object instance;
        try {
            // The null parameter array selects a no-argument method, and the null receiver
            // requires it to be static. Its result becomes the receiver for the check below.
            instance = targetClass.getDeclaredMethod(instanceMethodName, null).invoke(null, null);
        } catch (Throwable t) {
            return false;
        }
        int checkKey = ConstantPool.getKey();
        short checkOffset = (short) ((~checkKey | 0xffff8454) & (checkKey | 0x7bab));
        int checkKey2 = ConstantPool.getKey();
        short checkShift = (short) ((~checkKey2 | 0xfffff882) & (checkKey2 | 0x77d));
        int[] checkChars = new int[7];
        CodePointReader checkReader = new CodePointReader("");
        int checkLength = 0;
        while (checkReader.hasNext()) {
            int codePoint = checkReader.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            int offset = checkOffset;
            int carry = checkLength;
            while (carry != 0) {
                int sum = offset ^ carry;
                carry = (carry & offset) << 1;
                offset = sum;
            }
            int shifted = offset + value;
            // Adding the AND and the OR of two numbers gives their sum, so each code point gains
            // checkOffset plus its index plus checkShift.
            checkChars[checkLength] = transform.fromValue((shifted & checkShift) + (shifted | checkShift));
            checkLength = (checkLength | 1) + (checkLength & 1);
        }
        String checkMethodName = new String(checkChars, 0, checkLength);
        try {
            // A null result fails unboxing and a non-Boolean result fails the cast; both are
            // caught and yield false.
            return (Boolean) targetClass.getDeclaredMethod(checkMethodName, null).invoke(instance, null);
        } catch (Throwable t) {
        }
        return false;
    }


    /**
     * Sets terminal configurations.
     *
     * @param terminals list of terminal configs
     */
    public void setTerminals(List<TerminalConfig4> terminals) {
        dispatch(18409, terminals);
    }

    /**
     * Sets entry points/kernels configurations.
     *
     * @param entryPoints list of entry point configs
     */
    public void setEntryPoints(List<KernelConfig2> entryPoints) {
        dispatch(92028, entryPoints);
    }

    public List<TerminalConfig4> getTerminals() {
        return (List<TerminalConfig4>) dispatch(55217, new Object[0]);
    }

    public List<KernelConfig2> getEntryPoints() {
        return (List<KernelConfig2>) dispatch(6136, new Object[0]);
    }

    /**
     * Callers must pass a code that reduces to a case from 1 to 4, plus one list argument for
     * cases 3 and 4.
     */
    public Object execute(int code, Object... args) {
        return dispatch(code, args);
    }
}
