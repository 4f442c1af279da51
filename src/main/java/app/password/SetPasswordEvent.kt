package app.password

/** What the set-password screen hands its view model. */
sealed class SetPasswordEvent

/** The set-password button was tapped. */
object SetPasswordClicked : SetPasswordEvent()
