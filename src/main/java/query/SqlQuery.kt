package query

import app.cash.sqldelight.Query
import app.cash.sqldelight.Query.Listener
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver as DatabaseDriver
import app.cash.sqldelight.db.SqlDriver as DatabaseHolder

class SqlQuery<T : Any>(
    val identifier: Int,
    val queryKeys: Array<String>,
    val driver: DatabaseHolder,
    val fileName: String,
    val label: String,
    val query: String,
    mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {

    /**
     * Registered under every key in queryKeys; driver must be a DatabaseDriver or the cast throws.
     */
    override fun addListener(listener: Listener) {
        (driver as DatabaseDriver).addListener(*queryKeys, listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return (driver as DatabaseDriver).executeQuery(identifier, query, mapper, 0, null)
    }

    override fun removeListener(listener: Listener) {
        (driver as DatabaseDriver).removeListener(*queryKeys, listener = listener)
    }

    /**
     * Shows up as the query name in CursorMapper's more-than-one-row error message.
     */
    override fun toString(): String = "$fileName:$label"
}
