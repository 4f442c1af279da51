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

/** The version text was tapped twice (app.shifts.ui.ClickHandler kind 1); the view model has no handler for it. */
data object DoubleTap : MainEvent()

/** The main screen opened on its initial (non-deep-link) screen. */
data object InitialScreenEvent : MainEvent()

/** The main activity resumed. */
data object ResumedEvent : MainEvent()

/** The user left the app while [screenName] was on top. */
data class UserLeaveHintEvent(val screenName: String) : MainEvent()

/** A handled deep link; [link] is the action that the parser named. */
data class DeepLinkEvent(val link: Any) : MainEvent()
