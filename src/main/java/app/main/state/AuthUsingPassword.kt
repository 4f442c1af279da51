/*
 * A main event carrying only the payment's authorization data, named for password authorization.
 */
package app.main.state

import app.payment.PaymentAuthData

data class AuthUsingPassword(
    val paymentAuthData: PaymentAuthData
) : MainEvent()
