/*
 * Looks up one FlagEntity by the key string on a worker thread, stores it in the first slot of a
 * caller-supplied array, then sets a shared flag and notifies a lock. dispatch acts only when the
 * selector's remainder modulo a key-derived value is 995. It loads a class by a name from
 * TextDecoder, resolves a no-argument method by a name built from a keyed character table, calls
 * that method on the application context and opens PelneLinDatabase with the result as Context.
 * initSecurity computes a wait time and passes it to PelneLinStartTask.waitBriefly.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DaoQueryTask implements Runnable {
    final TaskOwner owner;
    final FlagEntity[] results;
    final String key;
    final Object lock;
    final boolean[] done;

    public DaoQueryTask(TaskOwner callback, FlagEntity[] resultArr, String keyStr, Object lock, boolean[] flag) {
        this.owner = callback;
        this.results = resultArr;
        this.key = keyStr;
        this.lock = lock;
        this.done = flag;
    }

    private Object dispatch(int selector, Object... objects) {
        try {
            if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            FlagEntity[] entities = results;
            Context appContext = AppContextHolder.context;
            int firstMask = MaskTable.getMask();
            int secondMask = MaskTable.getMask();
            Class targetClass = Class.forName(TextDecoder.decode("",
                    (short) ((~firstMask | 0x69b6) & (firstMask | 0xffff9649)),
                    (short) ((~secondMask | 0x5462) & (secondMask | 0xffffab9d))));
            // A SecureRng draw XORed with a constant and kept to 16 bits serves as the per-call
            // key for the method name.
            short methodKey = (short) (SecureRng.nextInt3() ^ 0x579d);
            int[] methodChars = new int[21];
            StringCursor cursor = new StringCursor("");
            int length = 0;
            while (true) {
                boolean hasNext = cursor.hasNext();
                int carry = 1;
                if (!hasNext) {
                    break;
                }
                int code = cursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                // This is length ^ methodKey, and the loop below then adds offset to it; for
                // example length 2, key 5 and offset 3 give 7 + 3 = 10.
                int mixed = ~length & methodKey | ~methodKey & length;
                // Adds the offset by bitwise addition
                while (offset != 0) {
                    int sum = mixed ^ offset;
                    offset = (offset & mixed) << 1;
                    mixed = sum;
                }
                methodChars[length] = strategy.mapChar(mixed);
                // carry was reset to 1 at the top of the pass, so this loop adds exactly one to
                // length.
                while (carry != 0) {
                    int sum = length ^ carry;
                    carry = (length & carry) << 1;
                    length = sum;
                }
            }
            Method method = a_2.x(methodChars, 0, length, targetClass, null);
            Object context;
            try {
                method.setAccessible(true);
                context = method.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The DAO result is stored before the flag is set under the lock, so a waiter that
            // sees done[0] true also sees it; if any earlier step throws, the flag stays false.
            entities[0] = PelneLinDatabase.getInstance((Context) context).getPelneLinDao().findApplicationByTxnType(key);
            synchronized (this.lock) {
                done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The wait is Globals.ratio minus Counter2.count % 10, cast to int; Java's remainder keeps the
     * sign of Counter2.count, so it lies strictly between -10 and 10.
     */
    public static void initSecurity(int value) {
        int counter = Dispatcher2.counter;
        PelneLinStartTask.waitBriefly((int) (Globals.ratio - Counter2.count % 10));
    }

    @Override
    public void run() {
        dispatch(19400);
    }

    public Object invoke(int selector, Object... objects) {
        return dispatch(selector, objects);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
