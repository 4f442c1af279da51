/*
 * Runnable that writes a list of records through the PelneLin DAO and then signals a waiting
 * thread. run passes a fixed seed to insertRecords, which goes on only when that seed reduces to
 * 995 against a runtime key. It then decodes a class name and a method name, calls that method
 * reflectively on AppContextHolder.context to get the Context for PelneLinDatabase, inserts the
 * records, and finally sets done[0] and notifies lock. The lock and the one-element done array are
 * shared with whoever created the task and waits on it.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class BatchInsertTask implements Runnable {
    final TaskOwner owner;
    final List records;
    final Object lock;
    /**
     * One-element array, so a write here is visible through the caller's own reference to the same
     * array; it is written only while holding lock.
     */
    final boolean[] done;

    public BatchInsertTask(TaskOwner owner, List records, Object lock, boolean[] done) {
        this.owner = owner;
        this.records = records;
        this.lock = lock;
        this.done = done;
    }

    private Object insertRecords(int seed, Object... params) {
        try {
            // Any seed that does not reduce to 995 returns null without touching the database, so
            // invoke with another seed does nothing.
            if ((seed % (ConstantPool.getKey() ^ 0x1b01ea8)) != 995) {
                return null;
            }

            Context context = AppContextHolder.context;
            // Decode the class that declares the context accessor
            short classKey = (short) (ConstantPool.getKey() ^ 0x543);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int index = 0;
            while (classCursor.hasNext()) {
                int encoded = classCursor.popEncoded();
                Strategy strategy = Strategy.forCode(encoded);
                int charCode = strategy.offsetOf(encoded);
                // The two inner loops are bitwise addition, so sum ends as 2*classKey + index +
                // charCode; e.g. sum 6 with carry 3 becomes 5 and 4, then 1 and 8, then 9.
                int sum = classKey + classKey;
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                while (charCode != 0) {
                    int partial = sum ^ charCode;
                    charCode = (charCode & sum) << 1;
                    sum = partial;
                }
                classChars[index] = strategy.mapChar(sum);
                // Equivalent to index + 1: for index 2, (2|1)+(2&1) = 3+0 = 3.
                index = (index | 1) + (index & 1);
            }
            Class<?> contextClass = a_2.g(classChars, 0, index);

            // Decode and resolve the accessor method on that class
            int keySeed = KeySource.getKey();
            // 0xffffca05 is the bitwise complement of 0x35fa, so this evaluates to keySeed ^
            // 0x35fa, cut to 16 bits.
            short methodKey = (short) ((~keySeed | 0xffffca05) & (keySeed | 0x35fa));
            int[] methodChars = new int[21];
            StringCursor methodCursor = new StringCursor("");
            int methodIndex = 0;
            while (methodCursor.hasNext()) {
                int encoded = methodCursor.popEncoded();
                Strategy strategy = Strategy.forCode(encoded);
                int charCode = strategy.offsetOf(encoded);
                int tripled = methodKey + methodKey + methodKey;
                methodChars[methodIndex] = a_2.w(tripled & methodIndex, tripled | methodIndex, charCode, strategy);
                methodIndex = (methodIndex | 1) + (methodIndex & 1);
            }
            Method contextMethod = a_2.x(methodChars, 0, methodIndex, contextClass, null);

            Object appContext;
            try {
                contextMethod.setAccessible(true);
                // The method is called with no arguments on the stored context, and its result is
                // cast to Context below, so a result of any other type fails with
                // ClassCastException.
                appContext = contextMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the caller sees the invoked method's own
                // exception.
                throw e.getCause();
            }

            // If the insert throws, control jumps to the catch, done[0] stays false and no notify
            // happens.
            PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().insertApplications(records);
            // The flag is set and notifyAll is called under the same monitor, so a waiter that
            // checks done[0] while holding lock sees the update.
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        insertRecords(13265);
    }

    public Object invoke(int seed, Object... params) {
        return insertRecords(seed, params);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so checked throwables pass without a throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
