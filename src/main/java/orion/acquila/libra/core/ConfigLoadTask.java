/*
 * Runs on a worker thread to read one stored app-profile row through a raw SQL query, copy its
 * option fields into the shared AppProfile, and then wake a waiting thread. The creator shares
 * four things with this task: a one-element results array, the profile, a lock and a one-element
 * doneFlags array. The query text, a class name and a method name are built at run time from
 * character cursors and key values. Reflection calls that method on the application Context to get
 * the Context handed to the database singleton. Once the lookup finishes or throws an Exception,
 * doneFlags[0] is set under the lock and waiters are notified.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;
import com.pelriren.pelnelin.model.App2AppConfigurations;
import com.pelriren.pelnelin.model.AppProfile;
import com.pelriren.pelnelin.model.MenuOptions;
import com.pelriren.pelnelin.model.ReceiptOptions;
import com.pelriren.pelnelin.model.TipOptions;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ConfigLoadTask implements Runnable {

    @Override
    public void run() {
        // run passes a fixed marker, so it only does work when 95474 leaves remainder 995 against
        // the derived hash; otherwise it returns without signalling.
        executeTask(95474);
    }

    final TaskOwner owner;
    /**
     * Entry 0 receives the converted row and is read back by whoever created the array, so it must
     * have at least one slot.
     */
    final AppProfileEntity[] results;
    final AppProfile profile;
    final Object lock;
    /**
     * Entry 0 is the completion flag a waiter should test in a loop while holding lock.
     */
    final boolean[] doneFlags;

    public ConfigLoadTask(TaskOwner owner, AppProfileEntity[] results, AppProfile profile, Object lock, boolean[] doneFlags) {
        this.owner = owner;
        this.results = results;
        this.profile = profile;
        this.lock = lock;
        this.doneFlags = doneFlags;
    }

    /**
     * Lets callers supply their own marker; the extra arguments reach executeTask but are never
     * read.
     */
    public Object invokeDispatch(int marker, Object... args) {
        return executeTask(marker, args);
    }

    private Object executeTask(int marker, Object... ignored) {
        try {
            int hash = ConstantPool.getKey() ^ 0x1b01ea8;
            // A zero hash makes the modulus throw ArithmeticException, which reaches the outer
            // rethrow; a negative marker gives a remainder of zero or below and never matches 995.
            if (marker % hash != 995) return null;

            short key = (short) (SecureRng.nextInt3() ^ 0x2ef7);
            // The query can hold at most 30 code points; a longer cursor would overflow buffer.
            int[] buffer = new int[30];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int code = cursor.readChar();
                Strategy s = Strategy.forCode(code);
                int off = s.offsetOf(code);

                // adds the key to itself through carry propagation
                int i = key;
                int doubled = i;
                while (i != 0) {
                    int sum = doubled ^ i;
                    i = (i & doubled) << 1;
                    doubled = sum;
                }
                // The two arguments always sum to doubled + index, because (a & b) + (a | b)
                // equals a + b: doubled 6 and index 3 give 2 and 7, whose sum is 9.
                buffer[index] = a_2.w(doubled & index, doubled | index, off, s);

                // Equals index + 1: 4 gives 5 + 0, and 5 gives 5 + 1.
                index = (index | 1) + (index & 1);
            }
            // Only the first index code points form the query; the rest of the buffer is ignored.
            String rawQuery = new String(buffer, 0, index);
            try {
                SimpleSQLiteQuery sqLiteQuery = new SimpleSQLiteQuery(rawQuery);
                AppProfileEntity[] entityHolder = results;
                // Supplies the converter that turns the DAO row into an AppProfileEntity.
                EntityStore decoder = TaskOwner.getStorage(owner);
                Context context = AppContextHolder.appContext;

                short key2 = (short) (KeyTable.getKeyInt() ^ 0x7849);
                int[] buffer2 = new int[23];
                StringCursor cursor2 = new StringCursor("");
                int index2 = 0;
                while (cursor2.hasNext()) {
                    int code2 = cursor2.readChar();
                    Strategy s2 = Strategy.forCode(code2);
                    int off2 = s2.offsetOf(code2);

                    // key2 + index2 + off2, added through carry propagation
                    int i3 = key2;
                    int next2 = index2;
                    while (next2 != 0) {
                        int sum3 = i3 ^ next2;
                        next2 = (next2 & i3) << 1;
                        i3 = sum3;
                    }
                    int offset3 = off2;
                    int i4 = i3;
                    while (offset3 != 0) {
                        int sum4 = i4 ^ offset3;
                        offset3 = (offset3 & i4) << 1;
                        i4 = sum4;
                    }
                    buffer2[index2] = s2.mapChar(i4);

                    index2 = (index2 | 1) + (index2 & 1);
                }
                String className = new String(buffer2, 0, index2);
                // A failed lookup throws ClassNotFoundException, which the inner catch logs before
                // signalling.
                Class<?> parentCls = Class.forName(className);

                int nextInt = PcgRandom.getInt();
                // Equivalent to nextInt ^ 0x7828, so 0x7829 gives 0x0001.
                short part1 = (short) (~nextInt & 0x7828 | ~0x7828 & nextInt);
                int nextInt2 = PcgRandom.getInt();
                short part2 = (short) (nextInt2 ^ 0x20eb);
                String methodName = StringDecoder.decryptString("", part1, part2);

                // getMethod with no parameter types finds a public no-argument method, and it is
                // invoked below with context as the receiver.
                Method method = parentCls.getMethod(methodName);
                Object daoObj;
                try {
                    method.setAccessible(true);
                    daoObj = method.invoke(context);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the method's own exception is the one
                    // logged or rethrown.
                    throw e.getCause();
                }
                // Writes through entityHolder, which is the same array as results; the null check
                // below covers a converter that returns null.
                entityHolder[0] = decoder.convert(PelneLinDatabase.getInstance((Context) daoObj).getPelneLinDao().rawSelectSecureAppProfile(sqLiteQuery));
                if (results[0] != null) {
                    // Each text column is parsed by Gson into an option object, and a null column
                    // yields a null option.
                    profile.setApp2AppConfigurations(new Gson().fromJson(results[0].getTipOptions(), App2AppConfigurations.class));
                    profile.setMenuOptions(new Gson().fromJson(results[0].getReceiptOptions(), MenuOptions.class));
                    profile.setReceiptOptions(new Gson().fromJson(results[0].getMenuOptions(), ReceiptOptions.class));
                    profile.setTipOptions(new Gson().fromJson(results[0].getApp2AppConfigurations(), TipOptions.class));
                    profile.setReceiptButtonsPermission(results[0].sequence);
                    profile.setPaymentOptionsFlag(results[0].maxRetries);
                }
            } catch (Exception e) {
                // Exceptions are logged, not propagated, so control still reaches the signalling
                // block.
                e.printStackTrace();
            }
            Object object = lock;
            synchronized (object) {
                // The flag is set before notifyAll, both under the lock, so a waiter that checks
                // the flag inside the same lock cannot miss the wakeup.
                doneFlags[0] = true;
                lock.notifyAll();
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave executeTask without a throws clause.
        throw (T) thrown;
    }
}
