/*
 * Dispatches on i to one of eleven unrelated callbacks. ownerClass, args and the call argument are
 * cast to whatever each branch needs, and a wrong pairing fails with ClassCastException only when
 * invoked. Branches 0 and 1 open the email input dialog for the shift-info fragment. Branch 2
 * installs a downloaded APK, and 3, 8 and 9 build view models from CreationExtras and the app
 * container. Branches 4 and 5 handle text-field input and focus, 6 and 7 return CancelData
 * holders, and the last sets a graphics layer's scale and alpha from states.
 */
package shiftinfo

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import common.Action
import app.model.DownloadComplete
import errordialog.ErrorDialogViewModel
import app.model.ErrorInfo
import app.receipt.ErrorType
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.core.installApk
import inputs.TextChangedEvent
import loyalty.LoyaltyViewModel
import loyaltyargs.LoyaltyArgs
import app.shifts.api.ScreenType
import results.ResultChecks
import app.home.transactions.AppColors
import shiftinfo.contract.ShiftInfoState
import shiftinfo.ShiftInfoEmailHandler
import shiftinfo.ShiftInfoFragment
import shiftinfo.ShiftInfoSupplier
import app.payment.PaymentSessionParcelable
import transactionresult.CancelData
import app.transactionresult.TransactionResultViewState
import app.transactionresult.TransactionResultViewModel
import app.util2.AppUtils
import app.retry.unboxOrFalse
import sessionext.isSuccessful

