package app.action

/** What the registration-email screen asks its view model to do. */
sealed interface EmailAction {
    data class ChangeEmail(val value: String) : EmailAction
    data class ToggleToc(val checked: Boolean) : EmailAction
    data object ClickCta : EmailAction
    data object ClickToc : EmailAction
    data object ClickPrivacyPolicy : EmailAction
    data object ClickDoneNotInvited : EmailAction
}
