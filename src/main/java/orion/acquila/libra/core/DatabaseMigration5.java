/*
 * Room migration that runs two SQL statements against the database passed to migrate, both built
 * from code points at run time. migrate forwards to migrateSchema with a fixed selector; the
 * statements run only when the selector's remainder against the ConstantPool key is 2. The first
 * statement always runs before the second.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class DatabaseMigration5 extends Migration {
    private Object migrateSchema(int i, Object... args) {
        if (i % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) args[0];
        int cached = WheelView.getCachedValue();
        // The first statement comes from ElfHeader.decodeString with two keys derived from
        // WheelView's cached value; the first key is cached ^ 0x3b9f.
        supportSQLiteDatabase.execSQL(ElfHeader.decodeString("",
                (short) (~cached & 0x3b9f | ~0x3b9f & cached), (short) (WheelView.getCachedValue() ^ 0x1433)));
        short s = (short) (WheelView.getCachedValue() ^ 0x2cf2);
        int cached1 = WheelView.getCachedValue();
        // Equals cached1 ^ 0x7376 by bitwise identity, because 0x7376 is the complement of
        // 0xffff8c89.
        short s1 = (short) ((~cached1 | 0xffff8c89) & (cached1 | 0x7376));
        int[] codes = new int[141];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int c = reader.next();
            GlyphCodec codec = GlyphCodec.of(c);
            int ordinal = codec.toOrdinal(c);
            int product = index * s1;
            // The value subtracted is (index * s1) ^ s, so with index = 3, s1 = 2 and s = 1, 7 is
            // taken from the ordinal.
            codes[index] = codec.fromOrdinal(ordinal - (~product & s | ~s & product));
            index = (index | 1) + (index & 1);
        }
        supportSQLiteDatabase.execSQL(new String(codes, 0, index));
        return null;
    }

    @Override // androidx.room.migration.Migration
    public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        migrateSchema(120248, supportSQLiteDatabase);
    }

    public DatabaseMigration5(int i, int i2) {
        super(i, i2);
    }

    public Object dispatch(int i, Object... args) {
        return migrateSchema(i, args);
    }
}
