package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/** ConfirmedTransaction.sq: idempotency keys of partner transactions that ended successfully, with their time. */
class ConfirmedTransactionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun getTransactionsCount(): Query<Long> = Query(
        -1_162_301_001, arrayOf("confirmedTransaction"), driver, "ConfirmedTransaction.sq", "getTransactionsCount",
        "SELECT count(*) FROM confirmedTransaction",
    ) { cursor -> cursor.getLong(0)!! }

    fun countByIdempotencyKey(idempotencyKey: String): Query<Long> = CountByKeyQuery(idempotencyKey)

    fun insertConfirmedTransaction(idempotencyKey: String, createdAt: Long) {
        driver.execute(
            -1_162_301_002,
            "INSERT OR REPLACE INTO confirmedTransaction(idempotencyKey, createdAt)\nVALUES (?, ?)",
            2,
        ) {
            bindString(0, idempotencyKey)
            bindLong(1, createdAt)
        }
        notifyQueries(-1_162_301_002) { emit -> emit("confirmedTransaction") }
    }

    /** Deletes the records created before [createdBefore] (epoch milliseconds). */
    fun deleteOldConfirmedTransactions(createdBefore: Long) {
        driver.execute(-1_162_301_003, "DELETE FROM confirmedTransaction\nWHERE createdAt < ?", 1) {
            bindLong(0, createdBefore)
        }
        notifyQueries(-1_162_301_003) { emit -> emit("confirmedTransaction") }
    }

    private inner class CountByKeyQuery(private val idempotencyKey: String) : Query<Long>({ cursor -> cursor.getLong(0)!! }) {
        override fun addListener(listener: Query.Listener) = driver.addListener("confirmedTransaction", listener = listener)

        override fun removeListener(listener: Query.Listener) = driver.removeListener("confirmedTransaction", listener = listener)

        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            -1_162_301_004, "SELECT count(*) FROM confirmedTransaction\nWHERE idempotencyKey = ?", mapper, 1,
        ) { bindString(0, idempotencyKey) }

        override fun toString(): String = "ConfirmedTransaction.sq:countByIdempotencyKey"
    }
}
