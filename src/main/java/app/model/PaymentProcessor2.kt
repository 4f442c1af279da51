package app.model

import kotlinx.serialization.Serializable

/** The processor that handled a transaction, as the backend names it. */
@Serializable
enum class PaymentProcessor2 {
    Yazara,
    Softpay,
    Other,
}
