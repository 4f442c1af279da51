package app.presentation

/** What the customer-facing display shows: the welcome screen while idle, or the payment under way. */
sealed interface CustomerDisplayState

/** Nothing under way: the welcome screen. */
data object WelcomeState : CustomerDisplayState

/** The display at rest, as the result screen leaves it when it closes: the welcome screen. */
typealias IdleDisplayState = WelcomeState

/** A payment under way; [PaymentSuccessState] once it went through. */
open class PaymentState : CustomerDisplayState

/** The payment went through. */
class PaymentSuccessState : PaymentState()
