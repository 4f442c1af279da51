/*
 * Room data-access interface over terminal tables. Typed queries cover CardAppInfo,
 * ApplicationList, TerminalPermission and TerminalCurrency. The @RawQuery methods take
 * caller-built SupportSQLiteQuery objects, and Room maps the result to each declared return type.
 * Every @Insert uses REPLACE, so a row with a clashing key is replaced instead of failing.
 */
package orion.acquila.libra.core;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.RawQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.pelriren.pelnelin.model.entity.CardAppInfo;
import com.pelriren.pelnelin.model.entity.TerminalCurrency;

import java.util.List;

@Dao
public interface TerminalDao {

    /**
     * Raw queries skip Room's compile-time SQL checks, so the caller's SQL must return columns
     * that the return type can map, such as one integer column for int.
     */
    @RawQuery
    int rawCountA(SupportSQLiteQuery rawQuery);

    @RawQuery
    int rawExecute(SupportSQLiteQuery rawQuery);

    @RawQuery
    boolean rawExists(SupportSQLiteQuery rawQuery);

    @RawQuery
    SettingsEntity rawSelectSettings(SupportSQLiteQuery rawQuery);

    @RawQuery
    RecordEntity rawSelectRecord(SupportSQLiteQuery rawQuery);

    @RawQuery
    SecureAppProfile rawSelectSecureAppProfile(SupportSQLiteQuery rawQuery);

    @RawQuery
    int rawCountB(SupportSQLiteQuery rawQuery);

    @RawQuery
    ConfigEntity rawSelectConfig(SupportSQLiteQuery rawQuery);

    @RawQuery
    CachedData rawSelectCachedData(SupportSQLiteQuery rawQuery);

    /**
     * Returns one row id per inserted item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertCurrencies(List<TerminalCurrency> terminalCurrency);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSecureAppProfile(SecureAppProfile batchEntity);

    /**
     * Exact match on trnxType, so rows with a null trnxType are left out, unlike in
     * findApplicationByTxnType.
     */
    @Query("SELECT * FROM CardAppInfo WHERE trnxType = :txnType")
    List<CardAppInfo> findCardAppsByTxnType(String txnType);

    /**
     * Returns a single FlagEntity even though both a matching row and a row with null or empty
     * trnxType can qualify; Room takes the first row, and this query fixes no order.
     */
    @Query("SELECT * FROM ApplicationList WHERE trnxType = :txnType OR ifnull(trnxType, '') = '' ")
    FlagEntity findApplicationByTxnType(String txnType);

    @Query("SELECT * FROM TerminalPermission")
    List<PendingRecord> getTerminalPermissions();

    @RawQuery
    SignedRecord rawSelectSignedRecord(SupportSQLiteQuery rawQuery);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSettings(SettingsEntity settings);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertRecord(RecordEntity record);

    @Query("SELECT * FROM ApplicationList")
    List<FlagEntity> getApplicationList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertCardApps(List<CardAppInfo> cardList);

    @Query("SELECT * FROM CardAppInfo")
    List<CardAppInfo> getAllCardApps();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCardRecord(CardRecord cardEntity);

    @Query("SELECT * FROM TerminalCurrency")
    List<TerminalCurrency> getTerminalCurrencies();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSignedRecord(SignedRecord signEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertApplications(List<FlagEntity> applicationList);

    @RawQuery
    CardRecord rawSelectCardRecord(SupportSQLiteQuery rawQuery);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCachedData(CachedData terminalDetailEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertTerminalPermissions(List<PendingRecord> permissionList);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertConfig(ConfigEntity cardSettingsEntity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertCardApp(CardAppInfo cardApp);
}
