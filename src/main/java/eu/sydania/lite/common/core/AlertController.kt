/*
 * Shows user-facing messages on the current activity: colored snackbars placed under the app bar,
 * simple and text dialogs built through AppUtils, and a card-processing dialog fragment. It also
 * passes busy state to the activity when that activity is a ProgressHost. Every method works
 * through the mutable activity field, which must be set first. Most methods return quietly when it
 * is null, but showAlert throws. When the fragment manager has already saved its state, the
 * timeout dialog and the card-processing dialog are not shown; a RestartClickHandler is stored in
 * pendingAction instead, and dismissAction tracks the deferred show so that a later hide can
 * cancel it.
 */
package eu.sydania.lite.common.core

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.util2.AppUtils
import callbacks.ControllerCallback
import checks.AppLogger
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import dialogs.TapCardProcessingDialogFragment
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import progress.ProgressHost
import eu.sydania.lite.R
import app.retry.unboxOrFalse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import ui.BusyIndicator

class AlertController(@JvmField val provider: ConnectivityMonitor) : BusyIndicator {
    /**
     * SupervisorJob keeps a failing child coroutine from cancelling its siblings, and
     * Dispatchers.Main runs the work on the UI thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val callback: ControllerCallback =
        ControllerCallback(this, 1)

    // The main activity, typed by what is used of it here (it is a ProgressHost).
    var activity: AppCompatActivity? = null

    // Actions held back while the fragment manager's state is saved
    var pendingAction: (() -> Unit)? = null
    /**
     * Holds the same deferred card-dialog action as pendingAction, so a hide request can recognise
     * it and drop it. It is null when no show is waiting.
     */
    var dismissAction: RestartClickHandler? = null

    /**
     * Does nothing when there is no activity or when the activity is not a ProgressHost.
     */
    override fun setBusy(active: Boolean, cancelable: Boolean) {
        (this.activity as? ProgressHost)?.toggleProgress(active, cancelable)
    }

    /**
     * Needs the activity to resolve the string, so it does nothing when none is attached.
     */
    internal fun showAlertRes(resId: Int, alertType: MessageType) {
        val a = this.activity ?: return
        showAlert(a.getString(resId), alertType)
    }

    /** The general error as an error snackbar. */
    fun showGenericError() = showAlertRes(R.string.error_general, MessageType.Error)

