/*
 * Runs a deferred step that reports a skipped operation to an ErrorListener, and offers two static
 * helpers that call a reflectively resolved static method. run() sends a fixed code to dispatch,
 * which reduces it modulo a key-derived divisor. Only the matching remainder calls
 * DispatchOwner.reportSkipped with the stored listener; any other does nothing. Both helpers
 * decode a class name and a method name character by character with keys from ValueCache,
 * SecureRng, RandomSource or ConstantPool. They then resolve the method by name and single
 * parameter type, invoke it statically and cast its result.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DeferredSync implements Runnable {
    /**
     * Handed to DispatchOwner.reportSkipped when run() reaches the reporting case.
     */
    public final ErrorListener listener;

    public DeferredSync(ErrorListener listener) {
        this.listener = listener;
    }



    /**
     * Returns null in every case; the result exists only to match the invoke signature.
     */
    private Object dispatch(int method, Object... args) {
        switch (method % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 995:
                DispatchOwner.reportSkipped(listener);
                return null;
            default:
                return null;
        }
    }

    // Decodes a class and a static method taking a long, invokes it and returns its Boolean result.
    public static boolean invokeBoolean(long l) throws Throwable {
        // Both class keys are truncated to 16 bits, so only the low half of the cached value
        // affects decoding.
        short classKey = (short) (ValueCache.getCachedValue() ^ 0xffffb65a);
        short classStep = (short) (ValueCache.getCachedValue() ^ 0xffffacc3);
        int[] classCodes = new int[25];
        CharCursor2 classCursor = new CharCursor2("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] masks = MaskTable.masks;
            // The mask index wraps with the position, so names longer than the mask table reuse
            // masks from its start.
            short mask = masks[classLength % masks.length];
            int shift = classLength * classStep + classKey;
            // The subtracted term is the XOR of the mask and the position-dependent shift, written
            // with AND, OR and NOT. Worked: mask 3 and shift 5 give ~3&5 | ~5&3 = 4|2 = 6.
            classCodes[classLength] = codec.encode(decoded - (~mask & shift | ~shift & mask));
            classLength++;
        }
        // Decoded names must fit the 25 class slots and 8 method slots allocated for them; a
        // longer name throws ArrayIndexOutOfBoundsException.
        Class targetClass = a_2.g(classCodes, 0, classLength);
        Class[] parameterTypes = {long.class};
        Object[] arguments = {l};
        int key = SecureRng.nextInt3();
        short methodKey = (short) ((~key | 0x5096) & (key | 0xffffaf69));
        int key1 = SecureRng.nextInt3();
        short methodStep = (short) ((~key1 | 0x10c5) & (key1 | 0xffffef3a));
        int[] methodCodes = new int[8];
        CharCursor2 methodCursor = new CharCursor2("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // The subtracted offset is position times step XORed with the method key, so each
            // character shifts by a different amount.
            methodCodes[methodLength] = codec.encode(codec.decode(ch) - (methodLength * methodStep ^ methodKey));
            methodLength++;
        }
        // Lookup is by exact name and a single long parameter. getDeclaredMethod finds only
        // methods declared on that class itself, not inherited ones.
        Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), parameterTypes);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The cast unboxes, so a null return from the target throws NullPointerException.
        return (Boolean) result;
    }

    // Decodes a class and a static method taking an int, invokes it and returns its String result.
    public static String invokeString(int l) throws Throwable {
        int key = RandomSource.nextInt2();
        short classKey = (short) (~key & 0x64f7 | ~0x64f7 & key);
        int[] classCodes = new int[25];
        CharCursor2 classCursor = new CharCursor2("");
        int classLength = 0;
        while (classCursor.hasNext()) {
            int ch = classCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] masks = MaskTable.masks;
            short mask = masks[classLength % masks.length];
            // Here the shift is twice the key plus the position, and the masked offset is added
            // rather than subtracted.
            int shift = classKey + classKey + classLength;
            int offset = ~shift & mask | ~mask & shift;
            classCodes[classLength] = codec.encode(decoded + offset);
            classLength++;
        }
        Class targetClass = a_2.g(classCodes, 0, classLength);
        Class[] parameterTypes = {int.class};
        Object[] arguments = {l};
        int key1 = ConstantPool.getKey();
        short methodKey = (short) ((~key1 | 0xffffb5fd) & (key1 | 0x4a02));
        int[] methodCodes = new int[5];
        CharCursor2 methodCursor = new CharCursor2("");
        int methodLength = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            // (a|b)&(~a|~b) equals a XOR b, so each character is shifted by the key XORed with its
            // position.
            methodCodes[methodLength] = codec.encode(codec.decode(ch) - ((methodKey | methodLength) & (~methodKey | ~methodLength)));
            methodLength++;
        }
        Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodLength), parameterTypes);
        Object result;
        try {
            declaredMethod.setAccessible(true);
            result = declaredMethod.invoke(null, arguments);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        return (String) result;
    }

    @Override
    public final void run() {
        // The code passed here is fixed; which case it reaches depends on the key at run time.
        dispatch(30443);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
