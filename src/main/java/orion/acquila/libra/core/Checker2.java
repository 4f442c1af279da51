/*
 * Builds a SimpleSQLiteQuery from a decoded string and executes it as raw SQL when handle receives
 * a code whose route matches. The Context for the database comes from calling a no-argument
 * method, found by reflection, on AppContextHolder.context. After the query runs, done[0] is set
 * under the shared lock and every waiter is woken. If any step throws, the flag stays unset and
 * the throwable leaves run unchecked. matchesLabel and check are static helpers that take no part
 * in that flow.
 */
package orion.acquila.libra.core;

import android.content.Context;

import androidx.compose.ui.focus.a_2;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.pelriren.pelnelin.db.PelneLinDatabase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Checker2 implements Runnable {

    final TaskOwner service;
    final Object lock;
    /**
     * A one-element array, so the completion flag is shared by reference between this runnable and
     * whoever waits on the same lock.
     */
    final boolean[] done;

    public Checker2(TaskOwner service, Object lock, boolean[] done) {
        this.service = service;
        this.lock = lock;
        this.done = done;
    }

    /**
     * Throws NullPointerException on a null label. A label matches only if its first char equals a
     * masked constant and at least one segment is longer than DebuggerGuard.checkCount + 2. The
     * segments come from splitting on the upper-cased AppConstants.label, so with a checkCount of
     * 3 a segment needs 6 or more chars.
     */
    public static boolean matchesLabel(String label) {

        // Tested before charAt(0), which would otherwise throw StringIndexOutOfBoundsException on
        // an empty label.
        if (label.length() == 0) {
            return false;
        }

        if (label.charAt(0) != (ShiftMask.value() ^ 0x395022d2)) {
            return false;
        }

        // String.split reads its separator as a regular expression and drops trailing empty
        // segments.
        for (String row : label.split(AppConstants.label.toUpperCase())) {
            if (row.length() > DebuggerGuard.checkCount + 2) {
                return true;
            }
        }

        return false;
    }

    private Object handle(int code, Object... args) {
        try {
            // The code is reduced modulo a masked value, and only a remainder of 995 does work.
            // Any other code returns null without touching lock or done.
            if (code % (RouteMask.value() ^ 0x1b01ea8) != 995) {
                return null;
            }

            short queryKey = (short) (SaltMask.value() ^ 0x637c);
            short queryStep = (short) (SaltMask.value() ^ 0x7da3);
            int[] queryChars = new int[34];
            StringCursor queryCursor = new StringCursor("");
            int queryLength = 0;
            // Each char is mapped to a code, offset by (index * step) ^ key and mapped back. The
            // buffer holds 34 entries, so longer decoded text throws
            // ArrayIndexOutOfBoundsException.
            while (queryCursor.hasNext()) {
                int c = queryCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int value = mapper.toCode(c);
                queryChars[queryLength] = mapper.fromCode(((queryLength * queryStep) ^ queryKey) + value);
                queryLength++;
            }
            // The int entries are read as Unicode code points.
            SimpleSQLiteQuery simpleSQLiteQuery = new SimpleSQLiteQuery(new String(queryChars, 0, queryLength));
            Context context = AppContextHolder.context;

            short classKey = (short) ~(OffsetMask.value() ^ 0x1ad1);
            int[] classChars = new int[23];
            StringCursor classCursor = new StringCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int c = classCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                classChars[classLength] = a_2.w(classKey, classLength, mapper.toCode(c), mapper);
                classLength++;
            }
            Class<?> contextClass = a_2.g(classChars, 0, classLength);

            short nameKey = (short) (SaltMask.value() ^ 0x4052);
            int[] nameChars = new int[21];
            StringCursor nameCursor = new StringCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int c = nameCursor.readChar();
                CharMapper mapper = CharMapper.of(c);
                int value = mapper.toCode(c);
                short tableKey = KeyTable.keys[nameLength % KeyTable.keys.length];
                // The table key cycles through KeyTable.keys by taking the index modulo its
                // length.
                nameChars[nameLength] = mapper.fromCode(value - (tableKey ^ (nameKey + nameLength)));
                nameLength++;
            }
            Method method = a_2.x(nameChars, 0, nameLength, contextClass, null);

            Object result;
            try {
                // Needed so a non-public method can be invoked. The result is cast to Context
                // further down, and any other type there throws ClassCastException.
                method.setAccessible(true);
                result = method.invoke(context, (Object[]) null);
            } catch (InvocationTargetException exception) {
                // Rethrows the invoked method's own exception instead of the reflective wrapper.
                throw exception.getCause();
            }

            PelneLinDatabase.getInstance((Context) result).getPelneLinDao().rawExecute(simpleSQLiteQuery);

            // notifyAll must be called while holding the lock's monitor or it throws
            // IllegalMonitorStateException. Setting the flag inside the same block means a waiter
            // that checks done[0] under the lock cannot miss it.
            synchronized (lock) {
                done[0] = true;
                lock.notifyAll();
                return null;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void run() {
        // run and dispatch share handle. run always passes this fixed code, while dispatch lets
        // the caller pick the code.
        handle(14492);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Ignores its argument and always returns false.
     */
    public static boolean check(String p0) {
        return false;
    }
}
