/*
 * Runs one SQL statement against the database during a Room schema migration, between the versions
 * given to the constructor. The statement is rebuilt at run time from encoded code points.
 */
package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class ScriptMigration extends Migration {
    private Object executeSql(int code, Object... args) {
        // Only a remainder of 2 proceeds. migrate passes 6137, execute forwards any caller's code,
        // and a zero divisor throws ArithmeticException.
        if (code % (ConstantPool.getKey() ^ (0 ^ 0x1B01EA8)) != 2) {
            return null;
        }
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) args[0];
        short sqlKey = (short) (RandomSource3.nextInt() ^ 1925);
        int[] sqlCodes = new int[80];
        LabelBuilder3 sqlReader = new LabelBuilder3("");
        int sqlLength = 0;
        while (sqlReader.hasNext()) {
            int codePoint = sqlReader.next();
            BinderCache cache = BinderCache.of(codePoint);
            int value = cache.decode(codePoint);
            // Each character is value + sqlKey + index, added by the carry loop, where sqlKey is
            // the seed XOR 1925 cut to 16 bits. At most 80 characters fit.
            int sum = sqlKey;
            int carry = sqlLength;
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            sqlCodes[sqlLength] = cache.encode(sum + value);
            int increment = 1;
            while (increment != 0) {
                int partial = sqlLength ^ increment;
                increment = (sqlLength & increment) << 1;
                sqlLength = partial;
            }
        }
        // Errors from execSQL are not caught here, so they leave migrate and fail the migration.
        supportSQLiteDatabase.execSQL(new String(sqlCodes, 0, sqlLength));
        return null;
    }

    public ScriptMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        executeSql(6137, supportSQLiteDatabase);
    }

    public Object execute(int code, Object... args) {
        return executeSql(code, args);
    }
}
