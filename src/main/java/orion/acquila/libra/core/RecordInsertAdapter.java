/*
 * Room insertion adapter for ConfigEntity rows, built with the RoomDatabase and the owning
 * CardDaoImpl. Both bind overloads and createQuery pass fixed opcodes to handleBinding. Its
 * remainder modulo a ConstantPool-derived divisor selects one of three things: binding the values,
 * forwarding an untyped entity to the typed overload, or decoding the insert statement text.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

class RecordInsertAdapter extends EntityInsertionAdapter {
    final CardDaoImpl source;

    public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, ConfigEntity configEntity) {
        handleBinding(2456, supportSQLiteStatement, configEntity);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, Object o) {
        handleBinding(119022, supportSQLiteStatement, o);
    }

    public RecordInsertAdapter(CardDaoImpl CardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        source = CardDaoImpl;
    }

    // Opcode dispatcher for binding and for building the insert query.
    private Object handleBinding(int opcode, Object... args) {
        int em = opcode % (ConstantPool.getKey() ^ 0x1b01ea8);
        String result = null;
        if (em != 2) {
            if (em != 3) {
                if (em != 4) {
                    return null;
                }
                int seed = SeedProvider.getKey();
                short base = (short) ((~seed | 0xffff91e0) & (seed | 0x6e1f));
                int seed1 = SeedProvider.getKey();
                // base is ~(seed ^ 0x6e1f) and step is ~(seed1 ^ 0x1596), both as shorts.
                short step = (short) ((~seed1 | 0xffffea69) & (seed1 | 0x1596));
                int[] codePoints = new int[78];
                CodePointReader reader = new CodePointReader("");
                int index = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int code = codec.toCode(codePoint);
                    int offset = index * step;
                    // Subtracts (index * step) ^ base from each code point, and up to 78 code
                    // points form the statement.
                    codePoints[index] = codec.fromCode(code - ((~offset | ~base) & (offset | base)));
                    int increment = 1;
                    while (increment != 0) {
                        int sum = index ^ increment;
                        increment = (index & increment) << 1;
                        index = sum;
                    }
                }
                result = new String(codePoints, 0, index);
            } else {
                // Forwards to the typed overload. The cast throws ClassCastException for an
                // argument that is not a ConfigEntity.
                bind((SupportSQLiteStatement) args[0], (ConfigEntity) args[1]);
            }
        } else {
            SupportSQLiteProgram supportSQLiteStatement = (SupportSQLiteStatement) args[0];
            ConfigEntity configEntity = (ConfigEntity) args[1];
            // Placeholders are 1-based: 1 takes the key and 2 the data blob, bound as SQL NULL
            // when getData returns null.
            supportSQLiteStatement.bindLong(1, configEntity.key);
            if (configEntity.getData() == null) {
                supportSQLiteStatement.bindNull(2);
            } else {
                supportSQLiteStatement.bindBlob(2, configEntity.getData());
            }
        }
        return result;
    }

    @Override
    @NonNull
    public String createQuery() {
        // The @NonNull result depends on this opcode reaching the query-building branch.
        return (String) handleBinding(82213);
    }

    public Object invoke(int i, Object... objects) {
        return handleBinding(i, objects);
    }
}
