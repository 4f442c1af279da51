package app.model

import kotlinx.serialization.Serializable

/**
 * The processor that handled a transaction, as the backend names it. The order is the one TransactionDetailsViewModel's
 * refund check switches on (0 Phos, 1 Yazara, 2 Pax, 3 Softpay, 4 Other); partner deeplinks name a processor by
 * its code's first letter ("y", "p").
 */
@Serializable
enum class PaymentProcessor2 {
    Phos,
    Yazara,
    Pax,
    Softpay,
    Other;

    /** The name the transaction lookup takes as its source, e.g. "yazara". */
    val code: String get() = name.lowercase()
}
