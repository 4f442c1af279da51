package database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/** ConfirmedTransaction.sq: idempotency keys of partner transactions that ended successfully, with their time. */
class ConfirmedTransactionQueries(driver: SqlDriver) : TransacterImpl(driver) {
    fun getTransactionsCount(): Query<Long> = Query(
        -1_162_301_001, arrayOf("confirmedTransaction"), driver, "ConfirmedTransaction.sq", "getTransactionsCount",
        "SELECT count(*) FROM confirmedTransaction",
    ) { cursor -> cursor.getLong(0)!! }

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
}
