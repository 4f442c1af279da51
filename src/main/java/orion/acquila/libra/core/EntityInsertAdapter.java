package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

// Room insertion adapter for PendingRecord rows.
class EntityInsertAdapter extends EntityInsertionAdapter<PendingRecord> {
    public EntityInsertAdapter(@NonNull final CardDaoImpl dao, @NonNull RoomDatabase __db) {
        super(__db);
        this.parent = dao;
    }

    final CardDaoImpl parent;

    // Selects the operation by the code modulo the key.
    private Object dispatchOp(int code, Object... args) {
        int branch = code % (ConstantPool.getKey() ^ 0x01B01EA8);
        String result = null;
        if (branch != 2) {
            if (branch != 3) {
                if (branch != 4) {
                    return null;
                }
                int key = ConstantPool.getKey();
                return StringCoder.decode("", (short) (~key & 0x7BEB | ~0x7BEB & key));
            }
            bind((SupportSQLiteStatement) args[0], (PendingRecord) args[1]);
            return result;
        }
        SupportSQLiteStatement stmt = (SupportSQLiteStatement) args[0];
        PendingRecord entity = (PendingRecord) args[1];
        stmt.bindLong(1, entity.recordId);
        if (entity.label == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.label);
        }
        final Integer _tmp;
        if (entity.flagged == null) {
            _tmp = null;
        } else {
            _tmp = entity.flagged ? 1 : 0;
        }
        if (_tmp == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, _tmp);
        }
        return result;
    }

    public Object invokeOp(int code, Object... args) {
        return dispatchOp(code, args);
    }

    @Override
    @NonNull
    public String createQuery() {
        return (String) dispatchOp(104299);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, PendingRecord entity) {
        dispatchOp(29450, statement, entity);
    }
}
