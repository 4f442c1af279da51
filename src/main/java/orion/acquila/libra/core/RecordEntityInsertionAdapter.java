package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room insertion adapter for RecordEntity rows (the columns in the order CardDaoImpl reads them).
class RecordEntityInsertionAdapter extends EntityInsertionAdapter<RecordEntity> {
    final CardDaoImpl dao;

    RecordEntityInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `RecordEntity` (`recordId`,`data`) VALUES (?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull RecordEntity entity) {
        statement.bindLong(1, entity.recordId);
        if (entity.getData() == null) statement.bindNull(2); else statement.bindBlob(2, entity.getData());
    }
}
