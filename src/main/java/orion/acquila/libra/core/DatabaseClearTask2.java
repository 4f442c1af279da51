/*
 * Runnable that, when run, empties every table of the PelneLinDatabase instance for the
 * application context, after an opcode check.
 */
package orion.acquila.libra.core;

import com.pelriren.pelnelin.db.PelneLinDatabase;

public class DatabaseClearTask2 implements Runnable {
    public static TransactionService instance = null;

    final StartupTask config;

    public DatabaseClearTask2(StartupTask DatabaseConfig) {
        this.config = DatabaseConfig;
    }

    // Opcode dispatcher; only the run opcode clears the database tables.
    private Object clearTables(int opcode, Object... args) {
        // The divisor comes from a ConstantPool key, so the fixed opcode in run and this remainder
        // test must stay in step. Any other remainder returns without touching the database.
        if (opcode % (ConstantPool.getKey() ^ 0x1b01ea8) != 995) {
            return null;
        }
        // Reads AppContextHolder.context at call time, so it must be set before the task runs.
        PelneLinDatabase CPDataBase = PelneLinDatabase.getInstance(AppContextHolder.context);
        CPDataBase.clearAllTables();
        return null;
    }

    @Override
    public void run() {
        clearTables(59891);
    }

    public Object invoke(int i, Object... objects) {
        return clearTables(i, objects);
    }
}
