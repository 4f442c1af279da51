package app.database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import app.settings.CatalogWriter
import app.storage.CatalogStore
import database.AppDatabase
import database.CatalogItemQueries
import database.CatalogMenuQueries
import database.ConfirmedTransactionQueries
import database.UnconfirmedTransactionQueries

/** The database's queries, all on one driver; UserDataRepository writes the business catalog to it (CatalogWriter). */
class AppDatabaseImpl(driver: SqlDriver) : TransacterImpl(driver), AppDatabase, CatalogStore, TransactionDao by CatalogWriter(driver) {
    override val catalogItemQueries: CatalogItemQueries = CatalogItemQueries(driver)
    override val catalogMenuQueries: CatalogMenuQueries = CatalogMenuQueries(driver)
    override val confirmedTransactionQueries: ConfirmedTransactionQueries = ConfirmedTransactionQueries(driver)
    override val unconfirmedTransactionQueries: UnconfirmedTransactionQueries = UnconfirmedTransactionQueries(driver)
}
