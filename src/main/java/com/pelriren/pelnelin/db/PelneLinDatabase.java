/*
 * Room database of eleven entity tables at schema version 17, kept as one process-wide instance.
 * getInstance and create both go through dispatchInstance, which chooses a branch from the key's
 * remainder. One branch builds the database, naming its file from characters computed at run time
 * and registering the migrations from version 3 up to 17. The other creates the instance once
 * under the class lock and returns the same instance on later calls.
 */
package com.pelriren.pelnelin.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.model.entity.TerminalCurrency;

import orion.acquila.libra.core.CachedData;
import orion.acquila.libra.core.ConfigEntity;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.CardRecord;
import orion.acquila.libra.core.DatabaseMigration;
import orion.acquila.libra.core.FlagEntity;
import orion.acquila.libra.core.Migration10To11;
import orion.acquila.libra.core.Migration11To12;
import orion.acquila.libra.core.Migration12To13;
import orion.acquila.libra.core.Migration13To14;
import orion.acquila.libra.core.Migration14To15;
import orion.acquila.libra.core.Migration15To16;
import orion.acquila.libra.core.Migration16To17;
import orion.acquila.libra.core.Migration6To7;
import orion.acquila.libra.core.Migration7To8;
import orion.acquila.libra.core.Migration9To10;
import orion.acquila.libra.core.PendingRecord;
import orion.acquila.libra.core.RecordEntity;
import orion.acquila.libra.core.SchemaMigration;
import orion.acquila.libra.core.ScriptMigration;
import orion.acquila.libra.core.SecureAppProfile;
import orion.acquila.libra.core.SettingsEntity;
import orion.acquila.libra.core.SignedRecord;
import orion.acquila.libra.core.SqlMigration;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.TerminalDao;
import orion.acquila.libra.core.ValueCache;

/**
 * With exportSchema false, Room writes no schema file at build time. Raising version above 17
 * needs a matching Migration added to the builder below; otherwise the destructive fallback
 * applies.
 */
@Database(entities = {CardRecord.class, SignedRecord.class, RecordEntity.class, CachedData.class, SettingsEntity.class, ConfigEntity.class, CardAppInfo.class, FlagEntity.class, PendingRecord.class, TerminalCurrency.class, SecureAppProfile.class}, version = 17, exportSchema = false)
public abstract class PelneLinDatabase extends RoomDatabase {
    // Each Migration takes its start and end version, and the fourteen objects cover every step
    // from 3 to 17 without a gap. A migration takes effect only once it is added to the builder.
    static final Migration MIGRATION_10_11 = new Migration10To11(10, 11);
    static final Migration MIGRATION_11_12 = new Migration11To12(11, 12);
    static final Migration MIGRATION_12_13 = new Migration12To13(12, 13);
    static final Migration MIGRATION_13_14 = new Migration13To14(13, 14);
    static final Migration MIGRATION_14_15 = new Migration14To15(14, 15);
    static final Migration MIGRATION_15_16 = new Migration15To16(15, 16);
    static final Migration MIGRATION_16_17 = new Migration16To17(16, 17);
    static final Migration MIGRATION_3_4 = new DatabaseMigration(3, 4);
    static final Migration MIGRATION_4_5 = new ScriptMigration(4, 5);
    static final Migration MIGRATION_5_6 = new SqlMigration(5, 6);
    static final Migration MIGRATION_6_7 = new Migration6To7(6, 7);
    static final Migration MIGRATION_7_8 = new Migration7To8(7, 8);
    static final Migration MIGRATION_8_9 = new SchemaMigration(8, 9);
    static final Migration MIGRATION_9_10 = new Migration9To10(9, 10);
    // volatile, so a thread reading instance sees the fully built object another thread stored
    // under the lock.
    private static volatile PelneLinDatabase instance;

    public abstract TerminalDao getPelneLinDao();

    // Private; only the singleton branch calls it, and that branch holds the class lock at the
    // time.
    private static PelneLinDatabase create(Context context) {
        return (PelneLinDatabase) dispatchInstance(103071, context);
    }

    public abstract Object dispatch(int key, Object... args);

    // The static synchronized method and the inner block both lock PelneLinDatabase.class. The lock
    // is reentrant, so this nesting does not deadlock.
    public static synchronized PelneLinDatabase getInstance(Context context) {
        return (PelneLinDatabase) dispatchInstance(31906, context);
    }

    public static Object dispatchInstance(int key, Object... args) {
        Object obj = null;
        // The case reached depends on ConstantPool.getKey(). A key matching neither case returns
        // null, which getInstance then returns to its caller.
        switch (key % (ConstantPool.getKey() ^ 0x1b01ea8)) {
            case 3:
                Context _ctx = (Context) args[0];
                int seed = ValueCache.getCachedValue();
                // The expression equals ~(seed ^ 0x79d) cut to 16 bits, because ~0x79d is
                // 0xfffff862. The shift below follows the same pattern with 0x671d. Both seeds
                // come from ValueCache, so the file name depends on that value at run time.
                short offset = (short) ((~seed | 0x79d) & (seed | 0xfffff862));
                int seed2 = ValueCache.getCachedValue();
                short shift = (short) ((~seed2 | 0x671d) & (seed2 | 0xffff98e2));
                // Decode the database file name character by character
                int[] _key = new int[18];
                StringCursor stringCursor = new StringCursor("QLBO*HK\u001b7I553D5|2/");
                int length = 0;
                while (stringCursor.hasNext()) {
                    int ch = stringCursor.readChar();
                    Strategy strategy = Strategy.forCode(ch);
                    int code = strategy.offsetOf(ch);
                    int sum = offset + length;
                    // (a & b) + (a | b) equals a + b, so shifted is code + offset + index, and
                    // mapChar receives shifted + shift. Each character's position is therefore
                    // part of its value.
                    int shifted = (sum & code) + (code | sum);
                    // _key has 18 slots, one per character of the literal, and length is both the
                    // write index and the final count.
                    _key[length] = strategy.mapChar((shifted & shift) + (shifted | shift));
                    length++;
                }
                // new String(int[], int, int) treats the values as code points and throws
                // IllegalArgumentException on an invalid one. With fallbackToDestructiveMigration,
                // Room drops and recreates all tables, losing their data, whenever no migration
                // path exists, such as from version 1 or 2 or on a downgrade.
                obj = Room.databaseBuilder(_ctx, PelneLinDatabase.class, new String(_key, 0, length)).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7).addMigrations(MIGRATION_7_8).addMigrations(MIGRATION_8_9).addMigrations(MIGRATION_9_10).addMigrations(MIGRATION_10_11).addMigrations(MIGRATION_11_12).addMigrations(MIGRATION_12_13).addMigrations(MIGRATION_13_14).addMigrations(MIGRATION_14_15).addMigrations(MIGRATION_15_16).addMigrations(MIGRATION_16_17).fallbackToDestructiveMigration().build();
                break;
            case 4:
                Context context = (Context) args[0];
                synchronized (PelneLinDatabase.class) {
                    // Checked while holding the lock, so concurrent first calls build at most one
                    // database.
                    if (instance == null) {
                        instance = create(context);
                    }
                    obj = instance;
                }
                break;
        }
        return obj;
    }
}
