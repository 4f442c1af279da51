/*
 * Runs one raw SQL statement and signals its completion to a waiting thread. run forwards a fixed
 * selector to executeQuery, which proceeds only when that selector leaves remainder 995 against
 * the key-derived divisor. It decodes the SQL text, binds params as the single argument and
 * reflectively calls a decoded method on AppContextHolder.context to get a Context. It then
 * executes the query through the PelneLinDatabase DAO and, under monitor, sets key[0] and notifies
 * waiters. Any throwable is rethrown unchecked, in which case the flag stays false and no
 * notification happens.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseWriteTask implements Runnable {
    final TaskOwner owner;
    /**
     * Single-element completion flag; element 0 becomes true under monitor once rawExecute
     * returns.
     */
    final boolean[] key;
    /**
     * Lock guarding key, notified when the write completes.
     */
    final Object monitor;
    /**
     * Bound as the only argument of the query.
     */
    final byte[] params;

    public DatabaseWriteTask(TaskOwner service, byte[] sqlBind, Object lock,
                             boolean[] done) {
        this.owner = service;
        this.params = sqlBind;
        this.monitor = lock;
        this.key = done;
    }


    private Object executeQuery(int n, Object... args) {
        try {
            // Any other remainder returns null with no query and no notification.
            if (n % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short sqlKey = (short) (MersenneTwister.nextInt() ^ 0x44b2);
            int[] sqlChars = new int[55];
            CodePointReader sqlReader = new CodePointReader("");
            int sqlLength = 0;
            while (sqlReader.hasNext()) {
                int codePoint = sqlReader.nextCodePoint();
                StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                // sqlKey is doubled by adding it to itself, and its AND and OR with the position
                // go to a_2.w.
                int addend = sqlKey;
                int doubled = addend;
                while (addend != 0) {
                    int partial = doubled ^ addend;
                    addend = (addend & doubled) << 1;
                    doubled = partial;
                }
                sqlChars[sqlLength] = a_2.w(doubled & sqlLength, doubled | sqlLength, value, decoder);
                sqlLength = (sqlLength | 1) + (sqlLength & 1);
            }
            String str = new String(sqlChars, 0, sqlLength);
            Object[] bindArgs = {this.params};
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(str, bindArgs);
            Context context = AppContextHolder.context;
            short classKey = (short) (MersenneTwister.nextInt() ^ 0x6b14);
            int[] classChars = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.nextCodePoint();
                StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                // sum becomes classKey + position + value; key 7, position 2 and value 20 give 29.
                int sum = classKey;
                int addend = classLength;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                while (value != 0) {
                    int partial = sum ^ value;
                    value = (value & sum) << 1;
                    sum = partial;
                }
                classChars[classLength] = decoder.fromValue(sum);
                classLength++;
            }
            Class contextClass = a_2.g(classChars, 0, classLength);
            int methodKey = KeyTable.getKeyInt();
            short methodMask = (short) (~methodKey & 0x3d7e | ~0x3d7e & methodKey);
            int methodShiftKey = KeyTable.getKeyInt();
            short methodShift = (short) ((~methodShiftKey | 0xffff9504) & (methodShiftKey | 0x6afb));
            int[] methodChars = new int[21];
            CodePointReader methodReader = new CodePointReader("");
            int methodLength = 0;
            while (methodReader.hasNext()) {
                int codePoint = methodReader.nextCodePoint();
                StringDecoder3 decoder = StringDecoder3.forCodePoint(codePoint);
                // Each code point becomes value - (methodMask + position) + methodShift;
                // 0xffff9504 is ~0x6afb, so methodShift is methodShiftKey ^ 0x6afb.
                int shifted = decoder.toValue(codePoint) - (methodMask + methodLength);
                int extra = methodShift;
                while (extra != 0) {
                    int partial = shifted ^ extra;
                    extra = (shifted & extra) << 1;
                    shifted = partial;
                }
                methodChars[methodLength] = decoder.fromValue(shifted);
                int carry = 1;
                while (carry != 0) {
                    int next = methodLength ^ carry;
                    carry = (methodLength & carry) << 1;
                    methodLength = next;
                }
            }
            Method method = a_2.x(methodChars, 0, methodLength, contextClass, null);
            Object appContext;
            try {
                method.setAccessible(true);
                // Called on the stored context with no arguments; the result is the Context handed
                // to the database.
                appContext = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().rawExecute(simpleSQLiteQuery);
            // Setting the flag before notifyAll, both inside the lock, lets a thread waiting on
            // monitor see key[0] true when it wakes.
            synchronized (this.monitor) {
                this.key[0] = true;
                this.monitor.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        executeQuery(73388);
    }

    /**
     * Lets the caller pick the selector instead of the fixed one used by run.
     */
    public Object call(int n, Object... args) {
        return executeQuery(n, args);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the original
        // throwable propagates; the return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
