package app.realtime

import kotlinx.serialization.Serializable

/** A transaction's special kind, when it has one (a deposit). */
@Serializable
enum class TransactionSubtype {
    Deposit,
}
