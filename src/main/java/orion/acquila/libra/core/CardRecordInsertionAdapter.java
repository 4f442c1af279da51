package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room insertion adapter for CardRecord rows (the columns in the order CardDaoImpl reads them).
class CardRecordInsertionAdapter extends EntityInsertionAdapter<CardRecord> {
    final CardDaoImpl dao;

    CardRecordInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `CardRecord` (`id`,`pan`,`track1`,`cryptogram`,`icc`,`track2`,`signed`,`online`,`encrypted`,`sequence`,`tags`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull CardRecord entity) {
        statement.bindLong(1, entity.id);
        if (entity.getPan() == null) statement.bindNull(2); else statement.bindBlob(2, entity.getPan());
        if (entity.getTrack1() == null) statement.bindNull(3); else statement.bindBlob(3, entity.getTrack1());
        if (entity.getCryptogram() == null) statement.bindNull(4); else statement.bindBlob(4, entity.getCryptogram());
        if (entity.getIcc() == null) statement.bindNull(5); else statement.bindBlob(5, entity.getIcc());
        if (entity.getTrack2() == null) statement.bindNull(6); else statement.bindBlob(6, entity.getTrack2());
        statement.bindLong(7, entity.getSigned() ? 1 : 0);
        statement.bindLong(8, entity.getOnline() ? 1 : 0);
        statement.bindLong(9, entity.getEncrypted() ? 1 : 0);
        statement.bindLong(10, entity.getSequence());
        if (entity.getTags() == null) statement.bindNull(11); else statement.bindBlob(11, entity.getTags());
    }
}
