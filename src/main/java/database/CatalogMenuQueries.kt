package database

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** CatalogMenu.sq: the CatalogMenus table; its readers build their queries on the database's driver ([sqlDriver]). */
class CatalogMenuQueries(val sqlDriver: SqlDriver) : TransacterImpl(sqlDriver)
