package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigration6 extends Migration {
    public DatabaseMigration6(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    private Object runMigration(int selector, Object... args) {
        if (selector % (ConstantPool.getKey() ^ 0x1b01ea8) == 2) {
            SupportSQLiteDatabase database = (SupportSQLiteDatabase) args[0];
            // Decode the migration statement character by character
            short key = (short) (ConstantPool.getKey() ^ 0x7950);
            int[] codePoints = new int[58];
            CharIterator iterator = new CharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int encoded = iterator.next();
                CharMapper mapper = CharMapper.forChar(encoded);
                codePoints[length] = mapper.fromIndex((~length & key | ~key & length) + mapper.toIndex(encoded));
                length = (length | 1) + (length & 1);
            }
            database.execSQL(new String(codePoints, 0, length));
            return null;
        }
        return null;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        runMigration(71168, database);
    }

    public Object dispatch(int selector, Object... args) {
        return runMigration(selector, args);
    }
}
