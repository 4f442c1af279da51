/*
 * Backs a transaction details screen: it keeps the shown transaction in step with the transactions
 * repository, handles the screen's actions and decides whether and how a refund may start. uiState
 * looks the transaction up by id in the repository list and pairs it with the dismissed ids.
 * observeState merges that with four MutableStateFlows into a copy of the current
 * TransactionDetailsState. onAction sends each action to analytics, receipt loading or printing,
 * clipboard copies, login navigation or a refund path. A refund runs online through the repository
 * or offline through the payments manager, or first goes through handleRefund's processor and
 * terminal checks.
 */
package app.transactiondetails

import android.content.ClipData
import android.content.ClipboardManager
import app.analytics.logEvent
import androidx.lifecycle.viewModelScope
import app.analytics.AppBuildTypeProvider
import navigator.AppNavigator
import app.deeplink.uri.DeeplinkUriFactory
import app.base.BaseViewModel
import app.base.BeepEvent
import app.config.ConfigUpdateManager
import app.printing.WtaMessageDispatcher
import app.actions.openLoginForAction
import details.CopyAcquirerReferenceAction
import details.CopyIdAction
import details.CustomTipAction
import details.DirectRefundAction
import details.ReceiptPrintAction
import details.ReceiptQrAction
import details.RefundAction
import details.TransactionDetailsState
import dialogs.showAlertDialog
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.PaymentTransactionManager
import app.home.transactions.AnalyticsLogger
import app.home.transactions.TransactionsViewModel
import app.home.transactions.refund
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import checks.AppLogger
import app.login.events.LoginAction
import app.model.PaymentProcessor2
import app.model.PaymentTransaction
import app.model.Transaction
import app.model.TransactionDevice
import app.model.isOnline
import app.payment.ErrorPresenter
import app.payment.DirectCancelData
import deeplink.createdAt
import app.payment.ExternalReferenceId
import app.payment.TipRecord
import app.payment.Refund
import app.settings.SharedHelper
import app.settings.UserDataRepository
import ui.ListUtils

/**
 * sendingReceiptEnabled is true whenever print settings are enabled, and also in any
 * non-production build even with printing disabled.
 */
