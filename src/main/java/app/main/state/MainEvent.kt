package app.main.state

/** An event that the main screen sends to its HomeViewModel (dispatch). */
abstract class MainEvent

/** The navigation button was clicked outside checkout. */
data object NavClick : MainEvent()

/** The navigation button was clicked on a checkout screen. */
data object CheckoutNavClick : MainEvent()

/** The second navigation action on a checkout screen. */
data object CheckoutNavAction : MainEvent()

/** The registration button was long-pressed. */
data object NavLongClick : MainEvent()
