/*
 * A Runnable that runs a raw SQL select and hands the result back through shared arrays. The query
 * text is rebuilt from an encoded stream. The Context for the database comes from calling a
 * reflected method on AppContextHolder.appContext, and the DAO's rawSelectSettings result goes
 * into results[0]. The task then sets done[0] and notifies all threads waiting on lock. Failures
 * are rethrown unchecked through sneakyThrow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PelneLinQueryTask implements Runnable {

    final TaskOwner dataSource;
    /**
     * One-element arrays let the task return values across threads: results[0] gets the rows and
     * done[0] the completion flag.
     */
    final SettingsEntity[] results;
    /**
     * The monitor shared with the waiting thread; done[0] is set and notified while it is held.
     */
    final Object lock;
    final boolean[] done;

    public PelneLinQueryTask(
            TaskOwner snapshot,
            SettingsEntity[] out,
            Object gate,
            boolean[] finished
    ) {
        dataSource = snapshot;
        results = out;
        lock = gate;
        done = finished;
    }

    private Object queryAndNotify(int dispatchKey, Object... params) {
        try {
            // Only remainder 995 runs the query; any other key returns null.
            if (!(dispatchKey % (ConstantPool.getKey() ^ 0x1b01ea8) == 995)) {
                return null;
            }

            // Decode the SQL text of the query
            short queryBase = (short) (ConstantPool.getKey() ^ 0x2dea);
            int[] queryChars = new int[46];
            CharCursor queryCursor = new CharCursor("");
            int queryLength = 0;
            while (queryCursor.hasNext()) {
                int code = queryCursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                // Characters here are twice queryBase, plus position, plus value.
                queryChars[queryLength] = codec.fromCode(queryBase + queryBase + queryLength + value);
                queryLength++;
            }
            String query = new String(queryChars, 0, queryLength);
            SimpleSQLiteQuery sq = new SimpleSQLiteQuery(query);

            SettingsEntity[] fjs = results;

            Context appContext = AppContextHolder.appContext;
            Class<?> contextCls = Class.forName(ClassNameDecoder.decode("",
                    (short) (MaskKey.getKey() ^ 0x686e)));

            // Decode the name of the method that yields the context for the database
            short nameBase = (short) (ConstantPool.getKey() ^ 0x285e);
            int[] methodChars = new int[21];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int code = methodCursor.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                int doubled = nameBase + nameBase;
                // a_2.w receives (doubled & i), (doubled | i), the encoded value and the codec,
                // and yields each character.
                methodChars[methodLength] = a_2.w(doubled & methodLength, doubled | methodLength, value, codec);
                methodLength++;
            }
            Method method = a_2.x(methodChars, 0, methodLength, contextCls, null);
            Object dbContext;
            try {
                method.setAccessible(true);
                dbContext = method.invoke(appContext);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            PelneLinDatabase sPosDb = PelneLinDatabase.getInstance((Context) dbContext);
            // fjs is the same array as results, so the rows land in the caller's results[0]. The
            // synchronized block that follows publishes this write to any thread that then locks
            // on lock.
            fjs[0] = sPosDb.getPelneLinDao().rawSelectSettings(sq);

            // Because done[0] is set under the lock before notifyAll, a waiter that checks the
            // flag under the same lock cannot miss the signal.
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable t) {
            // On any failure, done[0] stays false, no notification is sent, and the throwable
            // leaves run unchecked.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void run() {
        queryAndNotify(117560);
    }

    public Object invoke(int dispatchKey, Object... params) {
        return queryAndNotify(dispatchKey, params);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so any Throwable is thrown as it is. The
        // RuntimeException return type allows callers to write throw sneakyThrow(t).
        throw (T) thrown;
    }

}
