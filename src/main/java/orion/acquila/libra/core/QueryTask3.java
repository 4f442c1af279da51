/*
 * Runs one raw SQL select on a worker thread and hands the result back to a waiting thread through
 * shared state. The caller supplies a one-slot results array, a lock object and a one-slot done
 * flag. runQuery decodes a query string and gets a Context by reflectively calling a decoded
 * method on the application context. It then stores the DAO result in results[0] and, under the
 * lock, sets done[0] and notifies all waiters. Any Throwable is rethrown unchecked.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class QueryTask3 implements Runnable {
    final TaskOwner source;

    /**
     * One-element array owned by the caller; slot 0 receives the query result.
     */
    final CachedData[] results;

    final Object lock;

    /**
     * Slot 0 is set true under the lock only after results[0] has been written, so a waiter that
     * sees true can read the result.
     */
    final boolean[] done;

    public QueryTask3(TaskOwner service, CachedData[] results, Object lock, boolean[] done) {
        this.source = service;
        this.results = results;
        this.lock = lock;
        this.done = done;
    }

    private Object runQuery(int reqCode, Object... extraArgs) {
        try {
            int flowKey = ConstantPool.getKey();
            int flowKey3 = flowKey ^ 0x1b01ea8;
            // Only a remainder of 995 runs the query; other codes return null and leave done[0]
            // false, so this call wakes no waiter on the lock.
            if (reqCode % flowKey3 != 995) {
                return null;
            }
            short fe = (short) (RandomSource3.nextInt() ^ 0x5a90);
            int[] queryChars = new int[51];
            StringCursor queryCursor = new StringCursor("");
            int queryLength = 0;
            while (true) {
                boolean hasNext = queryCursor.hasNext();
                int carry = 1;
                if (!hasNext) {
                    break;
                }
                int charCode = queryCursor.readChar();
                Strategy strategy = Strategy.forCode(charCode);
                int offset = strategy.offsetOf(charCode);
                int key = fe ^ queryLength;
                // (key & offset) + (offset | key) equals key + offset, where key mixes fe with the
                // current position.
                queryChars[queryLength] = strategy.mapChar((key & offset) + (offset | key));
                // increments the length by carry propagation
                while (carry != 0) {
                    int partial = queryLength ^ carry;
                    carry = (queryLength & carry) << 1;
                    queryLength = partial;
                }
            }
            // queryLength counts the decoded characters, so only the filled part of the 51-slot
            // buffer forms the query.
            String query = new String(queryChars, 0, queryLength);
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(query);
            CachedData[] target = this.results;
            Context appContext = AppContextHolder.appContext;
            short fe2 = (short) (ValueCache.getCachedValue() ^ 0xffffa8ed);
            int cachedValue = ValueCache.getCachedValue();
            short fe3 = (short) (~cachedValue & ~0x14bb | 0x14bb & cachedValue);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int charCode = classCursor.readChar();
                Strategy strategy = Strategy.forCode(charCode);
                int offset = strategy.offsetOf(charCode);
                // Starts from fe2 plus the position; the loop then adds the offset by carry
                // propagation.
                int sum = fe2 + classLength;
                while (offset != 0) {
                    int partial = sum ^ offset;
                    offset = (offset & sum) << 1;
                    sum = partial;
                }
                // Adds fe3 through the identity (a & b) + (a | b) = a + b before mapping the
                // character.
                classChars[classLength] = strategy.mapChar((sum & fe3) + (sum | fe3));
                int carry = 1;
                while (carry != 0) {
                    int partial = classLength ^ carry;
                    carry = (classLength & carry) << 1;
                    classLength = partial;
                }
            }
            Class contextClass = a_2.g(classChars, 0, classLength);
            int keyInt = KeyTable.getKeyInt();
            short fe4 = (short) ((~keyInt | 0xfffffd44) & (keyInt | 0x2bb));
            int[] methodChars = new int[21];
            StringCursor methodCursor = new StringCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int charCode = methodCursor.readChar();
                Strategy strategy = Strategy.forCode(charCode);
                int offset = strategy.offsetOf(charCode);
                // sum ends as 3 * fe4, that is fe4 + fe4 with fe4 added again in the carry loop;
                // for fe4 = 5 this is 10 + 5 = 15.
                int sum = fe4 + fe4;
                int addend = fe4;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // total is sum + methodLength, and the loop below adds the character's offset to
                // it.
                int total = (sum & methodLength) + (sum | methodLength);
                while (offset != 0) {
                    int partial = total ^ offset;
                    offset = (offset & total) << 1;
                    total = partial;
                }
                methodChars[methodLength] = strategy.mapChar(total);
                methodLength++;
            }
            Method contextGetter = a_2.x(methodChars, 0, methodLength, contextClass, null);
            Object contextObj;
            try {
                contextGetter.setAccessible(true);
                // The decoded method is called on appContext with no arguments, and its result is
                // used as the Context for the database.
                contextObj = contextGetter.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Runs the select through the database instance for that Context and stores the rows
            // where the caller reads them.
            target[0] = PelneLinDatabase.getInstance((Context) contextObj).getPelneLinDao().rawSelectCachedData(simpleSQLiteQuery);
            // The flag and notifyAll share the lock, so a waiter that checks done[0] under this
            // lock before waiting cannot miss the wakeup.
            synchronized (this.lock) {
                this.done[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // If any step above throws, done[0] stays false and no notify is sent.
            throw rethrow(thrown);
        }
    }

    @Override
    public void run() {
        runQuery(72161);
    }

    public Object dispatch(int reqCode, Object... extraArgs) {
        return runQuery(reqCode, extraArgs);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
