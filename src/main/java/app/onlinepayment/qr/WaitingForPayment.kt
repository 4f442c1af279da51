package app.onlinepayment.qr

import app.coordinator.PaymentStep

/** Payment session created, waiting for customer to pay. */
data class WaitingForPayment(
    val checkoutUrl: String,
    val customerOpened: Boolean,
    val showNewPaymentButton: Boolean,
) : PaymentStep()
