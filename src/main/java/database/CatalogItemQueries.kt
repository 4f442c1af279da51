package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** CatalogItem.sq: the CatalogItems table; its readers build their queries on the database's driver. */
class CatalogItemQueries(driver: SqlDriver) : TransacterImpl(driver)
