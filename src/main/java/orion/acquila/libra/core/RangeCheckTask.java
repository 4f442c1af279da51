/*
 * Combines a Runnable that performs one database step with an unrelated static range lookup. run()
 * sends a fixed selector through the switch, and the matching case does the database step. It
 * builds a raw SQL query from decoded text and gets a Context by reflectively calling a decoded
 * method with AppContextHolder.context as receiver. It then executes the query through the DAO,
 * sets doneFlags[0] under lock and notifies waiters. matchRange masks a value to 32 bits for
 * 32-bit formats and returns the readable flag of the first range containing it.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class RangeCheckTask implements Runnable {
    /**
     * lock is the monitor notified once the query has run, and doneFlags[0] is the flag set while
     * holding it; a waiting thread must use these same two objects.
     */
    final TaskOwner owner;
    final Object lock;
    final boolean[] doneFlags;

    public RangeCheckTask(TaskOwner owner, Object lock, boolean[] doneFlags) {
        this.owner     = owner;
        this.lock      = lock;
        this.doneFlags = doneFlags;
    }

    private Object runReflective(int selector, Object... args) {
        try {
            switch (selector % (ConstantPool.getKey() ^ 0x1B01EA8)) {
                case 995: {
                    int queryKey = SecureRng.nextInt3();
                    SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                            StringDecoder4.decodeString("", (short) (~queryKey & 0x28a7 | ~0x28a7 & queryKey),
                                    (short) (SecureRng.nextInt3() ^ 0x6e15)));
                    Context context = AppContextHolder.context;
                    int classKey = ValueCache.getCachedValue();
                    Class<?> helperClass = Class.forName(MethodNameDecoder.decode("",
                            (short) ((~classKey | 0x742) & (classKey | 0xfffff8bd))));
                    int key1 = ConstantPool.getKey();
                    short base = (short) ((~key1 | 0xffffb71f) & (key1 | 0x48e0));
                    int key2 = ConstantPool.getKey();
                    short step = (short) (~key2 & 0x3df8 | ~0x3df8 & key2);
                    // Decode the method name one code point at a time
                    int[] codes = new int[21];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        Strategy strategy = Strategy.forCode(codePoint);
                        int offset = strategy.offsetOf(codePoint);
                        short[] masks = MaskTable.masks;
                        short mask = masks[count % masks.length];
                        int doubled = base + base;
                        int scaled = count * step;
                        // (a & b) + (a | b) is a + b, so shift is 2·base + count·step; for
                        // example, base 3, step 2 and count 1 give 8.
                        int shift = (doubled & scaled) + (doubled | scaled);
                        // (m | s) & (~m | ~s) is m XOR s, mixing in this position's MaskTable
                        // entry; masks repeat every masks.length positions.
                        int value = (mask | shift) & (~mask | ~shift);
                        // Adds offset into value without +, carrying with AND shifted left until
                        // no carry remains.
                        while (offset != 0) {
                            int sum = value ^ offset;
                            offset = (offset & value) << 1;
                            value = sum;
                        }
                        codes[count] = strategy.fromOffset(value);
                        count++;
                    }
                    Method method = a_2.x(codes, 0, count, helperClass, null);
                    Object instance;
                    try {
                        method.setAccessible(true);
                        // The method runs with context as receiver and no arguments, and its
                        // result must be a Context, because the next step casts it to one.
                        instance = method.invoke(context, (Object[]) null);
                    } catch (InvocationTargetException ex) {
                        // Unwrap the original cause
                        throw ex.getCause();
                    }
                    PelneLinDatabase.getInstance((Context) instance).getPelneLinDao().rawExecute(query);
                    // Setting the flag and calling notifyAll inside the monitor keeps a thread
                    // that checks doneFlags[0] in a wait loop from missing the change. If any
                    // earlier step throws, this block is skipped and the flag keeps its old value.
                    synchronized (this.lock) {
                        this.doneFlags[0] = true;
                        this.lock.notifyAll();
                    }
                    break;
                }
            }
            return null;
        } catch (Throwable e) {
            // Rethrows checked exceptions unchanged, without wrapping them, so run() can propagate
            // them without declaring them.
            throw rethrowUnchecked(e);
        }
    }

    public static boolean matchRange(long value, AlgorithmKind format, List ranges) {
        // For 32-bit formats the value is read as unsigned, so -1 becomes 4294967295.
        long longVal = AlgorithmKindUtil.is32Bit(format)
                // Keep only the lower 32 bits
                ? value & 0x00000000FFFFFFFFL
                : value;
        // A value of zero yields false even if some range starts at 0.
        if (longVal == 0L) return false;
        for (AccessEntry range : (List<AccessEntry>) ranges) {
            // Ranges are half-open, from keyHash inclusive to sequence exclusive, and are scanned
            // in list order. The first range containing the value decides, so overlaps resolve to
            // the earlier entry, and no match returns false.
            if (longVal >= range.keyHash && longVal < range.sequence) {
                return range.readable;
            }
        }
        return false;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts the throw as
     * unchecked while the original Throwable propagates unchanged; the declared return type exists
     * only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public void run() { runReflective(64799); }

    public Object invoke(int selector, Object... args) { return runReflective(selector, args); }
}
