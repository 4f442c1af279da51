/*
 * A Room Migration between the two versions given to the constructor. migrate forwards the
 * database to runMigration under the fixed id 111659. runMigration does nothing unless the id
 * passes a modulus check against ConstantPool's key. It then runs five execSQL statements in a
 * fixed order on that one database: two come from StringDecoder.decode2 and Bootstrap8.decodeText,
 * and three are assembled from code points in local blocks. dispatch exposes the same guarded body
 * for any id and argument array.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class SchemaMigration3 extends Migration {
    public SchemaMigration3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    private Object runMigration(int taskId, Object... objectArr) {
        // The divisor matches DatabaseTask's, but the required remainder here is 2; otherwise the
        // method returns having executed nothing.
        if (taskId % (ConstantPool.getKey() ^ 0x1b01ea8) != 2) {
            return null;
        }
        // Only objectArr[0] is read: a non-database first element throws ClassCastException, and
        // an empty array throws ArrayIndexOutOfBoundsException.
        SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) objectArr[0];
        int keySeed = RandomSource3.nextInt();
        // The complementary masks make this key keySeed ^ 0x2433 in 16 bits. The next call's keys
        // are seedA ^ 0x110f and seedB ^ 0x460f, by the and/or form of XOR.
        supportSQLiteDatabase.execSQL(StringDecoder.decode2("",
                (short) ((~keySeed | 0xffffdbcc) & (keySeed | 0x2433))));
        int seedA = RandomSource3.nextInt();
        int seedB = RandomSource3.nextInt();
        supportSQLiteDatabase.execSQL(Bootstrap8.decodeText("",
                (short) (~seedA & 0x110f | ~0x110f & seedA), (short) (~seedB & 0x460f | ~0x460f & seedB)));
        {
            int seed01 = SecureRng.nextInt3();
            // This key is the seed XOR 0x5040, kept to 16 bits, and the array holds at most 196
            // code points.
            short key01 = (short) ((~seed01 | 0xffffafbf) & (seed01 | 0x5040));
            int[] arr01 = new int[196];
            StringCursor enc01 = new StringCursor("");
            int idx01 = 0;
            while (enc01.hasNext()) {
                int raw = enc01.nextChar();
                Strategy strat01 = Strategy.forCode(raw);
                int cand01 = strat01.offsetOf(raw);
                // Each code point comes from three times the key plus idx plus the offset, all
                // summed in int.
                arr01[idx01] = strat01.mapChar(key01 + key01 + key01 + idx01 + cand01);
                idx01++;
            }
            // Statements run one after another in block order; an exception from any of them
            // leaves migrate at once and skips the rest.
            supportSQLiteDatabase.execSQL(new String(arr01, 0, idx01));
        }
        {
            int seed02 = KeyTable.getKey();
            short key01 = (short) ((~seed02 | 0xffff9b22) & (seed02 | 0x64dd));
            short key02 = (short) (KeyTable.getKey() ^ 0x41ad);
            int[] arr02 = new int[41];
            StringCursor enc02 = new StringCursor("");
            int idx02 = 0;
            while (enc02.hasNext()) {
                int raw = enc02.nextChar();
                Strategy strat02 = Strategy.forCode(raw);
                int cand02 = strat02.offsetOf(raw);
                short[] schedule = KeySchedule.values;
                short keyShort = schedule[idx02 % schedule.length];
                int mixed = key01 + key01 + idx02 * key02;
                // The schedule entry is XORed with 2*key01 + idx*key02, and then the offset is
                // added. For example, key01 1, key02 3, idx 2 and entry 4 give 4 ^ 8 = 12 plus the
                // offset.
                arr02[idx02] = strat02.mapChar((keyShort ^ mixed) + cand02);
                idx02++;
            }
            supportSQLiteDatabase.execSQL(new String(arr02, 0, idx02));
        }
        {
            int seed03 = MersenneTwister.nextInt();
            short key03 = (short) ((~seed03 | 0xffffd5d9) & (seed03 | 0x2a26));
            int seed04 = MersenneTwister.nextInt();
            // This is seed04 ^ 0x4784, written in and/or form.
            short key04 = (short) (~seed04 & 0x4784 | ~0x4784 & seed04);
            int[] arr03 = new int[67];
            StringCursor enc03 = new StringCursor("");
            int idx03 = 0;
            while (enc03.hasNext()) {
                int raw = enc03.nextChar();
                Strategy strat03 = Strategy.forCode(raw);
                int cand03 = strat03.offsetOf(raw);
                short[] schedule = KeySchedule.values;
                short keyShort = schedule[idx03 % schedule.length];
                int sum = idx03 * key04 + key03;
                // The mixed term is subtracted from the offset. With key03 1, key04 2, idx 3 and
                // entry 5, sum is 7, and 5 ^ 7 = 2 is subtracted.
                arr03[idx03] = strat03.mapChar(cand03 - (keyShort ^ sum));
                idx03++;
            }
            supportSQLiteDatabase.execSQL(new String(arr03, 0, idx03));
        }
        return null;
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
        // The statements run only if 111659 satisfies the remainder check.
        runMigration(111659, supportSQLiteDatabase);
    }

    public Object dispatch(int taskId, Object... objectArr) {
        return runMigration(taskId, objectArr);
    }
}
