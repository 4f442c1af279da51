package com.pelriren.pelnelin.db;

import androidx.annotation.NonNull;
import androidx.compose.ui.focus.a_2;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.pelriren.pelnelin.CharMath;
import orion.acquila.libra.core.CardDaoImpl;
import orion.acquila.libra.core.ConstantPool;
import orion.acquila.libra.core.KeySource;
import orion.acquila.libra.core.MaskSource;
import orion.acquila.libra.core.OffsetSource;
import orion.acquila.libra.core.ReceiverRegistrar;
import orion.acquila.libra.core.SaltSource;
import orion.acquila.libra.core.SeedSource;
import orion.acquila.libra.core.PelneLinOpenHelperDelegate;
import orion.acquila.libra.core.Strategy;
import orion.acquila.libra.core.StringCursor;
import orion.acquila.libra.core.StringDecoder;
import orion.acquila.libra.core.StringDeobfuscator;
import orion.acquila.libra.core.StringDescrambler;
import orion.acquila.libra.core.StringRestorer;
import orion.acquila.libra.core.StringRevealer;
import orion.acquila.libra.core.StringUnmasker;
import orion.acquila.libra.core.StringUnscrambler;
import orion.acquila.libra.core.TerminalDao;
import orion.acquila.libra.core.ValueCache;

public final class PelneLinDatabase_Impl extends PelneLinDatabase {
  private volatile TerminalDao _pelneLinDao;

