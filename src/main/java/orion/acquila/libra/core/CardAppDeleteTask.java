/*
 * Inserts one CardAppInfo into the PelneLinDatabase when run, then signals completion to whoever
 * waits on the shared lock. run hands a fixed selector to dispatch, and dispatch hands it to
 * deleteCardApp, which acts only when the selector matches. deleteCardApp builds a class and a
 * method name at run time and invokes that method on the stored application context to get the
 * Context for the database. After the insert it sets doneFlag[0] and wakes every thread waiting on
 * lock. readConfigValue is a separate static helper that reads a static String field through
 * reflection.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;
import com.pelriren.pelnelin.model.entity.CardAppInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CardAppDeleteTask implements Runnable {
    /**
     * The record to insert; this task does not change it before writing it.
     */
    final CardAppInfo cardApp;
    /**
     * A one-element array shared with the creator, so the creator can see the flag set here; it is
     * read and written under lock.
     */
    final boolean[] doneFlag;
    /**
     * Monitor used both to guard doneFlag and to wake waiters with notifyAll, so a creator must
     * wait on this same object.
     */
    final Object lock;
    final TaskOwner sink;

    public CardAppDeleteTask(TaskOwner owner, CardAppInfo cardAppInfo, Object lockObject, boolean[] done) {
        this.sink = owner;
        this.cardApp = cardAppInfo;
        this.lock = lockObject;
        this.doneFlag = done;
    }

    /**
     * Does the work only when the selector's remainder against the ConstantPool key is 995 and
     * returns null otherwise; args is not read.
     */
    private Object deleteCardApp(int i, Object... args) {
        try {
            if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context context = AppContextHolder.appContext;
            int cached = WheelView.getCachedValue();
            // By bitwise identity this equals cached ^ 0x1293 (0x1293 is the complement of
            // 0xffffed6c), truncated to a short.
            short s = (short) ((~cached | 0xffffed6c) & (cached | 0x1293));
            // Holds at most 23 code points; a longer sequence would throw
            // ArrayIndexOutOfBoundsException, which the outer catch rethrows.
            int[] codes = new int[23];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int c = reader.next();
                GlyphCodec codec = GlyphCodec.of(c);
                int ordinal = codec.toOrdinal(c);
                // (s & index) + (s | index) equals s + index, and the inner loop adds ordinal to
                // it by XOR and carry, so with s = 5, index = 2 and ordinal = 100 the stored value
                // is 107.
                int sum = (s & index) + (s | index);
                while (ordinal != 0) {
                    int partial = sum ^ ordinal;
                    ordinal = (ordinal & sum) << 1;
                    sum = partial;
                }
                codes[index] = codec.fromOrdinal(sum);
                // This carry loop adds one to index, so index is both the write position and the
                // final length.
                int carry = 1;
                while (carry != 0) {
                    int partial = index ^ carry;
                    carry = (index & carry) << 1;
                    index = partial;
                }
            }
            // The code points collected so far become the Class whose method is looked up next.
            Class cls = a_2.g(codes, 0, index);
            short s1 = (short) (SecureRng.nextInt3() ^ 0x5b6a);
            int seed = SecureRng.nextInt3();
            Method method = cls.getMethod(StringDecoder.decryptString("", s1,
                    (short) (~seed & 0xe7c | ~0xe7c & seed)), null);
            Object invoke;
            try {
                method.setAccessible(true);
                invoke = method.invoke(context, null);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the exception raised inside the target method
                // is the one that propagates.
                throw e.getCause();
            }
            // The reflected method's result is cast to Context and used to open the database
            // before the insert.
            PelneLinDatabase.getInstance((Context) invoke).getPelneLinDao().insertCardApp(this.cardApp);
            // The flag is set only after the insert returns, and setting it under the lock makes
            // the change visible to any thread woken by notifyAll.
            synchronized (this.lock) {
                this.doneFlag[0] = true;
                this.lock.notifyAll();
                return null;
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable, checked ones included, without wrapping it, through the
            // unchecked-cast helper below.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Returns null when the class cannot be loaded or the field cannot be read; otherwise returns
     * at most the first 32 characters of the field's value.
     */
    public static String readConfigValue() {
        short s = (short) (MaskSource.get() ^ 0x33ac);
        int[] codes = new int[16];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            GlyphCodec codec = GlyphCodec.of(c);
            int ordinal = codec.toOrdinal(c);
            int carry = s;
            int sum = carry;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            // After the carry loop, sum is s + s, so total starts at 3 * s and the next loop adds
            // index; with s = 2 and index = 1, the value subtracted from ordinal is 7.
            int total = sum + s;
            int carry1 = index;
            while (carry1 != 0) {
                int partial = total ^ carry1;
                carry1 = (carry1 & total) << 1;
                total = partial;
            }
            codes[index] = codec.fromOrdinal(ordinal - total);
            // (index | 1) + (index & 1) equals index + 1.
            index = (index | 1) + (index & 1);
        }
        String className = new String(codes, 0, index);
        Class cls;
        try {
            cls = Class.forName(className);
        } catch (Exception e) {
            return null;
        }
        short s2 = (short) (ShiftSource.get() ^ 0x6d98);
        int[] codes1 = new int[5];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int c = reader1.next();
            GlyphCodec codec = GlyphCodec.of(c);
            int ordinal = codec.toOrdinal(c);
            // The offset subtracted below is 2 * s2 + index1, the carry loop supplying the
            // addition of index1.
            int sum = s2 + s2;
            int carry = index1;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            codes1[index1] = codec.fromOrdinal(ordinal - sum);
            index1 = (index1 | 1) + (index1 & 1);
        }
        String fieldName = new String(codes1, 0, index1);
        try {
            // getField only finds public fields; a missing field, a null value or a non-String
            // value all end in the catch and a null result.
            String value = (String) cls.getField(fieldName).get(null);
            return value.substring(0, Math.min(value.length(), 32));
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Starts the insert through dispatch with a fixed selector and no arguments.
        dispatch(84431, new Object[0]);
    }

    public Object dispatch(int i, Object... args) {
        return deleteCardApp(i, args);
    }

    /**
     * The cast to T is unchecked, so the call compiles without a throws clause while the original
     * Throwable still propagates; the declared RuntimeException return lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
