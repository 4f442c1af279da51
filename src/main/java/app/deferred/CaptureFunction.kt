/*
 * Routes one-argument callbacks through a single function object that picks its behaviour from an
 * integer kind and a value captured at construction. Each call casts both the captured value and
 * the argument to the types its branch expects. A kind paired with the wrong captured value or
 * argument therefore fails with ClassCastException when it is called, not when it is built. Some
 * branches build view models from the application container found in CreationExtras. Others bind
 * SQL arguments, forward UI events to fragments or view models, format text, play sounds or close
 * a producer channel, and those side-effect branches return Unit.
 */
package app.deferred

import android.media.MediaPlayer
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.callbacks.AnalyticsLogger
import app.cash.sqldelight.db.SqlPreparedStatement
import app.ecr.CalculatorUiState
import app.ecr.LrcMode
import app.email.EmailDialogFragment
import app.events.ShiftInfo
import app.events.ShiftInfoEvent
import kotlin.Function1
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import app.label.LabelState
import app.login.events.LoginAction
import app.main.HomeViewModel
import app.main.PairQuery
import app.main.SingleQuery
import app.model.ParcelableRecord
import app.model.Transaction
import app.numbers.OffsetHolder
import app.onlinepayment.qr.MediaPlayerEffect
import app.onlinepayment.qr.OnlineQrViewModel
import app.onlinepayment.request.OnlinePaymentRequest
import app.payment.BeepKind
import app.payment.TagType
import pdfviewer.PdfViewModel
import app.realtime.CancelledRequestException
import app.forceupdate.HomeViewModel as ForceUpdateHomeViewModel
import app.report.ReportViewModel
import app.reportoptions.ReportType
import app.result.ResultStateHolder
import app.result.events.ResultDismissEvent
import app.shift.ShiftEvents
import tapcard.TapCardFragment
import app.transactiondetails.TransactionDetailsViewModel
import app.transactionresult.DuplicateTransactionWarningData
import app.transactionresult.TransactionResultAction.DuplicateWarningShown
import app.transactionresult.ResultScreenCallback
import app.transactionresult.TransactionResultFragment
import app.transactionresult.TransactionResultViewModel
import transactionslist.TransactionsListFragment
import listmodel.TransactionClicked
import app.ui.ComposeDialogFragment
import app.util.IntFormatter
import dialogs.DialogHelper
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.R
import eu.sydania.lite.common.core.LogoutChoice
import io.ktor.websocket.CloseReason
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope

/**
 * Holds the captured value and the branch selector; both are fixed for the life of the object, so
 * one instance runs the same branch on every call.
 */
