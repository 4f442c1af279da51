/*
 * Supplies the table-creation, drop, create, open, migration and schema-check hooks that Room's
 * RoomOpenHelper calls for a PelneLinDatabase_Impl. Six hooks only pass their database handle and
 * a fixed integer key to dispatch. Dispatch reduces the key by a divisor read from ConstantPool
 * and runs the matching case: a series of execSQL statements, notifications to the database's
 * RoomDatabase.Callback lists, or Room's FTS trigger cleanup. onValidateSchema instead builds an
 * expected TableInfo for each of eleven tables, compares it with the layout read back from the
 * database and stops at the first difference. Every SQL text, table name, column name, type and
 * message is produced at run time, either by an inline code-point loop or by a decoder call, each
 * keyed by values drawn from helpers such as KeyTable, PcgRandom or SeedSource.
 */
package orion.acquila.libra.core;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelriren.pelnelin.PathIndexUtil;
import com.pelriren.pelnelin.db.PelneLinDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PelneLinOpenHelperDelegate extends RoomOpenHelper.Delegate {
  /**
   * Database whose callback lists the dispatch cases fetch and whose access$ methods receive the
   * opened handle; the constructor stores it as given, with no null check.
   */
  final PelneLinDatabase_Impl db;

  /**
   * Hands version to RoomOpenHelper.Delegate, which keeps it as the version this delegate answers
   * for, then stores the database. Apart from that inherited version and db, the delegate keeps no
   * state between hook calls.
   */
  public PelneLinOpenHelperDelegate(PelneLinDatabase_Impl db, final int version) {
    super(version);
    this.db = db;
  }

  // Runs the delegate callback selected by the remainder of the code; every SQL text is decoded inline.
  private Object dispatch(int _key0, Object... _args0) {
    // The divisor is ConstantPool.getKey() xor 0x1b01ea8, read again on every call, so which case
    // a given key reaches depends on that returned value. Every key the overridden hooks pass is
    // positive, so the remainder is never negative for them. A zero divisor throws
    // ArithmeticException before any case runs, and a remainder outside 2 to 7 falls to default
    // without touching the arguments.
    switch (_key0 % (ConstantPool.getKey() ^ 0x1b01ea8)) {
      // Runs a fixed series of execSQL statements in source order. No transaction is opened here,
      // so if one statement throws, the exception leaves dispatch and the statements after it do
      // not run.
      case 2: {
        // Each case reads its database from the first argument. A call with no arguments therefore
        // throws ArrayIndexOutOfBoundsException, and an argument of another type throws
        // ClassCastException.
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) _args0[0];
        {
          // The cast keeps only the low 16 bits of the xor, and the short is sign-extended when it
          // enters int arithmetic: a low half of 0x8000 or more yields a negative key.
          short key = (short) (MersenneTwister.nextInt() ^ 0x2740);
          // Capacity 337 is the most code points this statement can hold; a longer input would
          // make the store below throw ArrayIndexOutOfBoundsException. Only the first length slots
          // reach the String, so unused slots never enter the SQL.
          int[] decoded = new int[337];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            // The codec is looked up per code point, and the same CharCodec instance both decodes
            // the input value and receives or produces the stored result for that position.
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // doubled is twice the key, recomputed for each character but the same on every pass.
            // a_2.w receives doubled & length and doubled | length as separate arguments, with the
            // decoded value and codec, and its return value is stored unchanged.
            int doubled = key + key;
            decoded[length] = a_2.w(doubled & length, doubled | length, value, codec);
            length++;
          }
          // new String(int[], offset, count) throws IllegalArgumentException if any stored value
          // is not a valid Unicode code point, so such a value fails here, before execSQL runs.
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = MersenneTwister.nextInt();
          // ~seed & 0x14e3 | ~0x14e3 & seed is seed ^ 0x14e3, since each bit survives only where
          // exactly one side has it set; the same xor shape recurs through the file with other
          // constants.
          short key = (short) (~seed & 0x14e3 | ~0x14e3 & seed);
          int[] decoded = new int[170];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // This loop adds length to key without using +: each pass keeps the carry-free bits
            // with xor and shifts the shared bits left as the next carry. Example with key 5 and
            // length 3: sum goes 6, 4, 0, 8 while carry goes 2, 4, 8, 0, giving 8.
            int sum = key;
            int carry = length;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (carry & sum) << 1;
              sum = partial;
            }
            // (sum & value) + (value | sum) equals sum + value, because the and holds the bits
            // both share and the or holds each set bit once. Example: 6 and 3 give 2 + 7 = 9.
            decoded[length] = codec.encode((sum & value) + (value | sum));
            // Bitwise increment of length by one. It must follow the store, so that the slot just
            // written is indexed by the old length and the final length is the count of
            // characters.
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          // The paired calls supply key first and shift second. If PcgRandom returns different
          // values on successive calls, swapping these lines swaps the two inputs.
          int seed = PcgRandom.getInt();
          short key = (short) (~seed & 0x66fd | ~0x66fd & seed);
          int shiftSeed = PcgRandom.getInt();
          // (~s | M) & (s | ~M) with M = 0xffffb9f0 equals s ^ 0x460f, which is the complement of
          // M. This and/or shape, with a constant and its complement, recurs throughout the file
          // as another way of writing xor.
          short shift = (short) ((~shiftSeed | 0xffffb9f0) & (shiftSeed | 0x460f));
          int[] decoded = new int[105];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (key & length) + (key | length) is key + length, so each decoded value has key plus
            // its index taken off before the loop below adds shift. Example: decoded 100, key 7,
            // index 2, shift 4 gives 100 - 9 + 4 = 95.
            int sum = codec.decode(codePoint) - ((key & length) + (key | length));
            int carry = shift;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum);
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = ConstantPool.getKey();
          // StringDecoder2.decode takes the encoded text and one 16-bit key. Here the key is the
          // ConstantPool value xor 0x2338, written in and/or form.
          database.execSQL(StringDecoder2.decode("", (short) (~seed & 0x2338 | ~0x2338 & seed)));
        }
        {
          int seed = SeedSource.getSeed();
          // StringUnscrambler.unscramble takes two keys. Java evaluates arguments left to right,
          // so the getSeed call stored in seed runs before the one inline in the second argument.
          database.execSQL(StringUnscrambler.unscramble("", (short) ((~seed | 0x309a) & (seed | 0xffffcf65)),
              (short) (SeedSource.getSeed() ^ 0xffff8a21)));
        }
        // This statement comes straight from TextDecoder rather than from a loop, but it still
        // runs in its fixed place in the series, after the five before it.
        database.execSQL(TextDecoder.decode("", (short) (PcgRandom.getInt() ^ 0x53c7)));
        {
          short key = (short) (KeyTable.getKeyInt() ^ 0x7ced);
          // factor comes from a second KeyTable call after key's, so the index-dependent part
          // below is index × factor, computed in int arithmetic where large products wrap without
          // error.
          short factor = (short) (KeyTable.getKeyInt() ^ 0x3eb8);
          int[] decoded = new int[192];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // Each character draws a mask from KeyStream.keys, cycling by index: for a 4-entry
            // array, index 5 uses entry 1. An empty array would make length % keys.length throw
            // ArithmeticException.
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            int doubled = key + key;
            int scaled = length * factor;
            // combined is twice the key plus index × factor. The next line's (~mask | ~combined) &
            // (mask | combined) is mask ^ combined.
            int combined = (doubled & scaled) + (doubled | scaled);
            int sum = (~mask | ~combined) & (mask | combined);
            // This carry loop adds the decoded value into sum and consumes value, so the stored
            // result is (mask ^ combined) + value.
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = KeyTable.getKeyInt();
          short key = (short) (~seed & 0x34be | ~0x34be & seed);
          int factorSeed = KeyTable.getKeyInt();
          short factor = (short) (~factorSeed & 0x59ce | ~0x59ce & factorSeed);
          int[] decoded = new int[175];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            // The loop makes sum equal to index × factor + key. The store then subtracts mask ^
            // sum from the decoded value, since ~mask & sum | ~sum & mask is an xor.
            int sum = length * factor;
            int carry = key;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(value - (~mask & sum | ~sum & mask));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = RandomSource.nextInt2();
          // Equals seed ^ 0xffffe12e, the complement of seed ^ 0x1ed1; after the short cast only
          // its low 16 bits remain.
          short key = (short) ((~seed | 0x1ed1) & (seed | 0xffffe12e));
          short factor = (short) (RandomSource.nextInt2() ^ 0xffffe49d);
          int[] decoded = new int[164];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            int scaled = length * factor;
            // (~scaled | ~key) & (scaled | key) is scaled ^ key, so the decoded value is reduced
            // by (index × factor) xor key.
            decoded[length] = codec.encode(value - ((~scaled | ~key) & (scaled | key)));
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          short key = (short) (KeyTable.getKeyInt() ^ 0x5b3f);
          int[] decoded = new int[137];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            // Because + binds tighter than ^, mixed is the key-stream entry xor (2 × key + index),
            // not the entry xor key with key and index added after it. Adding parentheses in
            // another place would change every character.
            int mixed = keys[length % keys.length] ^ key + key + length;
            decoded[length] = codec.encode((mixed & value) + (value | mixed));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        // A single LiteralDecoder call supplies this statement; its key is the RandomSource3 value
        // xor 0x28dd.
        database.execSQL(LiteralDecoder.decode("", (short) (RandomSource3.nextInt() ^ 0x28dd)));
        {
          int seed = SeedSource.getSeed();
          // Equals seed ^ 0xffffb7e4 by the complement-pair identity, so the short key is the
          // seed's low 16 bits xor 0xb7e4.
          short key = (short) ((~seed | 0x481b) & (seed | 0xffffb7e4));
          int factorSeed = SeedSource.getSeed();
          short factor = (short) ((~factorSeed | 0x5154) & (factorSeed | 0xffffaeab));
          int[] decoded = new int[88];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            int scaled = length * factor;
            // mixed is (index × factor) xor key, and the store adds it to the decoded value
            // through the and/or sum identity.
            int mixed = ~scaled & key | ~key & scaled;
            decoded[length] = codec.encode((mixed & value) + (value | mixed));
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = PcgRandom.getInt();
          short key = (short) (~seed & 0x38f3 | ~0x38f3 & seed);
          int[] decoded = new int[106];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // The last statement of the series passes key & length and key | length to a_2.w
            // directly, with no doubling of the key as in the first statement.
            decoded[length] = a_2.w(key & length, key | length, codec.decode(codePoint), codec);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        // Every case that runs ends here or at a later break, so dispatch yields null whenever it
        // does not throw.
        break;
      }
      // Runs its own series of execSQL statements, then notifies each registered callback of a
      // destructive migration. Callbacks therefore see the database only after every statement
      // here has succeeded, and a throwing statement skips them.
      case 3: {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) _args0[0];
        {
          int seed = SecureRng.nextInt3();
          // By the complement-pair identity the key is seed ^ 0x332f.
          database.execSQL(MethodNameDecoder.decode("", (short) ((~seed | 0xffffccd0) & (seed | 0x332f))));
        }
        {
          int seed = ConstantPool.getKey();
          short key = (short) (~seed & 0x7b05 | ~0x7b05 & seed);
          int shiftSeed = ConstantPool.getKey();
          short shift = (short) (~shiftSeed & 0x2678 | ~0x2678 & shiftSeed);
          int[] decoded = new int[36];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // a_2.y receives key & length and key | length as separate arguments, plus the decoded
            // value, shift and codec, and its result is stored without a further encode.
            decoded[length] = a_2.y(key & length, key | length, codec.decode(codePoint), shift, codec);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          short key = (short) (ConstantPool.getKey() ^ 0x55b2);
          int shiftSeed = ConstantPool.getKey();
          short shift = (short) ((~shiftSeed | 0xffffb9a6) & (shiftSeed | 0x4659));
          int[] decoded = new int[43];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum starts as key + index, and the loop adds the decoded value. The store then
            // subtracts shift: key 10, index 1, value 50 and shift 3 give 58.
            int sum = key + length;
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum - shift);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          short key = (short) (PcgRandom.getInt() ^ 0x2623);
          int[] decoded = new int[47];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum is 2 × key + index before the decoded value is added by the loop.
            int sum = key + key + length;
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum);
            // (length | 1) + (length & 1) is length + 1. For 4 it gives 5 + 0 = 5, and for 5 it
            // gives 5 + 1 = 6.
            length = (length | 1) + (length & 1);
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = KeyTable.getKeyInt();
          // By the complement-pair identity the key is seed ^ 0x1a1a.
          short key = (short) ((~seed | 0xffffe5e5) & (seed | 0x1a1a));
          int[] decoded = new int[42];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // combineKeys receives the key three times, the index and the decoded value. Unlike
            // applyKeys further down, its result still passes through codec.encode before it is
            // stored.
            decoded[length] = codec.encode(PathIndexUtil.combineKeys(key, key, key, length, codec.decode(codePoint)));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          short key = (short) (RandomSource.nextInt2() ^ 0xffff8615);
          int[] decoded = new int[45];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // With sum and carry both starting at key, the loop computes 2 × key. For key 6: sum 0
            // with carry 12, then sum 12 with carry 0, giving 12.
            int carry = key;
            int sum = carry;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (carry & sum) << 1;
              sum = partial;
            }
            // a_2.w receives the doubled key and the index as plain arguments here, not as an
            // and/or pair as in the earlier statements.
            decoded[length] = a_2.w(sum, length, value, codec);
            length = (length | 1) + (length & 1);
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          short key = (short) (SecureRng.nextInt3() ^ 0x333);
          int[] decoded = new int[34];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum is key + index by the and/or identity, and the store adds it to the decoded
            // value.
            int sum = (key & length) + (key | length);
            decoded[length] = codec.encode((sum & value) + (value | sum));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = RandomSource3.nextInt();
          short key = (short) ((~seed | 0xffffd628) & (seed | 0x29d7));
          int shiftSeed = RandomSource3.nextInt();
          short shift = (short) ((~shiftSeed | 0xffffb120) & (shiftSeed | 0x4edf));
          int[] decoded = new int[38];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // applyKeys receives the codec itself, and its return value is stored as the code
            // point with no separate encode step.
            decoded[length] = PathIndexUtil.applyKeys(key & length, key | length, codec.decode(codePoint), shift, codec);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = RandomSource3.nextInt();
          short key = (short) ((~seed | 0xfffff010) & (seed | 0xfef));
          int[] decoded = new int[41];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum starts as index xor key, then the loop adds the decoded value.
            int sum = ~length & key | ~key & length;
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = PcgRandom.getInt();
          short key = (short) ((~seed | 0xffff9d0d) & (seed | 0x62f2));
          int shiftSeed = PcgRandom.getInt();
          short shift = (short) ((~shiftSeed | 0xffffb5ea) & (shiftSeed | 0x4a15));
          int[] decoded = new int[39];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // Two carry loops add the decoded value and then shift to key + index. Key 2, index 3,
            // value 40 and shift 5 give 50.
            int sum = key + length;
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            int carry = shift;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (carry & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        {
          int seed = SeedSource.getSeed();
          short key = (short) ((~seed | 0x1077) & (seed | 0xffffef88));
          int[] decoded = new int[39];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // The loop leaves 2 × key in sum. applySum then receives that doubled key, the
            // original key, the index, the value and the codec, and its result is stored directly.
            int carry = key;
            int sum = carry;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (carry & sum) << 1;
              sum = partial;
            }
            decoded[length] = PathIndexUtil.applySum(sum, key, length, value, codec);
            length++;
          }
          database.execSQL(new String(decoded, 0, length));
        }
        // The list comes from the database through access$000. A null list means no callback is
        // told, and otherwise each one in list order receives the same database handle.
        List<RoomDatabase.Callback> _callbacks = PelneLinDatabase_Impl.access$000(this.db);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(database);
          }
        }
        break;
      }
      // Only tells onCreate callbacks, taken from access$100; no SQL runs in this case, and a null
      // list is skipped.
      case 4: {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) _args0[0];
        List<RoomDatabase.Callback> _callbacks = PelneLinDatabase_Impl.access$100(this.db);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(database);
          }
        }
        break;
      }
      case 5: {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) _args0[0];
        // The handle goes to access$202 and then to access$300 before any onOpen callback runs, so
        // callbacks observe whatever those two calls set up. Keep that order when adding steps.
        PelneLinDatabase_Impl.access$202(this.db, database);
        PelneLinDatabase_Impl.access$300(this.db, database);
        List<RoomDatabase.Callback> _callbacks = PelneLinDatabase_Impl.access$400(this.db);
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(database);
          }
        }
        break;
      }
      case 6: {
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) _args0[0];
        // The cast is the case's only work, so an argument that is not a SupportSQLiteDatabase
        // still throws ClassCastException here.
        break;
      }
      case 7:
        // Room's DBUtil helper that drops the triggers Room keeps for FTS content sync; it
        // receives the same first argument as the other cases.
        DBUtil.dropFtsSyncTriggers((SupportSQLiteDatabase) _args0[0]);
        break;
      // Remainders with no case, including 0, 1 and any negative one, end here with no effect on
      // the database.
      default:
        return null;
    }
    return null;
  }

  @Override
  public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
    // Here db names the parameter, which shadows the field of the same name, so dispatch receives
    // the SupportSQLiteDatabase and not PelneLinDatabase_Impl.
    dispatch(2456, db);
  }

  @Override
  public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
    // The hook ignores dispatch's null result; any exception from the selected case propagates to
    // RoomOpenHelper unchanged.
    dispatch(55218, _db);
  }

  @Override
  public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
    dispatch(80986, _db);
  }

  @Override
  public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
    dispatch(15956, _db);
  }

  @Override
  public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
    // The migration hooks go through the same reduction as the others. A key whose remainder has
    // no case returns without effect.
    dispatch(27000, db);
  }

  @Override
  public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
    dispatch(58903, db);
  }

  /**
   * Checks eleven tables in a fixed order and returns at the first one whose layout, read back
   * with TableInfo.read, does not equal the expected TableInfo; the tables after it are never
   * read. The failure message joins a decoded per-table prefix, the expected info, foundLabel and
   * the found info. Every expected table has empty foreign-key and index sets. Only when all
   * eleven comparisons pass does it report success.
   */
  @Override
  @NonNull
  public RoomOpenHelper.ValidationResult onValidateSchema(
      @NonNull final SupportSQLiteDatabase _db) {
    // Key of the primary-key column shared by most tables, and the text placed between the expected and the found layout.
    String primaryKeyColumn;
    String foundLabel;
    {
      // Initial capacity 11 equals the number of columns this table puts, and each later map
      // likewise matches its column count. The capacity only sizes the map and does not limit it.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(11);
      {
        String name;
        {
          int seed = PcgRandom.getInt();
          short key = (short) ((~seed | 0xffffba6e) & (seed | 0x4591));
          short factor = (short) (PcgRandom.getInt() ^ 0x264f);
          // The name loop advances its index with (length | 1) + (length & 1), which is another
          // way of adding one.
          int[] decoded = new int[2];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            // sum becomes 2 × key and then gains index × factor, so mixed is the key-stream entry
            // xor that total. The store adds mixed to the decoded value.
            int carry = key;
            int sum = carry;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            int scaled = length * factor;
            while (scaled != 0) {
              int partial = sum ^ scaled;
              scaled = (sum & scaled) << 1;
              sum = partial;
            }
            int mixed = mask ^ sum;
            decoded[length] = codec.encode((mixed & value) + (value | mixed));
            length = (length | 1) + (length & 1);
          }
          name = new String(decoded, 0, length);
        }
        String type;
        {
          short key = (short) (MersenneTwister.nextInt() ^ 0x6b12);
          short factor = (short) (MersenneTwister.nextInt() ^ 0x43dd);
          int[] decoded = new int[7];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            // Precedence makes the subtrahend the key-stream entry xor (index × factor + key),
            // because * and + bind before ^.
            decoded[length] = codec.encode(value - (keys[length % keys.length] ^ length * factor + key));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (increment & length) << 1;
              length = partial;
            }
          }
          type = new String(decoded, 0, length);
        }
        // Room's Column takes name, type, notNull, primaryKeyPosition, default value and origin.
        // This column is NOT NULL, first in the primary key, and has no default.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY);
        {
          int seed = RandomSource.nextInt2();
          short key = (short) (~seed & ~0x3535 | 0x3535 & seed);
          int factorSeed = RandomSource.nextInt2();
          short factor = (short) ((~factorSeed | 0x4f17) & (factorSeed | 0xffffb0e8));
          int[] decoded = new int[2];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Subtracts (index × factor) xor key from each decoded value; ^ binds looser than *,
            // so the product is taken first.
            decoded[length] = codec.encode(codec.decode(codePoint) - (length * factor ^ key));
            length++;
          }
          // This is the only assignment of primaryKeyColumn, and it happens inside the first
          // table. Every later use depends on this table being validated first.
          primaryKeyColumn = new String(decoded, 0, length);
        }
        // The map key and the Column's own name are decoded separately. Map equality inside
        // TableInfo compares keys and values, so both must match what TableInfo.read returns.
        _columns.put(primaryKeyColumn, column);
      }
      {
        String name;
        {
          int seed = RandomSource3.nextInt();
          short key = (short) ((~seed | 0xffffa536) & (seed | 0x5ac9));
          int[] decoded = new int[8];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            // sum is 2 × key + index. The store adds sum ^ mask, the xor written in and/or form,
            // to the decoded value.
            int sum = key + key + length;
            decoded[length] = codec.encode((~sum & mask | ~mask & sum) + value);
            length++;
          }
          name = new String(decoded, 0, length);
        }
        String type;
        {
          int seed = RandomSource.nextInt2();
          short key = (short) (~seed & ~0x143d | 0x143d & seed);
          int[] decoded = new int[4];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (~length | ~key) & (key | length) is key ^ length, so each decoded value is reduced
            // by key xor index.
            decoded[length] = codec.encode(codec.decode(codePoint) - ((~length | ~key) & (key | length)));
            length++;
          }
          type = new String(decoded, 0, length);
        }
        // A nullable column outside the primary key: notNull is false and position 0.
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          int seed = ConstantPool.getKey();
          short key = (short) ((~seed | 0xffff8a29) & (seed | 0x75d6));
          short factor = (short) (ConstantPool.getKey() ^ 0x2384);
          int[] decoded = new int[8];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // mixed is (index × factor) xor key and is added to the decoded value, while the index
            // advances by the (length | 1) + (length & 1) form.
            int mixed = length * factor ^ key;
            decoded[length] = codec.encode((mixed & value) + (value | mixed));
            length = (length | 1) + (length & 1);
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        // A single StringMask.unmask call supplies this column name, keyed by the ConstantPool
        // value xor 0x1ca9.
        String name = StringMask.unmask("", (short) (ConstantPool.getKey() ^ 0x1ca9));
        String type;
        {
          short key = (short) (ConstantPool.getKey() ^ 0x622a);
          int[] decoded = new int[4];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            // Precedence makes this the key-stream entry xor (key + index), since the and/or pair
            // sums to key + index before ^ applies.
            decoded[length] = codec.encode(value - (keys[length % keys.length] ^ (key & length) + (key | length)));
            length = (length | 1) + (length & 1);
          }
          type = new String(decoded, 0, length);
        }
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          int seed = RandomSource3.nextInt();
          short key = (short) ((~seed | 0xffffc6f4) & (seed | 0x390b));
          int shiftSeed = RandomSource3.nextInt();
          short shift = (short) ((~shiftSeed | 0xffffc1c3) & (shiftSeed | 0x3e3c));
          int[] decoded = new int[3];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // a_2.y receives the raw key and index here, where the earlier call used their and and
            // or.
            decoded[length] = a_2.y(key, length, codec.decode(codePoint), shift, codec);
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (increment & length) << 1;
              length = partial;
            }
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        String name;
        {
          short key = (short) (SeedSource.getSeed() ^ 0xffff877a);
          // key and shift come from two successive SeedSource calls, each xored with its own
          // constant before the cast.
          short shift = (short) (SeedSource.getSeed() ^ 0xffff9b4d);
          int[] decoded = new int[10];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum is key + index, the loop adds the decoded value, and shift is subtracted at the
            // store.
            int sum = (key & length) + (key | length);
            while (value != 0) {
              int partial = sum ^ value;
              value = (sum & value) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(sum - shift);
            length++;
          }
          name = new String(decoded, 0, length);
        }
        String type;
        {
          int seed = KeyTable.getKeyInt();
          short key = (short) ((~seed | 0xffff9875) & (seed | 0x678a));
          int[] decoded = new int[4];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // doubled plus the index, written as an and/or sum, is added to the decoded value.
            int doubled = key + key;
            int sum = (doubled & length) + (doubled | length);
            decoded[length] = codec.encode((sum & value) + (sum | value));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          type = new String(decoded, 0, length);
        }
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          int seed = KeyTable.getKeyInt();
          short key = (short) (~seed & 0x53a7 | ~0x53a7 & seed);
          int[] decoded = new int[10];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // Starting sum at 2 × key and adding key makes 3 × key. For key 4: 8 ^ 4 = 12 with no
            // carry, so 12.
            int sum = key + key;
            int carry = key;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            decoded[length] = a_2.w(sum, length, value, codec);
            length++;
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        String name;
        {
          int seed = MersenneTwister.nextInt();
          short key = (short) ((~seed | 0xfffffbc4) & (seed | 0x43b));
          int[] decoded = new int[13];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // The loop doubles key. a_2.w then receives the doubled key's and and or with the
            // index, plus the value and codec.
            int carry = key;
            int sum = carry;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            decoded[length] = a_2.w(sum & length, sum | length, value, codec);
            length++;
          }
          name = new String(decoded, 0, length);
        }
        int typeSeed = SeedSource.getSeed();
        // ~typeSeed & ~0x48d7 | 0x48d7 & typeSeed is the complement of typeSeed ^ 0x48d7, so after
        // the cast the key is the seed's low 16 bits xor 0xb728.
        String type = TextCipher.decipher("", (short) (~typeSeed & ~0x48d7 | 0x48d7 & typeSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          short key = (short) (ConstantPool.getKey() ^ 0x1b25);
          int shiftSeed = ConstantPool.getKey();
          short shift = (short) ((~shiftSeed | 0xffffcad0) & (shiftSeed | 0x352f));
          int[] decoded = new int[13];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // applyKeys receives the raw key and index, plus shift and codec, and its result is
            // stored directly.
            decoded[length] = PathIndexUtil.applyKeys(key, length, codec.decode(codePoint), shift, codec);
            length++;
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        String name;
        {
          int seed = KeyTable.getKeyInt();
          short key = (short) ((~seed | 0xffffaace) & (seed | 0x5531));
          int[] decoded = new int[11];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum starts as index xor key, and the loop below adds the decoded value.
            int sum = ~length & key | ~key & length;
            while (value != 0) {
              int partial = sum ^ value;
              value = (value & sum) << 1;
              sum = partial;
            }
            // increment is set before the store but consumed only after it, so the slot written is
            // still the old index.
            int increment = 1;
            decoded[length] = codec.encode(sum);
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          name = new String(decoded, 0, length);
        }
        int typeSeed = PcgRandom.getInt();
        int typeSecondSeed = PcgRandom.getInt();
        String type = StringUnscrambler.unscramble("", (short) (~typeSeed & 0x5da | ~0x5da & typeSeed),
            (short) (~typeSecondSeed & 0xd1e | ~0xd1e & typeSecondSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          short key = (short) (PcgRandom.getInt() ^ 0x474);
          int[] decoded = new int[11];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum becomes 3 × key. applyOffset receives that sum's and and or with the index, and
            // its result is stored without a further encode.
            int sum = key + key;
            int carry = key;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            int increment = 1;
            decoded[length] = PathIndexUtil.applyOffset(sum & length, sum | length, value, codec);
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        String name;
        {
          short key = (short) (RandomSource.nextInt2() ^ 0xffffb785);
          int factorSeed = RandomSource.nextInt2();
          // The complement-form xor gives factor as factorSeed xor the complement of 0xa35,
          // truncated to 16 bits.
          short factor = (short) (~factorSeed & ~0xa35 | 0xa35 & factorSeed);
          int[] decoded = new int[10];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            int carry = key;
            int sum = carry;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            int scaled = length * factor;
            // combined is 2 × key + index × factor. mixed xors it with the key-stream entry, and
            // the store adds mixed to the decoded value.
            int combined = (sum & scaled) + (sum | scaled);
            int mixed = ~combined & mask | ~mask & combined;
            decoded[length] = codec.encode((mixed & value) + (mixed | value));
            length++;
          }
          name = new String(decoded, 0, length);
        }
        String type;
        {
          short key = (short) (SecureRng.nextInt3() ^ 0x2c1e);
          short factor = (short) (SecureRng.nextInt3() ^ 0x7d65);
          int[] decoded = new int[7];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            int sum = length * factor;
            int carry = key;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (sum & carry) << 1;
              sum = partial;
            }
            // Subtracts (index × factor + key) xor mask from the decoded value.
            decoded[length] = codec.encode(value - (~sum & mask | ~mask & sum));
            length = (length | 1) + (length & 1);
          }
          type = new String(decoded, 0, length);
        }
        // NOT NULL but outside the primary key, since position 0 marks a column that is not part
        // of it.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        {
          int seed = RandomSource3.nextInt();
          short key = (short) (~seed & 0x1ebd | ~0x1ebd & seed);
          short factor = (short) (RandomSource3.nextInt() ^ 0x31ee);
          int[] decoded = new int[10];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            int scaled = length * factor;
            // Subtracts (index × factor) xor key; this loop holds at most 10 code points.
            decoded[length] = codec.encode(value - (~scaled & key | ~key & scaled));
            length = (length | 1) + (length & 1);
          }
          _columns.put(new String(decoded, 0, length), column);
        }
      }
      {
        String name;
        {
          int seed = PcgRandom.getInt();
          short key = (short) ((~seed | 0xffffc29f) & (seed | 0x3d60));
          int[] decoded = new int[8];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            short[] keys = KeyStream.keys;
            short mask = keys[length % keys.length];
            int doubled = key + key;
            // sum is 2 × key + index. mixed is its xor with the key-stream entry and is added to
            // the decoded value.
            int sum = (doubled & length) + (doubled | length);
            int mixed = ~mask & sum | ~sum & mask;
            decoded[length] = codec.encode((mixed & value) + (value | mixed));
            length = (length | 1) + (length & 1);
          }
          name = new String(decoded, 0, length);
        }
        String type;
        {
          int seed = SeedSource.getSeed();
          short key = (short) (~seed & ~0x445 | 0x445 & seed);
          int[] decoded = new int[7];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // (key | length) & (~key | ~length) is key ^ length, subtracted from each decoded
            // value.
            decoded[length] = codec.encode(codec.decode(codePoint) - ((key | length) & (~key | ~length)));
            int increment = 1;
            while (increment != 0) {
              int partial = length ^ increment;
              increment = (length & increment) << 1;
              length = partial;
            }
          }
          type = new String(decoded, 0, length);
        }
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource.nextInt2();
        // Java evaluates arguments left to right, so entrySeed, drawn on the line above, feeds the
        // first key and the inline RandomSource call runs second.
        _columns.put(StringDecoder4.decodeString("", (short) ((~entrySeed | 0x3db4) & (entrySeed | 0xffffc24b)),
            (short) (RandomSource.nextInt2() ^ 0xffffed03)), column);
      }
      {
        String name;
        {
          short key = (short) (ConstantPool.getKey() ^ 0x4c11);
          int[] decoded = new int[26];
          CodePointReader reader = new CodePointReader("");
          int length = 0;
          while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.decode(codePoint);
            // sum becomes key + index through the carry loop and is subtracted from the decoded
            // value.
            int sum = key;
            int carry = length;
            while (carry != 0) {
              int partial = sum ^ carry;
              carry = (carry & sum) << 1;
              sum = partial;
            }
            decoded[length] = codec.encode(value - sum);
            length = (length | 1) + (length & 1);
          }
          name = new String(decoded, 0, length);
        }
        String type = MethodNameDecoder.decode("", (short) (SeedSource.getSeed() ^ 0xfffff810));
        // Another NOT NULL column outside the primary key, typed from a MethodNameDecoder result.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = KeyTable.getKeyInt();
        int entrySecondSeed = KeyTable.getKeyInt();
        _columns.put(StringDecoder.decode("", (short) (~entrySeed & 0x41aa | ~0x41aa & entrySeed),
            (short) (~entrySecondSeed & 0x736c | ~0x736c & entrySecondSeed)), column);
      }
      {
        int nameSeed = SeedSource.getSeed();
        int nameSecondSeed = SeedSource.getSeed();
        // decipherPair takes two keys. nameSeed and nameSecondSeed are drawn in that order from
        // SeedSource and each is xored with its own constant in complement form.
        String name = TextCipher.decipherPair("", (short) ((~nameSeed | 0x705) & (nameSeed | 0xfffff8fa)),
            (short) (~nameSecondSeed & ~0x196a | 0x196a & nameSecondSeed));
        int typeSeed = KeyTable.getKeyInt();
        String type = KeyedDecoder.decode("", (short) ((~typeSeed | 0xffff8b5c) & (typeSeed | 0x74a3)));
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SeedSource.getSeed();
        // The map key comes from a separate TextUnmasker call, independent of the Column's own
        // name.
        _columns.put(TextUnmasker.unmask("", (short) ((~entrySeed | 0x3144) & (entrySeed | 0xffffcebb))), column);
      }
      {
        int nameSeed = SecureRng.nextInt3();
        String name = StringMask.reveal("", (short) (~nameSeed & 0x29b4 | ~0x29b4 & nameSeed));
        String type = TextCipher.decipher("", (short) (SecureRng.nextInt3() ^ 0x5b1));
        // The last column of the first table is nullable. Its map key uses two SeedSource calls:
        // entryKey is drawn first and entrySecondSeed second.
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        short entryKey = (short) (SeedSource.getSeed() ^ 0xffffce5b);
        int entrySecondSeed = SeedSource.getSeed();
        _columns.put(DualKeyDecoder.decode("", entryKey, (short) ((~entrySecondSeed | 0x6744) & (entrySecondSeed | 0xffff98bb))), column);
      }
      // Empty sets with capacity 0: this table is expected to have no foreign keys and no indices.
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      // The same decoded tableName labels the expected TableInfo and names the table read back, so
      // each comparison is made against the table of that name.
      String tableName = StringDecoder2.decode("", (short) (PcgRandom.getInt() ^ 0x47e8));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      // foundLabel is decoded even when the table matches, because every later table's failure
      // message reuses it. Moving this step into the if would leave it unassigned for those uses
      // and break definite assignment.
      boolean matches = _info.equals(_existing);
      int labelSeed = ConstantPool.getKey();
      foundLabel = StringUnscrambler.unscramble("", (short) ((~labelSeed | 0xffffab53) & (labelSeed | 0x54ac)),
          (short) (ConstantPool.getKey() ^ 0x64d3));
      if (!matches) {
        // The message joins a decoded prefix, the expected TableInfo's text, foundLabel and the
        // live TableInfo's text, in that order.
        String message = TextDecoder.decode("", (short) (ConstantPool.getKey() ^ 0x7d09)) + _info + foundLabel + _existing;
        // Returning here ends validation, so the ten tables after this one are not read.
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Second table, six columns: one primary-key column under primaryKeyColumn and five nullable
      // ones.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
      {
        // nameKey and nameSecondSeed come from two successive KeyTable calls, feeding the first
        // and second keys of StringRestorer.restore.
        short nameKey = (short) (KeyTable.getKeyInt() ^ 0x5ae5);
        int nameSecondSeed = KeyTable.getKeyInt();
        String name = StringRestorer.restore("", nameKey, (short) ((~nameSecondSeed | 0xffffac05) & (nameSecondSeed | 0x53fa)));
        short typeKey = (short) (MersenneTwister.nextInt() ^ 0x71bf);
        int typeSecondSeed = MersenneTwister.nextInt();
        String type = TextRestorer.restore("", typeKey, (short) ((~typeSecondSeed | 0xffffabd3) & (typeSecondSeed | 0x542c)));
        // Puts the primary-key column under the key decoded for the first table. The Column still
        // carries its own decoded name and type, so the lookup key and the column name need not be
        // the same string.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = SecureRng.nextInt3();
        int nameSecondSeed = SecureRng.nextInt3();
        String name = StringUnmasker.unmask("", (short) ((~nameSeed | 0xffffa871) & (nameSeed | 0x578e)),
            (short) (~nameSecondSeed & 0x5fd0 | ~0x5fd0 & nameSecondSeed));
        int typeSeed = PcgRandom.getInt();
        String type = TextDeobfuscator.deobfuscate("", (short) ((~typeSeed | 0xffffca7d) & (typeSeed | 0x3582)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = ConstantPool.getKey();
        // LiteralDecoder's key is entrySeed xor 0x37e1, written in xor's and/or form.
        _columns.put(LiteralDecoder.decode("", (short) (~entrySeed & 0x37e1 | ~0x37e1 & entrySeed)), column);
      }
      {
        String name = StringDecoder4.decodeString("", (short) (KeyTable.getKeyInt() ^ 0x6cef), (short) (KeyTable.getKeyInt() ^ 0x61a2));
        int typeSeed = SecureRng.nextInt3();
        String type = StringMask.unmask("", (short) (~typeSeed & 0x180 | ~0x180 & typeSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = KeyTable.getKeyInt();
        _columns.put(MethodNameDecoder.decode("", (short) ((~entrySeed | 0xfffffcbb) & (entrySeed | 0x344))), column);
      }
      {
        int nameSeed = MersenneTwister.nextInt();
        // StringDecoder.decode takes two keys: the first from nameSeed, the second from a further
        // MersenneTwister call made while the arguments are evaluated.
        String name = StringDecoder.decode("", (short) (~nameSeed & 0x38f9 | ~0x38f9 & nameSeed), (short) (MersenneTwister.nextInt() ^ 0x10d7));
        int typeSeed = RandomSource.nextInt2();
        String type = TextCipher.decipherPair("", (short) (~typeSeed & ~0x28fd | 0x28fd & typeSeed),
            (short) (RandomSource.nextInt2() ^ 0xffffcb6b));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        // The map key's KeyedDecoder call uses a third RandomSource value, drawn after the two
        // used for the type.
        _columns.put(KeyedDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xfffffe56)), column);
      }
      {
        int nameSeed = PcgRandom.getInt();
        String name = TextUnmasker.unmask("", (short) ((~nameSeed | 0xffffa822) & (nameSeed | 0x57dd)));
        int typeSeed = KeyTable.getKeyInt();
        String type = StringMask.reveal("", (short) ((~typeSeed | 0xffffe21f) & (typeSeed | 0x1de0)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = MersenneTwister.nextInt();
        _columns.put(TextCipher.decipher("", (short) ((~entrySeed | 0xffffebc7) & (entrySeed | 0x1438))), column);
      }
      {
        int nameSeed = SecureRng.nextInt3();
        String name = DualKeyDecoder.decode("", (short) ((~nameSeed | 0xffffb920) & (nameSeed | 0x46df)),
            (short) (SecureRng.nextInt3() ^ 0x5ba9));
        String type = StringDecoder2.decode("", (short) (MersenneTwister.nextInt() ^ 0x4ad1));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        short entryKey = (short) (KeyTable.getKeyInt() ^ 0x394);
        int entrySecondSeed = KeyTable.getKeyInt();
        // StringUnscrambler receives entryKey first and a complement-pair key from the next
        // KeyTable call second.
        _columns.put(StringUnscrambler.unscramble("", entryKey, (short) ((~entrySecondSeed | 0xffff9f8e) & (entrySecondSeed | 0x6071))), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = SecureRng.nextInt3();
      // The table name is decoded only after all six columns; if SecureRng's values depend on call
      // order, moving this call changes which value keys it.
      String tableName = TextDecoder.decode("", (short) (~tableSeed & 0x565d | ~0x565d & tableSeed));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      // A mismatch here returns before foundLabel is used by any later table, so tables three to
      // eleven go unchecked.
      if (!_info.equals(_existing)) {
        int messageSeed = SecureRng.nextInt3();
        int messageSecondSeed = SecureRng.nextInt3();
        // StringRestorer's two keys come from messageSeed and messageSecondSeed, drawn only when
        // the tables differ.
        String message = StringRestorer.restore("",
            (short) ((~messageSeed | 0xffffe861) & (messageSeed | 0x179e)), (short) ((~messageSecondSeed | 0xffffab81) & (messageSecondSeed | 0x547e)))
            + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Third table, two columns: the shared primary-key column and one nullable column.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
      {
        int nameSeed = SecureRng.nextInt3();
        int nameSecondSeed = SecureRng.nextInt3();
        String name = TextRestorer.restore("", (short) ((~nameSeed | 0xffffc321) & (nameSeed | 0x3cde)),
            (short) (~nameSecondSeed & 0x2e8e | ~0x2e8e & nameSecondSeed));
        int typeSeed = KeyTable.getKeyInt();
        int typeSecondSeed = KeyTable.getKeyInt();
        String type = StringUnmasker.unmask("", (short) (~typeSeed & 0xd8b | ~0xd8b & typeSeed),
            (short) ((~typeSecondSeed | 0xffffdb61) & (typeSecondSeed | 0x249e)));
        // Again reuses primaryKeyColumn as the map key with primary-key position 1, so this
        // table's key column must be readable under the same key as the first table's.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = MersenneTwister.nextInt();
        String name = TextDeobfuscator.deobfuscate("", (short) (~nameSeed & 0xbd9 | ~0xbd9 & nameSeed));
        int typeSeed = KeyTable.getKeyInt();
        String type = LiteralDecoder.decode("", (short) (~typeSeed & 0x5b8a | ~0x5b8a & typeSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource3.nextInt();
        int entrySecondSeed = RandomSource3.nextInt();
        _columns.put(StringDecoder4.decodeString("", (short) ((~entrySeed | 0xffffeae9) & (entrySeed | 0x1516)),
            (short) (~entrySecondSeed & 0x7f39 | ~0x7f39 & entrySecondSeed)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      // Table name from StringMask.unmask, keyed by the ConstantPool value xor 0x1d01.
      String tableName = StringMask.unmask("", (short) (ConstantPool.getKey() ^ 0x1d01));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        int messageSeed = MersenneTwister.nextInt();
        String message = MethodNameDecoder.decode("",
            (short) (~messageSeed & 0x7a5e | ~0x7a5e & messageSeed)) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Fourth table, six columns: the shared primary-key column and five nullable ones.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(6);
      {
        int nameSeed = KeyTable.getKeyInt();
        int nameSecondSeed = KeyTable.getKeyInt();
        String name = StringDecoder.decode("", (short) (~nameSeed & 0x3c93 | ~0x3c93 & nameSeed),
            (short) ((~nameSecondSeed | 0xffffd5c7) & (nameSecondSeed | 0x2a38)));
        int typeSeed = PcgRandom.getInt();
        int typeSecondSeed = PcgRandom.getInt();
        String type = TextCipher.decipherPair("", (short) ((~typeSeed | 0xffffbf8b) & (typeSeed | 0x4074)),
            (short) ((~typeSecondSeed | 0xffffca7e) & (typeSecondSeed | 0x3581)));
        // The type's TextCipher.decipherPair keys come from two PcgRandom calls, each xored with
        // the complement form of its constant.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = SecureRng.nextInt3();
        String name = KeyedDecoder.decode("",
            (short) ((~nameSeed | 0xffffef49) & (nameSeed | 0x10b6)));
        int typeSeed = ConstantPool.getKey();
        String type = TextUnmasker.unmask("", (short) (~typeSeed & 0x3527 | ~0x3527 & typeSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = PcgRandom.getInt();
        _columns.put(StringMask.reveal("", (short) ((~entrySeed | 0xfffff105) & (entrySeed | 0xefa))), column);
      }
      {
        int nameSeed = RandomSource3.nextInt();
        String name = TextCipher.decipher("", (short) (~nameSeed & 0x1296 | ~0x1296 & nameSeed));
        int typeSeed = MersenneTwister.nextInt();
        int typeSecondSeed = MersenneTwister.nextInt();
        String type = DualKeyDecoder.decode("", (short) ((~typeSeed | 0xffff9464) & (typeSeed | 0x6b9b)),
            (short) ((~typeSecondSeed | 0xffffa329) & (typeSecondSeed | 0x5cd6)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        // The map key's StringDecoder2 key comes from a PcgRandom call made after the
        // DualKeyDecoder call on the line before.
        _columns.put(StringDecoder2.decode("", (short) (PcgRandom.getInt() ^ 0xa38)), column);
      }
      {
        int nameSeed = ConstantPool.getKey();
        int nameSecondSeed = ConstantPool.getKey();
        String name = StringUnscrambler.unscramble("", (short) ((~nameSeed | 0xffffb178) & (nameSeed | 0x4e87)),
            (short) ((~nameSecondSeed | 0xffffd9a9) & (nameSecondSeed | 0x2656)));
        int typeSeed = PcgRandom.getInt();
        String type = TextDecoder.decode("", (short) ((~typeSeed | 0xffff918c) & (typeSeed | 0x6e73)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        // StringRestorer receives both keys from inline KeyTable calls, first and second in
        // argument order.
        _columns.put(StringRestorer.restore("", (short) (KeyTable.getKeyInt() ^ 0x1a03), (short) (KeyTable.getKeyInt() ^ 0x378d)), column);
      }
      {
        int nameSeed = SeedSource.getSeed();
        int nameSecondSeed = SeedSource.getSeed();
        String name = TextRestorer.restore("", (short) ((~nameSeed | 0x67d7) & (nameSeed | 0xffff9828)),
            (short) ((~nameSecondSeed | 0x4266) & (nameSecondSeed | 0xffffbd99)));
        int typeSeed = KeyTable.getKeyInt();
        int typeSecondSeed = KeyTable.getKeyInt();
        String type = StringUnmasker.unmask("", (short) (~typeSeed & 0x75f4 | ~0x75f4 & typeSeed),
            (short) ((~typeSecondSeed | 0xffffb898) & (typeSecondSeed | 0x4767)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource.nextInt2();
        _columns.put(TextDeobfuscator.deobfuscate("", (short) ((~entrySeed | 0x6a29) & (entrySeed | 0xffff95d6))),
            column);
      }
      {
        String name = LiteralDecoder.decode("", (short) (SeedSource.getSeed() ^ 0xfffffef0));
        int typeSeed = PcgRandom.getInt();
        int typeSecondSeed = PcgRandom.getInt();
        String type = StringDecoder4.decodeString("", (short) (~typeSeed & 0x9ce | ~0x9ce & typeSeed),
            (short) ((~typeSecondSeed | 0xffffdaeb) & (typeSecondSeed | 0x2514)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(StringMask.unmask("", (short) (SeedSource.getSeed() ^ 0xffffdabd)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = RandomSource3.nextInt();
      String tableName = MethodNameDecoder.decode("",
          (short) (~tableSeed & 0x205a | ~0x205a & tableSeed));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      // On a mismatch the message prefix comes from StringDecoder, with both keys from SecureRng
      // calls made only in that branch.
      if (!_info.equals(_existing)) {
        int messageSeed = SecureRng.nextInt3();
        String message = StringDecoder.decode("",
            (short) (~messageSeed & 0x50a1 | ~0x50a1 & messageSeed), (short) (SecureRng.nextInt3() ^ 0x5b1)) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Fifth table, three columns: the shared primary-key column, one nullable column and one NOT
      // NULL column outside the key.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
      {
        int nameSeed = MersenneTwister.nextInt();
        String name = TextCipher.decipherPair("", (short) ((~nameSeed | 0xffffad49) & (nameSeed | 0x52b6)), (short) (MersenneTwister.nextInt() ^ 0x201b));
        String type = KeyedDecoder.decode("", (short) (PcgRandom.getInt() ^ 0x1074));
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = RandomSource.nextInt2();
        String name = TextUnmasker.unmask("", (short) ((~nameSeed | 0x7099) & (nameSeed | 0xffff8f66)));
        String type = StringMask.reveal("", (short) (SecureRng.nextInt3() ^ 0x26b5));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(TextCipher.decipher("", (short) (SeedSource.getSeed() ^ 0xffffb703)), column);
      }
      {
        short nameKey = (short) (MersenneTwister.nextInt() ^ 0x7809);
        int nameSecondSeed = MersenneTwister.nextInt();
        String name = DualKeyDecoder.decode("", nameKey, (short) ((~nameSecondSeed | 0xffffe361) & (nameSecondSeed | 0x1c9e)));
        int typeSeed = RandomSource3.nextInt();
        String type = StringDecoder2.decode("", (short) ((~typeSeed | 0xffff9153) & (typeSeed | 0x6eac)));
        // NOT NULL with position 0, so it must be non-nullable in the live table while staying
        // outside the primary key.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        short entryKey = (short) (RandomSource3.nextInt() ^ 0x6fe0);
        int entrySecondSeed = RandomSource3.nextInt();
        _columns.put(StringUnscrambler.unscramble("", entryKey,
            (short) (~entrySecondSeed & 0xbf3 | ~0xbf3 & entrySecondSeed)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      String tableName = TextDecoder.decode("",
          (short) (ConstantPool.getKey() ^ 0x2ee5));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        int messageSeed = SeedSource.getSeed();
        int messageSecondSeed = SeedSource.getSeed();
        String message = StringRestorer.restore("",
            (short) (~messageSeed & ~0x3a93 | 0x3a93 & messageSeed), (short) ((~messageSecondSeed | 0x35aa) & (messageSecondSeed | 0xffffca55))) + _info
            + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Sixth table, two columns: the shared primary-key column and one nullable column.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
      {
        String name = TextRestorer.restore("", (short) (SecureRng.nextInt3() ^ 0x412a), (short) (SecureRng.nextInt3() ^ 0x7fc9));
        short typeKey = (short) (MersenneTwister.nextInt() ^ 0x6e04);
        int typeSecondSeed = MersenneTwister.nextInt();
        String type = StringUnmasker.unmask("", typeKey, (short) (~typeSecondSeed & 0x6da6 | ~0x6da6 & typeSecondSeed));
        // StringUnmasker receives typeKey first and the complement-form key from the next
        // MersenneTwister call second.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = KeyTable.getKeyInt();
        String name = TextDeobfuscator.deobfuscate("", (short) ((~nameSeed | 0xffffc9b8) & (nameSeed | 0x3647)));
        String type = LiteralDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xffffd378));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource3.nextInt();
        _columns.put(StringDecoder4.decodeString("", (short) ((~entrySeed | 0xffffc5ee) & (entrySeed | 0x3a11)), (short) (RandomSource3.nextInt() ^ 0x7f18)),
            column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = RandomSource.nextInt2();
      String tableName = StringMask.unmask("",
          (short) ((~tableSeed | 0x4f37) & (tableSeed | 0xffffb0c8)));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        int messageSeed = ConstantPool.getKey();
        String message = MethodNameDecoder.decode("",
            (short) (~messageSeed & 0xe28 | ~0xe28 & messageSeed)) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    // Key of a column that appears in the next two tables.
    String sharedColumn;
    {
      // Seventh table, five columns and no entry under primaryKeyColumn; its primary key is the
      // two columns given positions 1 and 2.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(5);
      {
        int nameSeed = MersenneTwister.nextInt();
        int nameSecondSeed = MersenneTwister.nextInt();
        String name = StringDecoder.decode("", (short) ((~nameSeed | 0xffff8241) & (nameSeed | 0x7dbe)),
            (short) ((~nameSecondSeed | 0xffffdaa6) & (nameSecondSeed | 0x2559)));
        int typeSeed = SecureRng.nextInt3();
        String type = TextCipher.decipherPair("", (short) ((~typeSeed | 0xffffc5f0) & (typeSeed | 0x3a0f)),
            (short) (SecureRng.nextInt3() ^ 0x656c));
        // NOT NULL with position 0: a required column outside the primary key.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SecureRng.nextInt3();
        _columns.put(KeyedDecoder.decode("", (short) (~entrySeed & 0x2a94 | ~0x2a94 & entrySeed)), column);
      }
      {
        int nameSeed = KeyTable.getKeyInt();
        String name = TextUnmasker.unmask("", (short) (~nameSeed & 0x426d | ~0x426d & nameSeed));
        String type = StringMask.reveal("", (short) (MersenneTwister.nextInt() ^ 0x7b31));
        // Position 1 makes this the first column of this table's primary key. It is stored under a
        // key from TextCipher.decipher, not under primaryKeyColumn.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SecureRng.nextInt3();
        _columns.put(TextCipher.decipher("", (short) (~entrySeed & 0x4b42 | ~0x4b42 & entrySeed)), column);
      }
      {
        String name = DualKeyDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x1a75), (short) (MersenneTwister.nextInt() ^ 0x7f1e));
        String type = StringDecoder2.decode("", (short) (ConstantPool.getKey() ^ 0x49bd));
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = MersenneTwister.nextInt();
        int entrySecondSeed = MersenneTwister.nextInt();
        _columns.put(StringUnscrambler.unscramble("", (short) (~entrySeed & 0x2a36 | ~0x2a36 & entrySeed),
            (short) (~entrySecondSeed & 0x2ce9 | ~0x2ce9 & entrySecondSeed)), column);
      }
      {
        int nameSeed = KeyTable.getKeyInt();
        String name = TextDecoder.decode("", (short) ((~nameSeed | 0xffffebdb) & (nameSeed | 0x1424)));
        short typeKey = (short) (ConstantPool.getKey() ^ 0x2c07);
        int typeSecondSeed = ConstantPool.getKey();
        String type = StringRestorer.restore("", typeKey, (short) (~typeSecondSeed & 0x2de | ~0x2de & typeSecondSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        short entryKey = (short) (MersenneTwister.nextInt() ^ 0x6d2c);
        int entrySecondSeed = MersenneTwister.nextInt();
        _columns.put(TextRestorer.restore("", entryKey, (short) (~entrySecondSeed & 0x7ba3 | ~0x7ba3 & entrySecondSeed)), column);
      }
      {
        int nameSeed = RandomSource.nextInt2();
        int nameSecondSeed = RandomSource.nextInt2();
        String name = StringUnmasker.unmask("", (short) ((~nameSeed | 0x268f) & (nameSeed | 0xffffd970)),
            (short) ((~nameSecondSeed | 0xda4) & (nameSecondSeed | 0xfffff25b)));
        int typeSeed = PcgRandom.getInt();
        String type = TextDeobfuscator.deobfuscate("", (short) (~typeSeed & 0x1adf | ~0x1adf & typeSeed));
        // Position 2 makes this the second column of a composite primary key together with the
        // position-1 column above.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 2, null, TableInfo.CREATED_FROM_ENTITY);
        // This is the only assignment of sharedColumn, so the next table can use it only because
        // this table is always checked first.
        sharedColumn = LiteralDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xffffaf54));
        _columns.put(sharedColumn, column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = MersenneTwister.nextInt();
      int tableSecondSeed = MersenneTwister.nextInt();
      String tableName = StringDecoder4.decodeString("",
          (short) ((~tableSeed | 0xffffc7d2) & (tableSeed | 0x382d)), (short) ((~tableSecondSeed | 0xffff96fe) & (tableSecondSeed | 0x6901)));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      // A mismatch here returns before sharedColumn is read again, so the next table is never
      // checked in that case.
      if (!_info.equals(_existing)) {
        int messageSeed = PcgRandom.getInt();
        String message = StringMask.unmask("",
            (short) ((~messageSeed | 0xffffc2a4) & (messageSeed | 0x3d5b))) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Eighth table, four columns: the shared primary-key column, two NOT NULL columns and one
      // nullable column keyed by sharedColumn.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
      {
        int nameSeed = RandomSource3.nextInt();
        String name = MethodNameDecoder.decode("", (short) ((~nameSeed | 0xffffa6b3) & (nameSeed | 0x594c)));
        short typeKey = (short) (MersenneTwister.nextInt() ^ 0x79c4);
        int typeSecondSeed = MersenneTwister.nextInt();
        String type = StringDecoder.decode("", typeKey, (short) (~typeSecondSeed & 0x67cc | ~0x67cc & typeSecondSeed));
        // Uses primaryKeyColumn with position 1, like the other tables that share that key.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = MersenneTwister.nextInt();
        int nameSecondSeed = MersenneTwister.nextInt();
        String name = TextCipher.decipherPair("", (short) (~nameSeed & 0x30d | ~0x30d & nameSeed),
            (short) (~nameSecondSeed & 0x31a9 | ~0x31a9 & nameSecondSeed));
        int typeSeed = KeyTable.getKeyInt();
        String type = KeyedDecoder.decode("", (short) (~typeSeed & 0x60b2 | ~0x60b2 & typeSeed));
        // NOT NULL with position 0, stored under a TextUnmasker key drawn from SecureRng.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SecureRng.nextInt3();
        _columns.put(TextUnmasker.unmask("", (short) ((~entrySeed | 0xffff9a66) & (entrySeed | 0x6599))), column);
      }
      {
        int nameSeed = ConstantPool.getKey();
        String name = StringMask.reveal("", (short) ((~nameSeed | 0xffffd76a) & (nameSeed | 0x2895)));
        int typeSeed = ConstantPool.getKey();
        String type = TextCipher.decipher("", (short) ((~typeSeed | 0xffff9313) & (typeSeed | 0x6cec)));
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(DualKeyDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xffffa4d2),
            (short) (RandomSource.nextInt2() ^ 0xfffffdfd)), column);
      }
      {
        int nameSeed = SeedSource.getSeed();
        String name = StringDecoder2.decode("",
            (short) ((~nameSeed | 0x3814) & (nameSeed | 0xffffc7eb)));
        int typeSeed = PcgRandom.getInt();
        String type = StringUnscrambler.unscramble("", (short) (~typeSeed & 0xb45 | ~0xb45 & typeSeed), (short) (PcgRandom.getInt() ^ 0x4d93));
        // Same map key as the composite-key column of the previous table, but here the column is
        // nullable and outside the primary key.
        _columns.put(sharedColumn, new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY));
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = RandomSource3.nextInt();
      String tableName = TextDecoder.decode("", (short) ((~tableSeed | 0xffffdf7a) & (tableSeed | 0x2085)));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        int messageSeed = SeedSource.getSeed();
        int messageSecondSeed = SeedSource.getSeed();
        String message = StringRestorer.restore("",
            (short) ((~messageSeed | 0x6f89) & (messageSeed | 0xffff9076)), (short) (~messageSecondSeed & ~0x8bf | 0x8bf & messageSecondSeed))
            + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Ninth table, three columns: the shared primary-key column and two NOT NULL columns outside
      // the key.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(3);
      {
        int nameSeed = MersenneTwister.nextInt();
        int nameSecondSeed = MersenneTwister.nextInt();
        String name = TextRestorer.restore("", (short) (~nameSeed & 0x62d4 | ~0x62d4 & nameSeed),
            (short) ((~nameSecondSeed | 0xffffd6a4) & (nameSecondSeed | 0x295b)));
        int typeSeed = MersenneTwister.nextInt();
        int typeSecondSeed = MersenneTwister.nextInt();
        String type = StringUnmasker.unmask("", (short) ((~typeSeed | 0xfffffb31) & (typeSeed | 0x4ce)),
            (short) (~typeSecondSeed & 0x741c | ~0x741c & typeSecondSeed));
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = MersenneTwister.nextInt();
        String name = TextDeobfuscator.deobfuscate("", (short) (~nameSeed & 0x1377 | ~0x1377 & nameSeed));
        int typeSeed = PcgRandom.getInt();
        String type = LiteralDecoder.decode("", (short) (~typeSeed & 0x4028 | ~0x4028 & typeSeed));
        // Both keys of the map key's decodeString come from inline SeedSource calls, evaluated
        // left to right.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(StringDecoder4.decodeString("", (short) (SeedSource.getSeed() ^ 0xffffe1d2),
            (short) (SeedSource.getSeed() ^ 0xfffff366)), column);
      }
      {
        String name = StringMask.unmask("", (short) (MersenneTwister.nextInt() ^ 0x2a4));
        String type = MethodNameDecoder.decode("", (short) (MersenneTwister.nextInt() ^ 0x34ad));
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        short entryKey = (short) (SecureRng.nextInt3() ^ 0x43e3);
        int entrySecondSeed = SecureRng.nextInt3();
        _columns.put(StringDecoder.decode("", entryKey, (short) (~entrySecondSeed & 0x45b5 | ~0x45b5 & entrySecondSeed)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      // The table name's two keys come from two inline MersenneTwister calls, each xored with its
      // own constant.
      String tableName = TextCipher.decipherPair("",
          (short) (MersenneTwister.nextInt() ^ 0x1fe0), (short) (MersenneTwister.nextInt() ^ 0x4d55));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        // The failure message uses a single KeyedDecoder key drawn from SecureRng.
        String message = KeyedDecoder.decode("",
            (short) (SecureRng.nextInt3() ^ 0x3fc3)) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Tenth table, two NOT NULL columns; its primary-key column is stored under its own decoded
      // key rather than primaryKeyColumn.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
      {
        int nameSeed = RandomSource3.nextInt();
        String name = TextUnmasker.unmask("", (short) (~nameSeed & 0x474b | ~0x474b & nameSeed));
        int typeSeed = SeedSource.getSeed();
        String type = StringMask.reveal("", (short) (~typeSeed & ~0x151b | 0x151b & typeSeed));
        // Position 1 with notNull true. The map key comes from TextCipher.decipher with the
        // SeedSource value xor 0xffff9528.
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(TextCipher.decipher("", (short) (SeedSource.getSeed() ^ 0xffff9528)), column);
      }
      {
        String name = DualKeyDecoder.decode("", (short) (KeyTable.getKeyInt() ^ 0x7373), (short) (KeyTable.getKeyInt() ^ 0x4fa7));
        String type = StringDecoder2.decode("", (short) (PcgRandom.getInt() ^ 0x3349));
        final TableInfo.Column column = new TableInfo.Column(name, type, true, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SecureRng.nextInt3();
        _columns.put(StringUnscrambler.unscramble("", (short) (~entrySeed & 0x7fec | ~0x7fec & entrySeed),
            (short) (SecureRng.nextInt3() ^ 0x7857)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      int tableSeed = PcgRandom.getInt();
      String tableName = TextDecoder.decode("",
          (short) (~tableSeed & 0x7668 | ~0x7668 & tableSeed));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      if (!_info.equals(_existing)) {
        int messageSeed = PcgRandom.getInt();
        String message = StringRestorer.restore("",
            (short) ((~messageSeed | 0xffff807d) & (messageSeed | 0x7f82)), (short) (PcgRandom.getInt() ^ 0x4cd2)) + _info + foundLabel
            + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    {
      // Eleventh and last table, seven columns: the shared primary-key column and six nullable
      // ones.
      final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
      {
        int nameSeed = PcgRandom.getInt();
        int nameSecondSeed = PcgRandom.getInt();
        String name = TextRestorer.restore("", (short) ((~nameSeed | 0xffffce83) & (nameSeed | 0x317c)),
            (short) ((~nameSecondSeed | 0xffffbd7c) & (nameSecondSeed | 0x4283)));
        int typeSeed = RandomSource.nextInt2();
        int typeSecondSeed = RandomSource.nextInt2();
        String type = StringUnmasker.unmask("", (short) ((~typeSeed | 0x54e2) & (typeSeed | 0xffffab1d)),
            (short) (~typeSecondSeed & ~0x2476 | 0x2476 & typeSecondSeed));
        // The last reuse of primaryKeyColumn.
        _columns.put(primaryKeyColumn, new TableInfo.Column(name, type, true, 1, null, TableInfo.CREATED_FROM_ENTITY));
      }
      {
        int nameSeed = PcgRandom.getInt();
        String name = TextDeobfuscator.deobfuscate("", (short) (~nameSeed & 0x7451 | ~0x7451 & nameSeed));
        String type = LiteralDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0xffff9dd6));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SeedSource.getSeed();
        _columns.put(StringDecoder4.decodeString("", (short) (~entrySeed & ~0x67e9 | 0x67e9 & entrySeed),
            (short) (SeedSource.getSeed() ^ 0xffffcd42)), column);
      }
      {
        String name = StringMask.unmask("", (short) (ConstantPool.getKey() ^ 0x74f8));
        int typeSeed = PcgRandom.getInt();
        String type = MethodNameDecoder.decode("", (short) ((~typeSeed | 0xffffb73b) & (typeSeed | 0x48c4)));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = KeyTable.getKeyInt();
        int entrySecondSeed = KeyTable.getKeyInt();
        _columns.put(StringDecoder.decode("", (short) (~entrySeed & 0x5f17 | ~0x5f17 & entrySeed),
            (short) (~entrySecondSeed & 0xfa3 | ~0xfa3 & entrySecondSeed)), column);
      }
      {
        int nameSeed = ConstantPool.getKey();
        String name = TextCipher.decipherPair("", (short) ((~nameSeed | 0xffff8136) & (nameSeed | 0x7ec9)),
            (short) (ConstantPool.getKey() ^ 0x791a));
        int typeSeed = RandomSource3.nextInt();
        String type = KeyedDecoder.decode("", (short) (~typeSeed & 0x777b | ~0x777b & typeSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource3.nextInt();
        _columns.put(TextUnmasker.unmask("", (short) ((~entrySeed | 0xffffc941) & (entrySeed | 0x36be))),
            column);
      }
      {
        int nameSeed = RandomSource.nextInt2();
        String name = StringMask.reveal("",
            (short) (~nameSeed & ~0x4840 | 0x4840 & nameSeed));
        String type = TextCipher.decipher("", (short) (KeyTable.getKeyInt() ^ 0x29ea));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = SecureRng.nextInt3();
        _columns.put(DualKeyDecoder.decode("", (short) (~entrySeed & 0x3448 | ~0x3448 & entrySeed),
            (short) (SecureRng.nextInt3() ^ 0x514d)), column);
      }
      {
        int nameSeed = PcgRandom.getInt();
        String name = StringDecoder2.decode("",
            (short) ((~nameSeed | 0xffff8624) & (nameSeed | 0x79db)));
        int typeSeed = PcgRandom.getInt();
        int typeSecondSeed = PcgRandom.getInt();
        String type = StringUnscrambler.unscramble("", (short) (~typeSeed & 0x413e | ~0x413e & typeSeed),
            (short) (~typeSecondSeed & 0x23bd | ~0x23bd & typeSecondSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        int entrySeed = RandomSource.nextInt2();
        _columns.put(TextDecoder.decode("", (short) (~entrySeed & ~0x7c83 | 0x7c83 & entrySeed)), column);
      }
      {
        int nameSeed = SeedSource.getSeed();
        int nameSecondSeed = SeedSource.getSeed();
        String name = StringRestorer.restore("", (short) ((~nameSeed | 0x28f3) & (nameSeed | 0xffffd70c)),
            (short) ((~nameSecondSeed | 0x4d2e) & (nameSecondSeed | 0xffffb2d1)));
        int typeSeed = ConstantPool.getKey();
        int typeSecondSeed = ConstantPool.getKey();
        String type = TextRestorer.restore("", (short) (~typeSeed & 0x72b1 | ~0x72b1 & typeSeed),
            (short) (~typeSecondSeed & 0x6a2e | ~0x6a2e & typeSecondSeed));
        final TableInfo.Column column = new TableInfo.Column(name, type, false, 0, null, TableInfo.CREATED_FROM_ENTITY);
        _columns.put(StringUnmasker.unmask("", (short) (ConstantPool.getKey() ^ 0x2cc0),
            (short) (ConstantPool.getKey() ^ 0x4c22)), column);
      }
      final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
      final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
      String tableName = TextDeobfuscator.deobfuscate("", (short) (PcgRandom.getInt() ^ 0x3ddb));
      final TableInfo _info = new TableInfo(tableName, _columns, _foreignKeys, _indices);
      final TableInfo _existing = TableInfo.read(_db, tableName);
      // Like every earlier table, a mismatch returns the failure result, with its prefix from
      // LiteralDecoder.
      if (!_info.equals(_existing)) {
        int messageSeed = SecureRng.nextInt3();
        String message = LiteralDecoder.decode("",
            (short) (~messageSeed & 0x3a66 | ~0x3a66 & messageSeed)) + _info + foundLabel + _existing;
        return new RoomOpenHelper.ValidationResult(false, message);
      }
    }
    // Reached only when all eleven comparisons succeed; a valid result carries no message.
    return new RoomOpenHelper.ValidationResult(true, null);
  }

  /**
   * Public entry to dispatch with any key and arguments. Every path returns null or throws. For a
   * negative key the remainder is zero or negative and never 2 to 7, so such a call lands in
   * default and returns null with no effect.
   */
  public Object invoke(int _key0, Object... _args0) {
    return dispatch(_key0, _args0);
  }
}
