package app.onlinepayment.qr

import screen.ScreenStep

/** Payment session created, waiting for customer to pay. */
data class WaitingForPayment(
    val checkoutUrl: String,
    val isLinkOpened: Boolean,
    val showNewPaymentButton: Boolean,
) : ScreenStep()
