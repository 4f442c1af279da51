/*
 * A Runnable that writes a list of card app records to PelneLinDatabase and then signals
 * completion through a shared lock and a one-element flag array. run passes a fixed code to the
 * dispatcher, which continues only when its remainder by the ConstantPool-derived divisor is 995.
 * It decodes character arrays, passes them to a_2 helpers whose results serve as a Class and a
 * Method, and invokes that method on the application context. The returned Context is used to
 * reach the DAO. Any Throwable is rethrown unchanged through sneakyThrow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DatabaseWriteTask2 implements Runnable {
    final TaskOwner owner;
    final List items;
    final Object lock;
    final boolean[] doneFlags;

    public DatabaseWriteTask2(TaskOwner owner, List items, Object lock, boolean[] doneFlags) {
        this.owner = owner;
        this.items = items;
        this.lock = lock;
        this.doneFlags = doneFlags;
    }

    /**
     * Each code point's opCodeOf value is reduced by (i * b) ^ a before decoding; for i = 2, b = 3
     * and a = 5 that is 6 ^ 5 = 3.
     */
    public static String decodeString(String p, short a, short b) {
        int[] buffer = new int[p.length()];
        StringCursor it = new StringCursor(p);
        int i = 0;
        while (it.hasNext()) {
            int code = it.readChar();
            Strategy strategy = Strategy.forCode(code);
            buffer[i] = strategy.decode(strategy.opCodeOf(code) - (i * b ^ a));
            i++;
        }
        return new String(buffer, 0, i);
    }

    private Object dispatchRun(int opCode, Object... args) {
        try {
            if (opCode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context appContext = AppContextHolder.context;
            int seed = ConstantPool.getKey();
            // Bitwise this is seed ^ 0x712f, because 0xffff8ed0 is the complement of 0x712f; only
            // the low 16 bits survive the cast.
            short key = (short) ((~seed | 0xffff8ed0) & (seed | 0x712f));
            int[] classChars = new int[23];
            StringCursor it = new StringCursor("");
            int i = 0;
            while (true) {
                boolean hasNext = it.hasNext();
                int carry = 1;
                if (!hasNext) {
                    break;
                }
                int code = it.readChar();
                Strategy v1 = Strategy.forCode(code);
                int value = v1.opCodeOf(code);
                // doubles the key through xor and carry
                int addend = key;
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                classChars[i] = PathIndexUtil.decodeAt(sum & key, sum | key, i, value, v1);
                while (carry != 0) {
                    int partial = i ^ carry;
                    carry = (i & carry) << 1;
                    i = partial;
                }
            }
            Class cls = a_2.g(classChars, 0, i);
            int first = RandomSource.nextInt2();
            // Both shorts are xnor masks: methodKey is ~(first ^ 0x5e4) and step is ~(second ^
            // 0x169e), since each pair of constants are complements.
            short methodKey = (short) ((~first | 0x5e4) & (first | 0xfffffa1b));
            int second = RandomSource.nextInt2();
            short step = (short) (~second & ~0x169e | 0x169e & second);
            int[] methodChars = new int[21];
            StringCursor it2 = new StringCursor("");
            int j = 0;
            while (it2.hasNext()) {
                int code = it2.readChar();
                Strategy v2 = Strategy.forCode(code);
                int value = v2.opCodeOf(code);
                short[] keys = KeyTable.keys;
                short tableKey = keys[j % keys.length];
                int addend = methodKey;
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                int scaled = j * step;
                // (a & b) + (a | b) equals a + b, so offset is twice methodKey plus j * step; the
                // next line makes mask tableKey ^ offset, and the character is decoded from value
                // + mask.
                int offset = (sum & scaled) + (scaled | sum);
                int mask = ~tableKey & offset | ~offset & tableKey;
                methodChars[j] = v2.decode((mask & value) + (value | mask));
                j = (j | 1) + (j & 1);
            }
            Method m = a_2.x(methodChars, 0, j, cls, null);
            Object result;
            try {
                m.setAccessible(true);
                result = m.invoke(appContext, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            PelneLinDatabase.getInstance((Context) result).getPelneLinDao().insertCardApps(items);
            // The flag is set and waiters are woken under the same lock, so a thread waiting on
            // lock finds doneFlags[0] true once woken; if any earlier step throws, the flag stays
            // false and no notify happens.
            synchronized (lock) {
                doneFlags[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Object invokeOperation(int opCode, Object... args) {
        return dispatchRun(opCode, args);
    }

    @Override
    public void run() { dispatchRun(52529); }

    /**
     * T is erased, so the cast is unchecked and the original Throwable, checked or not, propagates
     * unwrapped; the return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
