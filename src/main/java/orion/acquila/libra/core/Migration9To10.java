/*
 * A Room migration whose migrate hands the database to dispatch. dispatch assembles a SQL
 * statement character by character from ShiftSource seeds and runs it with execSQL.
 */
package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration9To10 extends Migration {
    public Migration9To10(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    // Decodes the migration statement and runs it on the database.
    private Object dispatch(int token, Object... args) {
        // A token whose remainder is not 2 returns before execSQL, so migrate then changes
        // nothing.
        if (token % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        // args[0] must be the SupportSQLiteDatabase given to migrate; any other type fails the
        // cast.
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) args[0];
        int seed = ShiftSource.next();
        // base equals seed ^ 0x778b in 16 bits.
        short base = (short) (~seed & 0x778b | ~0x778b & seed);
        short mask = (short) (ShiftSource.next() ^ 0x4c04);
        int[] sqlChars = new int[98];
        StringCursor cursor = new StringCursor("");
        int sqlLen = 0;
        while (cursor.hasNext()) {
            int ch = cursor.readChar();
            Strategy strategy = Strategy.forCode(ch);
            // base & index and base | index add up to base + index.
            sqlChars[sqlLen] = a_2.y(base & sqlLen, base | sqlLen, strategy.offsetOf(ch), mask, strategy);
            int increment = 1;
            // The carry loop increments sqlLen by exactly one.
            while (increment != 0) {
                int partial = sqlLen ^ increment;
                increment = (sqlLen & increment) << 1;
                sqlLen = partial;
            }
        }
        // No catch here, so a failing statement ends migrate with an exception.
        database.execSQL(new String(sqlChars, 0, sqlLen));
        return null;
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        dispatch(66260, database);
    }

    public Object call(int token, Object... args) {
        return dispatch(token, args);
    }
}
