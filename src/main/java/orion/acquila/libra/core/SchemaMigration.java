package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class SchemaMigration extends Migration {

    public SchemaMigration(int from, int to) {
        super(from, to);
    }

    private Object dispatch(int op, Object... a) {
        switch (op % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                SupportSQLiteDatabase db = (SupportSQLiteDatabase) a[0];
                int tempVar = RandomSource.nextInt2();
                short tempVar2 = (short) ((~tempVar | 0x2070) & (tempVar | 0xffffdf8f));
                db.execSQL(LocationTask.decodeStringAlt("", tempVar2));
                return null;
            }
            default: return null;
        }
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        dispatch(61352, database);
    }
    public Object dispatch2(int op, Object... a) { return dispatch(op, a); }
}
