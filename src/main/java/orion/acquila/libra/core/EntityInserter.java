/*
 * Room insertion adapter that writes SettingsEntity rows: createQuery supplies the SQL and the
 * bind overloads fill a prepared statement, all routed through handle, whose branch is the code
 * modulo a value derived from DispatchSeed.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class EntityInserter extends EntityInsertionAdapter{
    final CardDaoImpl owner;

    public EntityInserter(CardDaoImpl owner, RoomDatabase database) {
        super(database);
        this.owner = owner;
    }

    private Object handle(int code, Object... args) {
        switch (code % (DispatchSeed.getCachedValue() ^ 0x1b01ea8)) {
            // Binds by 1-based index: id to 1, the data blob or SQL NULL to 2, and the enabled
            // flag as 1 or 0 to 3, so the query's placeholders must follow that order.
            case 2: {
                SupportSQLiteStatement stmt = (SupportSQLiteStatement) args[0];
                SettingsEntity value = (SettingsEntity) args[1];
                stmt.bindLong(1, value.id);

                if (value.getData() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getData());
                }

                int encrypted = value.isEnabled() ? 1:0;
                stmt.bindLong(3, encrypted);
                return null;
            }
            case 3:
                // Casts the arguments and forwards them to the typed bind overload, which
                // re-enters handle with its own code.
                bind((SupportSQLiteStatement) args[0], (SettingsEntity) args[1]);
                return null;
            case 4:
                return KernelEventDispatcher.decodeText("",(short) (QuerySeed.getCachedValue() ^ 0x2cc8));
            default:
                return null;
        }
    }

    @NonNull
    @Override public String createQuery() { return (String) handle(83440); }

    public void bind(@NonNull SupportSQLiteStatement stmt, SettingsEntity value) {
        handle(90800, stmt, value);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, Object value) {
        handle(85893, stmt, value);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
