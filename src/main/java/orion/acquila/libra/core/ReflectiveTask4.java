package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.utils.InternalErrorCodes;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectiveTask4 implements Runnable {
    public final ErrorListener handler;
    public final InternalErrorCodes code;
    public final java.lang.String detail;

    public ReflectiveTask4(ErrorListener handler, InternalErrorCodes code, String detail) {
        this.handler = handler;
        this.code = code;
        this.detail = detail;
    }

    public static Method findMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Method method = cls.getDeclaredMethod(name, parameterTypes);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                return method;
            } catch (NoSuchMethodException ignored) {
                cls = cls.getSuperclass();
            }
        }
        StringBuilder sb = new StringBuilder();
        // Decode the message parts around the method name.
        int offsetKey = OffsetTable.getKey();
        short offset = (short) ((~offsetKey | 0xffffe70d) & (offsetKey | 0x18f2));
        int maskKey = OffsetTable.getKey();
        short mask = (short) ((~maskKey | 0xffffb87a) & (maskKey | 0x4785));
        int[] prefixChars = new int[7];
        CharCursor prefixCursor = new CharCursor("");
        int prefixCount = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            int shift = offset + prefixCount;
            prefixChars[prefixCount] = a_2.A(shift & value, value | shift, mask, codec);
            prefixCount++;
        }
        sb.append(new String(prefixChars, 0, prefixCount));
        sb.append(name);
        short salt = (short) (SaltTable.getKey() ^ 0xffffbf1d);
        int[] middleChars = new int[17];
        CharCursor middleCursor = new CharCursor("");
        int middleCount = 0;
        while (middleCursor.hasNext()) {
            int ch = middleCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            middleChars[middleCount] = PathIndexUtil.decodeChar(salt, salt, middleCount, codec.toValue(ch), codec);
            middleCount++;
        }
        a_2.s(middleChars, 0, middleCount, sb);
        sb.append(Arrays.asList(parameterTypes));
        short seed = (short) (SeedTable.getKey() ^ 0xffffb2fd);
        int[] suffixChars = new int[14];
        CharCursor suffixCursor = new CharCursor("");
        int suffixCount = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            int doubled = seed + seed;
            suffixChars[suffixCount] = a_2.v(doubled & seed, doubled | seed, suffixCount, value, codec);
            suffixCount++;
        }
        sb.append(new String(suffixChars, 0, suffixCount));
        sb.append(target.getClass());
        throw new NoSuchMethodException(sb.toString());
    }

    public static Field findField(Object target, String name) throws NoSuchFieldException {
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException ignored) {
                cls = cls.getSuperclass();
            }
        }
        StringBuilder sb = new StringBuilder();
        // Decode the message parts around the field name.
        int shiftKey = ShiftTable.getKey();
        short shift = (short) ((~shiftKey | 0xffffac7c) & (shiftKey | 0x5383));
        int[] prefixChars = new int[6];
        CharCursor prefixCursor = new CharCursor("");
        int prefixCount = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            prefixChars[prefixCount] = codec.fromValue(value - (shift + shift + prefixCount));
            prefixCount++;
        }
        sb.append(new String(prefixChars, 0, prefixCount));
        sb.append(name);
        int maskKey = MaskTable.getKey();
        short mask = (short) (~maskKey & 0x4c34 | ~0x4c34 & maskKey);
        int[] suffixChars = new int[14];
        CharCursor suffixCursor = new CharCursor("");
        int suffixCount = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            suffixChars[suffixCount] = codec.fromValue(mask + suffixCount + value);
            suffixCount++;
        }
        sb.append(new String(suffixChars, 0, suffixCount));
        sb.append(target.getClass());
        throw new NoSuchFieldException(sb.toString());
    }

    private Object runTask(int opcode, Object... opargs) {
        int seed = ConstantPool.getKey();
        if (opcode % (0x1b01ea8 ^ seed) == 995) {
            ErrorReporter4.dispatchError(handler, code, detail);
        }
        return null;
    }

    @Override
    public final void run() {
        runTask(89339);
    }

    public Object call(int arg1, Object... a2) {
        return this.runTask(arg1, a2);
    }
}
