package app.main.state

import app.payment.PaymentAuthData
import app.support.AppUtils

/**
 * Carries only payment auth data, with no entered code or success flag.
 */
data class AuthUsingPassword(
    val paymentAuthData: PaymentAuthData
) : AppUtils()
