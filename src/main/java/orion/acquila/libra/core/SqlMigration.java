/*
 * A Room migration between the given versions that executes two SQL statements decoded at run
 * time. migrate passes a fixed tag to dispatchMigrate. Only remainder 2 of the key-derived divisor
 * runs the statements; any other remainder returns without touching the database. The public
 * dispatch exposes the same routing with a tag chosen by the caller.
 */
package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room migration that runs two decoded SQL statements.
 */
public class SqlMigration extends Migration {
    public SqlMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
            dispatchMigrate(87119, db);
    }

    public Object dispatch(int request, Object... mobjs) {
        return dispatchMigrate(request, mobjs);
    }

    private Object dispatchMigrate(int request, Object... mobjs) {
        switch (request % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) mobjs[0];
                int configInfoColumn = MersenneTwister.nextInt();
                short s = (short) ((~configInfoColumn | 0xffff98a7) & (configInfoColumn | 0x6758));
                int kt1 = MersenneTwister.nextInt();
                short s1 = (short) ((~kt1 | 0xfffff86a) & (kt1 | 0x795));
                int[] iArr = new int[39];
                int i = 0;
                StringCursor stringCursor = new StringCursor("");
                while (stringCursor.hasNext()) {
                    int sa = stringCursor.readChar();
                    Strategy strategy2 = Strategy.forCode(sa);
                    // Each character's offset is reduced by its position times s1, XOR s, before
                    // being mapped back.
                    iArr[i] = strategy2.mapChar(strategy2.offsetOf(sa) - (i * s1 ^ s));
                    i++;
                }
                // The statements run in order, second after first. An SQL error here throws out of
                // migrate, and the second statement never runs.
                database.execSQL(new String(iArr, 0, i));
                int kt2 = MersenneTwister.nextInt();
                database.execSQL(StringDecoderC.decode("", (short) (~kt2 & 0x78ec | ~0x78ec & kt2)));
                return null;
            }
            default:
                return null;
        }
    }
}
