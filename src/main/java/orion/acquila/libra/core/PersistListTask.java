/*
 * Inserts a caller-supplied list of terminal permissions into the database on a worker thread,
 * then signals completion through a shared lock and a one-element flag array. The target class and
 * method are resolved by a_2 helpers from code-point buffers built at run time. The method is
 * invoked on the application Context and returns the Context used to open the database singleton.
 * Failures are not caught here: any Throwable propagates through rethrow, and the flag is then not
 * set.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PersistListTask implements Runnable {

    public static boolean isAvailable() {
        // True only when ObservableFile reports an isolated process and the reflected-field check
        // returns false.
        return ObservableFile.isIsolatedProcess() && !ReflectionConstants.checkReflectedField();
    }

    final TaskOwner owner;
    /**
     * The raw list is passed unchanged to insertTerminalPermissions.
     */
    final List list;
    final Object lock;
    final boolean[] doneFlags;

    public PersistListTask(TaskOwner owner, List list, Object lock, boolean[] doneFlags) {
        this.owner = owner;
        this.list = list;
        this.lock = lock;
        this.doneFlags = doneFlags;
    }

    public Object invokeDispatch(int marker, Object... args) {
        return executeTask(marker, args);
    }

    private Object executeTask(int marker, Object... ignored) {
        try {
            int hash = ConstantPool.getKey() ^ 0x1b01ea8;
            if (marker % hash != 995) return null;

            Context context = AppContextHolder.appContext;
            short key = (short) (RandomSource3.nextInt() ^ 0x848);
            int part1 = RandomSource3.nextInt();
            // Equivalent to part1 ^ 0x4dab.
            short key2 = (short) (~part1 & 0x4dab | ~0x4dab & part1);

            int[] buffer = new int[23];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                Strategy s = Strategy.forCode(code);
                int off = s.offsetOf(code);
                // key + index, added through carry propagation
                int i = key;
                int next = index;
                while (next != 0) {
                    int sum = i ^ next;
                    next = (next & i) << 1;
                    i = sum;
                }
                int offset2 = i;
                short carry2 = key2;
                int i2 = index;
                int offset3 = off;
                // a_2.d receives the cursor offset, key + index, the second key and the strategy
                // for each code point.
                buffer[index] = a_2.d(offset3, offset2, carry2, s);
                index = i2 + 1;
            }
            // Builds the Class from the first index code points.
            Class<?> parentCls = a_2.g(buffer, 0, index);

            short part3 = (short) (SecureRng.nextInt3() ^ 0x20fc);
            int mixed2 = SecureRng.nextInt3();
            // Equivalent to mixed2 ^ 0x395e.
            short part4 = (short) (~mixed2 & 0x395e | ~0x395e & mixed2);
            int[] buffer2 = new int[21];
            StringCursor cursor2 = new StringCursor("");
            int index2 = 0;
            while (cursor2.hasNext()) {
                int code2 = cursor2.readChar();
                Strategy s2 = Strategy.forCode(code2);
                int off2 = s2.offsetOf(code2);

                int and = part3 & index2;
                int or = part3 | index2;
                // or + and equals part3 + index2: 5 and 3 give 7 + 1 = 8.
                int plus = or + and;
                int offset3 = off2;
                // The first two arguments again sum to plus + offset3.
                buffer2[index2] = a_2.A(plus & offset3, offset3 | plus, part4, s2);
                index2++;
            }
            // Resolves the Method on parentCls from the first index2 code points of buffer2.
            Method method = a_2.x(buffer2, 0, index2, parentCls, null);
            Object daoObj;
            try {
                method.setAccessible(true);
                daoObj = method.invoke(context);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Runs before the signal, so a waiter woken by the flag sees the insert already
            // finished.
            PelneLinDatabase.getInstance((Context) daoObj).getPelneLinDao().insertTerminalPermissions(list);
            Object object = lock;
            synchronized (object) {
                doneFlags[0] = true;
                lock.notifyAll();
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        // Fixed marker; the task only works when 96701 leaves remainder 995 against the derived
        // hash.
        executeTask(96701);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
