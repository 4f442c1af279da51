package app.database

/**
 * Writes the business catalog; [transactionWithResult] runs its block as one transaction.
 */
interface TransactionDao {
    fun <R> transactionWithResult(body: () -> R): R

    fun replaceCatalog(entries: Set<Any>): Boolean

    /** The stored catalog's root menu (the one with no parent), if there is a catalog. */
    fun catalogRootMenuId(): String?
}