class CaptureFunction(
    val captured: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Kinds 0 through 27 have their own branches; every other value, negatives included, falls
        // to the final branch that sets a TextView's text.
        when (kind) {
            0 -> {
                // Compares by identity, so a collection that contains itself prints a placeholder
                // instead of recursing into its own toString; a null element prints as "null"
                // through Kotlin's nullable toString.
                return if (p1 === captured as AbstractCollection<*>) "(this Collection)" else p1.toString()
            }

            1 -> {
                // Renders one map entry as key=value, so key "a" with value 1 gives "a=1"; a key
                // or value that is the map itself prints "(this Map)" to avoid recursion.
                return (p1 as Map.Entry<*, *>).let { entry ->
                    val map = captured as AbstractMap<*, *>
                    val state = if (entry.key === map) "(this Map)" else entry.key.toString()
                    val value = if (entry.value === map) "(this Map)" else entry.value.toString()
                    "${state}=$value"
                }
            }

            2 -> {
                val shiftInfo = p1 as ShiftInfo
                val target = captured as ShiftEvents
                // Wraps the shift info in an event and hands it to the shift view model; the
                // branch produces no value of its own.
                target.shiftViewModel().onEvent(ShiftInfoEvent(shiftInfo))
                return Unit
            }

            3 -> {
                val capturedFragment = captured as EmailDialogFragment

                val email = p1 as String
                // The entered address reaches the fragment's handler before the dialog is
                // dismissed, so the handler runs while the dialog is still showing.
                capturedFragment.onEmailEntered(email)
                capturedFragment.dismiss()
                return Unit
            }

            4 -> {
                val existing = p1 as CreationExtras
                // The factory extras must carry the application under APPLICATION_KEY, and it must
                // be a SydaniaApplication, or this cast fails. Kinds 4, 7, 8, 10 and 17 build
                // their view models from the same container.
                val container = (existing[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // The captured record becomes the first constructor argument, and the remaining
                // four dependencies come from the application container.
                val home = captured as ParcelableRecord

                return ForceUpdateHomeViewModel(
                    home,
                    container.eventTracker,
                    container.navigator,
                    container.authRepository,
                    container.stringsProvider,
                )
            }

            5 -> {
                val target = captured as ResultStateHolder
                val value = target.viewModelLazy.value

                // Sends the dismiss event to the view model held by the captured state holder.
                value.onEvent(ResultDismissEvent)
                return Unit
            }

            6 -> {
                val player = captured as MediaPlayer

                // Wraps the captured player without starting it and returns the effect object to
                // the caller.
                val newResult = MediaPlayerEffect(player)
                return newResult
            }

            7 -> {
                val existing = p1 as CreationExtras
                val container = (existing[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // Passes the captured payment request first, then fourteen container dependencies
                // in the order the view model's constructor takes them.
                return OnlineQrViewModel(
                    captured as OnlinePaymentRequest,
                    container.userRepository,
                    container.orderService,
                    container.userDetailsStore,
                    container.navigator,
                    container.dateTimeProvider,
                    container.transactionsCoordinator,
                    container.onlinePaymentManager,
                    container.dataStoreFactory,
                    container.paymentsManager,
                    container.wtaOutgoingMessageDispatcher,
                    container.splitOrder,
                    container.remoteConfigHelper,
                    container.appSettingsStore,
                    container.eventBusState,
                )
            }

            8 -> {
                val existing = p1 as CreationExtras
                val container = (existing[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                val tag = captured as TagType
                val preferences = container.cloudSyncService
                val downloader = container.accountManager
                val analytics = container.eventTracker
                val navigator = container.navigator

                // The account manager goes in the second position and the cloud sync service in
                // the third, following the locals bound above.
                return PdfViewModel(
                    tag,
                    downloader,
                    preferences,
                    analytics,
                    navigator,
                )
            }

            9 -> {
                val capturedFragment = captured as ComposeDialogFragment

                val flag = p1 as Boolean
                // Keeps the same order as kind 3: the result flag reaches the fragment's callback
                // first, then the dialog closes.
                capturedFragment.onDone(flag)
                capturedFragment.dismiss()
                return Unit
            }

            10 -> {
                val existing = p1 as CreationExtras
                val container = (existing[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // Builds the report view model for the captured report type with eight
                // dependencies from the container.
                return ReportViewModel(
                    captured as ReportType,
                    container.orderSubmitter,
                    container.eventTracker,
                    container.navigator,
                    container.cloudSyncService,
                    container.userDetailsStore,
                    container.pushHandler,
                    container.appSettingsStore,
                    container.startupStateResolver,
                )
            }

            11 -> {
                val target = captured as IntFormatter

                val number = p1 as Int
                // Delegates formatting of the integer argument to the captured formatter and
                // returns its string unchanged.
                val result = target.format(number)
                return result
            }

            12 -> {
                val capturedLong = (captured as OffsetHolder).offset

                val x = p1 as Long
                // Shifts the argument one decimal place left and adds the captured offset, so 5
                // with offset 3 gives 53; Long arithmetic wraps silently on overflow.
                return x * 10 + capturedLong
            }

            13 -> {
                // XOR checksum over the captured bytes, printed as a hex byte
                val factory = p1 as LrcMode
                // The fold starts at 0x7d or 0x7f depending on isSet and XORs in each byte as an
                // unsigned value. It then optionally XORs 0x03 and keeps the low eight bits. For
                // bytes 0x01 and 0x02 with isSet false and isFlagged true, 0x7f xor 0x01 is 0x7e,
                // xor 0x02 is 0x7c, and xor 0x03 is 0x7f. That prints as the mode's name followed
                // by "=0x7F". An empty array yields only the seed, adjusted by the flag.
                return String.format("${factory.name}=0x%02X", (captured as ByteArray).fold(
                    if (factory.isSet) 0x7d else 0x7f,
                ) { value, byte -> value xor (byte.toInt() and 0xFF) }
                    .let { if (factory.isFlagged) it xor 0x03 else it }
                    .and(0xFF))
            }

            14 -> {
                val target = captured as CalculatorUiState

                val name = p1 as String
                // Returns true only when the name appears in neither the known nor the extra field
                // set; a name in either one gives false.
                return name !in target.knownFields && name !in target.extraFields
            }

            15 -> {
                val beepType = p1 as BeepKind

                // ERROR and SINGLE_SHORT share one sound resource, and only SUCCESS plays a
                // different one. The when has no else branch, so each new BeepKind value needs a
                // mapping here before this compiles.
                val soundRes = when (beepType) {
                    BeepKind.SUCCESS -> R.raw.success
                    BeepKind.ERROR -> R.raw.single_beep
                    BeepKind.SINGLE_SHORT -> R.raw.single_beep
                }

                // Creates a fresh player for every beep, and its completion listener releases that
                // player once playback ends.
                MediaPlayer.create((captured as TapCardFragment).requireContext(), soundRes)
                    .apply { setOnCompletionListener { it.release() } }
                    .start()
                return Unit
            }

            16 -> {
                val result = captured as ProducerScope<*>
                val socketClosed = p1 as CloseReason?
                // Close codes 1001 and 1012 end the channel with an error carrying the close message
                when {
                    // A null close reason ends the channel normally, as does any code other than
                    // the two listed below.
                    socketClosed == null -> result.close()
                    socketClosed.code == 1001.toShort() -> result.close(CancelledRequestException(socketClosed.message))
                    socketClosed.code == 1012.toShort() -> result.close(CancelledRequestException(socketClosed.message))
                    else -> result.close()
                }
                return Unit
            }

            17 -> {
                val existing = p1 as CreationExtras
                val container = (existing[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY] as SydaniaApplication).appContainer()
                // Builds the details view model for the captured transaction, taking twelve
                // further dependencies from the container.
                val transaction = captured as Transaction
                return TransactionDetailsViewModel(
                    transaction,
                    container.pushToSpeechHandler,
                    container.eventTracker,
                    container.paymentManager,
                    container.cartRepository,
                    container.navigator,
                    container.appBuildTypeProvider,
                    container.pushHandler,
                    container.deviceInfoProvider,
                    container.userDetailsStore,
                    container.tagHandler,
                    container.cloudSyncService,
                    container.errorPresenter,
                )
            }

            18 -> {
                val capturedFragment = captured as TransactionResultFragment

                val warningData = p1 as DuplicateTransactionWarningData
                // Records that the duplicate warning was shown before the dialog appears. The
                // positive and negative buttons get ResultScreenCallback kinds 3 and 4 with the
                // same fragment, and the last flag comes from the warning data's refund setting.
                capturedFragment.viewModelLazy.value.onAction(
                    DuplicateWarningShown,
                )
                DialogHelper.showAlertDialog(
                    capturedFragment.requireActivity(),
                    capturedFragment.getString(R.string.duplicate_transaction_warning_title),
                    String.format(capturedFragment.getString(R.string.duplicate_transaction_warning_body), warningData.formattedAmount),
                    R.string.transaction_not_processed_positive,
                    ResultScreenCallback(3, capturedFragment),
                    R.string.transaction_not_processed_negative,
                    ResultScreenCallback(4, capturedFragment),
                    false, true, warningData.showRefundButton,
                )
                return Unit
            }

            19 -> {
                val it = p1 as Throwable?
                val message = when {
                    // A cancellation is logged as "Cancelled." plus its message. Any other
                    // throwable is logged with its own text and message, and a missing message
                    // becomes empty there.
                    it is CancellationException -> "Cancelled. ${it.message}"
                    it != null -> "Cause: $it. ${it.message.orEmpty()}"
                    else -> null
                }
                // With a null throwable the message stays null and nothing is logged, so a
                // completion without error produces no analytics event.
                if (!message.isNullOrEmpty()) {
                    val viewModel = captured as TransactionResultViewModel
                    AnalyticsLogger.logEvent(
                        viewModel.homeAnalytics.tracker,
                        "transaction_result_auto_close_completed",
                        "message" to message,
                    )
                }
                return Unit
            }

            20 -> {
                val capturedFragment = captured as TransactionsListFragment

                val transaction = p1 as Transaction
                // Forwards the clicked transaction to the list fragment's view model as a
                // TransactionClicked action.
                capturedFragment.viewModel.onAction(TransactionClicked(transaction))
                return Unit
            }

            21 -> {
                val item = p1 as SqlPreparedStatement

                // Binds the single captured argument as parameter index 0; kinds 23 and 26 do
                // exactly the same.
                item.bindString(0, (captured as SingleQuery).argument)
                return Unit
            }

            22 -> {
                val item = p1 as SqlPreparedStatement

                val result = captured as PairQuery
                // Binds the two captured arguments at indexes 0 and 1, in that order; kinds 24 and
                // 25 behave the same way.
                item.bindString(0, result.firstArgument)
                item.bindString(1, result.secondArgument)
                return Unit
            }

            23 -> {
                val item = p1 as SqlPreparedStatement

                item.bindString(0, (captured as SingleQuery).argument)
                return Unit
            }

            24 -> {
                val item = p1 as SqlPreparedStatement

                val result = captured as PairQuery
                item.bindString(0, result.firstArgument)
                item.bindString(1, result.secondArgument)
                return Unit
            }

            25 -> {
                val item = p1 as SqlPreparedStatement

                val result = captured as PairQuery
                item.bindString(0, result.firstArgument)
                item.bindString(1, result.secondArgument)
                return Unit
            }

            26 -> {
                val item = p1 as SqlPreparedStatement

                item.bindString(0, (captured as SingleQuery).argument)
                return Unit
            }

            27 -> {
                val target = p1 as LogoutChoice
                val capturedViewModel = captured as HomeViewModel

                // LOGOUT logs the confirmation and then logs out, while SWITCH_USER posts a logout
                // login action without logging. CANCEL only logs, and DISMISS does nothing.
                when (target) {
                    LogoutChoice.LOGOUT -> {
                        AnalyticsLogger.logEvent(capturedViewModel.analyticsLogger.tracker, "home_confirm_logout")
                        capturedViewModel.logoutHandler.logout()
                    }
                    LogoutChoice.DISMISS -> Unit
                    LogoutChoice.SWITCH_USER -> {
                        capturedViewModel.loginActions.post(LoginAction.Logout)
                    }
                    LogoutChoice.CANCEL -> {
                        AnalyticsLogger.logEvent(capturedViewModel.analyticsLogger.tracker, "home_cancel_logout")
                    }
                }
                return Unit
            }

            else -> {
                val view = p1 as TextView
                // A null label text is shown as an empty string rather than leaving the previous
                // text in place.
                view.text = (captured as LabelState).text ?: ""
                return Unit
            }
        }
    }
}