  // Routes member calls by key; the key is reduced against a runtime modulus.
  private Object dispatchTask(int key, Object... args) {
    try {
      int route = key % (ConstantPool.getKey() ^ 0x1b01ea8);
      Object result = null;
      switch (route) {
        case 12:
          {
            int cleanupSeed = SeedSource.getSeed();
            int cleanupMaskSeed = SeedSource.getSeed();
            String cleanupSql = StringDecoder.decode("", (short) (~cleanupSeed & 0x6490 | ~0x6490 & cleanupSeed),
                (short) ((~cleanupMaskSeed | 0xffffd9a4) & (cleanupMaskSeed | 0x265b)));
            short queryKey = (short) (ConstantPool.getKey() ^ 0x2283);
            short queryStep = (short) (ConstantPool.getKey() ^ 0x29d0);
            int[] queryCodes = new int[27];
            StringCursor queryCursor = new StringCursor("");
            int queryLength = 0;
            while (queryCursor.hasNext()) {
              int ch = queryCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              int step = queryLength * queryStep;
              queryCodes[queryLength] = strategy.mapChar(offset - ((~step | ~queryKey) & (step | queryKey)));
              int carry = 1;
              while (carry != 0) {
                int next = queryLength ^ carry;
                carry = (queryLength & carry) << 1;
                queryLength = next;
              }
            }
            String cleanupQuery = new String(queryCodes, 0, queryLength);
            super.assertNotMainThread();
            final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
            try {
              super.beginTransaction();
              int firstSeed = ConstantPool.getKey();
              short firstKey = (short) ((~firstSeed | 0xffffe257) & (firstSeed | 0x1da8));
              int[] firstCodes = new int[31];
              StringCursor firstCursor = new StringCursor("");
              int firstLength = 0;
              while (firstCursor.hasNext()) {
                int ch = firstCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short[] table = ReceiverRegistrar.keyTable;
                short tableKey = table[firstLength % table.length];
                int carry = firstKey;
                int sum = carry;
                while (carry != 0) {
                  int next = sum ^ carry;
                  carry = (carry & sum) << 1;
                  sum = next;
                }
                int addend = firstLength;
                while (addend != 0) {
                  int next = sum ^ addend;
                  addend = (addend & sum) << 1;
                  sum = next;
                }
                int mask = ~tableKey & sum | ~sum & tableKey;
                firstCodes[firstLength] = strategy.mapChar((mask & offset) + (offset | mask));
                int step = 1;
                while (step != 0) {
                  int next = firstLength ^ step;
                  step = (firstLength & step) << 1;
                  firstLength = next;
                }
              }
              String firstSql = new String(firstCodes, 0, firstLength);
              _db.execSQL(firstSql);
              int secondSeed = SeedSource.getSeed();
              short secondKey = (short) (~secondSeed & 0x2921 | ~0x2921 & secondSeed);
              int[] secondCodes = new int[27];
              StringCursor secondCursor = new StringCursor("");
              int secondLength = 0;
              while (secondCursor.hasNext()) {
                int ch = secondCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                secondCodes[secondLength] = strategy.mapChar(strategy.offsetOf(ch) - (secondKey ^ secondLength));
                secondLength++;
              }
              String secondSql = new String(secondCodes, 0, secondLength);
              _db.execSQL(secondSql);
              int thirdSeed = MaskSource.getMask();
              String thirdSql = StringUnmasker.decode("",
                  (short) ((~thirdSeed | 0xffff978b) & (thirdSeed | 0x6874)), (short) (MaskSource.getMask() ^ 0x3676));
              _db.execSQL(thirdSql);
              int fourthSeed = MaskSource.getMask();
              String fourthSql = StringDescrambler.decode("",
                  (short) (~fourthSeed & 0x5059 | ~0x5059 & fourthSeed));
              _db.execSQL(fourthSql);
              short fifthKey = (short) (ValueCache.getCachedValue() ^ 0xffffc6fd);
              int[] fifthCodes = new int[33];
              StringCursor fifthCursor = new StringCursor("");
              int fifthLength = 0;
              while (fifthCursor.hasNext()) {
                int ch = fifthCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                short[] table = ReceiverRegistrar.keyTable;
                short tableKey = table[fifthLength % table.length];
                int shifted = fifthKey + fifthLength;
                fifthCodes[fifthLength] = strategy.mapChar(offset - (~tableKey & shifted | ~shifted & tableKey));
                int step = 1;
                while (step != 0) {
                  int next = fifthLength ^ step;
                  step = (fifthLength & step) << 1;
                  fifthLength = next;
                }
              }
              String fifthSql = new String(fifthCodes, 0, fifthLength);
              _db.execSQL(fifthSql);
              int sixthSeed = ValueCache.getCachedValue();
              short sixthKey = (short) (~sixthSeed & ~0x3345 | 0x3345 & sixthSeed);
              short sixthShift = (short) (ValueCache.getCachedValue() ^ 0xffffbfdb);
              int[] sixthCodes = new int[36];
              StringCursor sixthCursor = new StringCursor("");
              int sixthLength = 0;
              while (sixthCursor.hasNext()) {
                int ch = sixthCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int sum = sixthKey;
                int carry = sixthLength;
                while (carry != 0) {
                  int next = sum ^ carry;
                  carry = (carry & sum) << 1;
                  sum = next;
                }
                sixthCodes[sixthLength] = a_2.d(offset, sum, sixthShift, strategy);
                sixthLength = (sixthLength | 1) + (sixthLength & 1);
              }
              String sixthSql = new String(sixthCodes, 0, sixthLength);
              _db.execSQL(sixthSql);
              int seventhSeed = SaltSource.getSalt();
              short seventhKey = (short) (~seventhSeed & ~0x1e6f | 0x1e6f & seventhSeed);
              int seventhMaskSeed = SaltSource.getSalt();
              short seventhShift = (short) ((~seventhMaskSeed | 0x268b) & (seventhMaskSeed | 0xffffd974));
              int[] seventhCodes = new int[25];
              StringCursor seventhCursor = new StringCursor("");
              int seventhLength = 0;
              while (seventhCursor.hasNext()) {
                int ch = seventhCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int sum = (seventhKey & seventhLength) + (seventhKey | seventhLength);
                while (offset != 0) {
                  int next = sum ^ offset;
                  offset = (offset & sum) << 1;
                  sum = next;
                }
                seventhCodes[seventhLength] = strategy.mapChar(sum - seventhShift);
                seventhLength = (seventhLength | 1) + (seventhLength & 1);
              }
              String seventhSql = new String(seventhCodes, 0, seventhLength);
              _db.execSQL(seventhSql);
              String eighthSql = StringRestorer.decode("",
                  (short) (KeySource.getKey() ^ 0x3e7c));
              _db.execSQL(eighthSql);
              int ninthSeed = OffsetSource.getOffset();
              short ninthKey = (short) (~ninthSeed & 0x6d37 | ~0x6d37 & ninthSeed);
              int[] ninthCodes = new int[32];
              StringCursor ninthCursor = new StringCursor("");
              int ninthLength = 0;
              while (ninthCursor.hasNext()) {
                int ch = ninthCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int sum = ninthKey + ninthKey;
                int carry = ninthKey;
                while (carry != 0) {
                  int next = sum ^ carry;
                  carry = (sum & carry) << 1;
                  sum = next;
                }
                int step = 1;
                ninthCodes[ninthLength] = a_2.w(sum & ninthLength, sum | ninthLength, offset, strategy);
                while (step != 0) {
                  int next = ninthLength ^ step;
                  step = (ninthLength & step) << 1;
                  ninthLength = next;
                }
              }
              String ninthSql = new String(ninthCodes, 0, ninthLength);
              _db.execSQL(ninthSql);
              int tenthSeed = SaltSource.getSalt();
              short tenthKey = (short) (~tenthSeed & ~0x67c2 | 0x67c2 & tenthSeed);
              int[] tenthCodes = new int[30];
              StringCursor tenthCursor = new StringCursor("");
              int tenthLength = 0;
              while (tenthCursor.hasNext()) {
                int ch = tenthCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                tenthCodes[tenthLength] = a_2.v(tenthKey, tenthKey, tenthLength, strategy.offsetOf(ch), strategy);
                tenthLength = (tenthLength | 1) + (tenthLength & 1);
              }
              String tenthSql = new String(tenthCodes, 0, tenthLength);
              _db.execSQL(tenthSql);
              int eleventhSeed = SeedSource.getSeed();
              short eleventhKey = (short) (~eleventhSeed & 0x686d | ~0x686d & eleventhSeed);
              int[] eleventhCodes = new int[30];
              StringCursor eleventhCursor = new StringCursor("");
              int eleventhLength = 0;
              while (eleventhCursor.hasNext()) {
                int ch = eleventhCursor.readChar();
                Strategy strategy = Strategy.forCode(ch);
                int offset = strategy.offsetOf(ch);
                int sum = eleventhKey;
                int carry = eleventhLength;
                while (carry != 0) {
                  int next = sum ^ carry;
                  carry = (carry & sum) << 1;
                  sum = next;
                }
                eleventhCodes[eleventhLength] = strategy.mapChar((sum & offset) + (offset | sum));
                eleventhLength = (eleventhLength | 1) + (eleventhLength & 1);
              }
              String eleventhSql = new String(eleventhCodes, 0, eleventhLength);
              _db.execSQL(eleventhSql);
              super.setTransactionSuccessful();
            } finally {
              super.endTransaction();
              _db.query(cleanupQuery).close();
              if (!_db.inTransaction()) {
                _db.execSQL(cleanupSql);
              }
            }
            break;
          }
        case 13:
          {
            HashMap<String, String> shadowTablesMap = new HashMap<>(0);
            HashMap<String, Set<String>> viewTables = new HashMap<>(0);
            Object companion = InvalidationTracker.Companion;
            short tenthKey = (short) (KeySource.getKey() ^ 0x2449);
            short tenthShift = (short) (KeySource.getKey() ^ 0x1289);
            int[] tenthCodes = new int[16];
            StringCursor tenthCursor = new StringCursor("");
            int tenthLength = 0;
            while (tenthCursor.hasNext()) {
              int ch = tenthCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int sum = strategy.offsetOf(ch) - ((tenthKey & tenthLength) + (tenthKey | tenthLength));
              int carry = tenthShift;
              while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
              }
              tenthCodes[tenthLength] = strategy.mapChar(sum);
              tenthLength = (tenthLength | 1) + (tenthLength & 1);
            }
            String tenthTable = new String(tenthCodes, 0, tenthLength);
            int eleventhSeed = OffsetSource.getOffset();
            String eleventhTable = StringUnscrambler.decode("", (short) (~eleventhSeed & 0x7b0 | ~0x7b0 & eleventhSeed));
            int firstSeed = SaltSource.getSalt();
            short firstKey = (short) (~firstSeed & ~0x63f7 | 0x63f7 & firstSeed);
            int firstMaskSeed = SaltSource.getSalt();
            short firstShift = (short) ((~firstMaskSeed | 0x5be4) & (firstMaskSeed | 0xffffa41b));
            int[] firstCodes = new int[17];
            StringCursor firstCursor = new StringCursor("");
            int firstLength = 0;
            while (firstCursor.hasNext()) {
              int ch = firstCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              int shifted = firstKey + firstLength;
              firstCodes[firstLength] = CharMath.mapCombined(shifted & offset, offset | shifted, firstShift, strategy);
              firstLength++;
            }
            String firstTable = new String(firstCodes, 0, firstLength);
            int secondSeed = ConstantPool.getKey();
            short secondKey = (short) (~secondSeed & 0x2fe8 | ~0x2fe8 & secondSeed);
            int[] secondCodes = new int[13];
            StringCursor secondCursor = new StringCursor("");
            int secondLength = 0;
            while (secondCursor.hasNext()) {
              int ch = secondCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              int carry = secondKey;
              int sum = carry;
              while (carry != 0) {
                int next = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = next;
              }
              int addend = secondKey;
              while (addend != 0) {
                int next = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = next;
              }
              int total = sum + secondLength;
              while (offset != 0) {
                int next = total ^ offset;
                offset = (offset & total) << 1;
                total = next;
              }
              secondCodes[secondLength] = strategy.mapChar(total);
              int step = 1;
              while (step != 0) {
                int next = secondLength ^ step;
                step = (secondLength & step) << 1;
                secondLength = next;
              }
            }
            String secondTable = new String(secondCodes, 0, secondLength);
            int thirdSeed = MaskSource.getMask();
            String thirdTable = StringRevealer.decode("",
                (short) (~thirdSeed & 0x7caa | ~0x7caa & thirdSeed), (short) (MaskSource.getMask() ^ 0x1051));
            int fourthSeed = SeedSource.getSeed();
            int fourthMaskSeed = SeedSource.getSeed();
            String fourthTable = StringDecoder.decode("",
                (short) ((~fourthSeed | 0xffffc8c7) & (fourthSeed | 0x3738)),
                (short) ((~fourthMaskSeed | 0xffff8877) & (fourthMaskSeed | 0x7788)));
            int fifthSeed = SaltSource.getSalt();
            String fifthTable = StringDeobfuscator.decode("",
                (short) ((~fifthSeed | 0x1c93) & (fifthSeed | 0xffffe36c)), (short) (SaltSource.getSalt() ^ 0xffff9bc4));
            int sixthSeed = KeySource.getKey();
            short sixthKey = (short) ((~sixthSeed | 0xffff882f) & (sixthSeed | 0x77d0));
            int[] sixthCodes = new int[22];
            StringCursor sixthCursor = new StringCursor("");
            int sixthLength = 0;
            while (sixthCursor.hasNext()) {
              int ch = sixthCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              short[] table = ReceiverRegistrar.keyTable;
              short tableKey = table[sixthLength % table.length];
              int carry = sixthKey;
              int sum = carry;
              while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
              }
              int shifted = (sum & sixthLength) + (sum | sixthLength);
              sixthCodes[sixthLength] = strategy.mapChar(((tableKey | shifted) & (~tableKey | ~shifted)) + offset);
              sixthLength++;
            }
            String sixthTable = new String(sixthCodes, 0, sixthLength);
            int seventhSeed = SaltSource.getSalt();
            short seventhKey = (short) (~seventhSeed & ~0x6716 | 0x6716 & seventhSeed);
            int[] seventhCodes = new int[11];
            StringCursor seventhCursor = new StringCursor("");
            int seventhLength = 0;
            while (seventhCursor.hasNext()) {
              int ch = seventhCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              seventhCodes[seventhLength] = strategy.mapChar(strategy.offsetOf(ch) - (seventhKey ^ seventhLength));
              seventhLength++;
            }
            String seventhTable = new String(seventhCodes, 0, seventhLength);
            String eighthTable = StringUnmasker.decode("", (short) (ConstantPool.getKey() ^ 0x76e1), (short) (ConstantPool.getKey() ^ 0x4e4f));
            int ninthSeed = KeySource.getKey();
            short ninthKey = (short) (~ninthSeed & 0x305d | ~0x305d & ninthSeed);
            int[] ninthCodes = new int[18];
            StringCursor ninthCursor = new StringCursor("");
            int ninthLength = 0;
            while (ninthCursor.hasNext()) {
              int ch = ninthCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              int carry = ninthLength;
              int sum = ninthKey;
              while (carry != 0) {
                int next = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = next;
              }
              int step = 1;
              ninthCodes[ninthLength] = strategy.mapChar(offset - sum);
              while (step != 0) {
                int next = ninthLength ^ step;
                step = (step & ninthLength) << 1;
                ninthLength = next;
              }
            }
            String[] tableNames = new String[11];
            String ninthTable = new String(ninthCodes, 0, ninthLength);
            tableNames[0] = firstTable;
            tableNames[1] = secondTable;
            tableNames[2] = thirdTable;
            tableNames[3] = fourthTable;
            tableNames[4] = fifthTable;
            tableNames[5] = sixthTable;
            tableNames[6] = seventhTable;
            tableNames[7] = eighthTable;
            tableNames[8] = ninthTable;
            tableNames[9] = tenthTable;
            tableNames[10] = eleventhTable;
            result = new InvalidationTracker(this, shadowTablesMap, viewTables, tableNames);
            break;
          }
        case 14:
          {
            final DatabaseConfiguration configuration = (DatabaseConfiguration) args[0];
            PelneLinOpenHelperDelegate delegate = new PelneLinOpenHelperDelegate(this, 17);
            int identitySeed = SeedSource.getSeed();
            short identityKey = (short) ((~identitySeed | 0xffff8a97) & (identitySeed | 0x7568));
            int[] identityCodes = new int[32];
            StringCursor identityCursor = new StringCursor("");
            int identityLength = 0;
            while (identityCursor.hasNext()) {
              int ch = identityCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              int offset = strategy.offsetOf(ch);
              short[] table = ReceiverRegistrar.keyTable;
              identityCodes[identityLength] = strategy.mapChar(offset - (table[identityLength % table.length] ^ (identityKey & identityLength) + (identityKey | identityLength)));
              int step = 1;
              while (step != 0) {
                int next = identityLength ^ step;
                step = (identityLength & step) << 1;
                identityLength = next;
              }
            }
            String identityHash = new String(identityCodes, 0, identityLength);
            int legacySeed = SaltSource.getSalt();
            short legacyKey = (short) ((~legacySeed | 0x5a8) & (legacySeed | 0xfffffa57));
            int legacyMaskSeed = SaltSource.getSalt();
            short legacyShift = (short) (~legacyMaskSeed & ~0x412c | 0x412c & legacyMaskSeed);
            int[] legacyCodes = new int[32];
            StringCursor legacyCursor = new StringCursor("");
            int legacyLength = 0;
            while (legacyCursor.hasNext()) {
              int ch = legacyCursor.readChar();
              Strategy strategy = Strategy.forCode(ch);
              legacyCodes[legacyLength] = a_2.y(legacyKey & legacyLength, legacyKey | legacyLength, strategy.offsetOf(ch), legacyShift, strategy);
              int step = 1;
              while (step != 0) {
                int next = legacyLength ^ step;
                step = (legacyLength & step) << 1;
                legacyLength = next;
              }
            }
            String legacyHash = new String(legacyCodes, 0, legacyLength);
            final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, delegate, identityHash, legacyHash);
            final SupportSQLiteOpenHelper.Configuration _configuration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
            result = configuration.sqliteOpenHelperFactory.create(_configuration);
            break;
          }
        case 15:
          {
            Map autoMigrationSpecs = (Map) args[0];
            result = new ArrayList<>();
            break;
          }
        case 16:
          result = new HashSet<>();
          break;
        case 17:
          {
            Map _result = new HashMap<>();
            result = _result;
            _result.put(TerminalDao.class, CardDaoImpl.getDependencies());
            break;
          }
        case 18:
          if (_pelneLinDao != null) {
            result = _pelneLinDao;
            break;
          }
          synchronized (this) {
            if (_pelneLinDao == null) {
              _pelneLinDao = new CardDaoImpl(this);
            }
            result = _pelneLinDao;
            break;
          }
        default:
          return null;
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Reaches the protected members of RoomDatabase on behalf of other classes.
  public static Object dispatchAccess(int key, Object... args) {
    int route = key % (ConstantPool.getKey() ^ 0x1b01ea8);
    Object result = null;
    switch (route) {
      case 7:
        result = ((PelneLinDatabase_Impl) args[0]).mCallbacks;
        break;
      case 8:
        result = ((PelneLinDatabase_Impl) args[0]).mCallbacks;
        break;
      case 9:
        {
          PelneLinDatabase_Impl instance = (PelneLinDatabase_Impl) args[0];
          SupportSQLiteDatabase db = (SupportSQLiteDatabase) args[1];
          result = db;
          instance.mDatabase = db;
          break;
        }
      case 10:
        ((PelneLinDatabase_Impl) args[0]).internalInitInvalidationTracker((SupportSQLiteDatabase) args[1]);
        break;
      case 11:
        result = ((PelneLinDatabase_Impl) args[0]).mCallbacks;
        break;
      default:
        return null;
    }
    return result;
  }

