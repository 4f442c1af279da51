/*
 * Loads a list from a database on a worker thread and hands it to a waiting thread. The guarded
 * execute method builds a class name and a method name from keyed character streams, calls that
 * method reflectively on the shared application context, and opens the database with the Context
 * it returns. It writes the DAO's terminal permissions list into results[0], then sets done[0]
 * under lock and wakes waiters. The static logStartup is separate: it makes one reflective static
 * call.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DatabaseLoader implements Runnable {
    final TaskOwner owner;
    /**
     * One-slot array shared with the creator; execute stores the loaded list in index 0.
     */
    final List[] results;
    final Object lock;
    /**
     * One-slot completion flag, guarded by lock and set only after results[0] is written.
     */
    final boolean[] done;

    public DatabaseLoader(TaskOwner svc, List[] holder, Object latch, boolean[] flag) {
        owner = svc;
        results = holder;
        lock = latch;
        done = flag;
    }

    private Object execute(int selector, Object... args) {
        try {
            // Returns null unless selector modulo (key XOR constant) is exactly 995; run passes
            // 9584, dispatchCall passes the caller's value, and args are never read.
            if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            List[] holder = results;
            Context ctx = AppContextHolder.appContext;

            short mask1 = (short) (PcgRandom.getInt() ^ 0x480e);
            int v2 = PcgRandom.getInt();
            short mixShort = (short) ((~v2 | 0xffffbb3a) & (v2 | 0x44c5));
            int[] buf1 = new int[23];
            StringCursor cursor = new StringCursor("");
            int len = 0;
            while (cursor.hasNext()) {
                int raw = cursor.readChar();
                Strategy strat = Strategy.forCode(raw);
                int offset = strat.offsetOf(raw);
                short tableByte = ReceiverRegistrar.keyTable[len % ReceiverRegistrar.keyTable.length];
                // The carry loop adds carry into doubled without +, ending at 2 * mask1; for mask1
                // = 3 the passes give (0, carry 6) then (6, carry 0).
                int carry = mask1;
                int doubled = carry;
                while (carry != 0) {
                    int sum = doubled ^ carry;
                    carry = (carry & doubled) << 1;
                    doubled = sum;
                }
                int pos = len * mixShort;
                buf1[len] = strat.mapChar((tableByte ^ (doubled & pos) + (pos | doubled)) + offset);
                // (len | 1) + (len & 1) is len + 1: len 2 gives 3 + 0 and len 3 gives 3 + 1.
                len = (len | 1) + (len & 1);
            }
            Class ctxClass = a_2.g(buf1, 0, len);

            int lowKey = MersenneTwister.nextInt();
            short v_low = (short) (~lowKey & 0x87b | ~0x87b & lowKey);
            int highKey = MersenneTwister.nextInt();
            short v_high = (short) ((~highKey | 0xffffabe3) & (highKey | 0x541c));
            int[] buf2 = new int[21];
            StringCursor cur2 = new StringCursor("");
            int len2 = 0;
            while (cur2.hasNext()) {
                int r2 = cur2.readChar();
                Strategy strat2 = Strategy.forCode(r2);
                int off2 = strat2.offsetOf(r2);
                short tableKey = ReceiverRegistrar.keyTable[len2 % ReceiverRegistrar.keyTable.length];
                int mult = len2 * v_high;
                int add = v_low;
                while (add != 0) {
                    int sum = mult ^ add;
                    add = (mult & add) << 1;
                    mult = sum;
                }
                buf2[len2] = strat2.mapChar(off2 - ((tableKey | mult) & (~tableKey | ~mult)));
                int n = 1;
                while (n != 0) {
                    int next = len2 ^ n;
                    n = (len2 & n) << 1;
                    len2 = next;
                }
            }
            Method getterMethod = a_2.x(buf2, 0, len2, ctxClass, null);
            Object getterTarget = ctx;
            Object[] emptyArgs = null;
            Object appCtx;
            try {
                getterMethod.setAccessible(true);
                appCtx = getterMethod.invoke(getterTarget, emptyArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the invoked method's own exception reaches the
                // outer catch.
                throw e.getCause();
            }

            // The invoked method's result must be a Context for this cast; the list is stored
            // before the flag, so a waiter that checks done under lock also sees it.
            holder[0] = PelneLinDatabase.getInstance((Context) appCtx).getPelneLinDao().getTerminalPermissions();

            synchronized (lock) {
                done[0] = true;
                // Wakes every thread waiting on lock; done was set inside the same block, so a
                // woken waiter that rechecks it sees true.
                lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, escapes unchanged, and done stays false.
            throw sneakyThrow(thrown);
        }
    }

    public static void logStartup() {
        int part1 = RandomSource.nextInt2() ^ 0x3ae554bb;
        int then = RandomSource.nextInt2();
        short part2 = (short) (~then & ~0x74bf | 0x74bf & then);
        int last = RandomSource.nextInt2();
        short encoded = (short) ((~part1 | ~last) & (last | part1));
        int[] buf = new int[25];
        StringCursor cursor = new StringCursor("");
        int len = 0;
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            Strategy strat = Strategy.forCode(raw);
            int sum = part2 + len + strat.offsetOf(raw);
            buf[len] = strat.mapChar((sum & encoded) + (sum | encoded));
            len = (len | 1) + (len & 1);
        }
        String className = new String(buf, 0, len);
        ReflectiveInvoker4.invokeStatic(className, MethodNameDecoder.decode("", (short) (RandomSource3.nextInt() ^ 0x6e75)));
    }

    @Override
    public void run() { this.execute(9584); }

    public Object dispatchCall(int selector, Object... args) {
        return this.execute(selector, args);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown as-is and nothing is
        // ever returned.
        throw (T) thrown;
    }
}
