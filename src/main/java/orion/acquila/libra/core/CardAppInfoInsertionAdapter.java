package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelriren.pelnelin.model.entity.CardAppInfo;

class CardAppInfoInsertionAdapter
        extends EntityInsertionAdapter {
    final CardDaoImpl dao;

    public CardAppInfoInsertionAdapter(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    private Object op(int opcode, Object... args) {
        switch (opcode % (0x1B_01_EA_8 ^ ConstantPool.getKey())) {
            case 2: {
                SupportSQLiteStatement statement = (SupportSQLiteStatement) args[0];
                CardAppInfo data = (CardAppInfo) args[1];
                statement.bindLong(1, data.getKernelId());
                if (data.getAID() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, data.getAID());
                }
                if (data.getCardType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, data.getCardType());
                }
                if (data.getAppLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, data.getAppLabel());
                }
                if (data.getTrnxType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, data.getTrnxType());
                }
                return null;
            }
            case 3: {
                SupportSQLiteStatement statement = (SupportSQLiteStatement) args[0];
                CardAppInfo data = (CardAppInfo) args[1];
                this.bind(statement, data);
                return null;
            }
            case 4: {
                // Assembles the insert statement from encoded code points.
                int seed = PcgRandom.getInt();
                short key = (short) ((~seed | 0xffffa86d) & (seed | 0x5792));
                int[] chars = new int[107];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    Strategy strategy = Strategy.select(codePoint);
                    int offset = strategy.offsetOf(codePoint);
                    int shift = key + key + key + length;
                    chars[length] = strategy.mapChar(shift + offset);
                    length++;
                }
                return new String(chars, 0, length);
            }
            default:
                break;
        }
        return null;
    }

    public void bind(@NonNull SupportSQLiteStatement statement, CardAppInfo object) {
        op(93_254, statement, object);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, Object object) {
        op(45_402, statement, object);
    }

    @NonNull
    @Override
    public String createQuery() {
        return (String) op(94_483);
    }

    public Object invokeInsert(int id, Object... args) {
        return op(id, args);
    }
}
