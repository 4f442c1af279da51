package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room insertion adapter for CachedData rows (the columns in the order CardDaoImpl reads them).
class CachedDataInsertionAdapter extends EntityInsertionAdapter<CachedData> {
    final CardDaoImpl dao;

    CachedDataInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `CachedData` (`id`,`data`,`key`,`iv`,`mac`,`hash`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CachedData entity) {
        statement.bindLong(1, entity.id);
        if (entity.getData() == null) statement.bindNull(2); else statement.bindBlob(2, entity.getData());
        if (entity.getKey() == null) statement.bindNull(3); else statement.bindBlob(3, entity.getKey());
        if (entity.getIv() == null) statement.bindNull(4); else statement.bindBlob(4, entity.getIv());
        if (entity.getMac() == null) statement.bindNull(5); else statement.bindBlob(5, entity.getMac());
        if (entity.getHash() == null) statement.bindNull(6); else statement.bindBlob(6, entity.getHash());
    }
}