  public static List access$000(PelneLinDatabase_Impl impl) {
    return (List) dispatchAccess(14731, impl);
  }

  public static List access$100(PelneLinDatabase_Impl impl) {
    return (List) dispatchAccess(88352, impl);
  }

  public static SupportSQLiteDatabase access$202(PelneLinDatabase_Impl impl, SupportSQLiteDatabase database) {
    return (SupportSQLiteDatabase) dispatchAccess(106758, impl, database);
  }

  public static void access$300(PelneLinDatabase_Impl impl, SupportSQLiteDatabase database) {
    dispatchAccess(1237, impl, database);
  }

  public static List access$400(PelneLinDatabase_Impl impl) {
    return (List) dispatchAccess(105533, impl);
  }

  @Override
  public void clearAllTables() {
    dispatchTask(31914);
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    return (InvalidationTracker) dispatchTask(66271);
  }

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    return (SupportSQLiteOpenHelper) dispatchTask(57683, configuration);
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return (List) dispatchTask(83451, map);
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return (Set) dispatchTask(117808);
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return (Map) dispatchTask(76091);
  }

  @Override
  public TerminalDao getPelneLinDao() {
    return (TerminalDao) dispatchTask(104313);
  }

  @Override
  public Object dispatch(int key, Object... args) {
    return dispatchTask(key, args);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
