/*
 * Inserts one card record on a worker thread and signals completion through a shared lock and
 * flag. run passes a fixed selector to dispatch, which acts only when the remainder modulo a
 * key-derived value is 995. It resolves a class and a no-argument method from names built from
 * keyed character tables, calls that method reflectively on the stored application context, and
 * uses the returned object as the Context for PelneLinDatabase. After the insert it sets done[0]
 * and notifies under lock, so a thread waiting on that lock can proceed.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DaoDeleteTask implements Runnable {
    final TaskOwner owner;
    final CardRecord entity;
    final Object lock;
    /**
     * One-element array so the flag written here is visible to the thread that created the task;
     * it is written only while holding lock.
     */
    final boolean[] done;

    public DaoDeleteTask(TaskOwner callback, CardRecord cardEntity, Object lock, boolean[] flag) {
        this.owner = callback;
        this.entity = cardEntity;
        this.lock = lock;
        this.done = flag;
    }

    private Object dispatch(int selector, Object... objects) {
        try {
            if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context appContext = AppContextHolder.context;
            int seed = SeedTable.getSeed();
            // ~seed & 0x7cb6 | ~0x7cb6 & seed is seed ^ 0x7cb6, truncated to 16 bits.
            short classKey = (short) (~seed & 0x7cb6 | ~0x7cb6 & seed);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int code = classCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                int offset = strategy.offsetOf(code);
                int doubled = classKey + classKey;
                classChars[classLength] = a_2.v(doubled & classKey, doubled | classKey, classLength, offset, strategy);
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            int rngValue = SecureRng.nextInt3();
            // The constants are complements, so this reduces to rngValue ^ 0x1f2f, kept to 16
            // bits.
            short methodKey = (short) ((~rngValue | 0xffffe0d0) & (rngValue | 0x1f2f));
            int[] methodChars = new int[21];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (true) {
                boolean hasNext = methodCursor.hasNext();
                // carry restarts at 1 on each pass, so the inner loop below adds exactly one to
                // methodLength.
                int carry = 1;
                if (!hasNext) {
                    break;
                }
                int code = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(code);
                methodChars[methodLength] = a_2.v(methodKey, methodKey, methodLength, strategy.offsetOf(code), strategy);
                // Increments the length by bitwise addition
                while (carry != 0) {
                    int sum = methodLength ^ carry;
                    carry = (methodLength & carry) << 1;
                    methodLength = sum;
                }
            }
            Method method = a_2.x(methodChars, 0, methodLength, targetClass, null);
            Object context;
            try {
                method.setAccessible(true);
                // A null argument array calls the method with no arguments; an exception thrown
                // inside it is unwrapped so that callers see the original throwable.
                context = method.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // If this insert or any earlier step throws, done[0] stays false and no notify is
            // sent.
            PelneLinDatabase.getInstance((Context) context).getPelneLinDao().insertCardRecord(entity);
            // The flag is set before notifyAll while the lock is held, so a waiter that tests
            // done[0] under the same lock cannot miss the signal.
            synchronized (this.lock) {
                done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves dispatch unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        dispatch(106517);
    }

    public Object invoke(int selector, Object... objects) {
        return dispatch(selector, objects);
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
