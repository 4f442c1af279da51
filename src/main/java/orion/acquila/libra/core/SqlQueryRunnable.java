/*
 * A Runnable that runs one raw SQL statement, built at run time and bound to a single boolean
 * argument, through the PelneLinDatabase DAO. It then sets done[0] while holding lock and wakes
 * all waiters, so another thread can wait until the statement has run. The database Context is
 * obtained from a method that is resolved reflectively and invoked on the app context. The static
 * toByte keeps the low 8 bits of an int, and CallbackDispatcher uses it when building frames.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SqlQueryRunnable implements Runnable {
    final TaskOwner dao;
    final boolean queryArg;
    final Object lock;
    /**
     * A one-element array shared with the waiting thread; this class writes to it only while
     * holding lock.
     */
    final boolean[] done;

    public SqlQueryRunnable(TaskOwner dao, boolean queryArg, Object lock, boolean[] done) {
        this.dao = dao;
        this.queryArg = queryArg;
        this.lock = lock;
        this.done = done;
    }

    public static Object convertToByte(int token, Object... args) {
        int v = ConstantPool.getKey();
        int mod = v ^ 0x1b01ea8;
        int filtered = token % mod;
        if (filtered != 2) {
            return null;
        }

        Object raw = args[0];
        // int
        int value = (Integer) raw;
        int k = value;
        // keeps the low 8 bits
        return (byte) (-1 - (-1 - k | -256));
    }

    public static byte toByte(int key) {
        return (Byte) convertToByte(24542, key);
    }

    private Object executeQuery(int token, Object... args) {
        try {
            int kb2 = ConstantPool.getKey();

            int sel = token % (kb2 ^ 0x1b01ea8);
            if (sel != 995) {
                return null;
            }

            int i4 = RandomSource.nextInt2();
            int k4 = 22630;
            // The expression is the bitwise complement of i4 XOR 22630, truncated to 16 bits by
            // the next line.
            int mixed = (~i4 & ~k4) | (k4 & i4);
            short cached = (short) mixed;
            int[] buf3 = new int[44];
            StringCursor cur3 = new StringCursor("");
            int idx3 = 0;
            while (true) {
                boolean more = cur3.hasNext();
                // u is reset to 1 on every pass, so the carry loop below increases idx3 by exactly
                // one.
                int u = 1;
                if (!more) {
                    break;
                }
                int c = cur3.readChar();
                Strategy strat = Strategy.forCode(c);
                buf3[idx3] = a_2.v(cached, cached, idx3, strat.offsetOf(c), strat);

                // increments idx3 with a carry-propagating add
                while (u != 0) {
                    int n = idx3 ^ u;
                    u = (idx3 & u) << 1;
                    idx3 = n;
                }
            }
            String query = new String(buf3, 0, idx3);

            // queryArg is the statement's only bound argument.
            Object[] qArgs = new Object[] { queryArg };
            SimpleSQLiteQuery sq = new SimpleSQLiteQuery(query, qArgs);

            Context context = AppContextHolder.context;

            int k1 = KeyTable.getKeyInt();
            int keyInt = 13762;
            // classKey is k1 XOR 13762, truncated to 16 bits.
            short classKey = (short) (~k1 & keyInt | ~keyInt & k1);
            int[] buf21 = new int[23];
            StringCursor cur22 = new StringCursor("");
            int idx22 = 0;
            while (cur22.hasNext()) {
                int ch3 = cur22.readChar();
                Strategy strat3 = Strategy.forCode(ch3);
                int off3 = strat3.offsetOf(ch3);
                int sum = classKey;
                int carry = idx22;
                while (carry != 0) {
                    int t = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = t;
                }
                // The carry loop makes sum equal to classKey + idx22, and the mapped value adds
                // off3 to it.
                buf21[idx22] = strat3.mapChar(sum + off3);
                idx22 = (idx22 | 1) + (idx22 & 1);
            }
            // resolves the target class reflectively
            Class targetClass = a_2.g(buf21, 0, idx22);

            int v = ValueCache.getCachedValue();
            // Each mask pair is a value and its complement, so methodKey is the complement of v
            // XOR 0x2e40 and methodShift is the complement of k2 XOR 0x385, both truncated to 16
            // bits.
            short methodKey = (short) ((~v | 0x2e40) & (v | 0xffffd1bf));
            int k2 = ValueCache.getCachedValue();
            short methodShift = (short) ((~k2 | 0x385) & (k2 | 0xfffffc7a));
            int[] buf42 = new int[21];
            StringCursor cur43 = new StringCursor("");
            int idx44 = 0;
            while (cur43.hasNext()) {
                int ch4 = cur43.readChar();
                Strategy strat4 = Strategy.forCode(ch4);
                int off4 = strat4.offsetOf(ch4);
                int sum = methodKey;
                int carry = idx44;
                while (carry != 0) {
                    int t = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = t;
                }
                buf42[idx44] = a_2.z(off4, sum, methodShift, strat4);
                idx44 = (idx44 | 1) + (idx44 & 1);
            }
            Method getAppMethod = a_2.x(buf42, 0, idx44, targetClass, (Class<?>[]) null);
            Object appInstance;
            try {
                getAppMethod.setAccessible(true);
                // Unlike the static lookups elsewhere, this method is invoked on the app context,
                // and its result is used as the Context for the database.
                appInstance = getAppMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            PelneLinDatabase.getInstance((Context) appInstance).getPelneLinDao().rawExecute(sq);

            // done[0] is set before notifyAll while holding the lock, so a waiter that checks the
            // flag under the same lock cannot miss the signal.
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones, leaves run() unchanged. On failure, done[0]
            // is not set and no waiter is notified.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void run() {
        executeQuery(88112);
    }

    public Object dispatch(int token, Object... args) {
        return executeQuery(token, args);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails at run time and the original throwable
        // propagates as it is.
        throw (T) thrown;
    }
}
