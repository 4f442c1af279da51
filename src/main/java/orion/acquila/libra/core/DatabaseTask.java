/*
 * Inserts the held SettingsEntity into the PelneLinDatabase DAO and then signals completion to a
 * waiting thread. The Context used to open the database is not taken directly from
 * AppContextHolder. Instead, two code point arrays are built, the Class and the Method are
 * obtained from them through a_2, and that method is invoked on the application context. Both run
 * and dispatch go through execute, which does nothing unless the task id passes a modulus check.
 * Completion is shared through the lock object and the one-element done array passed in by the
 * caller.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseTask implements Runnable {
    final TaskOwner owner;
    final SettingsEntity entity;
    /**
     * The lock and done array must be the same instances the waiting thread uses, since completion
     * is only visible through them.
     */
    final Object lock;
    /**
     * Only element 0 is touched; it becomes true once the insert has returned.
     */
    final boolean[] done;

    public DatabaseTask(TaskOwner owner, SettingsEntity entity, Object lock, boolean[] done) {
        this.owner = owner;
        this.entity = entity;
        this.lock = lock;
        this.done = done;
    }

    // Resolves a context accessor by reflection, stores the entity and wakes the waiting thread.
    private Object execute(int taskId, Object... objectArr) {
        try {
            // Unless taskId modulo (ConstantPool.getKey() ^ 0x1b01ea8) equals 995, nothing runs
            // and null is returned; a divisor of zero would throw ArithmeticException, which the
            // outer catch rethrows.
            if (taskId % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context appContext = AppContextHolder.appContext;
            int keySeed = RandomSource3.nextInt();
            // The masks are complements (0xffff9c44 is ~0x63bb), so this equals keySeed ^ 0x63bb
            // cut to 16 bits; keySeed 1 gives 0x63ba.
            short keyShort = (short) ((~keySeed | 0xffff9c44) & (keySeed | 0x63bb));
            short encodedShort = (short) (RandomSource3.nextInt() ^ 0x7c8b);
            // Capacity 23 bounds the name length; only the first idx entries are used, and a
            // longer input would throw ArrayIndexOutOfBoundsException.
            int[] classChars = new int[23];
            StringCursor cursor = new StringCursor("");
            int idx = 0;
            while (cursor.hasNext()) {
                int code = cursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                int keyPart = keyShort + idx;
                classChars[idx] = PathIndexUtil.mapCharAtSum(keyPart & off, off | keyPart, encodedShort, strategy);
                idx++;
            }
            Class<?> cls = a_2.g(classChars, 0, idx);

            short nameKey = (short) (ConstantPool.getKey() ^ 0x4b60);
            int[] methodChars = new int[21];
            StringCursor methodCursor = new StringCursor("");
            int methodIdx = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.nextChar();
                Strategy strategy = Strategy.forCode(code);
                int off = strategy.offsetOf(code);
                // The short key is promoted to int before adding, so the tripled value does not
                // wrap at 16 bits.
                int tripled = nameKey + nameKey + nameKey;
                methodChars[methodIdx] = PathIndexUtil.mapCharAtSum(tripled, methodIdx, off, strategy);
                methodIdx++;
            }

            Method method = a_2.x(methodChars, 0, methodIdx, cls, (Class[]) null);
            Object context;
            try {
                // setAccessible allows invoke to reach a non-public method; appContext is the
                // receiver, and the null argument array fits a no-argument call.
                method.setAccessible(true);
                context = method.invoke(appContext, (Object[]) null);
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getCause();
            }

            // The invoked result is cast to Context, so any other return type fails with
            // ClassCastException before the insert.
            PelneLinDatabase.getInstance((Context) context).getPelneLinDao().insertSettings(this.entity);

            // done[0] is set before notifyAll, and both happen under lock, so a waiter that checks
            // the flag under the same lock cannot miss the signal. Any exception thrown earlier
            // leaves the flag false and sends no notification.
            synchronized (this.lock) {
                this.done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        execute(97928);
    }

    public Object dispatch(int taskId, Object... objectArr) {
        return execute(taskId, objectArr);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
