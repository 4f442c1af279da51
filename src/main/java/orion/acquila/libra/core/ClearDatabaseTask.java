/*
 * Runs one raw SQL statement against the PelneLinDatabase, then signals a waiting thread through
 * the shared lock and the one-element done flag. run hands a fixed selector to clearDatabase,
 * which does the work only when the selector gives step 995. The Context given to the database
 * comes from a method invoked by reflection on AppContextHolder.context. Any throwable, checked or
 * not, leaves run unwrapped through rethrow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClearDatabaseTask implements Runnable {
    final TaskOwner owner;
    final Object lock;
    /**
     * A one-element array, so this task and whoever waits on lock share one mutable flag; it is
     * written only inside the lock.
     */
    final boolean[] done;

    public ClearDatabaseTask(TaskOwner owner, Object lock, boolean[] done) {
        this.owner = owner;
        this.lock = lock;
        this.done = done;
    }

    private Object clearDatabase(int selector, Object... args) {
        try {
            // The modulus is ConstantPool.getKey() XOR 0x1b01ea8; any remainder other than 995
            // returns null without touching the database or the flag.
            int step = selector % (ConstantPool.getKey() ^ 0x1b01ea8);
            if (step != 995) {
                return null;
            }

            int poolKey;
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(StringDecoderC.decode("",
                    (short) (~(poolKey = ConstantPool.getKey()) & 0x1650 | ~0x1650 & poolKey)));
            Context appContext = AppContextHolder.context;
            short classKey = (short) (MersenneTwister.nextInt() ^ 0x3127);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                classChars[classLength] = strategy.fromValue(strategy.toValue(ch) - (~classLength & classKey | ~classKey & classLength));
                classLength++;
            }
            Class targetClass = a_2.g(classChars, 0, classLength);
            short methodKey = (short) (SecureRng.nextInt3() ^ 0x54c6);
            int methodSeed = SecureRng.nextInt3();
            short methodFactor = (short) (~methodSeed & 0x6ca5 | ~0x6ca5 & methodSeed);
            int[] methodChars = new int[21];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.nextIndex();
                Strategy strategy = Strategy.forChar(ch);
                int code = strategy.toValue(ch);
                int product = methodLength * methodFactor;
                // (~p | ~k) & (p | k) is p XOR k, so each code point is offset by (methodLength *
                // methodFactor) XOR methodKey.
                methodChars[methodLength] = strategy.fromValue(((~product | ~methodKey) & (product | methodKey)) + code);
                // (n | 1) + (n & 1) equals n + 1 for every n, e.g. n = 2 gives 3 + 0 = 3 and n = 3
                // gives 3 + 1 = 4.
                methodLength = (methodLength | 1) + (methodLength & 1);
            }
            // obtain the Context for the database through reflection
            Method method = a_2.x(methodChars, 0, methodLength, targetClass, null);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                // Unwrapping means callers see the invoked method's own throwable, not the
                // reflection wrapper.
                throw e.getCause();
            }
            PelneLinDatabase.getInstance((Context) result).getPelneLinDao().rawExecute(query);
            // The flag write and notifyAll share one synchronized block, so a waiter that checks
            // done[0] under the lock cannot miss the signal; if rawExecute throws, the flag stays
            // false and no one is notified.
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
        clearDatabase(46394);
    }

    public Object dispatch(int selector, Object... args) {
        return clearDatabase(selector, args);
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so checked throwables pass through; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
