package payment

import kotlinx.serialization.Serializable

/** The status a web-to-app payment update reports to the web shop (sent by its constant name). */
@Serializable
enum class PaymentStatus {
    processing,
    successful,
    failed,
    aborted,
}
