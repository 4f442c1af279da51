/*
 * Runnable that, on a matching call code, builds an SQL string from encoded characters and binds
 * the stored byte array as its argument. It resolves a class and a public method by decoded names
 * and invokes that method on the application context to get a Context. It then runs a raw count
 * query through the DAO and sets the shared flag under the shared monitor. Any failure escapes run
 * unchecked and leaves the flag unset.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveDaoTask implements Runnable {

    final TaskOwner task;
    /**
     * Bound as the only argument of the query.
     */
    final byte[] queryArgs;
    final Object lock;
    /**
     * One-element array shared with the creator; index 0 becomes true only after the query
     * completes.
     */
    final boolean[] doneFlag;

    public ReflectiveDaoTask(TaskOwner task, byte[] params, Object monitor, boolean[] flag) {
        this.task = task;
        this.queryArgs = params;
        this.lock = monitor;
        this.doneFlag = flag;
    }

    // Runs the query only for the call code that maps to it.
    private Object dispatch(int code, Object... args) {
        try {
            // Any remainder other than 995 is a no-op that returns null.
            if (code % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
                return null;
            }
            short queryKey = (short) (QuerySeed.value() ^ 0x11f3);
            int[] queryCodes = new int[56];
            StringCursor queryCursor = new StringCursor("");
            int queryLength = 0;
            while (queryCursor.hasNext()) {
                int ch = queryCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                // (~n & k | ~k & n) is n XOR queryKey; the character's offset is added before the
                // strategy maps it back to a code point.
                queryCodes[queryLength] = strategy.mapChar((~queryLength & queryKey | ~queryKey & queryLength) + strategy.offsetOf(ch));
                queryLength++;
            }
            String encodedQuery = new String(queryCodes, 0, queryLength);
            SimpleSQLiteQuery query = new SimpleSQLiteQuery(encodedQuery, new Object[]{queryArgs});
            Context appContext = AppContextHolder.context;
            int firstSeed = NameSeed.value();
            // In the low 16 bits, indexKey equals the seed XOR 0x57c2, because 0xa83d and 0x57c2
            // are complements there. addKey is likewise the seed XOR 0x208f.
            short indexKey = (short) ((~firstSeed | 0xffffa83d) & (firstSeed | 0x57c2));
            int secondSeed = NameSeed.value();
            short addKey = (short) ((~secondSeed | 0xffffdf70) & (secondSeed | 0x208f));
            int[] classCodes = new int[23];
            StringCursor cursor = new StringCursor("");
            int classLength = 0;
            while (cursor.hasNext()) {
                int ch = cursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                // (a & b) + (a | b) equals a + b, so shifted is indexKey + classLength and the
                // next line makes sum shifted + offset.
                int shifted = (indexKey & classLength) + (indexKey | classLength);
                int sum = (shifted & offset) + (offset | shifted);
                // Adds addKey to sum by carry propagation.
                int carry = addKey;
                // Example: sum 5 and carry 3 give 6 and 2, then 4 and 4, then 0 and 8, then 8 and
                // 0, so the result is 8. The carry moves left each round, so the loop ends within
                // 32 rounds even for negative keys.
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                classCodes[classLength] = strategy.mapChar(sum);
                classLength++;
            }
            Class<?> clazz = a_2.g(classCodes, 0, classLength);
            int methodSeed = MethodSeed.value();
            // getMethod finds only public methods, inherited ones included. The decode key is the
            // XNOR of the seed with 0x161d, cut to 16 bits.
            Method method = clazz.getMethod(MethodNameDecoder.decode("",
                    (short) (~methodSeed & ~0x161d | 0x161d & methodSeed)));
            Context context;
            try {
                method.setAccessible(true);

                // The found method is called with the application context as its receiver and no
                // arguments, and its result is cast to Context.
                context = (Context) method.invoke(appContext);
            } catch (InvocationTargetException e) {
                // The cause is rethrown so callers see the invoked method's own exception.
                throw e.getCause();
            }
            PelneLinDatabase.getInstance(context).getPelneLinDao().rawCountA(query);

            // The flag is set under the monitor and all waiters are notified, so any thread
            // waiting on lock observes completion.
            synchronized (lock) {
                doneFlag[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        dispatch(19400);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
