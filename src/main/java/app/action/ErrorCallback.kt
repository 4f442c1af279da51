package app.action

import app.util2.AppUtils
import eu.sydania.lite.R

/**
 * The registration screen's error (the email has no invitation and no account): a dialog whose button reports
 * EmailAction.ClickDoneNotInvited. Skipped when the fragment has no activity.
 */
class ErrorCallback(private val fragment: RegistrationEmailFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(reason: Any?): Any? = fragment.activity?.let { activity ->
        AppUtils.showSimpleDialogWithDefaults(
            activity,
            R.string.registration_email_not_invited_title,
            R.string.registration_email_not_invited_message,
            R.string.ok,
        ) { fragment.getViewModel().handleAction(EmailAction.ClickDoneNotInvited) }
    }
}
