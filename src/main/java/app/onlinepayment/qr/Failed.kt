package app.onlinepayment.qr

import app.coordinator.PaymentStep

/**
 * Session-creation failures end with a null reasonCode.
 */
data class Failed(
    val reasonCode: String? = null,
) : PaymentStep()
