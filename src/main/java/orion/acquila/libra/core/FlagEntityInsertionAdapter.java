package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room insertion adapter for FlagEntity rows (the columns in the order CardDaoImpl reads them).
class FlagEntityInsertionAdapter extends EntityInsertionAdapter<FlagEntity> {
    final CardDaoImpl dao;

    FlagEntityInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `FlagEntity` (`rowId`,`enabled`,`kernelFormat`,`trnxType`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull FlagEntity entity) {
        statement.bindLong(1, entity.rowId);
        statement.bindLong(2, entity.isEnabled() ? 1 : 0);
        if (entity.getKernelFormat() == null) statement.bindNull(3); else statement.bindString(3, entity.getKernelFormat());
        if (entity.getTrnxType() == null) statement.bindNull(4); else statement.bindString(4, entity.getTrnxType());
    }
}
