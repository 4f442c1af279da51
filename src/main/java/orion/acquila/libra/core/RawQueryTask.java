/*
 * Runnable that runs one SQL statement through the PelneLin DAO and then signals a waiter. run
 * passes a fixed seed, and executeQuery goes on only when that seed reduces to 995. It decodes the
 * statement text into a SimpleSQLiteQuery, reflectively gets a Context from
 * AppContextHolder.context, calls rawExecute, and then sets done[0] and notifies lock. decodeLabel
 * is a separate static helper that decodes a short string with the same cursor scheme and
 * ReceiverRegistrar.keyTable.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RawQueryTask implements Runnable {
    final TaskOwner owner;
    final Object lock;
    final boolean[] done;

    public RawQueryTask(TaskOwner owner, Object lock, boolean[] done) {
        this.owner = owner;
        this.lock = lock;
        this.done = done;
    }

    private Object executeQuery(int seed, Object... params) {
        try {
            if ((seed % (ConstantPool.getKey() ^ 0x1b01ea8)) != 995) {
                return null;
            }

            int maskSeed = PcgRandom.getInt();
            // 0xffffd5f6 is the complement of 0x2a09, so mask equals maskSeed ^ 0x2a09 as a short.
            short mask = (short) ((~maskSeed | 0xffffd5f6) & (maskSeed | 0x2a09));
            short factor = (short) (PcgRandom.getInt() ^ 0x27b8);

            // Decode the SQL statement
            int[] queryChars = new int[36];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int encoded = cursor.popEncoded();
                Strategy strategy = Strategy.forCode(encoded);
                int charCode = strategy.offsetOf(encoded);
                short[] keys = ReceiverRegistrar.keyTable;
                // Key entries repeat cyclically; e.g. with a 4-entry table, index 5 uses entry 1.
                // An empty table makes % throw ArithmeticException.
                short keyByte = keys[index % keys.length];
                int product = index * factor;
                // (a & b) + (a | b) equals a + b, so shift = index*factor + mask, and the next
                // line subtracts keyByte ^ shift from the char code.
                int shift = (product & mask) + (product | mask);
                queryChars[index] = strategy.mapChar(charCode - ((~keyByte | ~shift) & (keyByte | shift)));
                index = (index | 1) + (index & 1);
            }

            String queryString = new String(queryChars, 0, index);
            // The statement is executed as decoded, with no bind arguments.
            SimpleSQLiteQuery rawQuery = new SimpleSQLiteQuery(queryString);
            Context context = AppContextHolder.context;

            // Decode the class that declares the context accessor
            int variantSeed = PcgRandom.getInt();
            short variant = (short) ((~variantSeed | 0xffffe015) & (variantSeed | 0x1fea));
            int multiplierSeed = PcgRandom.getInt();
            short multiplier = (short) (~multiplierSeed & 0x527d | ~0x527d & multiplierSeed);

            int[] nameChars = new int[23];
            StringCursor clsCursor = new StringCursor("");
            index = 0;
            while (clsCursor.hasNext()) {
                int encoded = clsCursor.popEncoded();
                Strategy strategy = Strategy.forCode(encoded);
                // Multiplication binds before ^, so the amount subtracted is (index*multiplier) ^
                // variant.
                nameChars[index] = strategy.mapChar(strategy.offsetOf(encoded) - (index * multiplier ^ variant));
                index = (index | 1) + (index & 1);
            }
            Class<?> contextClass = a_2.g(nameChars, 0, index);

            // Decode and resolve the accessor method on that class
            short mthVariant = (short) (MersenneTwister.nextInt() ^ 0x410f);
            int[] mNameChars = new int[21];
            StringCursor mCursor = new StringCursor("");
            index = 0;
            while (mCursor.hasNext()) {
                int encoded = mCursor.popEncoded();
                Strategy strategy = Strategy.forCode(encoded);
                int orig = strategy.offsetOf(encoded);
                short[] keys = ReceiverRegistrar.keyTable;
                short keyByte = keys[index % keys.length];
                int addend = mthVariant;
                // The first loop adds mthVariant to itself and the second adds index, so sum =
                // 2*mthVariant + index before the XOR with keyByte and the final addition of orig.
                int sum = addend;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (addend & sum) << 1;
                    sum = partial;
                }
                int carry = index;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (carry & sum) << 1;
                    sum = partial;
                }
                int mixed = ~keyByte & sum | ~sum & keyByte;
                while (orig != 0) {
                    int partial = mixed ^ orig;
                    orig = (orig & mixed) << 1;
                    mixed = partial;
                }
                mNameChars[index] = strategy.mapChar(mixed);
                index = (index | 1) + (index & 1);
            }
            Method dbMethod = a_2.x(mNameChars, 0, index, contextClass, null);

            Object appContext;
            try {
                dbMethod.setAccessible(true);
                // No-argument call on the stored context; the result is used as the database
                // Context, and a reflective failure is unwrapped to its cause below.
                appContext = dbMethod.invoke(context, (Object[]) null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            // A failure here skips the signalling block, so done[0] stays false.
            PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().rawExecute(rawQuery);
            synchronized (lock) {
                // The flag is set and notifyAll is called under lock, so a waiter that checks
                // done[0] while holding lock sees the update.
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String decodeLabel() {
        int offsetSeed = MersenneTwister.nextInt();
        // 0xc6afeaa9 is the complement of 0x39501556, so the left part is offsetSeed ^ 0x39501556;
        // & binds tighter than ^, so getKeyInt() is XORed in last.
        short offset = (short) ((~offsetSeed | 0xc6afeaa9) & (0x39501556 | offsetSeed) ^ KeyTable.getKeyInt());
        short factor = (short) (KeyTable.getKeyInt() ^ 0x44de);
        int[] labelChars = new int[2];
        StringCursor cursor = new StringCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int encoded = cursor.popEncoded();
            Strategy strategy = Strategy.forCode(encoded);
            int charCode = strategy.offsetOf(encoded);
            short[] keys = ReceiverRegistrar.keyTable;
            short keyByte = keys[index % keys.length];
            int sum = offset + offset;
            // sum starts at 2*offset, and the loop adds index*factor.
            int carry = index * factor;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // The buffer holds two chars, so a longer encoded input throws
            // ArrayIndexOutOfBoundsException.
            labelChars[index] = strategy.mapChar((keyByte ^ sum) + charCode);
            index = (index | 1) + (index & 1);
        }
        return new String(labelChars, 0, index);
    }

    @Override
    public void run() {
        executeQuery(99155);
    }

    public Object invoke(int seed, Object... params) {
        return executeQuery(seed, params);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
