package dialogs

import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.ui.fragment.ComposeHostFragment

/** The app's one-button dialogs, shown as a bottom sheet over the activity. */
internal object Dialogs {
    /** Shows [title], [message] (none when null) and the button [cta], which closes the dialog and runs [action]. */
    fun show(
        activity: FragmentActivity,
        @StringRes title: Int,
        @StringRes message: Int?,
        @StringRes cta: Int,
        action: (() -> Any?)? = null,
        cancelable: Boolean,
    ): ComposeHostFragment {
        val dialog = ComposeHostFragment()
        dialog.arguments = bundleOf(ComposeHostFragment.TITLE to title, ComposeHostFragment.MESSAGE to (message ?: 0), ComposeHostFragment.CTA to cta)
        dialog.onCtaClick = action
        dialog.isCancelable = cancelable
        dialog.show(activity.supportFragmentManager, "dialog")
        return dialog
    }
}

/** A one-button alert over [activity] with string resources (TransactionDetailsViewModel): the form of [Dialogs.show] its callers use. */
internal fun showAlertDialog(activity: FragmentActivity, @StringRes title: Int, @StringRes message: Int, @StringRes cta: Int) =
    Dialogs.show(activity, title, message, cta, cancelable = true)

/** The same alert with texts made already (SendReportCoroutine: the message holds the e-mail address). */
internal fun showAlertDialog(activity: FragmentActivity, title: String, message: String, @StringRes cta: Int): ComposeHostFragment {
    val dialog = ComposeHostFragment()
    dialog.arguments = bundleOf(ComposeHostFragment.TITLE to title, ComposeHostFragment.MESSAGE to message, ComposeHostFragment.CTA to cta)
    dialog.show(activity.supportFragmentManager, "dialog")
    return dialog
}
