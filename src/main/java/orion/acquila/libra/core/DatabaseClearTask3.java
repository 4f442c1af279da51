/*
 * Runnable that, on a matching call code, clears every table of the app database. A static helper
 * compares a value against the shared ratio.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.db.PelneLinDatabase;

public class DatabaseClearTask3 implements Runnable {
    final ServiceStarter owner;

    public DatabaseClearTask3(ServiceStarter starter) {
        this.owner = starter;
    }

    public static boolean isAboveThreshold(float val) {
        // Float.compareTo ranks NaN above every other value and -0.0 below 0.0, so a NaN input
        // returns true unless ratio is also NaN.
        return new Float(val).compareTo(Globals.ratio) > 0;
    }

    // Clears the database only for the call code that maps to it.
    private Object dispatch(int code, Object... args) {
        if (code % (DispatchKey.value() ^ 0x1b01ea8) != 995) {
            return null;
        }

        // clearAllTables runs on the calling thread, and Room rejects it on the main thread, so
        // the task must run elsewhere.
        PelneLinDatabase.getInstance(AppContextHolder.context).clearAllTables();
        return null;
    }

    @Override
    public void run() {
        dispatch(69707);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