class TransactionDetailsViewModel(
    val transaction: Transaction,
    internal val receiptsHelper: ConfigUpdateManager,
    private val homeAnalytics: AnalyticsLogger,
    private val paymentsManager: PaymentTransactionManager,
    internal val transactionsRepository: TransactionsViewModel,
    private val sydaniaNavigator: AppNavigator,
    internal val appBuildTypeProvider: AppBuildTypeProvider,
    private val alertPresenter: AlertController,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val userDetailsStore: UserDataRepository,
    loginForActionService: DeeplinkUriFactory,
    private val errorHandler: SharedHelper,
    internal val errorPresenter: ErrorPresenter,
) : BaseViewModel<TransactionDetailsState>(
    initialState =
        TransactionDetailsState(
            transaction = transaction,
            sendingReceiptEnabled = receiptsHelper.printSettings.isEnabled() || !appBuildTypeProvider.isProduction(),
        ),
) {
    /**
     * Emits the matching transaction with the dismissed ids, or null when the id is not in the
     * list or the list is null.
     */
    private val uiState: Flow<TransactionDetailsData?>

    init {
        val transactionId = transaction.id
        // combine emits only after both sources have emitted, so onStart pushes a snapshot of the
        // current list first; distinctUntilChanged then drops any value equal to the one before
        // it.
        uiState =
            combine(
                transactionsRepository.state
                    .asStateFlow()
                    .map { state -> state.transactions?.firstOrNull { it.id == transactionId } }
                    .distinctUntilChanged(),
                transactionsRepository.dismissedIds,
            ) { t, ids -> t?.let { TransactionDetailsData(transaction = it, dismissedIds = ids) } }
                .onStart {
                    val t =
                        transactionsRepository.state
                            .asStateFlow()
                            .value.transactions
                            ?.firstOrNull { it.id == transaction.id }

                    val details =
                        if (t != null) {
                            TransactionDetailsData(
                                transaction = t,
                                dismissedIds = transactionsRepository.getDismissedIds(),
                            )
                        } else {
                            null
                        }

                    emit(details)
                }.distinctUntilChanged()
    }

    /**
     * These writable parts of the state start at null or false; the methods below write them and
     * observeState reads them.
     */
    internal val refundState = MutableStateFlow<RefundState?>(null)
    internal val receiptState = MutableStateFlow<ReceiptState?>(null)
    private val terminalState = MutableStateFlow<BeepEvent?>(null)
    internal val isRefunding = MutableStateFlow(false)

    /**
     * This block runs after the flows above are created, so isRefunding exists when a DirectRefund
     * login action calls startRefund; all other login actions are filtered out.
     */
    init {
        loginForActionService.actions
            .filter { it == LoginAction.DirectRefund }
            .onEach { startRefund() }
            .launchIn(viewModelScope)
    }

    /**
     * Every source already holds a value or emits at start, so a state appears at once. On a null
     * lookup the previous transaction is kept, and only these five fields replace those of
     * currentState().
     */
    override fun observeState(): Flow<TransactionDetailsState> =
        combine(uiState, isRefunding, refundState, receiptState, terminalState) {
                details,
                refunding,
                refund,
                receipt,
                terminal,
            ->
            currentState()
                .copy(
                    transaction = details?.transaction ?: currentState().transaction,
                    refundState = refund,
                    receiptState = receipt,
                    terminalState = terminal,
                    isRefunding = refunding,
                )
        }

    /**
     * Anything that is not a PaymentTransaction is ignored. Online transactions go straight to the
     * terminal event; otherwise the processor's ordinal picks the branch, and ordinals outside 0
     * to 4 do nothing.
     */
    internal suspend fun handleRefund() {
        homeAnalytics.tracker.logEvent("transaction_click_refund")
        val pt1 = currentState().transaction as? PaymentTransaction ?: return
        if (pt1.isOnline()) {
            updateRefundTerminal()
            return
        }
        val deviceId = deviceInfoProvider.getDeviceInformation().id
        val dev = pt1.transactionDevice
        val proc = pt1.processor
        // Branches 0 and 2 always refuse, and they show their alert only when the alert presenter
        // holds an activity.
        when (proc.ordinal) {
            0 -> {
                homeAnalytics.tracker.logEvent("transaction_cant_refund_phos")
                alertPresenter.activity?.let {
                    AppLogger.debug("showCantRefundPhosPaymentsPopup")
                    showAlertDialog(it, 2131952943, 2131952944, 2131952039)
                }
            }

            // Ordinals 1 and 4 share this branch, but only Yazara may refund. It proceeds when the
            // transaction has no device or its deviceId equals this device's id; another id shows
            // the must-refund popup naming that device.
            1, 4 -> {
                if (proc == PaymentProcessor2.Yazara) {
                    if (dev == null || dev.deviceId == deviceId) {
                        updateRefundTerminal()
                    } else {
                        homeAnalytics.tracker.logEvent(
                            "transaction_cant_refund_from_different_terminal",
                        )
                        alertPresenter.showMustRefundPopup(getDeviceName(dev))
                    }
                } else {
                    homeAnalytics.tracker.logEvent("transaction_cant_refund_different_processor")
                    alertPresenter.activity?.let {
                        AppLogger.debug("showCantRefundDifferentProcessorPopup")
                        showAlertDialog(it, 2131952943, 2131952942, 2131952039)
                    }
                }
            }

            2 -> {
                homeAnalytics.tracker.logEvent("transaction_cant_refund_pax")
                alertPresenter.activity?.let {
                    AppLogger.debug("showCantRefundPaxPaymentsPopup")
                    showAlertDialog(it, 2131952943, 2131952956, 2131952039)
                }
            }

            // Applies the same device rule as Yazara, but without a processor check.
            3 -> {
                if (dev != null &&
                    dev.deviceId != deviceId
                ) {
                    homeAnalytics.tracker.logEvent(
                        "transaction_cant_refund_from_different_terminal",
                    )
                    alertPresenter.showMustRefundPopup(getDeviceName(dev))
                } else {
                    updateRefundTerminal()
                }
            }
        }
    }

    private fun updateRefundTerminal() {
        terminalState.value = BeepEvent(userDetailsStore.getAdminCode())
    }

    /**
     * Prefers the name the user's device list gives the matching id. Otherwise it joins
     * manufacturer, model and, for device type ordinals 2 or 3, the id: "A", "B", ordinal 2, id
     * "7" gives "A B 7", and ordinal 1 gives "A B " with a trailing space.
     */
    private fun getDeviceName(dev: TransactionDevice): String {
        val details = userDetailsStore.getUserDetailsBlocking().devicesList
        val d = details.firstOrNull { it.deviceId == dev.deviceId }
        // Only some terminal types show their device id in the fallback name
        val type =
            when (dev.deviceType.ordinal) {
                2, 3 -> dev.deviceId
                else -> null
            }
        val fullString = dev.manufacturer + " " + dev.modelName + " " + (type ?: "")
        return d?.deviceName ?: fullString
    }

    fun onAction(action: ListUtils) {
        when (action) {
            is RefundAction -> {
                startRefund()
            }

            is CustomTipAction -> {
                // handleRefund suspends, so it is launched in viewModelScope and is cancelled with
                // that scope.
                viewModelScope.launch { handleRefund() }
            }

            is ReceiptQrAction -> {
                homeAnalytics.tracker.logEvent("transaction_click_receipt_qr")
                viewModelScope.launch {
                    receiptState.value = receiptsHelper.loadReceiptQr(transaction)
                }
            }

            is ReceiptPrintAction -> {
                homeAnalytics.tracker.logEvent("transaction_click_receipt_print")
                val printJob = TipRecord(transaction, null)
                // receiptsHelper.appId must be a WtaMessageDispatcher or the cast throws. The
                // print runs in receiptsHelper.scope, not viewModelScope.
                val logoUrl = (receiptsHelper.appId as WtaMessageDispatcher).getReceiptLogoUrl()
                receiptsHelper.scope.launch {
                    receiptsHelper.printReceipt(logoUrl, printJob)
                }
            }

            is CopyAcquirerReferenceAction -> {
                homeAnalytics.tracker.logEvent("transaction_click_copy_acquirer_reference")
                // The click is logged even when the reference is null, and then nothing is copied;
                // the id copy below works the same way.
                currentState().transaction.acquirerTransactionId?.let {
                    viewModelScope.launch { copyToClipboard(it) }
                }
            }

            is CopyIdAction -> {
                homeAnalytics.tracker.logEvent("transaction_click_copy_id")
                currentState().transaction.id?.let {
                    viewModelScope.launch { copyToClipboard(it) }
                }
            }

            is DirectRefundAction -> {
                // No refund starts here: after login, the DirectRefund action reaches the
                // collector in the second init block, which calls startRefund.
                sydaniaNavigator.openLoginForAction(LoginAction.DirectRefund)
            }
        }
    }

    private fun startRefund() {
        // The cast is unchecked, so this path needs the current transaction to be a
        // PaymentTransaction.
        val pt = currentState().transaction as PaymentTransaction
        if (pt.isOnline()) {
            // The online path raises isRefunding and runs the repository refund under the
            // OnlineRefundFailed code. The catch matches every exception, reports it through
            // errorPresenter and yields false.
            isRefunding.value = true
            val context =
                errorHandler
                    .newException(SydaniaErrorCode.OnlineRefundFailed) {
                        transactionsRepository.refund(pt)
                    }.addCatch({ true }) { errorPresenter.trackException(it); false }
            val scope = viewModelScope
            scope.launch { context.handle() }
        } else {
            val instant =
                pt.createdAt
                    .toInstant(TimeZone.UTC)
                    .toEpochMilliseconds()
            val externRef = ExternalReferenceId("")
            val permission = DirectCancelData(trxAmountCents = pt.amount)
            // pt.amount fills both the cancel data's transaction amount and amountCents, so the
            // refund covers the whole amount.
            val r =
                Refund(
                    internalTransactionId = pt.id,
                    cancelData = permission,
                    timestamp = instant,
                    tempUniqueId = pt.tempUniqueId,
                    transactionReferenceId = externRef,
                    amountCents = pt.amount,
                    preProcessingTimeSeconds = 0L,
                    acquirerTransactionId = pt.acquirerTransactionId,
                )
            paymentsManager.startRefund(r)
        }
    }

    /** Puts [text] on the clipboard (the copy buttons), through the activity the alert presenter holds; nothing without one. */
    private fun copyToClipboard(text: String) {
        val activity = alertPresenter.activity ?: return
        activity.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(text, text))
    }

    companion object
}
