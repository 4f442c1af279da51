package orion.acquila.libra.core;

import androidx.compose.ui.focus.a_2;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigration extends Migration {
    public DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }


    private Object runMigration(int code, Object... os) {
        int dispatch = code % (SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 2 : ((SupportSQLiteDatabase)os[0]).execSQL(decodeStatement(""));
                break;
            default: break;
        }
        return result;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
       runMigration(53990, db);
    }

    public Object invoke(int code, Object... os) {
        return runMigration(code,os);
    }


    private String decodeStatement(String encoded) {
        int key = ConstantSourceF.getCachedValue();
        short salt = (short) (key  ^ 0xffff9b57);

        int[] buffer = new int[135];
        int idx = 0;
        CharCursor2 cursor = new CharCursor2(encoded);
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            CharDecoder2 dec = CharDecoder2.forCode(raw);
            int offset = dec.offsetOf(raw);
            int pos = salt + salt + salt;
            buffer[idx] = a_2.w(pos & idx, pos | idx, offset, dec);
            idx++;
        }

        String result = new String(buffer, 0, idx);
        return result;
    }
}
