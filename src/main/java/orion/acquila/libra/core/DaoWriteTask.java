/*
 * Stores a list of entries in the app database and signals completion through a shared lock and
 * flag. `run` forwards a fixed key to `saveEntries`, which returns at once unless the key passes a
 * modulus check. It then gets a `Context` from the held application context through a reflected
 * method and inserts the entries with the database DAO. Only after that does it set `done[0]`
 * under `lock` and notify waiters.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class DaoWriteTask implements Runnable {
    final TaskOwner owner;
    final List entries;
    /**
     * `lock` and `done` are shared with whoever created the task; `done[0]` is written inside
     * `synchronized(lock)`, so a thread that waits on the same lock sees the write.
     */
    final Object lock;
    final boolean[] done;

    public DaoWriteTask(TaskOwner owner, List entries, Object lock, boolean[] done) {
        this.owner = owner;
        this.entries = entries;
        this.lock = lock;
        this.done = done;
    }

    /**
     * Every `Throwable`, checked ones included, is rethrown unchanged through `rethrow`, so `run`
     * can propagate failures without declaring them.
     */
    private Object saveEntries(int key, Object... args) {
        try {
            // Keys whose remainder against `ConstantPool.getKey() ^ 0x1b01ea8` is not 995 return
            // null without inserting and without touching `lock` or `done`.
            if (key % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
                return null;
            }
            Context context = AppContextHolder.context;
            // Resolves the context accessor by reflection from encoded names.
            int classSeed = NonceProvider.getKey();
            // `~s & 0xba5 | ~0xba5 & s` is `s ^ 0xba5`, truncated to short.
            short classBase = (short) (~classSeed & 0xba5 | ~0xba5 & classSeed);
            short classStep = (short) (NonceProvider.getKey() ^ 0x4700);
            int[] classCodes = new int[23];
            CodePointReader classReader = new CodePointReader("");
            int classLength = 0;
            while (true) {
                boolean hasNext = classReader.hasNext();
                // The increment is reset to 1 on every round before the end check, and the carry
                // loop below adds it to `classLength` after the code is stored.
                int increment = 1;
                if (!hasNext) {
                    break;
                }
                int codePoint = classReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = KeyTable.values;
                short tableKey = table[classLength % table.length];
                int sum = classBase + classBase;
                int addend = classLength * classStep;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                int mixed = tableKey ^ sum;
                // `(m & d) + (d | m)` is d + m: the decoded code point plus tableKey ^ (2 * base +
                // position * step).
                classCodes[classLength] = codec.encode((mixed & decoded) + (decoded | mixed));
                while (increment != 0) {
                    int partial = classLength ^ increment;
                    increment = (classLength & increment) << 1;
                    classLength = partial;
                }
            }
            Class contextClass = a_2.g(classCodes, 0, classLength);
            int getterSeed = ShiftProvider.getKey();
            short getterBase = (short) (~getterSeed & 0x2216 | ~0x2216 & getterSeed);
            short getterStep = (short) (ShiftProvider.getKey() ^ 0x4aa7);
            int[] getterCodes = new int[21];
            CodePointReader getterReader = new CodePointReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int decoded = codec.decode(codePoint);
                short[] table = KeyTable.values;
                short tableKey = table[getterLength % table.length];
                int mix = getterLength * getterStep;
                int shifted = (mix & getterBase) + (mix | getterBase);
                // Subtracts tableKey ^ (position * step + base) from each decoded code point; `(x
                // & b) + (x | b)` on the line above is x + b.
                getterCodes[getterLength] = codec.encode(decoded - (~tableKey & shifted | ~shifted & tableKey));
                getterLength = (getterLength | 1) + (getterLength & 1);
            }
            // The method is invoked on the held context with no arguments, so it is an instance
            // method of `contextClass` whose result is the `Context` handed to the database.
            Method contextGetter = a_2.x(getterCodes, 0, getterLength, contextClass, null);
            Object appContext;
            try {
                contextGetter.setAccessible(true);
                appContext = contextGetter.invoke(context, null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The insert runs before the signal, so `done[0]` only becomes true after
            // `insertCurrencies` returns; an exception skips the signal and is rethrown.
            PelneLinDatabase.getInstance((Context) appContext).getPelneLinDao().insertCurrencies(entries);
            synchronized (lock) {
                done[0] = true;
                // `notifyAll` wakes every thread waiting on `lock`, not just one.
                lock.notifyAll();
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void run() {
        // The fixed key 79523 has to pass the remainder check in `saveEntries` for any work to
        // happen.
        saveEntries(79523);
    }

    public Object dispatch(int key, Object... args) {
        // Lets callers choose the key; `args` is passed through but never read.
        return saveEntries(key, args);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to `T` is unchecked and erased, so `t` is thrown as-is while Java's type
        // checking treats it as `T`; the `RuntimeException` return type lets callers write `throw
        // rethrow(t)`.
        throw (T) t;
    }
}
