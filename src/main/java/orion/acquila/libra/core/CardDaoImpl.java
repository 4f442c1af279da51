/*
 * Implements TerminalDao over a Room database by turning each interface method into a fixed
 * integer id plus its arguments and passing them to invoke. invoke takes the id modulo a divisor
 * computed from SeedSource at call time and branches on the remainder. Remainders 4 to 8 turn the
 * cursor's current row into one entity type. Other remainders go to invokeQuery, which runs
 * caller-supplied queries, runs fixed queries whose SQL it assembles on the spot, or inserts
 * entities in a transaction through the adapters built in the constructor. The database and the
 * adapters are the only fields, and all are final and set once in the constructor.
 */
package orion.acquila.libra.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;


import app.support.helpers.Shims;

import com.pelriren.pelnelin.CharShifts;
import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.model.entity.TerminalCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation. Every public call is routed through a numeric dispatcher; column and
 * query names are rebuilt at runtime from encoded code points.
 */
public final class CardDaoImpl implements TerminalDao {
    /**
     * Room database used by every query and insert case. Each of those cases calls
     * assertNotSuspendingTransaction on it before opening a cursor or a transaction. The
     * row-mapping cases never touch it and work only on the cursor they are handed.
     */
    private final RoomDatabase database;
    /**
     * There is one insertion adapter per entity type. Each serves a single insert case in
     * invokeQuery, except appInserter, which handles both the single CardAppInfo insert and the
     * list insert.
     */
    private final EntityInsertionAdapter<CardRecord> cardRecordInserter;
    private final EntityInsertionAdapter<SignedRecord> signedRecordInserter;
    private final EntityInsertionAdapter<RecordEntity> recordEntityInserter;
    private final EntityInsertionAdapter<CachedData> cachedDataInserter;
    private final EntityInsertionAdapter<SettingsEntity> settingsInserter;
    private final EntityInsertionAdapter<ConfigEntity> configInserter;
    private final EntityInsertionAdapter<CardAppInfo> appInserter;
    private final EntityInsertionAdapter<SecureAppProfile> secureProfileInserter;
    private final EntityInsertionAdapter<FlagEntity> flagInserter;
    private final EntityInsertionAdapter<TerminalCurrency> currencyInserter;
    private final EntityInsertionAdapter<PendingRecord> pendingRecordInserter;

