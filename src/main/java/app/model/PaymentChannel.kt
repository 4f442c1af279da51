package app.model

import kotlinx.serialization.Serializable

/** Where a transaction came from. */
@Serializable
enum class PaymentChannel {
    InPerson,
    Online,
    WebToApp,
    Deeplink,
    Ecr,
    Direct,
}
