/*
 * Runs one SQL statement against the app's PelneLinDatabase on the thread that executes this
 * Runnable, then signals completion. run forwards to dispatch, which chooses a case from the code
 * modulo a value derived from ConstantPool.getKey(). The working case builds the statement text
 * and two lookup strings character by character, gets an object by invoking a reflected method on
 * the application context, and uses it as the Context for the database. It then executes the
 * statement through the DAO and finally sets done[0] under lock and wakes all waiters; the caller
 * supplies lock and done and shares them with whoever waits.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DatabaseWriter implements Runnable {
    /**
     * Monitor shared with the creator; done[0] is set and notifyAll is called only while holding
     * it.
     */
    final Object lock;
    /**
     * One-element array used as a mutable completion flag the creator can observe; only index 0 is
     * touched.
     */
    final boolean[] done;
    final TaskOwner store;

    public DatabaseWriter(TaskOwner store, Object lock, boolean[] done) {
        this.store = store;
        this.lock = lock;
        this.done = done;
    }

    private Object dispatch(int code, Object... obfArgs) {
        try {
            // The case is picked by code modulo (0x1B01EA8 XOR the ConstantPool key), so the same
            // code can reach different cases depending on that key; a code that matches no case
            // returns null and does nothing.
            switch (code % (0x1B01EA8 ^ ConstantPool.getKey())) {
                case 995: {
                    int k0 = ConstantPool.getKey();
                    // (~k | ~C) & (k | C) equals k XOR C, so base is the low 16 bits of k0 ^
                    // 0x53DD; the next formula is the same XOR, giving k1 ^ 0x2614.
                    short base = (short) ((~k0 | 0xFFFFAC22) & (k0 | 0x53DD));
                    int k1 = ConstantPool.getKey();
                    short k1_ = (short) ((~k1) & 0x2614 | ~0x2614 & k1);
                    int[] chars = new int[28];
                    int i = 0;
                    StringCursor _cur = new StringCursor("");
                    while (_cur.hasNext()) {
                        int c = _cur.readChar();
                        Strategy _s = Strategy.forCode(c);
                        int x = _s.offsetOf(c);
                        short key = CharKeys.keyTable[i % CharKeys.keyTable.length];
                        // Each output char is the key-table entry at i (index wrapping with i %
                        // length) XORed with i*k1_ + 2*base, plus the strategy's offset, passed
                        // back through mapChar.
                        chars[i] = _s.mapChar((key ^ i * k1_ + (base + base)) + x);
                        // Carry loop that adds 1 to i bitwise: i=3 becomes 2, then 0, then 4 after
                        // three rounds.
                        int c0 = 1;
                        while (c0 != 0) {
                            int d = i ^ c0;
                            c0 = (i & c0) << 1;
                            i = d;
                        }
                    }
                    // Only the first i chars written become the statement; more than 28 input
                    // characters would throw ArrayIndexOutOfBoundsException.
                    final SimpleSQLiteQuery diffQuery = new SimpleSQLiteQuery(new String(chars, 0, i));
                    Context appContext = AppContextHolder.context;
                    short bb = (short) (RandomSource.nextInt() ^ 0xFFFFA5B2);
                    int k2 = RandomSource.nextInt();
                    short d_ = (short) (~k2 & ~0x6DCA | 0x6DCA & k2);
                    int[] chars3 = new int[23];
                    int i2 = 0;
                    StringCursor _cur2 = new StringCursor("");
                    while (_cur2.hasNext()) {
                        int c = _cur2.readChar();
                        Strategy _s = Strategy.forCode(c);
                        int x = _s.offsetOf(c);
                        short key = CharKeys.keyTable[i2 % CharKeys.keyTable.length];
                        int step = i2 * d_;
                        // (a & b) + (a | b) equals a + b, so d_4 is i2*d_ + bb, and the char is
                        // the offset minus (key XOR d_4).
                        int d_4 = (step & bb) + (step | bb);
                        chars3[i2] = _s.mapChar(x - (~key & d_4 | ~d_4 & key));
                        int c2 = 1;
                        while (c2 != 0) {
                            int d = i2 ^ c2;
                            c2 = (i2 & c2) << 1;
                            i2 = d;
                        }
                    }
                    Class<?> clazz = a_2.g(chars3, 0, i2);
                    int k3 = MersenneTwister.nextInt();
                    short cc = (short) (~k3 & 0x20EA | ~0x20EA & k3);
                    short e = (short) (MersenneTwister.nextInt() ^ 0x235B);
                    int[] chars5 = new int[21];
                    int i3 = 0;
                    StringCursor _cur4 = new StringCursor("");
                    while (_cur4.hasNext()) {
                        int c = _cur4.readChar();
                        Strategy _s = Strategy.forCode(c);
                        int x = _s.offsetOf(c);
                        int step = i3 * e;
                        chars5[i3] = _s.mapChar(x - ((~cc | ~step) & (step | cc)));
                        int c_ = 1;
                        while (c_ != 0) {
                            int d = i3 ^ c_;
                            c_ = (c_ & i3) << 1;
                            i3 = d;
                        }
                    }
                    Method method = a_2.x(chars5, 0, i3, clazz, null);
                    Object db_object;
                    try {
                        method.setAccessible(true);
                        // A null argument array means the reflected method is called with no
                        // arguments on appContext.
                        db_object = method.invoke(appContext, null);
                    } catch (InvocationTargetException e2) {
                        // Unwrapping lets the called method's own exception reach the outer catch
                        // and be rethrown unchanged.
                        throw e2.getCause();
                    }
                    // A non-Context result throws ClassCastException here, before the statement
                    // runs.
                    PelneLinDatabase.getInstance((Context) db_object).getPelneLinDao().rawExecute(diffQuery);
                    // The flag is set only after rawExecute returns, so on any exception done[0]
                    // stays false and no notify happens; setting and notifying under the same
                    // monitor keeps a waiter that checks done[0] under lock from missing the
                    // wake-up.
                    synchronized (this.lock) {
                        this.done[0] = true;
                        this.lock.notifyAll();
                        return null;
                    }
                }
                default:
                    return null;
            }
        } catch (Throwable undeclared) {
            // The original throwable, checked or not, reaches the caller of run with its own type.
            throw rethrowUnchecked(undeclared);
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        // Always passes 3449; the case it reaches depends on the ConstantPool key.
        dispatch(3449);
    }

    /**
     * Lets other code select any case directly with its own arguments.
     */
    public Object invokeDispatch(int code, Object... obfArgs) {
        return dispatch(code, obfArgs);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrowUnchecked(...);
        // the unchecked cast means the throwable propagates as is.
        throw (T) thrown;
    }
}