    /**
     * Unlike showAlertRes, this throws a NullPointerException when activity is null. The activity
     * must also contain a view with the id home_app_bar.
     */
    internal fun showAlert(message: String, alertType: MessageType) {
        AppLogger.log("showAlert: message=$message, alertType=${alertType.name}")

        val act = this.activity!!
        val colorRes = when (alertType) {
            MessageType.Error   -> R.color.md_theme_danger
            MessageType.Success -> R.color.md_theme_success
        }
        val color = ContextCompat.getColor(act, colorRes)
        val snackbarParentView = act.findViewById<View>(R.id.home_app_bar)
        // The builder starts empty, so start is 0 and the color span covers the whole message.
        val spannable = SpannableStringBuilder().apply {
            val start = length
            append(message)
            setSpan(ForegroundColorSpan(color), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        val snackbar = Snackbar.make(snackbarParentView, spannable, Snackbar.LENGTH_LONG)

        val snackbarView = snackbar.view
        // The cast assumes the snackbar view sits in a layout that gives it FrameLayout
        // parameters. If it does not, the cast throws ClassCastException.
        val layoutParams = snackbarView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.TOP

        // Show the snackbar just below the app bar
        val top = snackbarParentView.height + act.resources.getDimensionPixelOffset(R.dimen.u10)

        layoutParams.setMargins(
            layoutParams.leftMargin,
            top,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )

        // The params are assigned back so that the new gravity and margins take effect.
        snackbarView.setLayoutParams(layoutParams)
        
        // Dimensions and the elevation overlay are resolved against Theme_App rather than the
        // activity's own theme.
        val ctx = ContextThemeWrapper(act, R.style.Theme_App)
        val cornerRadius = ctx.resources.getDimensionPixelOffset(R.dimen.u80)
        val elevation = ctx.resources.getDimensionPixelOffset(R.dimen.u30)

        val shapeModel = ShapeAppearanceModel.builder()
            .setAllCornerSizes(cornerRadius.toFloat())
            .build()
        // Replaces the default snackbar background with a drawable that rounds all corners by u80
        // and shades by u30 elevation.
        val shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(ctx, elevation.toFloat(), null).apply {
            this.shapeAppearanceModel = shapeModel
        }
        shapeDrawable.setPadding(0, 0, 0, 0)

        snackbarView.background = shapeDrawable

        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_FADE)
        snackbar.show()
    }

    // Payment-related ////////////////////////////////////////////////////////////////////////////

    fun showTimeoutDialog() {
        AppLogger.log("showTransactionTimeout")

        // While state is saved, showing a dialog is deferred. This overwrites any action already
        // pending, including a deferred card-dialog show.
        if (activity?.supportFragmentManager?.isStateSaved.unboxOrFalse()) {
            this.pendingAction = RestartClickHandler(this, 2)
            return
        }

        activity?.let { a ->
            AppUtils.showSimpleDialogWithDefaults(
                activity = a,
                title = R.string.timeout_title,
                message = R.string.timeout_message,
                buttonText = R.string.got_it
            )
        }
    }

    fun setCardProcessingDialog(shouldShow: Boolean) {
        // A hide cancels the deferred show only while pendingAction still holds that same action.
        // If another action has replaced it, that action stays. dismissAction is cleared in either
        // case.
        if (!shouldShow) {
            this.dismissAction?.let { action ->
                if (this.pendingAction === action) {
                    this.pendingAction = null
                }
                this.dismissAction = null
            }
        }

        activity?.let { a ->
            val fm = a.supportFragmentManager

            if (shouldShow) {
                // Storing the action in both fields lets a later hide find this deferred show and
                // drop it.
                if (activity?.supportFragmentManager?.isStateSaved.unboxOrFalse()) {
                    val action = RestartClickHandler(this, 1)
                    this.pendingAction = action
                    this.dismissAction = action
                    return
                }

                // The show is happening now, so nothing is left for a hide to cancel.
                this.dismissAction = null
                // The tag lookup stops a second dialog from being added when one is already
                // attached.
                val shown = fm.findFragmentByTag("TapCardProcessingDialogFragment") as? DialogFragment
                if (shown == null) {
                    TapCardProcessingDialogFragment().show(fm, "TapCardProcessingDialogFragment")
                }
            } else {
                val shown = fm.findFragmentByTag("TapCardProcessingDialogFragment") as? DialogFragment
                // dismissAllowingStateLoss works even after state is saved, so hiding is never
                // deferred the way showing is.
                shown?.dismissAllowingStateLoss()
            }
        }
    }

    internal fun showProcessorChangedPopup() {
        activity?.let { a ->
            AppLogger.log("showProcessorChangedPopup")
            AppUtils.showSimpleDialogWithDefaults(
                activity = a,
                title = R.string.processor_updated_error,
                message = R.string.processor_updated_error_message,
                buttonText = R.string.ok,
                onClick = RestartClickHandler(this, 3)
            )
        }
    }

    internal fun showNotAuthorizedDialog() {
        activity?.let { a ->
            AppLogger.log("showNotAuthorizedDialog")
            AppUtils.showSimpleDialogWithDefaults(
                activity = a,
                title = R.string.not_authorized_dialog_title,
                message = R.string.not_authorized_dialog_message,
                buttonText = R.string.close
            )
        }
    }

    internal fun showMinAmountPopup(minimumAmountFormatted: String) {
        activity?.let { a ->
            AppLogger.log("showMinTransactionAmountPopup")

            AppUtils.showTextDialog(
                activity = a,
                title = a.getString(R.string.transaction_amount_too_low_title),
                message = a.getString(R.string.transaction_amount_too_low_message, minimumAmountFormatted),
                buttonText = R.string.got_it
            )
        }
    }

    internal fun showMustRefundPopup(deviceDescription: String) {
        activity?.let { a ->
            AppLogger.log("showMustRefundOnOriginalDevice")
            AppUtils.showTextDialog(
                activity = a,
                title = a.getString(R.string.tap_on_device_refund_title),
                message = a.getString(R.string.tap_on_device_refund_message, deviceDescription),
                buttonText = R.string.got_it
            )
        }
    }
}
