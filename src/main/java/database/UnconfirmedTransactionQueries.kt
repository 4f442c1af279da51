package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** A row of unconfirmedTransaction. */
data class UnconfirmedTransaction(val idempotencyKey: String, val createdAt: Long)

/** UnconfirmedTransaction.sq: partner transactions started but not yet confirmed, with their time. */
class UnconfirmedTransactionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun getAllTransactions(): Query<UnconfirmedTransaction> = Query(
        -1_162_302_001, arrayOf("unconfirmedTransaction"), driver, "UnconfirmedTransaction.sq", "getAllTransactions",
        "SELECT idempotencyKey, createdAt FROM unconfirmedTransaction",
    ) { cursor -> UnconfirmedTransaction(cursor.getString(0)!!, cursor.getLong(1)!!) }

    fun getTransactionsCount(): Query<Long> = Query(
        -1_162_302_002, arrayOf("unconfirmedTransaction"), driver, "UnconfirmedTransaction.sq", "getTransactionsCount",
        "SELECT count(*) FROM unconfirmedTransaction",
    ) { cursor -> cursor.getLong(0)!! }

    /** Deletes the records created before [createdBefore] (epoch milliseconds). */
    fun deleteOldUnconfirmedTransactions(createdBefore: Long) {
        driver.execute(-1_162_302_003, "DELETE FROM unconfirmedTransaction\nWHERE createdAt < ?", 1) {
            bindLong(0, createdBefore)
        }
        notifyQueries(-1_162_302_003) { emit -> emit("unconfirmedTransaction") }
    }
}
