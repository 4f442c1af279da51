/*
 * Loads the terminal currencies on a worker thread and hands the list back through a one-element
 * array, then sets a shared flag and notifies a lock. dispatch acts only when the selector's
 * remainder modulo a key-derived value is 995. It resolves a class from a keyed character table,
 * looks up a public no-argument method by a decoded name, calls that method on the application
 * context and uses the result as the Context for PelneLinDatabase. The static helpers extract bits
 * 8 to 15 of an int as a byte.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DaoFetchTask implements Runnable {
    final TaskOwner owner;
    final List[] results;
    final Object lock;
    final boolean[] done;

    public DaoFetchTask(TaskOwner callback, List[] resultArr, Object lock, boolean[] flag) {
        this.owner = callback;
        this.results = resultArr;
        this.lock = lock;
        this.done = flag;
    }

    public static Object dispatchStatic(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        // shifted + 255 - (shifted | 0xff) equals shifted & 0xff, since a + b - (a | b) is a & b;
        // for 0x1234, shifted is 0x12 and the result is 0x12.
        int shifted = ((Integer) args[0]).intValue() >> 8;
        return (byte) (shifted + 255 - (shifted | 0xff));
    }

    private Object dispatch(int selector, Object... args) {
        try {
            if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            List[] lists = results;
            Context appContext = AppContextHolder.context;
            int seed = SeedTable.getSeed();
            // The two constants are complements, so each key reduces to its seed XORed with the
            // smaller constant, kept to 16 bits.
            short firstKey = (short) ((~seed | 0xffffb729) & (seed | 0x48d6));
            int secondSeed = SeedTable.getSeed();
            short secondKey = (short) ((~secondSeed | 0xffffec18) & (secondSeed | 0x13e7));
            int[] classChars = new int[23];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                classChars[length] = PathIndexUtil.indexedChar(firstKey, length, strategy.offsetOf(code), secondKey, strategy);
                length++;
            }
            Class targetClass = a_2.g(classChars, 0, length);
            int salt = SaltTable.getSalt();
            // getMethod finds only public methods, inherited ones included; an unknown name throws
            // NoSuchMethodException, which leaves dispatch through rethrow.
            Method method = targetClass.getMethod(StringDecoder.decode("",
                    (short) ((~salt | 0x2359) & (salt | 0xffffdca6))), null);
            Object context;
            try {
                method.setAccessible(true);
                context = method.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // lists[0] is written before the flag under the lock, so a waiter that sees done[0]
            // true while holding the lock also sees the list.
            lists[0] = PelneLinDatabase.getInstance((Context) context).getPelneLinDao().getTerminalCurrencies();
            synchronized (this.lock) {
                done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static byte highByte(int value) {
        // Unboxes the Byte that dispatchStatic builds from value; value >> 8 there and value >>> 8
        // in toByte differ only in bits the byte cast drops, so -1 gives -1 both ways.
        return (Byte) dispatchStatic(12272, value);
    }

    @Override
    public void run() {
        dispatch(117560);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** The high byte of a 16-bit frame length or checksum (SqlQueryRunnable.toByte gives the low one). */
    public static byte toByte(int value) {
        return (byte) (value >>> 8);
    }
}
