/*
 * An event holding payment authorization data, the entered code and a success flag.
 */
package app.main.state

import app.payment.PaymentAuthData

data class AuthUsingAdminCodeResult(
    val paymentAuthData: PaymentAuthData,
    val enteredCode: String,
    val success: Boolean
) : MainEvent()