@Suppress("UNCHECKED_CAST")
class ShiftInfoLambdaFactory(val i: Int, val ownerClass: Any?, val args: Any?) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?): Any? {
        return when(i) {
            // Opens the email input dialog seeded with p1. Submitting sends an EmailSubmitEvent
            // through handler index 1. Supplier index 2 falls into the supplier's else branch, so
            // the optional secondary action sends ShiftInfoRetryEvent.
            0 -> {
                val initialEmail = p1 as String
                val fragment = ownerClass as ShiftInfoFragment
                val onEmail = ShiftInfoEmailHandler(fragment, 1)
                val onSecondaryAction = ShiftInfoSupplier(fragment, 2)

                val state = args as ShiftInfoState
                AppUtils.showEmailInputDialog(
                    fragment,
                    initialEmail,
                    onEmail,
                    if (state.hasSecondaryAction) onSecondaryAction else null
                )
                Unit
            }
            // Behaves like branch 0. Supplier index 4 also reaches the supplier's else branch, so
            // the secondary action is the same retry.
            1 -> {
                val initialEmail = p1 as String
                val fragment = ownerClass as ShiftInfoFragment
                val onEmail = ShiftInfoEmailHandler(fragment, 1)
                val onSecondaryAction = ShiftInfoSupplier(fragment, 4)

                val state = args as ShiftInfoState
                AppUtils.showEmailInputDialog(
                    fragment,
                    initialEmail,
                    onEmail,
                    if (state.hasSecondaryAction) onSecondaryAction else null
                )
                Unit
            }
            // ownerClass must be a Context and args a DownloadComplete. When the package manager
            // reports that install requests are not allowed, nothing happens and Unit is still
            // returned.
            2 -> {
                val requireContext = ownerClass as Context
                // Check for permission to install from unknown sources
                if (requireContext.packageManager.canRequestPackageInstalls()) {
                    val event = args as DownloadComplete

                    requireContext.installApk(event.filePath)
                }
                Unit
            }
            3 -> {
                val extras = p1 as CreationExtras
                // The result is discarded, but createSavedStateHandle throws if the extras lack
                // the saved-state registry owner or view-model store owner keys. These extras must
                // therefore come from a provider that sets both.
                extras.createSavedStateHandle()
                // A missing application key makes this cast fail, and the application must be
                // SydaniaApplication.
                val app = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
                val container = app.appContainer()
                // ownerClass carries the ErrorInfo and args the ErrorType; both services come from
                // the app container.
                ErrorDialogViewModel(
                    ownerClass as ErrorInfo,
                    args as ErrorType,
                    container.dataStoreFactory,
                    container.connectivityMonitor
                )
            }
            4 -> {
                var value = p1 as TextFieldValue

                // If filtering changes the text, the field is rebuilt with the cursor at the end:
                // a result of 4 characters gets TextRange(4). Unchanged text keeps the user's own
                // selection. The MutableState is written before the ownerClass callback runs, and
                // the TextChangedEvent carries the filtered text, not the raw input.
                val newText = Action.filterInput(value.text)

                if (newText != value.text) {
                    value = TextFieldValue(
                        text = newText,
                        selection = TextRange(newText.length)
                    )
                }

                (args as MutableState<TextFieldValue>).value = value
                (ownerClass as (Any?) -> Any?)(TextChangedEvent(newText))

                Unit
            }
            5 -> {
                // Every focus change is mirrored into the Boolean state. The ownerClass callback
                // runs only when focus is gained; losing focus just stores false.
                val state = p1 as FocusState
                (args as MutableState<Boolean>).value = state.isFocused
                if (state.isFocused) {
                    (ownerClass as () -> Any?)()
                }
                Unit
            }
            6 -> {
                // Returns CancelData built with 0 and the two MediaPlayers from ownerClass and
                // args.
                CancelData(0, ownerClass as MediaPlayer, args as MediaPlayer)
            }
            7 -> {
                // The status bar color is read before any change, so the returned CancelData
                // (built with 1) holds the original color and the window. When the view's context
                // is not an Activity, the window and color are both null and nothing is recolored.
                val context = (ownerClass as View).context
                val window = (context as? Activity)?.window
                val originalStatusBarColor = window?.statusBarColor
                val state = args as State<TransactionResultViewState>
                val paymentResult = state.value.screenType
                // Set the new status bar color
                if ((paymentResult?.let { ResultChecks.isHighlighted(it) }).unboxOrFalse()
                    && state.value.transactionWrapper.isSuccessful() && window != null) {
                    window.statusBarColor = AppColors.statusBarAccent.toArgb()
                }
                CancelData(1, originalStatusBarColor, window)
            }
            // Builds the transaction result view model from the payment session in ownerClass, the
            // screen type in args, and services from the app container, passed in constructor
            // order.
            8 -> {
                val extras = p1 as CreationExtras
                val app = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
                val container = app.appContainer()
                TransactionResultViewModel(
                    ownerClass as PaymentSessionParcelable,
                    args as ScreenType,
                    container.navigator,
                    container.eventTracker,
                    container.paymentAnalytics,
                    container.pushToSpeechHandler,
                    container.userDetailsStore,
                    container.appBuildTypeProvider,
                    container.eventBusState,
                    container.paymentsManager,
                    container.currencyFormatter,
                    container.cloudSyncService,
                    container.paymentManager,
                    container.orderSubmitter,
                    container.remoteConfigHelper,
                    container.appLifecycleProvider,
                    container.nfcManager,
                    container.cashDrawerController,
                    container.qrCodeService,
                    container.splitOrder,
                    container.splitPaymentCoordinator,
                    container.dataStoreFactory,
                    container.paymentGateway,
                    container.wtaOutgoingMessageDispatcher,
                    container.transactionsCoordinator,
                    container.transactionsCoordinator
                )
            }
            // Builds the loyalty view model, with LoyaltyArgs from ownerClass, a String from args,
            // and app-container services in constructor order.
            9 -> {
                val extras = p1 as CreationExtras
                val app = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
                val container = app.appContainer()
                LoyaltyViewModel(
                    ownerClass as LoyaltyArgs,
                    args as String,
                    container.checkoutRepository,
                    container.dataStoreFactory,
                    container.deviceInfoProvider,
                    container.remoteConfigHelper,
                    container.startupStateResolver,
                    container.loyaltyManager,
                    container.analyticsLogger
                )
            }
            else -> {
                (p1 as GraphicsLayerScope).scaleX = (ownerClass as State<Number>).value.toFloat()
                // scaleX, set just above, and scaleY both come from the ownerClass state, so the
                // layer scales uniformly. Converting through Number.toFloat lets an Int or Double
                // state drive it; for example, an Int 1 gives 1.0f.
                p1.scaleY = ownerClass.value.toFloat()
                // Alpha comes only from args, so opacity changes independently of scale.
                p1.alpha = (args as State<Number>).value.toFloat()
                Unit
            }
        }
    }
}
