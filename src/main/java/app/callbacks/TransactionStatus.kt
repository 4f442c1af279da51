package app.callbacks

import kotlinx.serialization.Serializable

/** How a card transaction ended. */
@Serializable
enum class TransactionStatus {
    Success,
    Failed,
    Declined,
    Cancelled,
}
