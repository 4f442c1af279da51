/*
 * Runs one main-activity reaction per instance, chosen by kind, on the single argument it
 * receives. The reactions are the admin code dialog fragment, a text dialog, the payment admin
 * code dialog, init failure logging with its dialog, showing or hiding the checkout bottom bar,
 * and a language change sent to the view model. Dialog buttons are bound to action objects built
 * here around the activity and, for payments, around the auth data. Every path returns Unit.
 */
package app.main

import android.os.Bundle
import android.view.View
import app.ui.lambdas.ActionDispatcher2
import app.dialog.AdminCodeDialogFragment
import app.events.LanguageChanged
import app.callbacks.AnalyticsLogger
import app.payment.AppLanguage
import app.payment.InitFailureInfo
import app.payment.PaymentAuthData
import app.popup.showAdminCodeDialog
import app.popup.showTextDialog
import util.ContextExtensions
import util.toAnalyticsValue
import app.views.BottomBarShower
import eu.sydania.lite.MainActivity

/**
 * Each kind expects its own argument type (0 String, 1 and 4 Boolean, 2 PaymentAuthData, 3
 * InitFailureInfo, anything else AppLanguage). A mismatched argument throws ClassCastException,
 * but for kind 0, whose event the main state also carries as StateBuilder's remote switch (a
 * Boolean, which names no code): that one opens nothing.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val kind: Int
) : (Any?) -> Any? {

    /**
     * with(activity) puts the activity's fragment manager, strings, binding, view model and logger
     * in scope, and this@with hands the activity itself to the action objects.
     */
    override fun invoke(arg: Any?): Any? = with(activity) {
        when (kind) {
            0 -> {
                // return@with leaves the whole block with Unit, the same result as the normal
                // path.
                val code = arg as? String ?: return@with Unit
                val confirmAction = MainActivityAction(this@with, 27)
                val cancelAction = MainActivityAction(this@with, 28)
                val dialog = AdminCodeDialogFragment()
                dialog.arguments = Bundle().apply { putString("arg_code", code) }
                dialog.onConfirm = confirmAction
                dialog.onCancel = cancelAction
                // Showing the dialog after the activity has saved its state would make the
                // fragment manager throw IllegalStateException, so in that case the dialog is
                // silently skipped.
                if (!supportFragmentManager.isStateSaved) dialog.show(supportFragmentManager, dialog.tag)
            }

            1 -> {
                // The flag only chooses between two titles. The text, the buttons and the positive
                // action stay the same.
                val isOkPopup = arg as Boolean
                showTextDialog(
                    title = getString(if (isOkPopup) 2131952567 else 2131952568),
                    text = getString(2131952572),
                    positiveButtonNameRes = 2131952565,
                    callbackPositive = MainActivityAction(this@with, 26),
                    negativeButtonNameRes = 2131952039
                )
            }

            2 -> {
                val data = arg as PaymentAuthData
                // The same PaymentAuthData is bound into all four actions. Success and failure
                // share AdminCodeCallback and are told apart by kinds 0 and 1.
                showAdminCodeDialog(
                    context = this,
                    adminCode = data.adminCode,
                    shouldCancelPayment = false,
                    onPaymentAuthSucceed = AdminCodeCallback(this@with, data, 0),
                    onPaymentAuthFail = AdminCodeCallback(this@with, data, 1),
                    onCancel = ActionDispatcher2(14, this@with, data),
                    onRetry = AdminCodeCallback(data, this@with)
                )
            }

            3 -> {
                val failure = arg as InitFailureInfo
                // The battery state is read now, when the popup is shown, so the event can carry
                // it next to the level stored at init failure.
                val battery = ContextExtensions.appComponent(this).appServices.terminalController.batteryStateProvider.batteryState.value
                val logger = analyticsLogger.value as AnalyticsLogger
                val errorCodes = failure.processorErrorCodes
                val status = failure.deviceSecurityStatus
                // The two device flags are always sent, as "true" or "false". The nullable codes
                // and levels go through toAnalyticsValue.
                val pairs = listOfNotNull(
                    "sydania_error_code" to 10.toString(),
                    "processor_error_code" to toAnalyticsValue(errorCodes?.errorCode?.toString()),
                    "internal_error_code" to toAnalyticsValue(errorCodes?.internalErrorCode?.toString()),
                    "internal_error_sub_code" to toAnalyticsValue(errorCodes?.internalErrorSubCode?.toString()),
                    "battery_level_error" to status.batteryLevelError.toString(),
                    "developer_options_on" to status.developerOptionsOn.toString(),
                    "battery_level" to toAnalyticsValue(battery.level?.toString()),
                    "battery_level_at_init_failure" to toAnalyticsValue(status.batteryLevel?.toString())
                ).toTypedArray()
                // listOfNotNull keeps all eight pairs because none of them is null, and the spread
                // passes them as separate varargs after the event name.
                logger.logEvent("init_failed_popup_shown", *pairs)

                // Error codes appended to the failure message, if known
                val codesText = if (errorCodes != null) {
                    ", " + "${errorCodes.errorCode}-${errorCodes.internalErrorCode}-${errorCodes.internalErrorSubCode}"
                } else {
                    // For error code 5, internal code 12 and sub code 3, the text is ", 5-12-3".
                    // With no codes it is null.
                    null
                }
                // The null case becomes an empty string, so the message is formatted with nothing
                // appended.
                val details = getString(2131952267, codesText ?: "")
                // Order decides the dialog: when both flags are set, developer options win over a
                // battery level error. Only the fallback dialog offers a negative button.
                when {
                    status.developerOptionsOn -> showTextDialog(
                        title = getString(2131952610),
                        text = getString(2131952609) + "\n" + details,
                        positiveButtonNameRes = 2131952044,
                        callbackPositive = InitFailureAction(this@with, 1)
                    )

                    // This dialog passes no positive callback, so its button carries no
                    // InitFailureAction.
                    status.batteryLevelError -> showTextDialog(
                        title = getString(2131952608),
                        text = getString(2131952607) + "\n" + details,
                        positiveButtonNameRes = 2131952039
                    )

                    else -> showTextDialog(
                        title = getString(2131952612),
                        text = getString(2131952611) + "\n" + details,
                        positiveButtonNameRes = 2131952051,
                        callbackPositive = InitFailureAction(this@with, 2),
                        negativeButtonNameRes = 2131952041,
                        callbackNegative = InitFailureAction(this@with, 3)
                    )
                }
            }

            4 -> {
                // Visibility is set to VISIBLE before show runs, while the hide path leaves
                // visibility to BottomBarShower.
                if (arg as Boolean) {
                    binding.checkoutBottomBar.visibility = View.VISIBLE
                    BottomBarShower.show(binding.checkoutBottomBar)
                } else {
                    BottomBarShower.hide(binding.checkoutBottomBar)
                }
            }

            else -> {
                viewModel.onEvent(LanguageChanged(arg as AppLanguage))
            }
        }
        Unit
    }
}
