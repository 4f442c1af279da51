/*
 * Holds a byte copy helper and a reflective launcher. copyBytes goes through dispatchCopy, which
 * copies only when its opcode's remainder by the ConstantPool-derived divisor is 2. run and
 * dispatch reach invokeReflective, which acts when the remainder is 995. It loads a class by a
 * decoded name, finds a static no-argument method by decoded code points, calls it and schedules
 * the returned DeviceReporter.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveRunner3 implements Runnable {
    public static void copyBytes(byte[] dest, int offset, byte[] src, int length) {
        dispatchCopy(4910, dest, offset, src, length);
    }

    // Copies the first length bytes of src into dest starting at offset.
    public static Object dispatchCopy(int opcode, Object... args) {
        // Any other remainder leaves dest untouched and returns null.
        if (opcode % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        byte[] dest = (byte[]) args[0];
        int offset = (Integer) args[1];
        byte[] src = (byte[]) args[2];
        int length = (Integer) args[3];
        // Example: offset 2 and length 3 write src[0], src[1] and src[2] into dest[2], dest[3] and
        // dest[4]. A too-short array throws ArrayIndexOutOfBoundsException after the earlier bytes
        // are already copied.
        for (int index = 0; index < length; index++) {
            dest[offset + index] = src[index];
        }
        return null;
    }

    @Override
    public void run() {
        this.invokeReflective(90566);
    }

    public Object dispatch(int opcode, Object... args) {
        return this.invokeReflective(opcode, args);
    }

    // Resolves an encoded class and static factory method, then schedules the returned reporter.
    private Object invokeReflective(int opcode, Object... args) {
        try {
            if (opcode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short classSeed = (short) (RandomSource.nextInt2() ^ 0xffffae6f);
            int classKey = RandomSource.nextInt2();
            // Class.forName throws ClassNotFoundException when no class has the decoded name, and
            // rethrow passes it on unchecked.
            Class targetClass = Class.forName(StringDecoder4.decodeString("", classSeed,
                    (short) (~classKey & ~0x58d0 | 0x58d0 & classKey)));
            int methodKey = PcgRandom.getInt();
            // This expression is methodKey XOR 0x3f9f.
            short methodSeed = (short) (~methodKey & 0x3f9f | ~0x3f9f & methodKey);
            int[] methodCodes = new int[2];
            StringCursor cursor = new StringCursor("");
            int methodLength = 0;
            while (cursor.hasNext()) {
                int ch = cursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // step is three times the seed and is combined with the index by AND and OR before
                // mapping.
                int step = methodSeed + methodSeed + methodSeed;
                methodCodes[methodLength] = PathIndexUtil.mapCharAtSum(step & methodLength, step | methodLength, offset, strategy);
                methodLength++;
            }

            Method method = a_2.p(methodCodes, 0, methodLength, targetClass, null);
            Object instance;
            try {
                method.setAccessible(true);
                instance = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so callers see the factory's own exception.
                throw e.getCause();
            }

            ((DeviceReporter) instance).scheduleReport();
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable leave without a throws clause; the return type
     * only allows writing throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