    /**
     * Builds every adapter against the same database and passes each a reference to this DAO.
     * Because the fields are final and assigned here, all adapters exist before any public method
     * can dispatch to an insert case.
     */
    public CardDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        cardRecordInserter = new CardRecordInsertionAdapter(this, database);
        signedRecordInserter = new RecordInsertAdapter2(this, database);
        recordEntityInserter = new PayloadInsertAdapter(this, database);
        cachedDataInserter = new CachedDataInsertionAdapter(this, database);
        settingsInserter = new EntityInserter(this, database);
        configInserter = new RecordInsertAdapter(this, database);
        appInserter = new CardAppInfoInsertionAdapter(this, database);
        secureProfileInserter = new ResultInsertAdapter(this, database);
        flagInserter = new FlagEntityInsertionAdapter(this, database);
        currencyInserter = new TerminalCurrencyInsertionAdapter(this, database);
        pendingRecordInserter = new EntityInsertAdapter(this, database);
    }

    /**
     * Maps the row the cursor currently points at to a SecureAppProfile by sending the cursor to
     * invoke under a fixed id. The caller must already have moved the cursor onto a row, as the
     * raw-select cases do with moveToFirst.
     */
    private SecureAppProfile toSecureProfile(@NonNull Cursor cursor) {
        return (SecureAppProfile) invoke(78530, cursor);
    }

    /**
     * Shares invoke's modulus. Only a remainder of 9 yields a value, the immutable list from
     * Collections.emptyList; any other remainder yields null. The varargs are never read, so
     * callers may pass nothing.
     */
    public static Object invokeStatic(int id, Object... args) {
        if (id % (SeedSource.value() ^ 0x1b01ea8) != 9) {
            return null;
        }
        return Collections.emptyList();
    }

    /**
     * Same pattern as the other to* helpers: the cursor goes to invoke as the only argument, and
     * the returned Object is cast to CardRecord. A different runtime type would raise
     * ClassCastException here.
     */
    private CardRecord toCardRecord(@NonNull Cursor cursor) {
        return (CardRecord) invoke(28225, cursor);
    }

    /**
     * Casts the dispatcher's result to CachedData. The cursor must already sit on a row, because
     * the mapping reads column values without moving it.
     */
    private CachedData toCachedData(@NonNull Cursor cursor) {
        return (CachedData) invoke(15959, cursor);
    }

    /**
     * Computes the selector once, then switches on it. Remainders 4, 5, 6, 7 and 8 read the cursor
     * in args[0] into CardRecord, ConfigEntity, SettingsEntity, SignedRecord and CachedData, and
     * any other remainder goes to invokeQuery. A Java remainder is always smaller in magnitude
     * than its divisor, so reducing it again in invokeQuery gives the same number. For example, if
     * the divisor were 100, id 1234 gives 34 here, and 34 % 100 is 34 again.
     */
    private Object invoke(int id, Object... args) {
        // The divisor is re-read on every call rather than cached. If the XOR ever came out as
        // zero, the remainder operation would throw ArithmeticException before any case ran.
        int selector = id % (SeedSource.value() ^ 0x1b01ea8);
        // Scratch variables shared by every name-building loop in the switch. Each loop resets
        // codes, reader and length before use, so one column name's code points never carry into
        // the next.
        int[] codes;
        StringCursor reader;
        int length;
        int seed;
        short key;
        short step;
        switch (selector) {
            // Maps one row to a CardRecord. It first finds the indices of eleven columns, then
            // fills only the fields whose column was found. A projection that lacks some of these
            // columns still yields a record, with the missing fields left at their defaults.
            case 4: {
                Cursor cursor = (Cursor) args[0];
                // The key is the low 16 bits of MaskSource XOR a constant. The short cast discards
                // everything above bit 15, so only the low half of the source value affects the
                // name built here.
                seed = MaskSource.value();
                key = (short) (seed ^ 0x6baf);
                // The array length caps how many code points the reader may yield for this name. A
                // longer input would overflow codes and throw ArrayIndexOutOfBoundsException.
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                // Each code point is converted to an offset within its own CharCodec, combined
                // with the key and its position by a_2.w, and stored. Afterwards length holds the
                // number of code points written.
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    codes[length] = a_2.w(key, length, codec.toOffset(code), codec);
                    length++;
                }
                // Only the first length entries of codes are handed to the lookup, so unused tail
                // slots of the fixed-size array never reach the cursor. The index found here feeds
                // record.id below.
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SaltSource.value();
                key = (short) (seed ^ 0x15b5);
                codes = new int[8];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // The table entry is chosen by position modulo the table length, so names
                    // longer than the table reuse its entries in order. With a four-entry table,
                    // position 5 reads entry 1.
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    // The amount subtracted is the table entry XOR (key + position), so the same
                    // code point produces a different result at different positions of the name.
                    codes[length] = codec.fromOffset(offset - (entry ^ (key + length)));
                    length++;
                }
                int dataColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // key and step come from two reads of OffsetSource XORed with different constants.
                // Both go to a_2.y together with key & position and key | position.
                key = (short) (OffsetSource.value() ^ 0xffffdc63);
                seed = OffsetSource.value();
                step = (short) (seed ^ 0xffffb960);
                codes = new int[3];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    codes[length] = a_2.y(key & length, key | length, codec.toOffset(code), step, codec);
                    length++;
                }
                int keyColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                key = (short) (MaskSource.value() ^ 0x78a2);
                seed = MaskSource.value();
                step = (short) (seed ^ 0x34eb);
                codes = new int[10];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Adds the key and the position to the offset, then subtracts step. With key
                    // 10, step 3 and position 2, an offset of 5 becomes 10 + 2 + 5 − 3 = 14 before
                    // fromOffset converts it back.
                    codes[length] = codec.fromOffset(key + length + offset - step);
                    length++;
                }
                int ivColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SaltSource.value();
                key = (short) (seed ^ 0xcd);
                codes = new int[13];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // The key is counted twice. With key 7 at position 1 and an offset of 4, the
                    // new offset is 7 + 7 + 1 + 4 = 19.
                    codes[length] = codec.fromOffset(key + key + length + offset);
                    length++;
                }
                int macColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SaltSource.value();
                key = (short) (seed ^ 0x31a1);
                codes = new int[11];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // a_2.w receives the key tripled, where the first loop passed it once.
                    codes[length] = a_2.w(key + key + key, length, offset, codec);
                    length++;
                }
                int hashColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SeedSource.value();
                key = (short) (seed ^ 0x4864);
                codes = new int[10];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Subtracts twice the key plus the position. With key 3 at position 2, an
                    // offset of 20 becomes 20 − 8 = 12.
                    codes[length] = codec.fromOffset(offset - (key + key + length));
                    length++;
                }
                int activeColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = MaskSource.value();
                key = (short) (seed ^ 0x5264);
                codes = new int[8];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // The transformation is delegated to CharShifts.shift with the key, the
                    // position and the codec offset. Its index feeds the second of the three flag
                    // fields.
                    codes[length] = CharShifts.shift(key, length, codec.toOffset(code), codec);
                    length++;
                }
                int lockedColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SaltSource.value();
                key = (short) (seed ^ 0x1995);
                // step comes from a second SaltSource read XORed with a different constant, so key
                // and step differ even though they share a source.
                step = (short) (SaltSource.value() ^ 0x77a0);
                codes = new int[26];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // Subtracts key plus position and then adds step. With key 4, position 1, step
                    // 6 and an offset of 10, the result is 10 − 5 + 6 = 11.
                    codes[length] = codec.fromOffset(codec.toOffset(code) - (key + length) + step);
                    length++;
                }
                int syncedColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = MaskSource.value();
                key = (short) (seed ^ 0x12be);
                codes = new int[13];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // The position is XORed into the key rather than added. With key 6 at position
                    // 3, 6 ^ 3 = 5 is added to the offset.
                    codes[length] = codec.fromOffset((key ^ length) + codec.toOffset(code));
                    length++;
                }
                int versionColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // ShiftSource is read twice, once for the key and once for step, with separate
                // constants.
                seed = ShiftSource.value();
                key = (short) (seed ^ 0x1a56);
                seed = ShiftSource.value();
                step = (short) (seed ^ 0x3821);
                codes = new int[8];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // The sum and step are added together. With key 2, position 1, offset 9 and
                    // step 4, the result is 2 + 1 + 9 + 4 = 16.
                    int sum = key + length + codec.toOffset(code);
                    codes[length] = codec.fromOffset(sum + step);
                    length++;
                }
                int signatureColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // The record is filled in lookup order. The locals do not name the setters they
                // feed: the second index goes to setPan, the third to setTrack1, the fourth to
                // setCryptogram, and so on. Match indices to setters by order, not by name.
                CardRecord record = new CardRecord();
                // Each field is guarded by its own -1 check, so a missing column skips that field
                // while the rest of the row is still read.
                if (idColumn != -1) {
                    record.id = cursor.getInt(idColumn);
                }
                // Blob columns turn SQL NULL into a null array instead of calling getBlob. This
                // keeps a stored NULL distinct from a stored empty blob.
                if (dataColumn != -1) {
                    record.setPan(cursor.isNull(dataColumn) ? null : cursor.getBlob(dataColumn));
                }
                if (keyColumn != -1) {
                    record.setTrack1(cursor.isNull(keyColumn) ? null : cursor.getBlob(keyColumn));
                }
                if (ivColumn != -1) {
                    record.setCryptogram(cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn));
                }
                if (macColumn != -1) {
                    record.setIcc(cursor.isNull(macColumn) ? null : cursor.getBlob(macColumn));
                }
                if (hashColumn != -1) {
                    record.setTrack2(cursor.isNull(hashColumn) ? null : cursor.getBlob(hashColumn));
                }
                // Flag columns are read as integers, and any non-zero value counts as true. A
                // stored 1 or 2 both give setSigned(true); only 0 gives false.
                if (activeColumn != -1) {
                    record.setSigned(cursor.getInt(activeColumn) != 0);
                }
                if (lockedColumn != -1) {
                    record.setOnline(cursor.getInt(lockedColumn) != 0);
                }
                if (syncedColumn != -1) {
                    record.setEncrypted(cursor.getInt(syncedColumn) != 0);
                }
                // The version-position column is read as a plain int and passed to setSequence
                // unchanged.
                if (versionColumn != -1) {
                    record.setSequence(cursor.getInt(versionColumn));
                }
                if (signatureColumn != -1) {
                    record.setTags(cursor.isNull(signatureColumn) ? null : cursor.getBlob(signatureColumn));
                }
                return record;
            }
            // Maps a row to a ConfigEntity with two columns: an integer stored in config.key and a
            // nullable blob passed to setData.
            case 5: {
                Cursor cursor = (Cursor) args[0];
                key = (short) (ShiftSource.value() ^ 0x51e1);
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // The key is tripled and the position added. With key 2 at position 1 and an
                    // offset of 3, the result is 2 + 2 + 2 + 1 + 3 = 10.
                    codes[length] = codec.fromOffset(key + key + key + length + offset);
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = ShiftSource.value();
                key = (short) (seed ^ 0x3f5);
                seed = ShiftSource.value();
                step = (short) (seed ^ 0x500f);
                codes = new int[8];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // The table entry is XORed with twice the key plus position times step. Each
                    // later position therefore moves by step before the XOR, and the mix is added
                    // to the offset.
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    int mix = entry ^ (key + key + length * step);
                    codes[length] = codec.fromOffset(mix + offset);
                    length++;
                }
                int payloadColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                ConfigEntity config = new ConfigEntity();
                if (idColumn != -1) {
                    config.key = cursor.getInt(idColumn);
                }
                if (payloadColumn != -1) {
                    config.setData(cursor.isNull(payloadColumn) ? null : cursor.getBlob(payloadColumn));
                }
                return config;
            }
            // Maps a row to a SettingsEntity: an integer id, a nullable blob for setData and an
            // integer flag for setEnabled.
            case 6: {
                Cursor cursor = (Cursor) args[0];
                seed = OffsetSource.value();
                // The tilde inverts every bit of the XOR before the short cast, so the key is the
                // bitwise complement of the plain XOR result.
                key = (short) ~(seed ^ 0x3157);
                step = (short) (OffsetSource.value() ^ 0xffffc1fe);
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    // mix is position times step plus the key. The table entry XOR mix is then
                    // subtracted from the offset.
                    int mix = length * step + key;
                    codes[length] = codec.fromOffset(offset - (entry ^ mix));
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // This name comes from NameDecoder.decode with two keys taken from SaltSource. It
                // is looked up with Room's CursorUtil.getColumnIndex, whose -1 for a missing
                // column matches the checks below.
                key = (short) (SaltSource.value() ^ 0x13ed);
                seed = SaltSource.value();
                int payloadColumn = CursorUtil.getColumnIndex(cursor,
                        NameDecoder.decode("", key, (short) (seed ^ 0x3437)));

                key = (short) (PadSource.value() ^ 0x1c49);
                codes = new int[18];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    // Twice the key plus the position is XORed with the cycled table entry, and
                    // the result is added to the offset.
                    int sum = key + key + length;
                    codes[length] = codec.fromOffset((entry ^ sum) + offset);
                    length++;
                }
                int enabledColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // Each of the three fields is set only when its column index is not -1, as in the
                // other mapping cases.
                SettingsEntity settings = new SettingsEntity();
                if (idColumn != -1) {
                    settings.id = cursor.getInt(idColumn);
                }
                if (payloadColumn != -1) {
                    settings.setData(cursor.isNull(payloadColumn) ? null : cursor.getBlob(payloadColumn));
                }
                if (enabledColumn != -1) {
                    settings.setEnabled(cursor.getInt(enabledColumn) != 0);
                }
                return settings;
            }
            // Maps a row to a SignedRecord with six columns: an integer recordId followed by five
            // nullable blobs for card data, nonce, digest, public key and signature.
            case 7: {
                Cursor cursor = (Cursor) args[0];
                seed = PadSource.value();
                key = (short) (seed ^ 0x47a0);
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // The amount subtracted is the key XOR the position, so positions 0 and 1
                    // differ only in the lowest bit of what is removed.
                    codes[length] = codec.fromOffset(codec.toOffset(code) - (key ^ length));
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                key = (short) (ShiftSource.value() ^ 0x6f0f);
                seed = ShiftSource.value();
                step = (short) (seed ^ 0x7e26);
                codes = new int[9];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // Multiplication binds tighter than XOR, so this adds (position × step) ^ key.
                    // With step 3 and key 5 at position 2, 6 ^ 5 = 3 is added.
                    codes[length] = codec.fromOffset((length * step ^ key) + codec.toOffset(code));
                    length++;
                }
                int dataColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = ShiftSource.value();
                key = (short) (seed ^ 0x2107);
                codes = new int[5];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    codes[length] = a_2.w(key, length, codec.toOffset(code), codec);
                    length++;
                }
                int keyColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // A single key from MixSource goes to ShiftDecoder.decode, and the name is
                // resolved with CursorUtil.getColumnIndex, which can return -1.
                seed = MixSource.value();
                int ivColumn = CursorUtil.getColumnIndex(cursor,
                        ShiftDecoder.decode("", (short) (seed ^ 0x1a8)));

                key = (short) (PadSource.value() ^ 0x4a68);
                step = (short) (PadSource.value() ^ 0x3f0f);
                codes = new int[14];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    codes[length] = a_2.y(key & length, key | length, codec.toOffset(code), step, codec);
                    length++;
                }
                int macColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // TableDecoder.decodeWithKeys takes two keys from separate MixSource reads. The
                // resulting index feeds setSignature.
                seed = MixSource.value();
                int signatureColumn = CursorUtil.getColumnIndex(cursor,
                        TableDecoder.decodeWithKeys("", (short) (seed ^ 0x34c2),
                        (short) (MixSource.value() ^ 0xa18)));

                SignedRecord record = new SignedRecord();
                if (idColumn != -1) {
                    record.recordId = cursor.getInt(idColumn);
                }
                if (dataColumn != -1) {
                    record.setCardData(cursor.isNull(dataColumn) ? null : cursor.getBlob(dataColumn));
                }
                if (keyColumn != -1) {
                    record.setNonce(cursor.isNull(keyColumn) ? null : cursor.getBlob(keyColumn));
                }
                if (ivColumn != -1) {
                    record.setDigest(cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn));
                }
                if (macColumn != -1) {
                    record.setPublicKey(cursor.isNull(macColumn) ? null : cursor.getBlob(macColumn));
                }
                if (signatureColumn != -1) {
                    record.setSignature(cursor.isNull(signatureColumn) ? null : cursor.getBlob(signatureColumn));
                }
                return record;
            }
            // Maps a row to a CachedData with six columns: an integer id and five nullable blobs
            // for data, key, iv, mac and hash. The locals here line up with the setters they feed.
            case 8: {
                Cursor cursor = (Cursor) args[0];
                seed = OffsetSource.value();
                // The complemented XOR is cast to short, as in the other OffsetSource keys in this
                // class.
                key = (short) ~(seed ^ 0x67e);
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    codes[length] = codec.fromOffset(key + key + length + offset);
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // OffsetDecoder.decode builds this name from a single key. The result goes
                // straight to CursorUtil.getColumnIndex.
                seed = MixSource.value();
                int dataColumn = CursorUtil.getColumnIndex(cursor,
                        OffsetDecoder.decode("", (short) (seed ^ 0x7341)));

                seed = PadSource.value();
                key = (short) (seed ^ 0x2266);
                codes = new int[10];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // a_2.v receives the key twice, together with the position and the codec
                    // offset.
                    codes[length] = a_2.v(key, key, length, codec.toOffset(code), codec);
                    length++;
                }
                int keyColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // TableDecoder.decodeWithKey takes one key derived from SeedSource, the same
                // source that feeds the dispatcher's divisor.
                int ivColumn = CursorUtil.getColumnIndex(cursor,
                        TableDecoder.decodeWithKey("", (short) (SeedSource.value() ^ 0x7f8c)));

                // The constants have their upper 16 bits set, but the short cast keeps only the
                // low 16. Only their low halves affect key and step.
                seed = TweakSource.value();
                key = (short) (seed ^ 0xffffd5a1);
                seed = TweakSource.value();
                step = (short) (seed ^ 0xffffd24d);
                codes = new int[15];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // CharShifts.shiftBy takes the key, the position, the codec offset and step.
                    codes[length] = CharShifts.shiftBy(key, length, codec.toOffset(code), step, codec);
                    length++;
                }
                int macColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = OffsetSource.value();
                key = (short) (seed ^ 0xffffe871);
                codes = new int[15];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Adds the key XOR the position to the offset, the same form used for the
                    // SecureAppProfile id column.
                    codes[length] = codec.fromOffset((key ^ length) + offset);
                    length++;
                }
                int hashColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // The six fields are filled in lookup order. Blob fields are null both when the
                // column is missing and when it holds SQL NULL.
                CachedData data = new CachedData();
                if (idColumn != -1) {
                    data.id = cursor.getInt(idColumn);
                }
                if (dataColumn != -1) {
                    data.setData(cursor.isNull(dataColumn) ? null : cursor.getBlob(dataColumn));
                }
                if (keyColumn != -1) {
                    data.setKey(cursor.isNull(keyColumn) ? null : cursor.getBlob(keyColumn));
                }
                if (ivColumn != -1) {
                    data.setIv(cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn));
                }
                if (macColumn != -1) {
                    data.setMac(cursor.isNull(macColumn) ? null : cursor.getBlob(macColumn));
                }
                if (hashColumn != -1) {
                    data.setHash(cursor.isNull(hashColumn) ? null : cursor.getBlob(hashColumn));
                }
                return data;
            }
            // The selector handed on is already reduced, and invokeQuery's own reduction leaves it
            // unchanged.
            default:
                return invokeQuery(selector, args);
        }
    }

    /**
     * Second half of the dispatch. Remainders 2 and 3 map a row to SecureAppProfile and
     * RecordEntity. The other cases either read the first row of a caller-supplied query, collect
     * the rows of a fixed query built here, or insert in a transaction. An unmatched remainder
     * returns null, which throws NullPointerException in any public method that unboxes a Long,
     * Integer or Boolean.
     */
    private Object invokeQuery(int id, Object... args) {
        // Reducing an already reduced value gives the same value, so this switch sees the
        // remainder that invoke computed.
        int selector = id % (SeedSource.value() ^ 0x1b01ea8);
        int[] codes;
        StringCursor reader;
        int length;
        int seed;
        short key;
        short step;
        switch (selector) {
            // Maps a row to a SecureAppProfile: an integer profileId and six nullable blobs for
            // salt, checksum, encrypted PIN, certificate, HMAC and session key, in lookup order.
            case 2: {
                Cursor cursor = (Cursor) args[0];
                seed = ShiftSource.value();
                key = (short) (seed ^ 0x41c2);
                codes = new int[2];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Adds the position XOR the key to the offset. XOR is symmetric, so this
                    // equals key ^ position.
                    codes[length] = codec.fromOffset((length ^ key) + offset);
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = MixSource.value();
                key = (short) (seed ^ 0x1969);
                seed = MixSource.value();
                step = (short) (seed ^ 0x58b4);
                codes = new int[14];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // sum is key plus position. CharShifts.shift receives sum AND offset and sum
                    // OR offset, together with step.
                    int sum = key + length;
                    codes[length] = CharShifts.shift(sum & offset, offset | sum, step, codec);
                    length++;
                }
                int dataColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = MaskSource.value();
                key = (short) (seed ^ 0xa21);
                codes = new int[10];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Three times the key plus the position is added. With key 1 at position 2 and
                    // an offset of 4, the result is 1 + 1 + 1 + 2 + 4 = 9.
                    int sum = key + key + key + length;
                    codes[length] = codec.fromOffset(sum + offset);
                    length++;
                }
                int keyColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                seed = SeedSource.value();
                key = (short) (seed ^ 0x7da3);
                step = (short) (SeedSource.value() ^ 0x5c6e);
                codes = new int[11];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    int mix = entry ^ (key + key + length * step);
                    codes[length] = codec.fromOffset(mix + offset);
                    length++;
                }
                int ivColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // MixDecoder.decode takes two keys from ShiftSource with different constants.
                // CursorUtil.getColumnIndex returns -1 if the name is absent.
                key = (short) (ShiftSource.value() ^ 0x703d);
                seed = ShiftSource.value();
                int macColumn = CursorUtil.getColumnIndex(cursor,
                        MixDecoder.decode("", key, (short) (seed ^ 0x71bb)));

                // Two separate MaskSource reads are captured before the call, so both NameDecoder
                // keys come from values read in this order.
                seed = MaskSource.value();
                int secondSeed = MaskSource.value();
                int hashColumn = CursorUtil.getColumnIndex(cursor,
                        NameDecoder.decode("", (short) (seed ^ 0x40b3), (short) (secondSeed ^ 0x4463)));

                key = (short) (SaltSource.value() ^ 0x3a6b);
                codes = new int[18];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    // The table entry is XORed with twice the key plus the position and added to
                    // the offset. The result feeds setSessionKey.
                    codes[length] = codec.fromOffset((entry ^ (key + key + length)) + offset);
                    length++;
                }
                int signatureColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                // Fields are set only for columns that were found. A missing id leaves profileId
                // at whatever SecureAppProfile's constructor gives it.
                SecureAppProfile profile = new SecureAppProfile();
                if (idColumn != -1) {
                    profile.profileId = cursor.getInt(idColumn);
                }
                if (dataColumn != -1) {
                    profile.setSalt(cursor.isNull(dataColumn) ? null : cursor.getBlob(dataColumn));
                }
                if (keyColumn != -1) {
                    profile.setChecksum(cursor.isNull(keyColumn) ? null : cursor.getBlob(keyColumn));
                }
                if (ivColumn != -1) {
                    profile.setEncryptedPin(cursor.isNull(ivColumn) ? null : cursor.getBlob(ivColumn));
                }
                if (macColumn != -1) {
                    profile.setCertificate(cursor.isNull(macColumn) ? null : cursor.getBlob(macColumn));
                }
                if (hashColumn != -1) {
                    profile.setHmac(cursor.isNull(hashColumn) ? null : cursor.getBlob(hashColumn));
                }
                if (signatureColumn != -1) {
                    profile.setSessionKey(cursor.isNull(signatureColumn) ? null : cursor.getBlob(signatureColumn));
                }
                return profile;
            }
            // Maps a row to a RecordEntity with an integer id and one nullable blob. Here the
            // reader starts from a two-character literal, and codes has two slots to hold it.
            case 3: {
                Cursor cursor = (Cursor) args[0];
                seed = OffsetSource.value();
                key = (short) ~(seed ^ 0x44ee);
                codes = new int[2];
                reader = new StringCursor("\r\t");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    codes[length] = codec.fromOffset(codec.toOffset(code) - (key ^ length));
                    length++;
                }
                int idColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                key = (short) (PadSource.value() ^ 0x32aa);
                seed = PadSource.value();
                step = (short) (seed ^ 0x53f4);
                codes = new int[4];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // mix is (position × step) ^ key, added to the offset. At position 0 the
                    // multiplication vanishes and only the key is added.
                    int mix = (length * step) ^ key;
                    codes[length] = codec.fromOffset(mix + offset);
                    length++;
                }
                int payloadColumn = Shims.getColumnIndexFromCodePoints(codes, 0, length, cursor);

                RecordEntity entity = new RecordEntity();
                if (idColumn != -1) {
                    entity.recordId = cursor.getInt(idColumn);
                }
                if (payloadColumn != -1) {
                    // The test is inverted compared with the other blob reads, but the outcome is
                    // the same: NULL gives null and anything else gives getBlob.
                    entity.setData(!cursor.isNull(payloadColumn) ? cursor.getBlob(payloadColumn) : null);
                }
                return entity;
            }
            // Runs a query supplied by the caller and maps only its first row. If there are no
            // rows it returns null, and extra rows are ignored.
            case 88: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                // false asks DBUtil not to copy the cursor into memory, and null means no
                // cancellation signal. The query object belongs to the caller, so nothing is
                // released here.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The finally block closes the cursor even when mapping throws.
                    return cursor.moveToFirst() ? toSignedRecord(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Inserts one SettingsEntity in its own transaction and returns the new row id boxed
            // as a Long.
            case 89: {
                SettingsEntity settings = (SettingsEntity) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = settingsInserter.insertAndReturnId(settings);
                    // setTransactionSuccessful is reached only after the insert returns. If the
                    // adapter throws, endTransaction in the finally block rolls the insert back.
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Runs a fixed query with no bound arguments and turns every row into a FlagEntity
            // with a row id, an enabled flag, a kernel format and a transaction type.
            case 101: {
                seed = PadSource.value();
                key = (short) (seed ^ 0x5b0);
                seed = PadSource.value();
                step = (short) (seed ^ 0x733d);
                codes = new int[29];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    // The key, the position, the offset and step are added together. With key 3,
                    // position 2, offset 5 and step 1, the result is 11.
                    int sum = key + length + codec.toOffset(code) + step;
                    codes[length] = codec.fromOffset(sum);
                    length++;
                }
                // acquire takes the assembled SQL and a bind count of 0. The statement comes from
                // a pool, which is why release is called in the finally block after the cursor
                // closes.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(new String(codes, 0, length), 0);
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // These lookups use getColumnIndexOrThrow. A result set missing any of the
                    // four columns raises IllegalArgumentException before any row is read, and the
                    // finally block still cleans up.
                    String idName = RotateDecoder.decode("", (short) (ShiftSource.value() ^ 0x7a64));
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, idName);

                    seed = MixSource.value();
                    key = (short) (seed ^ 0x3efb);
                    seed = MixSource.value();
                    step = (short) (seed ^ 0x7f1c);
                    codes = new int[13];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                        // Position times step plus twice the key is XORed with the cycled table
                        // entry, then added to the offset.
                        int mix = entry ^ (length * step + key + key);
                        codes[length] = codec.fromOffset(mix + offset);
                        length++;
                    }
                    int enabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = SeedSource.value();
                    String kernelFormatName = MixDecoder.decode("",
                            (short) (seed ^ 0x64cd), (short) (SeedSource.value() ^ 0xe71));
                    int kernelFormatColumn = CursorUtil.getColumnIndexOrThrow(cursor, kernelFormatName);

                    key = (short) (ShiftSource.value() ^ 0x2bd5);
                    step = (short) (ShiftSource.value() ^ 0x3f12);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // Subtracts (position × step) ^ key from the offset, the reverse direction
                        // of the additive loops.
                        codes[length] = codec.fromOffset(codec.toOffset(code) - (length * step ^ key));
                        length++;
                    }
                    int trnxTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    // getCount sizes the list so it does not grow while rows are added. An empty
                    // result gives an empty list, not null.
                    List<FlagEntity> result = new ArrayList<>(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // exactly once.
                    while (cursor.moveToNext()) {
                        FlagEntity flag = new FlagEntity();
                        flag.rowId = cursor.getInt(idColumn);
                        flag.setEnabled(cursor.getInt(enabledColumn) != 0);
                        flag.setKernelFormat(cursor.isNull(kernelFormatColumn) ? null
                                : cursor.getString(kernelFormatColumn));
                        flag.setTrnxType(cursor.isNull(trnxTypeColumn) ? null
                                : cursor.getString(trnxTypeColumn));
                        result.add(flag);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Inserts a whole list of CardAppInfo through appInserter in one transaction and
            // returns the row ids as a long array. If the insert fails partway, none of the rows
            // is committed.
            case 102: {
                List list = (List) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long[] rowIds = appInserter.insertAndReturnIdsArray(list);
                    database.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    database.endTransaction();
                }
            }
            // Reads the first column of the first row as an int. The result is true only when such
            // a row exists and the value is non-zero, so an empty result gives false.
            case 69: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() && cursor.getInt(0) != 0;
                } finally {
                    cursor.close();
                }
            }
            // Inserts the currency list in a single transaction and returns one row id per
            // element.
            case 71: {
                List list = (List) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long[] rowIds = currencyInserter.insertAndReturnIdsArray(list);
                    database.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    database.endTransaction();
                }
            }
            // Runs a fixed query with one parameter, the transaction type in args[0], and collects
            // every row into a CardAppInfo holding a kernel id, AID, card type, app label and
            // transaction type.
            case 74: {
                String trnxType = (String) args[0];
                key = (short) (OffsetSource.value() ^ 0xffffd13a);
                seed = OffsetSource.value();
                step = (short) ~(seed ^ 0x6d1);
                codes = new int[44];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    int sum = key + length;
                    // sum is key plus position. a_2.A receives sum AND offset, sum OR offset and
                    // step.
                    codes[length] = a_2.A(sum & offset, offset | sum, step, codec);
                    length++;
                }
                // acquire is told there is one argument, so the assembled SQL is expected to
                // contain one placeholder, bound at index 1.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(new String(codes, 0, length), 1);
                // A null transaction type is bound as SQL NULL through bindNull rather than as a
                // string. bindString is used for every non-null value.
                if (trnxType == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, trnxType);
                }
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    seed = PadSource.value();
                    key = (short) (seed ^ 0x2122);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // Twice the key plus the position is added. With key 4 at position 0 and
                        // an offset of 2, the result is 10.
                        codes[length] = codec.fromOffset(key + key + length + offset);
                        length++;
                    }
                    int kernelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    key = (short) (TweakSource.value() ^ 0xffffe937);
                    codes = new int[3];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // doubled is twice the key. a_2.v receives doubled AND key and doubled OR
                        // key, together with the position and the offset.
                        int doubled = key + key;
                        codes[length] = a_2.v(doubled & key, doubled | key, length, offset, codec);
                        length++;
                    }
                    int aidColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = SaltSource.value();
                    key = (short) (seed ^ 0x7fc2);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        codes[length] = a_2.w(key + key, length, offset, codec);
                        length++;
                    }
                    int cardTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = MixSource.value();
                    key = (short) (seed ^ 0x1b42);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        codes[length] = CharShifts.shift(key, length, codec.toOffset(code), codec);
                        length++;
                    }
                    int appLabelColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = PadSource.value();
                    key = (short) (seed ^ 0x11ab);
                    seed = PadSource.value();
                    step = (short) (seed ^ 0x50aa);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // a_2.z takes the offset first and key plus position second, the reverse
                        // of the argument order used by a_2.w above.
                        codes[length] = a_2.z(offset, key + length, step, codec);
                        length++;
                    }
                    int trnxTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    // The kernel id is read with getInt, with no null check. The four text columns
                    // turn SQL NULL into a null String.
                    List<CardAppInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CardAppInfo info = new CardAppInfo();
                        info.setKernelId(cursor.getInt(kernelIdColumn));
                        info.setAID(cursor.isNull(aidColumn) ? null : cursor.getString(aidColumn));
                        info.setCardType(cursor.isNull(cardTypeColumn) ? null : cursor.getString(cardTypeColumn));
                        info.setAppLabel(cursor.isNull(appLabelColumn) ? null : cursor.getString(appLabelColumn));
                        info.setTrnxType(cursor.isNull(trnxTypeColumn) ? null : cursor.getString(trnxTypeColumn));
                        result.add(info);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Maps the first row of the caller's query to a SecureAppProfile through
            // toSecureProfile, or returns null when there are no rows.
            case 81: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toSecureProfile(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Runs a fixed one-parameter query and returns at most one FlagEntity, built from the
            // first row.
            case 83: {
                String trnxType = (String) args[0];
                seed = TweakSource.value();
                int secondSeed = TweakSource.value();
                // QueryDecoder.decode builds the SQL from two keys taken from separate TweakSource
                // reads, one of them complemented.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(QueryDecoder.decode("",
                        (short) ~(seed ^ 0x52fc),
                        (short) (secondSeed ^ 0xfffff203)), 1);
                if (trnxType == null) {
                    query.bindNull(1);
                } else {
                    query.bindString(1, trnxType);
                }
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The id column name comes from MixDecoder with two OffsetSource keys.
                    // getColumnIndexOrThrow makes a missing name an exception rather than -1.
                    String idName = MixDecoder.decode("", (short) (OffsetSource.value() ^ 0xffffd1d9),
                            (short) (OffsetSource.value() ^ 0xffffeccd));
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, idName);

                    key = (short) (PadSource.value() ^ 0xf13);
                    seed = PadSource.value();
                    step = (short) (seed ^ 0x6c21);
                    codes = new int[13];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        codes[length] = codec.fromOffset(codec.toOffset(code) - (length * step ^ key));
                        length++;
                    }
                    int enabledColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = PadSource.value();
                    // StepDecoder.decode takes a single PadSource key for the kernel format
                    // column.
                    String kernelFormatName = StepDecoder.decode("", (short) (seed ^ 0x119b));
                    int kernelFormatColumn = CursorUtil.getColumnIndexOrThrow(cursor, kernelFormatName);

                    seed = MixSource.value();
                    key = (short) (seed ^ 0x60fd);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // Subtracts the position XOR the key. With key 9 at position 1, 8 is
                        // removed from the offset.
                        codes[length] = codec.fromOffset(codec.toOffset(code) - (length ^ key));
                        length++;
                    }
                    int trnxTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    // Only the first row is used. When the query yields no row, null is returned
                    // after the finally block has closed the cursor and released the query.
                    if (cursor.moveToFirst()) {
                        FlagEntity flag = new FlagEntity();
                        flag.rowId = cursor.getInt(idColumn);
                        flag.setEnabled(cursor.getInt(enabledColumn) != 0);
                        flag.setKernelFormat(cursor.isNull(kernelFormatColumn) ? null
                                : cursor.getString(kernelFormatColumn));
                        flag.setTrnxType(cursor.isNull(trnxTypeColumn) ? null
                                : cursor.getString(trnxTypeColumn));
                        return flag;
                    }
                    return null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Runs a fixed query with no arguments and builds one PendingRecord per row from a
            // text column and a nullable integer flag, then sets recordId separately.
            case 85: {
                seed = ShiftSource.value();
                key = (short) (seed ^ 0x1bae);
                step = (short) (ShiftSource.value() ^ 0x7e74);
                codes = new int[32];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Adds (position × step) ^ key to the offset. Multiplication binds first, as
                    // in the other mixed loops.
                    int mix = length * step ^ key;
                    codes[length] = codec.fromOffset(mix + offset);
                    length++;
                }
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(new String(codes, 0, length), 0);
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    key = (short) (MixSource.value() ^ 0x7bc2);
                    codes = new int[2];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // Subtracts the key plus the position. With key 3 at position 1, an offset
                        // of 9 becomes 5.
                        codes[length] = codec.fromOffset(offset - (key + length));
                        length++;
                    }
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = ShiftSource.value();
                    key = (short) (seed ^ 0x7be2);
                    codes = new int[13];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                        // Subtracts the table entry XOR (key + position), the same form used for
                        // the CardRecord data column.
                        codes[length] = codec.fromOffset(offset - (entry ^ (key + length)));
                        length++;
                    }
                    int textColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = SeedSource.value();
                    key = (short) (seed ^ 0x22ce);
                    seed = SeedSource.value();
                    step = (short) (seed ^ 0x5c72);
                    codes = new int[15];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        codes[length] = a_2.y(key & length, key | length, codec.toOffset(code), step, codec);
                        length++;
                    }
                    int flagColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    List<PendingRecord> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The text column turns NULL into null. The flag is read into a boxed
                        // Integer so that SQL NULL is not mistaken for 0.
                        String text = cursor.isNull(textColumn) ? null : cursor.getString(textColumn);
                        Integer flagValue;
                        if (cursor.isNull(flagColumn)) {
                            flagValue = null;
                        } else {
                            flagValue = cursor.getInt(flagColumn);
                        }
                        // Tri-state result: NULL stays null, 0 becomes false, and any other stored
                        // value, such as 5, becomes true.
                        Boolean flag = flagValue == null ? null : Boolean.valueOf(flagValue.intValue() != 0);
                        // The constructor takes text and flag, while recordId is assigned
                        // afterwards from the id column.
                        PendingRecord record = new PendingRecord(text, flag);
                        record.recordId = cursor.getInt(idColumn);
                        result.add(record);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Maps the first row of the caller's query to a RecordEntity, or returns null if the
            // query returns no rows.
            case 92: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toRecordEntity(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Inserts one RecordEntity and returns its row id. The transaction commits only if the
            // insert returns normally.
            case 97: {
                RecordEntity entity = (RecordEntity) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = recordEntityInserter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Inserts one CardRecord in its own transaction. An exception from the adapter leaves
            // the transaction unmarked, so endTransaction rolls it back.
            case 143: {
                CardRecord record = (CardRecord) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = cardRecordInserter.insertAndReturnId(record);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Runs a fixed query with no arguments and turns each row into a TerminalCurrency with
            // a sub-terminal id and a currency code. No id column is read.
            case 325: {
                seed = OffsetSource.value();
                key = (short) (seed ^ 0xfffff3d3);
                codes = new int[30];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    // Adds the key XOR the position. With key 12 at position 4, 12 ^ 4 = 8 is
                    // added to the offset.
                    codes[length] = codec.fromOffset((key ^ length) + offset);
                    length++;
                }
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(new String(codes, 0, length), 0);
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    seed = PadSource.value();
                    key = (short) (seed ^ 0x7378);
                    seed = PadSource.value();
                    step = (short) (seed ^ 0x131d);
                    codes = new int[13];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // CharShifts.shiftMasked receives key AND position and key OR position,
                        // together with the offset and step.
                        codes[length] = CharShifts.shiftMasked(key & length, key | length, codec.toOffset(code), step,
                                codec);
                        length++;
                    }
                    int subTerminalIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = MaskSource.value();
                    key = (short) (seed ^ 0x204a);
                    codes = new int[12];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // Three times the key plus the position is added to the offset.
                        codes[length] = codec.fromOffset(key + key + key + length + offset);
                        length++;
                    }
                    int currencyCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    // Both columns are text. SQL NULL becomes a null String, and the list is empty
                    // when the query has no rows.
                    List<TerminalCurrency> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        TerminalCurrency currency = new TerminalCurrency();
                        currency.setSubTerminalId(cursor.isNull(subTerminalIdColumn) ? null
                                : cursor.getString(subTerminalIdColumn));
                        currency.setCurrencyCode(cursor.isNull(currencyCodeColumn) ? null
                                : cursor.getString(currencyCodeColumn));
                        result.add(currency);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Inserts one SignedRecord and returns the row id boxed for the Long return type.
            case 328: {
                SignedRecord record = (SignedRecord) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = signedRecordInserter.insertAndReturnId(record);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Maps the first row of the caller's query through toSettings, or returns null if
            // there are no rows.
            case 544: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toSettings(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Maps the first row of the caller's query to a CardRecord through toCardRecord.
            // Fields whose columns the query does not project stay at their defaults.
            case 562: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toCardRecord(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Maps the first row to a ConfigEntity through toConfig. An empty result gives null.
            case 684: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toConfig(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Three remainders share this body, which returns the first column of the first row as
            // an int, or 0 when there is no row.
            case 860:
            case 105:
            case 106: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                int value;
                try {
                    // The value is captured inside the try so it survives the finally block that
                    // closes the cursor, and it is then returned boxed.
                    value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    cursor.close();
                }
                return value;
            }
            // Inserts the FlagEntity list in one transaction and returns the row ids in list
            // order.
            case 913: {
                List list = (List) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long[] rowIds = flagInserter.insertAndReturnIdsArray(list);
                    database.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    database.endTransaction();
                }
            }
            // Inserts one CachedData and returns its row id. Callers must not be inside a
            // suspending transaction, or the assertion throws first.
            case 994: {
                CachedData data = (CachedData) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = cachedDataInserter.insertAndReturnId(data);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Inserts the PendingRecord list in one transaction. If any element fails, the whole
            // batch rolls back.
            case 1002: {
                List list = (List) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long[] rowIds = pendingRecordInserter.insertAndReturnIdsArray(list);
                    database.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    database.endTransaction();
                }
            }
            // Inserts one ConfigEntity and returns its row id.
            case 1088: {
                ConfigEntity config = (ConfigEntity) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = configInserter.insertAndReturnId(config);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Inserts a single CardAppInfo through the same appInserter that the list insert uses.
            case 1174: {
                CardAppInfo info = (CardAppInfo) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = appInserter.insertAndReturnId(info);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Maps the first row of the caller's query through toCachedData, or returns null if
            // there are no rows.
            case 1183: {
                SupportSQLiteQuery query = (SupportSQLiteQuery) args[0];
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    return cursor.moveToFirst() ? toCachedData(cursor) : null;
                } finally {
                    cursor.close();
                }
            }
            // Runs a fixed query with no arguments and collects every row into a CardAppInfo with
            // the same five fields as the one-parameter query above. The column names are built
            // with different transforms.
            case 104: {
                key = (short) (PadSource.value() ^ 0x2313);
                codes = new int[25];
                reader = new StringCursor("");
                length = 0;
                while (reader.hasNext()) {
                    int code = reader.next();
                    CharCodec codec = CharCodec.forCode(code);
                    int offset = codec.toOffset(code);
                    short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                    int sum = key + key + length;
                    // Twice the key plus the position is XORed with the cycled table entry and
                    // added to the offset.
                    codes[length] = codec.fromOffset((entry ^ sum) + offset);
                    length++;
                }
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire(new String(codes, 0, length), 0);
                database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    seed = ShiftSource.value();
                    key = (short) (seed ^ 0x116);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        codes[length] = codec.fromOffset(codec.toOffset(code) - (key ^ length));
                        length++;
                    }
                    int kernelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = OffsetSource.value();
                    // SwapDecoder.decode takes two keys from separate OffsetSource reads for the
                    // AID column name.
                    String aidName = SwapDecoder.decode("",
                            (short) (seed ^ 0xffffd82a),
                            (short) (OffsetSource.value() ^ 0xffffa640));
                    int aidColumn = CursorUtil.getColumnIndexOrThrow(cursor, aidName);

                    key = (short) (OffsetSource.value() ^ 0xfffff916);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        // a_2.w receives key AND position and key OR position here, rather than
                        // the key and the position directly.
                        codes[length] = a_2.w(key & length, key | length, codec.toOffset(code), codec);
                        length++;
                    }
                    int cardTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = SeedSource.value();
                    key = (short) (seed ^ 0xc36);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        short entry = KeyTable2.keyTable[length % KeyTable2.keyTable.length];
                        int sum = key + length;
                        // Subtracts the table entry XOR (key + position). The index found feeds
                        // setAppLabel.
                        codes[length] = codec.fromOffset(offset - (entry ^ sum));
                        length++;
                    }
                    int appLabelColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    seed = PadSource.value();
                    key = (short) (seed ^ 0x4b8);
                    step = (short) (PadSource.value() ^ 0x135);
                    codes = new int[8];
                    reader = new StringCursor("");
                    length = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.forCode(code);
                        int offset = codec.toOffset(code);
                        // a_2.d takes the offset, key plus position, and step.
                        codes[length] = a_2.d(offset, key + length, step, codec);
                        length++;
                    }
                    int trnxTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, new String(codes, 0, length));

                    // As in the other list cases, the list is sized from getCount and one element
                    // is added per row.
                    List<CardAppInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        CardAppInfo info = new CardAppInfo();
                        info.setKernelId(cursor.getInt(kernelIdColumn));
                        info.setAID(cursor.isNull(aidColumn) ? null : cursor.getString(aidColumn));
                        info.setCardType(cursor.isNull(cardTypeColumn) ? null : cursor.getString(cardTypeColumn));
                        info.setAppLabel(cursor.isNull(appLabelColumn) ? null : cursor.getString(appLabelColumn));
                        info.setTrnxType(cursor.isNull(trnxTypeColumn) ? null : cursor.getString(trnxTypeColumn));
                        result.add(info);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
            // Inserts one SecureAppProfile in its own transaction and returns the row id.
            case 107: {
                SecureAppProfile profile = (SecureAppProfile) args[0];
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    long rowId = secureProfileInserter.insertAndReturnId(profile);
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            // Unmatched remainders return null. List and object results pass that null through
            // their casts, while unboxed results throw NullPointerException.
            default:
                return null;
        }
    }

    /**
     * Sends the cursor to invoke and casts the result to SettingsEntity. The row must already be
     * current.
     */
    private SettingsEntity toSettings(@NonNull Cursor cursor) {
        return (SettingsEntity) invoke(96939, cursor);
    }

    /**
     * Returns whatever invokeStatic yields for its fixed id: the empty list when the reduced id is
     * 9, otherwise null.
     */
    @NonNull
    public static List<Class<?>> getDependencies() {
        return (List) invokeStatic(68721);
    }

    /**
     * Casts the dispatcher's result to SignedRecord. The cursor is passed through unchanged and
     * not moved.
     */
    private SignedRecord toSignedRecord(@NonNull Cursor cursor) {
        return (SignedRecord) invoke(107983, cursor);
    }

    /**
     * Casts the dispatcher's result to RecordEntity for the raw-select case that found a first
     * row.
     */
    private RecordEntity toRecordEntity(@NonNull Cursor cursor) {
        return (RecordEntity) invoke(39267, cursor);
    }

    /**
     * Casts the dispatcher's result to ConfigEntity. A cursor without the expected columns still
     * yields an object with default fields.
     */
    private ConfigEntity toConfig(@NonNull Cursor cursor) {
        return (ConfigEntity) invoke(115343, cursor);
    }

    /**
     * The Boolean result is unboxed on return. A null from an unmatched remainder throws
     * NullPointerException, and any non-Boolean result throws ClassCastException.
     */
    @Override
    public boolean rawExists(SupportSQLiteQuery query) {
        return (Boolean) invoke(97002, query);
    }

    /**
     * Passes the list as the only argument. The returned long array holds one row id per element,
     * in list order.
     */
    @Override
    public long[] insertCurrencies(List<TerminalCurrency> list) {
        return (long[]) invoke(2525, list);
    }

    /**
     * The transaction type is the only argument and may be null. The result is cast to a raw List
     * without checking its elements.
     */
    @Override
    public List<CardAppInfo> findCardAppsByTxnType(String trnxType) {
        return (List) invoke(22160, trnxType);
    }

    /**
     * Returns null when the query yields no row, as well as when the dispatch finds no case.
     */
    @Override
    public SecureAppProfile rawSelectSecureAppProfile(SupportSQLiteQuery query) {
        return (SecureAppProfile) invoke(1308, query);
    }

    /**
     * Passes the transaction type through unchanged. The result is either one FlagEntity or null.
     */
    @Override
    public FlagEntity findApplicationByTxnType(String trnxType) {
        return (FlagEntity) invoke(34439, trnxType);
    }

    /**
     * No arguments are passed, so args is an empty array. This id must therefore reach a case that
     * builds its own query, because any case reading args[0] would throw
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public List<PendingRecord> getTerminalPermissions() {
        return (List) invoke(25852);
    }

    /**
     * Passes the caller's query, which stays owned by the caller. Nothing here releases it.
     */
    @Override
    public SignedRecord rawSelectSignedRecord(SupportSQLiteQuery query) {
        return (SignedRecord) invoke(2542, query);
    }

    /**
     * The Long from the dispatcher is unboxed into the row id that the insert adapter returned.
     */
    @Override
    public long insertSettings(SettingsEntity settings) {
        return (Long) invoke(103157, settings);
    }

    /**
     * Returns the mapped first row, or null if there is none.
     */
    @Override
    public RecordEntity rawSelectRecord(SupportSQLiteQuery query) {
        return (RecordEntity) invoke(101933, query);
    }

    /**
     * Unboxes the row id. A null result would throw NullPointerException here.
     */
    @Override
    public long insertRecord(RecordEntity entity) {
        return (Long) invoke(71263, entity);
    }

    /**
     * Takes no arguments. As with the other no-argument methods, its id must land on a case that
     * never reads args[0].
     */
    @Override
    public List<FlagEntity> getApplicationList() {
        return (List) invoke(43046);
    }

    /**
     * Returns the row ids produced by a single transactional batch insert.
     */
    @Override
    public long[] insertCardApps(List<CardAppInfo> list) {
        return (long[]) invoke(30777, list);
    }

    /**
     * No arguments are passed. The list comes back with one element per row of the fixed query.
     */
    @Override
    public List<CardAppInfo> getAllCardApps() {
        return (List) invoke(41822);
    }

    /**
     * Unboxes the int that the dispatch returns, which is 0 for an empty result in the shared
     * counting body.
     */
    @Override
    public int rawCountA(SupportSQLiteQuery query) {
        return (Integer) invoke(36915, query);
    }

    /**
     * Same unboxing as rawCountA, under a different fixed id.
     */
    @Override
    public int rawCountB(SupportSQLiteQuery query) {
        return (Integer) invoke(72499, query);
    }

    /**
     * Returns the row id of the inserted profile.
     */
    @Override
    public long insertSecureAppProfile(SecureAppProfile profile) {
        return (Long) invoke(119126, profile);
    }

    /**
     * Unboxes the row id. A failed insert throws from the adapter rather than returning a value.
     */
    @Override
    public long insertCardRecord(CardRecord record) {
        return (Long) invoke(95849, record);
    }

    /**
     * No arguments. The result is cast to a raw List.
     */
    @Override
    public List<TerminalCurrency> getTerminalCurrencies() {
        return (List) invoke(87442);
    }

    /**
     * Returns the row id of the inserted SignedRecord.
     */
    @Override
    public long insertSignedRecord(SignedRecord record) {
        return (Long) invoke(55543, record);
    }

    /**
     * Returns the first row mapped to SettingsEntity, or null.
     */
    @Override
    public SettingsEntity rawSelectSettings(SupportSQLiteQuery query) {
        return (SettingsEntity) invoke(74164, query);
    }

    /**
     * Returns the first row mapped to CardRecord, or null.
     */
    @Override
    public CardRecord rawSelectCardRecord(SupportSQLiteQuery query) {
        return (CardRecord) invoke(1789, query);
    }

    /**
     * Returns the first row mapped to ConfigEntity, or null.
     */
    @Override
    public ConfigEntity rawSelectConfig(SupportSQLiteQuery query) {
        return (ConfigEntity) invoke(71850, query);
    }

    /**
     * Unboxes an Integer, so the id must reach a case that returns an int.
     */
    @Override
    public int rawExecute(SupportSQLiteQuery query) {
        return (Integer) invoke(75707, query);
    }

    /**
     * Returns one row id per FlagEntity in the list.
     */
    @Override
    public long[] insertApplications(List<FlagEntity> list) {
        return (long[]) invoke(51220, list);
    }

    /**
     * Returns the row id of the inserted CachedData.
     */
    @Override
    public long insertCachedData(CachedData data) {
        return (Long) invoke(24307, data);
    }

    /**
     * Returns one row id per PendingRecord, from a single transaction.
     */
    @Override
    public long[] insertTerminalPermissions(List<PendingRecord> list) {
        return (long[]) invoke(13272, list);
    }

    /**
     * Returns the row id of the inserted ConfigEntity.
     */
    @Override
    public long insertConfig(ConfigEntity config) {
        return (Long) invoke(58757, config);
    }

    /**
     * Returns the row id of the single inserted CardAppInfo.
     */
    @Override
    public long insertCardApp(CardAppInfo info) {
        return (Long) invoke(112831, info);
    }

    /**
     * Returns the first row mapped to CachedData, or null when the query yields no rows.
     */
    @Override
    public CachedData rawSelectCachedData(SupportSQLiteQuery query) {
        return (CachedData) invoke(79711, query);
    }

    /**
     * Exposes the dispatcher as a public method. Any id goes through the same reduction and
     * switch, so a caller can reach the mapping, query and insert cases directly, and the varargs
     * array is handed on as is.
     */
    public Object call(int id, Object... args) {
        return invoke(id, args);
    }
}
