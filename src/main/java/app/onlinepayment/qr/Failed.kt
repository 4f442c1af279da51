/*
 * Screen step for a failed payment, with an optional reason code.
 */
package app.onlinepayment.qr

import screen.ScreenStep

data class Failed(
    val reasonCode: String? = null,
) : ScreenStep()
