/*
 * Runs a single database statement as a Runnable and signals completion to whoever waits on a
 * shared lock. It builds the SQL text, obtains a class from a_2.g, and builds a method name to
 * look up on that class. That method is invoked on the application Context, and the Context it
 * returns opens PelneLinDatabase, whose DAO executes the query. Afterwards it sets doneFlag[0] and
 * calls notifyAll under the lock passed in by the creator. On any failure the throwable propagates
 * unchecked and the flag is not set.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.PelneLinDecoder;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseInsertTask implements Runnable {
    /**
     * A one-element array so that the creator, which holds the same array, can see completion; it
     * is written only inside synchronized(lock).
     */
    final boolean[] doneFlag;
    final Object lock;
    final TaskOwner holder;
    private Object runInsert(int i, Object... args) {
        try {
            // The code is reduced modulo a value computed at runtime; only a result of 995
            // performs the insert, and any other code returns null with no effect.
            if (i % (DispatchKey.value() ^ 0x1b01ea8) == 995) {
                short queryKey = (short) (OffsetSeed.value() ^ 0xffff9ab2);
                int[] queryChars = new int[32];
                CodePointReader queryReader = new CodePointReader("");
                int queryLength = 0;
                while (queryReader.hasNext()) {
                    int codePoint = queryReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int index = mapper.toIndex(codePoint);
                    // Each character's shift is queryKey XOR its position.
                    queryChars[queryLength] = mapper.fromIndex(index + (queryKey ^ queryLength));
                    queryLength++;
                }
                // The one-argument constructor wraps the raw SQL text with no bind arguments.
                SimpleSQLiteQuery query = new SimpleSQLiteQuery(new String(queryChars, 0, queryLength));
                // The static context must be set before this runs; if it is null, invoking an
                // instance method on it throws NullPointerException, which is rethrown below.
                Context context = AppContextHolder.context;

                short classKey = (short) (SaltSeed.value() ^ 0x45d9);
                short classOffset = (short) (SaltSeed.value() ^ 0x2993);
                int[] classChars = new int[23];
                CodePointReader classReader = new CodePointReader("");
                int classLength = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int index = mapper.toIndex(codePoint);
                    // The shift is the sum of both keys and the position.
                    classChars[classLength] = mapper.fromIndex(classKey + classLength + index + classOffset);
                    classLength++;
                }
                Class cls = a_2.g(classChars, 0, classLength);

                short methodKey = (short) (OffsetSeed.value() ^ 0xfffffe5e);
                int[] methodChars = new int[21];
                CodePointReader methodReader = new CodePointReader("");
                int methodLength = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int index = mapper.toIndex(codePoint);
                    int tripled = methodKey + methodKey + methodKey;
                    // decodeShifted receives tripled AND position and tripled OR position.
                    methodChars[methodLength] = PelneLinDecoder.decodeShifted(tripled & methodLength, tripled | methodLength, index, mapper);
                    methodLength++;
                }
                Method method = a_2.x(methodChars, 0, methodLength, cls, null);

                // The database is opened with the Context returned by a reflective call on the app context.
                Object databaseContext;
                try {
                    // setAccessible lets the invocation succeed even when the method is not
                    // public.
                    method.setAccessible(true);
                    databaseContext = method.invoke(context, (Object[]) null);
                } catch (InvocationTargetException e) {
                    // This unwraps the reflective wrapper so that the method's own exception
                    // reaches the outer catch and is rethrown as is.
                    throw e.getCause();
                }
                // The cast requires the reflective call to return a Context; anything else throws
                // ClassCastException before the query runs.
                PelneLinDatabase.getInstance((Context) databaseContext).getPelneLinDao().rawExecute(query);
                // Setting the flag and calling notifyAll must both happen while holding the lock,
                // because notifyAll requires the monitor and a waiter that checks the flag under
                // the same lock cannot miss the update.
                synchronized (this.lock) {
                    this.doneFlag[0] = true;
                    this.lock.notifyAll();
                }
                return null;
            } else return null;
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public Object invoke(int i, Object... args) {
        return runInsert(i, args);
    }

    @Override
    public void run() {
        // run passes a fixed code and no arguments.
        runInsert(48848);

    }

    public DatabaseInsertTask(TaskOwner holder, Object obj, boolean[] doneFlag) {
        this.holder = holder;
        this.lock = obj;
        this.doneFlag = doneFlag;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable is thrown unwrapped;
        // the return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
