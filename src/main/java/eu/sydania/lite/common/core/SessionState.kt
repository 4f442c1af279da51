package eu.sydania.lite.common.core

/** A saved split session that ActionDispatcher2 kind 9 restores into the split order store. */
data class SessionState(
    val orderId: String?,
    val orderTotalCents: Long,
    val splitParts: Int,
    val payments: List<SplitPayment>,
)
