package database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.AppDatabaseImpl

/**
 * The app's SQLite database (lemonpay_merchant.db): the catalog (CatalogItems, CatalogMenus) and the
 * idempotency records of partner transactions (confirmedTransaction, unconfirmedTransaction).
 */
interface AppDatabase : Transacter {
    val catalogItemQueries: CatalogItemQueries
    val catalogMenuQueries: CatalogMenuQueries
    val confirmedTransactionQueries: ConfirmedTransactionQueries
    val unconfirmedTransactionQueries: UnconfirmedTransactionQueries

    /** Whether a partner transaction with this idempotency key has already ended successfully. */
    fun isIdempotencyKeyProcessed(idempotencyKey: String): Boolean =
        confirmedTransactionQueries.countByIdempotencyKey(idempotencyKey).executeAsOne() > 0

    companion object {
        val Schema: SqlSchema<QueryResult.Value<Unit>> get() = AppDatabaseSchema

        operator fun invoke(driver: SqlDriver): AppDatabase = AppDatabaseImpl(driver)
    }
}

private object AppDatabaseSchema : SqlSchema<QueryResult.Value<Unit>> {
    override val version: Long get() = 1

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        driver.execute(
            null,
            "CREATE TABLE CatalogItems (\n  id TEXT NOT NULL PRIMARY KEY,\n  businessId TEXT NOT NULL,\n  menuId TEXT NOT NULL,\n" +
                "  name TEXT NOT NULL,\n  price INTEGER NOT NULL,\n  vat REAL NOT NULL,\n  imageUrl TEXT,\n  position INTEGER,\n" +
                "  depositPrice INTEGER\n)",
            0,
        )
        driver.execute(
            null,
            "CREATE TABLE CatalogMenus (\n  id TEXT NOT NULL PRIMARY KEY,\n  businessId TEXT NOT NULL,\n  parentId TEXT,\n" +
                "  name TEXT NOT NULL,\n  position INTEGER NOT NULL\n)",
            0,
        )
        driver.execute(null, "CREATE TABLE confirmedTransaction (\n  idempotencyKey TEXT NOT NULL PRIMARY KEY,\n  createdAt INTEGER NOT NULL\n)", 0)
        driver.execute(null, "CREATE TABLE unconfirmedTransaction (\n  idempotencyKey TEXT NOT NULL PRIMARY KEY,\n  createdAt INTEGER NOT NULL\n)", 0)
        return QueryResult.Unit
    }

    override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> =
        QueryResult.Unit
}
