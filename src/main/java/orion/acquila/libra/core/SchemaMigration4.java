/*
 * Room migration between the versions given to the constructor. migrate passes the database
 * through dispatch to handle, where the index's remainder modulo a key-derived divisor selects the
 * branch that runs three SQL statements in sequence. Each statement is decoded from an embedded
 * string before it runs, the third one through a per-character loop.
 */
package orion.acquila.libra.core;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class SchemaMigration4 extends Migration {

    // routes the call by the remainder of the index
    private Object handle(int i, Object... aobj) {
        switch (i % (0x01b01ea8 ^ ConstantPool.getKey())) {
            case 2:
                SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) aobj[0];
                // The statements run in this fixed order, and if any execSQL throws, the rest are
                // skipped and the exception leaves migrate.
                supportSQLiteDatabase.execSQL(
                        StringDecoderC.decode("", (short) (ConstantPool.getKey() ^ 0x1e48)));
                supportSQLiteDatabase.execSQL(
                        Reporter.decode("", (short) (SqlKey.getKey() ^ 0x4a6b)));
                // decode the obfuscated statement
                short base = (short) (SqlKey.getKey() ^ 0x32f0);
                // Each character's offset is shifted by its position times step XORed with base,
                // so equal input codes decode differently at different positions.
                short step = (short) (SqlKey.getKey() ^ 0x133d);
                int[] statement = new int[247];
                CharCursor2 cursor = new CharCursor2("");
                int length = 0;
                while (cursor.hasNext()) {
                    int code = cursor.readChar();
                    CharDecoder2 decoder = CharDecoder2.forCode(code);
                    statement[length] = decoder.mapChar(((length * step) ^ base) + decoder.offsetOf(code));
                    length++;
                }
                // Only the first length decoded codes form the statement, and the unused tail of
                // the array is ignored.
                supportSQLiteDatabase.execSQL(new String(statement, 0, length));
                break;
        }
        // A remainder with no case returns without touching the database.
        return null;
    }

    /**
     * Room applies this migration when it upgrades a database from startVersion to endVersion.
     */
    public SchemaMigration4(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        dispatch(0x1CC22, database);
    }

    public Object dispatch(int i, Object... aobj) {
        return handle(i, aobj);
    }
}
