/*
 * Room insertion adapter for SignedRecord rows. createQuery supplies the insert SQL, decoded from
 * encoded characters, and bind fills a compiled statement from one record. All three public
 * methods go through one dispatcher. Its remainder-3 branch casts the arguments and forwards to
 * the typed bind, and the remainder-2 branch writes the six columns.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

class RecordInsertAdapter2 extends EntityInsertionAdapter {
    final CardDaoImpl entity;

    @Override
    @NonNull
    public String createQuery() {
        int i = 112888;
        return (String) dispatch(i);
    }

    public RecordInsertAdapter2(CardDaoImpl dao, RoomDatabase database) {
        super(database);
        this.entity = dao;
    }

     public void bind(@NonNull SupportSQLiteStatement statement, SignedRecord record) {
        int i = 95708 ;
        dispatch(i, statement, record);
    }

    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, Object value) {
        dispatch(53991, statement, value);
    }

    // Routes a call code to query creation or to statement binding.
    private Object dispatch(int i, Object... args) {
        int mod = i % (DispatchKey.value() ^ 0x1b01ea8);
        if (mod == 4) {
            int seed = SecondarySeed.value();
            // In the low 16 bits this equals the seed XOR 0xa4a0, because 0x5b5f and 0xa4a0 are
            // bitwise complements there.
            short key = (short) ((~seed | 0x5b5f) & (seed | 0xffffa4a0));
            int[] codes = new int[121];
            StringCursor cursor = new StringCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                codes[index] = a_2.w(key, index, strategy.offsetOf(ch), strategy);
                // (n | 1) + (n & 1) is n + 1, so each decoded character takes the next slot.
                index = (index | 1) + (index & 1);
            }
            return new String(codes, 0, index);
        } else if (mod == 2) {
            SupportSQLiteProgram statement = (SupportSQLiteStatement) args[0];
            SignedRecord entity = (SignedRecord) args[1];
            // Placeholder indices start at 1 and must follow the column order of the insert SQL:
            // id, card data, signature, nonce, digest, public key.
            statement.bindLong(1, entity.recordId);
            // Each nullable byte array is bound as SQL NULL when absent and as a blob otherwise.
            if (entity.getCardData() == null) {
                statement.bindNull(2);
            } else {
                statement.bindBlob(2, entity.getCardData());
            }
            if (entity.getSignature() == null) {
                statement.bindNull(3);
            } else {
                statement.bindBlob(3, entity.getSignature());
            }
            if (entity.getNonce() == null) {
                statement.bindNull(4);
            } else {
                statement.bindBlob(4, entity.getNonce());
            }
            if (entity.getDigest() == null) {
                statement.bindNull(5);
            } else {
                statement.bindBlob(5, entity.getDigest());
            }
            if (entity.getPublicKey() == null) {
                statement.bindNull(6);
            } else {
                statement.bindBlob(6, entity.getPublicKey());
            }
        } else if (mod == 3) {
            // The untyped arguments are cast and routed back through the typed overload, so both
            // bind entry points share one column-writing path.
            this.bind((SupportSQLiteStatement) args[0], (SignedRecord) args[1]);
        }
        return null;
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
