/*
 * Runnable that, on a matching call code, builds an SQL string from encoded characters and binds
 * the stored byte array as its single argument. It obtains a Context by reflectively invoking a
 * looked-up method on the application context. It then runs a raw count query through the database
 * DAO and signals completion by setting a shared flag under a shared monitor. Any failure leaves
 * the flag unset and escapes run as an unchecked throw. A static helper maps an algorithm kind to
 * a bit size.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DaoQueryTask2 implements Runnable {

    final TaskOwner task;
    /**
     * Bound as the only argument of the query built in dispatch.
     */
    final byte[] queryArgs;
    final Object lock;
    /**
     * One-element array shared with whoever created the task, so completion set here is visible to
     * that code.
     */
    final boolean[] doneFlag;

    public DaoQueryTask2(TaskOwner task, byte[] params, Object monitor, boolean[] flag) {
        this.task = task;
        this.queryArgs = params;
        this.lock = monitor;
        this.doneFlag = flag;
    }

    // Runs the query only for the call code that maps to it.
    private Object dispatch(int code, Object... args) {
        try {
            // Any remainder other than 995 makes the call a no-op that returns null.
            if (code % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short indexKey = (short) (PrimarySeed.value() ^ 0x1a9a);
            short charKey = (short) (PrimarySeed.value() ^ 0x29dd);
            int[] queryCodes = new int[50];
            StringCursor queryCursor = new StringCursor("");
            int queryLength = 0;
            while (queryCursor.hasNext()) {
                int ch = queryCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // Each character is decoded by the strategy chosen from its code, using its
                // position, indexKey and charKey.
                queryCodes[queryLength] = a_2.y(indexKey & queryLength, indexKey | queryLength, strategy.offsetOf(ch), charKey, strategy);
                // (n | 1) + (n & 1) equals n + 1; for example 0 gives 1 + 0, 1 gives 1 + 1, and 2
                // gives 3 + 0.
                queryLength = (queryLength | 1) + (queryLength & 1);
            }
            // Only the first queryLength code points are used; the rest of the 50-slot array is
            // ignored.
            String encodedQuery = new String(queryCodes, 0, queryLength);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(encodedQuery, new Object[]{queryArgs});
            Context appContext = AppContextHolder.context;
            Class<?> clazz = Class.forName(StringDecoder.decode("", (short) (SecondarySeed.value() ^ 0xffffb48f),
                    (short) (SecondarySeed.value() ^ 0xffffc8ff)));
            int nameSeed = NameSeed.value();
            // The form (~a & b | ~b & a) is a XOR b, so nameKey is the seed XOR 0x1743, cut to 16
            // bits.
            short nameKey = (short) (~nameSeed & 0x1743 | ~0x1743 & nameSeed);
            int[] nameCodes = new int[21];
            StringCursor nameCursor = new StringCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int ch = nameCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int doubledKey = nameKey + nameKey;
                nameCodes[nameLength] = PathIndexUtil.decodeCodePoint(doubledKey & nameLength, doubledKey | nameLength, offset, strategy);
                nameLength++;
            }
            // The decoded name codes and clazz yield the Method that is invoked on the application
            // context below.
            Method method = a_2.x(nameCodes, 0, nameLength, clazz, null);
            Context context;
            try {
                // The InvocationTargetException is unwrapped so that callers see the exception the
                // invoked method threw, not the reflection wrapper.
                method.setAccessible(true);
                context = (Context) method.invoke(appContext);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The count result is discarded; only successful completion matters to the waiter.
            PelneLinDatabase.getInstance(context).getPelneLinDao().rawCountA(query);

            // The flag is set and notifyAll is called inside the same monitor, so every thread
            // waiting on lock wakes and sees true. This happens only after the query has returned.
            synchronized (lock) {
                doneFlag[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * X86_64 and ARM64 both return 16 and ARM returns 8. X86 returns a seed-derived value, and
     * every other kind returns 0.
     */
    public static int bitSizeOf(AlgorithmKind algorithm) {
        switch (algorithm) {
            case X86:
                return SecondarySeed.value() ^ 0xc51aa79e;
            case X86_64:
                return 32 >> 1;
            case ARM:
                return 16 >> 1;
            case ARM64:
                return 64 >> 2;
            default:
                return 0;
        }
    }

    @Override
    public void run() {
        dispatch(54983);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
