package app.onlinepayment.qr

import screen.ScreenStep

/** The payment session is being created. */
data object LoadingStep : ScreenStep()

/** The customer paid. */
data object AuthorisedStep : ScreenStep()

/** The session ran out before the customer paid. */
data object ExpiredStep : ScreenStep()

/** The session was cancelled. */
data object AbortedStep : ScreenStep()

/** The checkout link is shown; the view model's name for [WaitingForPayment]. */
typealias CheckoutLinkStep = WaitingForPayment

/** The session failed; the view model's name for [Failed]. */
typealias FailedStep = Failed
