package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class PayloadInsertAdapter extends EntityInsertionAdapter<RecordEntity> {
    final CardDaoImpl factory;

    @Override
    @NonNull
    public String createQuery() {
        return (String) dispatch(44176);
    }


    private Object dispatch(int code, Object... os) {
        int dispatch= code % (SeedProvider.getKey() ^ 0x1b01ea8);
        Object result = null;
        switch (dispatch) {
            case 2:
                SupportSQLiteStatement statement = (SupportSQLiteStatement) os[0];
                RecordEntity record = (RecordEntity) os[1];
                statement.bindLong(1, record.recordId);
                if (record.getData() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, record.getData());
                }
                break;
            case 3: bind((SupportSQLiteStatement) os[0],(RecordEntity) os[1]);
                break;
            case 4:
                result = decodeQuery("");
                break;
            default: break;
        }
        return result;
    }

    public PayloadInsertAdapter(CardDaoImpl factory, RoomDatabase database) {
        super(database);
        this.factory = factory;
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement stmt, RecordEntity entity) {
        dispatch(39266,stmt, entity);
    }

    private String decodeQuery(String encoded) {
        int key = ConstantSourceD.getKeyInt();
        short salt = (short) (key ^ 0x15dd);
        int key_1 = ConstantSourceD.getKeyInt();
        short mask = (short) (key_1 ^ 0xf4b);
        int[] buffer = new int[72];
        int idx = 0;
        CharCursor2 cursor = new CharCursor2(encoded);
        while (cursor.hasNext()) {
            int raw = cursor.readChar();
            CharDecoder2 dec = CharDecoder2.forCode(raw);
            int offset = dec.offsetOf(raw);
            int keyStream = KeyTable2.keyTable[idx % KeyTable2.keyTable.length];
            int pos = idx * mask + salt;
            pos  = pos & ~keyStream  | ~pos & keyStream;
            int flat = offset - pos;
            buffer[idx] = dec.mapChar(flat);
            idx++;
        }
        String result = new String(buffer, 0, idx);
        return result;
    }

    public Object invoke(int code, Object... os) {
        return dispatch(code,os);
    }
}
