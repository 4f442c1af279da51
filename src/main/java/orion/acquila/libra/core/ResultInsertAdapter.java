/*
 * Binds SecureAppProfile rows for a Room insert. Room gets the SQL from createQuery and calls bind
 * on a compiled statement for each entity. Both bind overloads and createQuery route through
 * dispatch by selector remainder. The binding case writes profileId to parameter 1 and six
 * byte-array fields to parameters 2 through 7, binding NULL for any that are null. The SQL string
 * comes from Holder.decodeString with two keys drawn from PcgRandom.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class ResultInsertAdapter extends EntityInsertionAdapter {
    final CardDaoImpl dao;

    public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, SecureAppProfile cardResult) {
        dispatch(11045, supportSQLiteStatement, cardResult);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        dispatch(2457, supportSQLiteStatement, obj);
    }

    public ResultInsertAdapter(CardDaoImpl cardDaoImpl, RoomDatabase roomDatabase) {
        super(roomDatabase);
        this.dao = cardDaoImpl;
    }

    @Override
    @NonNull
    public String createQuery() {
        return (String) dispatch(60127);
    }

    private Object dispatch(int selector, Object... objects) {
        Object result;
        switch (selector % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 2: {
                SupportSQLiteStatement statement = (SupportSQLiteStatement) objects[0];
                SecureAppProfile profile = (SecureAppProfile) objects[1];
                // Parameter indexes are 1-based and follow the placeholder order of the SQL from
                // createQuery, so a reordered column list needs matching indexes here.
                statement.bindLong(1, profile.profileId);
                // Android's SQLite rejects a null array in bindBlob, so each nullable field is
                // bound with bindNull instead.
                if (profile.getSalt() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindBlob(2, profile.getSalt());
                }
                if (profile.getChecksum() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, profile.getChecksum());
                }
                if (profile.getEncryptedPin() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, profile.getEncryptedPin());
                }
                if (profile.getCertificate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, profile.getCertificate());
                }
                if (profile.getHmac() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, profile.getHmac());
                }
                if (profile.getSessionKey() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindBlob(7, profile.getSessionKey());
                }
                result = null;
                break;
            }
            case 3: {
                SupportSQLiteStatement statement = (SupportSQLiteStatement) objects[0];
                SecureAppProfile profile = (SecureAppProfile) objects[1];
                // profile is declared as SecureAppProfile, so this call resolves statically to the
                // typed overload, not the Object one; any other entity type fails at the cast
                // above with ClassCastException.
                bind(statement, profile);
                result = null;
                break;
            }
            case 4: {
                short firstKey = (short) (PcgRandom.getInt() ^ 0x2408);
                int key = PcgRandom.getInt();
                // Each key is a PcgRandom draw mixed with a constant; the second expression is a
                // plain XOR with 0x4257, kept to 16 bits.
                result = Holder.decodeString("", firstKey, (short) (~key & 0x4257 | ~0x4257 & key));
                break;
            }
            default: {
                result = null;
            }
        }
        return result;
    }

    public Object invoke(int selector, Object... objects) {
        return dispatch(selector, objects);
    }
}
