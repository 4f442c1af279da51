/*
 * Immutable record of an earlier transaction; as a data class it compares and copies by value.
 */
package app.ecr

data class Ecr17OriginalTransaction(
    val transactionId: String,
    val amountCents: Long,
    val acquirerTransactionId: String?,
    val timestampMs: Long,
    val tempUniqueId: String?,
    val isRefundable: Boolean,
    val processorMatches: Boolean
)
