package app.auth

import app.base.BeepEvent
import app.payment.PaymentAuthData

/** A payment that waits for the admin code: the main screen consumes it once and shows the admin-code dialog for [authData]. */
class AuthenticationRequest(val authData: PaymentAuthData) : BeepEvent(authData)
