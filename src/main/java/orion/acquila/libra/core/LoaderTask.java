/*
 * Covers two separate jobs. matchesCardType tests leading bytes of an array against values chosen
 * by the AlgorithmKind, using keys from ValueCache, PcgRandom and SaltSource together with helper
 * matchers. run and dispatch reach runLoader, which acts only when the request's remainder by the
 * ConstantPool-derived divisor is 995. It then builds a class name and a method name from code
 * points, invokes that static no-argument method and calls scheduleReport on the returned
 * DeviceReporter, rethrowing any failure unchecked.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LoaderTask implements Runnable {
    /**
     * A null algorithm throws NullPointerException at the enum switch. The array needs at least
     * one byte, needs two when X86_64 takes the 0xFF path, and index 3 is read on the ARM keyed
     * path.
     */
    public static boolean matchesCardType(byte[] type, AlgorithmKind algorithm) {
        int expected = ValueCache.getCachedValue() ^ 0x142d73cc;
        boolean matches = true;
        switch (algorithm) {
            case X86:
                // type[0] is sign-extended to int before the comparison, so expected can only
                // match if it lies between -128 and 127.
                if (type[0] == expected) {
                    matches = true;
                } else {
                    matches = false;
                }
                break;
            case X86_64:
                if (type[0] == expected) {
                    matches = true;
                } else if (type[0] == (byte) 255) {
                    int key = PcgRandom.getInt();
                    matches = type[1] == ((~key | 0xb820a81e) & (0x47df57e1 | key));
                } else {
                    matches = false;
                }
                break;
            case ARM:
                // ARM and ARM64 start from false and try a keyed byte check first, then fall back
                // to tag matchers, so passing either path is enough.
                matches = false;
                if (ComponentResolver.isFrameStart(type, 0)) {
                    int key = SaltSource.getSalt();
                    matches = type[3] == ((~key | 0xd2537366) & (0x2dac8c99 | key));
                }
                if (!matches) {
                    matches = ServiceStopTask.isMarkerAt(type, 0) || ErrorReporter4.matchesPattern(type, 0);
                }
                break;
            case ARM64:
                matches = false;
                if (PrefixMatcher.matchesAt(type, 0)) {
                    int key = ValueCache.getCachedValue();
                    matches = type[0] == ((~key | 0x142d738a) & (0xebd28c75 | key));
                }
                if (!matches) {
                    matches = StringDecoder3.checkTag(type, 0);
                }
                break;
            default:
                // Any other AlgorithmKind never matches.
                matches = false;
        }
        return matches;
    }

    @Override
    public void run() {
        runLoader(15719);
    }

    public Object dispatch(int request, Object... args) {
        return this.runLoader(request, args);
    }

    // Resolves an encoded class and static factory method, then schedules the returned reporter.
    private Object runLoader(int request, Object... args) {
        try {
            // Any other remainder returns null with no side effect.
            if (request % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short classSeed = (short) (MersenneTwister.nextInt() ^ 0x1a9a);
            int[] classCodes = new int[25];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // Each character's shift is three times the seed plus its index, so it grows by
                // one per position.
                int shift = classSeed + classSeed + classSeed + classLength;
                classCodes[classLength] = strategy.mapChar(shift + offset);
                classLength++;
            }

            Class targetClass = a_2.g(classCodes, 0, classLength);
            short methodSeed = (short) (PcgRandom.getInt() ^ 0x333d);
            short methodStep = (short) (PcgRandom.getInt() ^ 0x74a2);
            int[] methodCodes = new int[2];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // keyTable is indexed modulo its length, so a name longer than the table reuses
                // entries from the start.
                short tableKey = ReceiverRegistrar.keyTable[methodLength % ReceiverRegistrar.keyTable.length];
                int shift = methodLength * methodStep + methodSeed + methodSeed;
                methodCodes[methodLength] = strategy.mapChar((tableKey ^ shift) + offset);
                methodLength++;
            }

            Method method = a_2.p(methodCodes, 0, methodLength, targetClass, null);
            Object instance;
            try {
                // setAccessible lets a non-public method be called, and the null receiver means it
                // must be static.
                method.setAccessible(true);
                instance = method.invoke(null, new Object[0]);
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so callers see the factory's own exception rather than
                // InvocationTargetException.
                throw e.getCause();
            }

            ((DeviceReporter) instance).scheduleReport();
            // The factory's return value must be a DeviceReporter, or a ClassCastException is
            // thrown and then rethrown below.
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape a method that declares none. The
     * RuntimeException return type exists only so callers can write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
