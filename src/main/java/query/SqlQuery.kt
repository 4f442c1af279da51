/*
 * Binds a fixed SQL string and a row mapper to a driver so the query can be run and listeners can
 * follow changes. Each listener is added to or removed from the driver under all queryKeys at
 * once.
 */
package query

import app.cash.sqldelight.Query
import app.cash.sqldelight.Query.Listener
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class SqlQuery<T : Any>(
    val identifier: Int,
    val queryKeys: Array<String>,
    val driver: SqlDriver,
    val fileName: String,
    val label: String,
    val query: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    /**
     * Registered under every key in queryKeys.
     */
    override fun addListener(listener: Listener) {
        driver.addListener(*queryKeys, listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        // Passes zero parameters and no binder, so the SQL text cannot rely on bound placeholders.
        return driver.executeQuery(identifier, query, mapper, 0, null)
    }

    override fun removeListener(listener: Listener) {
        driver.removeListener(*queryKeys, listener = listener)
    }

    /**
     * Yields fileName:label, which is what CursorMapper's too-many-rows message prints for this
     * query.
     */
    override fun toString(): String = "$fileName:$label"
}
