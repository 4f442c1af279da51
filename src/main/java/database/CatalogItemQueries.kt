package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** CatalogItem.sq: the CatalogItems table; its readers build their queries on the database's driver ([sqlDriver]). */
class CatalogItemQueries(val sqlDriver: SqlDriver) : TransacterImpl(sqlDriver)
