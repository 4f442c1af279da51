package app.realtime

import kotlinx.serialization.Serializable

/** How a transaction was paid. */
@Serializable
enum class PaymentType {
    Card,
    Cash,
}
