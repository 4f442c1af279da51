/*
 * Runnable that, when run, asks the database instance for the app context to clear its tables, but
 * only if its fixed index passes the key-derived check in dispatch.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.db.PelneLinDatabase;

public class ClearDatabaseTask2
        implements Runnable {
    private Object dispatch(int index, Object... args) {
        // The index is reduced modulo a key-derived value, and only a remainder of 995 reaches
        // clearTables; any other index returns null and does nothing.
        if (index % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        return this.clearTables();
    }

    @Override
    public void run() {
        dispatch(57437);
    }

    private Object clearTables() {
        PelneLinDatabase.getInstance(AppContextHolder.context).clearAllTables();
        return null;
    }

    public Object invoke(int index, Object... args) {
        return dispatch(index, args);
    }
}
