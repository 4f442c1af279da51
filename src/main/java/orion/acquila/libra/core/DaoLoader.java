/*
 * Loads the application list from PelneLinDatabase and hands it to a waiting thread through
 * one-element arrays guarded by a shared lock. dispatch, reached from run() or handle() with a
 * key-selected code, resolves a context by invoking a reflectively located method on
 * AppContextHolder.context, queries the DAO, stores the list in results[0], then sets done[0] and
 * notifies under the lock. Any throwable escapes unchecked through sneakyThrow. isExpectedName
 * separately compares a name with a prefix from AppBootstrap plus a decoded suffix.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DaoLoader implements Runnable {

    final TaskOwner owner;
    /**
     * results, lock and done are shared with the waiting side, and only index 0 of each array is
     * used.
     */
    final List[] results;
    final Object lock;
    final boolean[] done;

    public DaoLoader(TaskOwner owner, List[] results, Object lock, boolean[] done) {
        this.owner = owner;
        this.results = results;
        this.lock = lock;
        this.done = done;
    }

    // Loads the DAO results and signals waiters; does nothing for codes not selected by the key.
    private Object dispatch(int code, Object... args) {
        try {
            if (code % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context ctx = AppContextHolder.context;

            // decode the name of the class declaring the context getter
            int key = ConstantPool.getKey();
            short classKey = (short) (key ^ 0x3671);
            int[] classChars = new int[23];
            CharStream classStream = new CharStream("");
            int classLength = 0;
            while (classStream.hasNext()) {
                int ch = classStream.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.toValue(ch);
                // Each char subtracts three times the key plus its index; for a key of 2, index 4
                // subtracts 6 + 4 = 10.
                classChars[classLength] = codec.fromValue(decoded - (classKey + classKey + classKey + classLength));
                classLength++;
            }
            Class contextClass = a_2.g(classChars, 0, classLength);

            // decode the name of the context getter
            short methodKey = (short) (KeyTable.getKeyInt() ^ 0x7575);
            int[] methodChars = new int[21];
            CharStream methodStream = new CharStream("");
            int methodLength = 0;
            while (methodStream.hasNext()) {
                int ch = methodStream.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.toValue(ch);
                methodChars[methodLength] = a_2.w(methodKey + methodKey, methodLength, decoded, codec);
                methodLength++;
            }
            Method getInst = a_2.x(methodChars, 0, methodLength, contextClass, null);
            Object context;

            try {
                getInst.setAccessible(true);
                // The method is called on ctx with no arguments; unwrapping
                // InvocationTargetException rethrows what the method itself threw instead of the
                // reflective wrapper.
                context = getInst.invoke(ctx, new Object[0]);
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            // results[0] is written before entering the lock, and releasing the lock publishes it
            // to a waiter that checks done[0] under the same lock; if anything earlier throws,
            // done[0] stays false and no notify is sent.
            results[0] = PelneLinDatabase.getInstance((Context) context).getPelneLinDao().getApplicationList();
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
            }
            return null;
        } catch (Throwable exp) {
            throw sneakyThrow(exp);
        }
    }

    public static boolean isExpectedName(String name) {
        StringBuilder builder = new StringBuilder().append(AppBootstrap.decodedText);
        short suffixKey = (short) (SeedSource.getSeed() ^ 0x49ae);
        int[] suffixChars = new int[5];
        CharStream stream = new CharStream("");
        int length = 0;
        while (stream.hasNext()) {
            int ch = stream.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.toValue(ch);
            // Suffix chars add twice the key plus the index to each codec value; a null name makes
            // equals throw NullPointerException.
            suffixChars[length] = codec.fromValue(decoded + (suffixKey + suffixKey + length));
            length++;
        }
        return name.equals(builder.append(new String(suffixChars, 0, length)).toString());
    }

    @Override
    public void run() {
        dispatch(90566);
    }

    public Object handle(int code, Object... args) {
        return dispatch(code, args);
    }

    /**
     * The cast to the erased type E lets any throwable, checked ones included, leave without a
     * throws clause; the RuntimeException return type only lets callers write throw
     * sneakyThrow(e), and nothing is ever returned.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable exp) throws E {
        throw (E) exp;

    }
}
