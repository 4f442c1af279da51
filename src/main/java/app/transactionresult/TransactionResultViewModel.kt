/*
 * Drives the screen shown after a payment finishes. The constructor derives the first view state
 * from the payment session: whether recovery is offered, whether details show, how long auto-close
 * waits and which way the NFC arrow points. Init records a finished split-order charge, then
 * starts coroutines for the pay-online offer, the recovery check and the receipt QR. User input
 * enters through onAction, which cancels any pending auto-close and then prints, updates state,
 * navigates or opens payment recovery. The caller gets the result at most once, through
 * handleDeepLinkNavigation or reportWtaFailureIfNeeded, which share one flag, and onCleared stops
 * the NFC share service.
 */
package app.transactionresult

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import app.analytics.AppBuildTypeProvider
import navigator.AppNavigator
import app.analytics.StringsProvider
import autoclose.AutoClose
import customerdisplay.CustomerDisplayManager
import app.presentation.IdleDisplayState
import deeplink.DeeplinkViewModel
import deeplink.TransactionDeeplinkHandler
import app.payment.CompletedTransaction
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.common.core.NfcShareController
import eu.sydania.lite.common.core.OrderDependencies
import eu.sydania.lite.common.core.ShareUrlNfcService
import eu.sydania.lite.common.core.SplitMode
import eu.sydania.lite.common.core.SplitNextStep
import eu.sydania.lite.common.core.SplitOrderStore
import eu.sydania.lite.common.core.SplitPayment
import eu.sydania.lite.common.core.CashDrawerController
import app.payment.ErrorPresenter
import app.wta.WtaMessageDispatcher
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import extensions.paymentLines
import extensions.supportsNfcShare
import util.toAnalyticsValue
import app.home.transactions.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import checks.AppLogger
import app.base.BaseViewModel
import app.base.BeepEvent
import app.base.ErrorState
import app.transactionresult.TransactionResultViewState
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.config.ConfigUpdateManager
import recovery.PaymentRecoveryArgs
import app.actions.chargeNextSplit
import app.actions.completeSplitOrder
import app.actions.openSplitOverview
import app.actions.openPaymentRecovery
import deeplink.formattedId
import app.remoteconfig.RemoteConfigRepository
import remotemodel.ReceiptOptions
import resultstate.paymentChannel
import app.shifts.api.NfcStickerPosition
import app.shifts.api.NfcLinkMode
import app.shifts.api.ScreenType
import sessionext.chargedAmount
import sessionext.isSuccessful
import sessionext.referenceType
import sessionext.session
import app.callbacks.TrxFlow
import app.callbacks.TransactionStatus
import app.analytics.logEvent
import transactionext.asSuccessful
import app.payment.SaleRequest
import app.payment.CalculatorTransaction
import app.payment.CancelWithReference
import transactions.CardInstrument
import app.payment.CatalogPayment
import app.payment.DeeplinkPayment
import app.payment.Ecr17Payment
import app.payment.FailedTransaction
import app.payment.FailedTransaction2
import app.payment.PaymentSessionParcelable
import app.payment.SuccessTransaction
import app.payment.SuccessfulTransaction
import app.payment.DorvaTia
import app.realtime.PppLinkOriginType
import app.realtime.OrderSubmitter
import app.ui.compose.ArrowDirection
import app.settings.UserDataRepository
import app.retry.unboxOrFalse
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max
import kotlin.time.Duration.Companion.seconds

class TransactionResultViewModel(
    internal val transactionWrapper: PaymentSessionParcelable,
    internal val screenType: ScreenType,
    private val sydaniaNavigator: AppNavigator,
    internal val homeAnalytics: AnalyticsLogger,
    private val onlinePaymentAnalytics: OnlinePaymentAnalytics,
    private val receiptsHelper: ConfigUpdateManager,
    internal val userDetailsStore: UserDataRepository,
    appBuildTypeProvider: AppBuildTypeProvider,
    internal val transactionAbortHelper: ConfigUpdateManager,
    private val deeplinkResponseHandler: TransactionDeeplinkHandler,
    private val currencyFormatter: CurrencyFormatter,
    internal val errorHandler: ErrorPresenter,
    internal val paymentsManager: PaymentTransactionManager,
    private val transactionsApi: OrderSubmitter,
    remoteConfigHelper: RemoteConfigRepository,
    internal val appLifecycleProvider: ForegroundTracker,
    private val nfcShareController: NfcShareController?,
    internal val unresolvedTransactionManager: CashDrawerController,
    private val userFeaturesHelper: ErrorPresenter,
    private val splitOrder: SplitOrderStore,
    private val splitFlowCoordinator: OrderDependencies,
    private val stringsProvider: StringsProvider,
    internal val customerDisplayManager: CustomerDisplayManager,
    private val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    private val transactionPostResultHelper: DeeplinkViewModel,
    private val deeplinkPaymentManager: DeeplinkViewModel
) : BaseViewModel<TransactionResultViewState>(
    run {
        // The recovery flag turns auto-close off below and is later required by both
        // result-reporting paths.
        val recoveryOffered = transactionWrapper.session()?.isRecoveryShouldBeOffered.unboxOrFalse()
        AppLogger.debug(message = "recoveryOffered: $recoveryOffered")
        // Details are hidden only in a debug build with receipt printing disabled; any release
        // build, or printing enabled, shows them.
        val showDetails = receiptsHelper.printSettings.isEnabled() || !appBuildTypeProvider.isDebugBuild()
        // Exactly one of the two events is set, so the view gets a single success or failure
        // signal.
        val successEvent = if (transactionWrapper.isSuccessful()) ErrorState() else null
        val failureEvent = if (!transactionWrapper.isSuccessful()) ErrorState() else null
        val transaction = transactionWrapper.session()?.transaction
        val durations = remoteConfigHelper.config().autoCloseDuration
        // Auto-close time depends on the flow and the outcome. A Direct success waits
        // directSuccess and a Direct failure waits directFailure. Ecr17 uses one duration for both
        // outcomes. WebToApp, a missing transaction or an offered recovery never auto-close.
        val autoClose: AutoClose = if (recoveryOffered) {
            NoAutoClose
        } else {
            when (transaction?.trxFlow) {
                null, TrxFlow.WebToApp -> NoAutoClose
                TrxFlow.Direct -> AutoCloseAfter(
                    if (transaction is SuccessfulTransaction) durations.directSuccess else durations.directFailure
                )
                TrxFlow.AppToApp -> AutoCloseAfter(
                    if (transaction is SuccessfulTransaction) durations.appToAppSuccessDuration else durations.appToAppFailureDuration
                )
                TrxFlow.Ecr17 -> AutoCloseAfter(durations.ecr17ResultDuration)
            }
        }
        // Arrow pointing to the NFC reader, only when sharing over the device
        val iconStyle: ArrowDirection? = if (userDetailsStore.getNfcLinkMode() == NfcLinkMode.Device) {
            if (userDetailsStore.getNfcStickerPosition() == NfcStickerPosition.Bottom) {
                ArrowDirection.DOWN
            } else {
                ArrowDirection.BACK
            }
        } else {
            null
        }
        // Arguments are positional and must match the TransactionResultViewState constructor
        // order. The null, empty and false values start blank and are filled later by copy calls
        // in this class, such as the receipt bitmap, the pay-online offer and the split fields.
        TransactionResultViewState(
            transactionWrapper,
            recoveryOffered,
            showDetails,
            successEvent,
            failureEvent,
            autoClose,
            null,
            null,
            "",
            null,
            null,
            screenType,
            iconStyle,
            false,
            false,
            null,
            null,
            false
        )
    }
) {

    companion object

    // Kept so that every button can cancel a pending auto-close. It is reset to null when the job
    // completes.
    private var autoCloseJob: Job? = null
    // Holds the screen state; every change goes through update or compareAndSet, so concurrent
    // coroutines do not overwrite each other.
    private val _state: MutableStateFlow<TransactionResultViewState> = MutableStateFlow(initialState)
    // Runs apart from viewModelScope. dismissScreen, loadReviewQr and onCleared cancel it, and a
    // cancelled scope never starts later launches, so StartAutoClose has no effect afterwards.
    private val backgroundScope = CoroutineScope(Dispatchers.Default)
    private val receiptOptions: ReceiptOptions by lazy { ReceiptOptions() }
    // Set once pay-online recovery has been opened. It then suppresses both the deeplink response
    // and the WTA failure report.
    private val payOnlineRecoveryStarted = AtomicBoolean(false)
    // Shared by handleDeepLinkNavigation and reportWtaFailureIfNeeded. Whichever of them wins
    // compareAndSet delivers the result; the other skips.
    private val resultDelivered = AtomicBoolean(false)

    init {
        // Three cases: an active split on success with no in-flight charge only logs an error; an
        // active split on success with a charge records it; any other case leaves the split plan
        // untouched.
        if (splitOrder.isActive() &&
            transactionWrapper.isSuccessful() &&
            splitOrder.inFlightChargeCents <= 0L
        ) {
            val planState = "orderId=${splitOrder.orderId}, paid=${splitOrder.paidCents}"
            AppLogger.error(
                "Split active on result with no in-flight charge; skipping split record",
                exception = IllegalStateException(planState)
            )
        } else if (splitOrder.isActive() && transactionWrapper.isSuccessful()) {
            // Falls back to the planned in-flight amount when the session reports no charged
            // amount, which gives a tip of zero.
            val chargedAmount = transactionWrapper.chargedAmount() ?: splitOrder.inFlightChargeCents
            val store = splitFlowCoordinator.order
            val inFlight = store.inFlightChargeCents
            // Record the finished charge; anything above the planned amount counts as tip
            if (inFlight > 0L) {
                store.inFlightChargeCents = 0L
                val tip = max(0L, chargedAmount - inFlight)
                store.paidCents += inFlight
                store.payments = store.payments + SplitPayment(inFlight, tip)
                store.save()
            }
            // Example with an Equal split of 3 parts and money still owed: currentIndex 1 gives 2
            // < 3, so ChargeNext. currentIndex 2 goes back to the overview. Any remaining amount
            // of zero or less completes the order first.
            val nextAction = when {
                store.remainingCents() <= 0L -> SplitNextStep.OrderComplete
                store.splitMode == SplitMode.Equal &&
                        store.currentIndex + 1 < store.partsCount -> SplitNextStep.ChargeNext

                else -> SplitNextStep.BackToOverview
            }
            val isOrderCompleted = nextAction == SplitNextStep.OrderComplete
            if (isOrderCompleted) {
                // Logged only when the order completes, so each split order is counted once.
                splitFlowCoordinator.analytics.tracker.logEvent(
                    "split_order_completed",
                    "order_total_cents" to store.orderTotalCents.toString(),
                    "payments_count" to store.payments.size.toString(),
                    "total_tips" to store.totalTipsCents().toString(),
                    "order_id" to store.orderId.toAnalyticsValue()
                )
            }
            val totalCents = store.orderTotalCents
            val paidCents = store.paidCents
            val remainingCents = store.remainingCents()
            val showSecondaryCta = nextAction == SplitNextStep.ChargeNext
            val context = stringsProvider.context
            val primaryCtaLabel = when {
                isOrderCompleted -> context.getString(2131952766)
                nextAction == SplitNextStep.ChargeNext -> context.getString(2131952765)
                else -> context.getString(2131952042)
            }
            // A completed order shows only the total; otherwise the summary shows the paid,
            // remaining and total amounts, all formatted with the currency formatter.
            val splitSummary = if (isOrderCompleted) {
                stringsProvider.formatString(2131952785, formatAmount(totalCents))
            } else {
                stringsProvider.formatString(
                    2131952784,
                    formatAmount(paidCents),
                    formatAmount(remainingCents),
                    formatAmount(totalCents)
                )
            }
            // Retries until no other coroutine has changed the state between the read and the
            // write, so the split fields never replace a concurrent update.
            while (true) {
                val oldState = _state.value
                val newState = oldState.copy(
                    splitActive = true,
                    splitOrderComplete = isOrderCompleted,
                    splitFooterText = splitSummary,
                    splitPrimaryCtaLabel = primaryCtaLabel,
                    splitShowSecondary = showSecondaryCta
                )
                if (_state.compareAndSet(oldState, newState)) break
            }
        }
        // The coroutines run concurrently on viewModelScope and finish in no fixed order; each one
        // changes only its own fields through update.
        viewModelScope.launch { showPayOnlineOffer() }
        viewModelScope.launch { checkRecoveryAvailability() }
        viewModelScope.launch { loadReceiptQr() }
    }

    // Returns false and leaves the state unchanged when the transaction is not successful or
    // offers no pay-online option. A missing amount is formatted as 0.
    private suspend fun showPayOnlineOffer(): Boolean {
        val successful = transactionWrapper.session()?.transaction?.asSuccessful()
        if (!(successful?.payOnlineAvailable).unboxOrFalse()) {
            return false
        }
        val amount = successful?.amountCents ?: 0L
        val formattedAmount = currencyFormatter.format(amount)
        val isDirect = successful?.trxFlow == TrxFlow.Direct
        val offer = PayOnlineOffer(formattedAmount, isDirect)
        // The offer appears a quarter second after start-up and is emitted as a one-time
        // BeepEvent.
        delay(0.25.seconds)
        _state.update { it.copy(payOnlineOffer = BeepEvent(offer)) }
        return true
    }

    private suspend fun checkRecoveryAvailability() {
        val recoveryAvailable = false
        if (recoveryAvailable) {
            val successful = transactionWrapper.session()?.transaction?.asSuccessful()
            if (successful != null) {
                _state.update { it.copy(recoveryEvent = ErrorState()) }
            }
        }
    }

    // Views observe the private flow read-only; it replays the latest state to each new collector.
    override fun observeState(): Flow<TransactionResultViewState> = _state.asStateFlow()

    private fun dismissScreen() {
        AppLogger.debug(message = "dismissScreen")

        // Cancelled first so that a pending auto-close cannot trigger a second dismiss while this
        // one runs.
        backgroundScope.cancel("Screen is currently dismissing")

        customerDisplayManager.screen.value = IdleDisplayState

        // Only calculator and catalog sales notify the post-result helper. Every other sale type,
        // and a missing one, does nothing; the when lists each case, so a new sale type must be
        // added here.
        when (transactionWrapper.session()?.saleData) {
            is CalculatorTransaction,
            is CatalogPayment
            -> {
                transactionPostResultHelper.onResultDismissed()
            }

            is Ecr17Payment,
            is DeeplinkPayment,
            is DorvaTia,
            null
                -> Unit
        }

        deeplinkPaymentManager.reset()

        // Navigation runs on viewModelScope on the main thread, so it still happens after
        // backgroundScope is cancelled above, even when the auto-close job itself calls this
        // method.
        viewModelScope.launch(Dispatchers.Main) {
            sydaniaNavigator.navigateBack()
        }
    }

    internal fun formatAmount(
        amount: Long
    ): String = currencyFormatter.format(amount)

    fun onAction(action: TransactionResultAction) {
        when (action) {
            TransactionResultAction.Close -> {
                homeAnalytics.tracker.logEvent("transaction_result_click_close")

                dismissScreen()
            }

            TransactionResultAction.ShowQr -> {
                homeAnalytics.tracker.logEvent("transaction_result_click_qr")

                // Stops the pending auto-close so the screen stays open while the QR is loaded and
                // shown.
                autoCloseJob?.cancel(CancellationException("QR button was clicked"))

                viewModelScope.launch {
                    loadReviewQr()
                }
            }

            TransactionResultAction.Print -> {
                autoCloseJob?.cancel(CancellationException("Print button was clicked"))

                homeAnalytics.tracker.logEvent("transaction_result_click_print")

                // Printing also stops auto-close so the screen is not dismissed while the receipt
                // prints.
                receiptsHelper.printReceipt(transactionWrapper)
            }

            TransactionResultAction.DuplicateWarningShown -> {
                homeAnalytics.tracker.logEvent("duplicate_transaction_warning_shown")
            }

            // Runs the same load as at start-up, including its one-second delay.
            TransactionResultAction.RetryReceiptQr -> {
                viewModelScope.launch {
                    loadReceiptQr()
                }
            }

            TransactionResultAction.StartAutoClose -> {
                // The auto-close setting is read when the job starts. NoAutoClose ends the job at
                // once, and a cancelled backgroundScope means the job never runs.
                val job = backgroundScope.launch {
                    val autoClose = currentState().screenAutoClose
                    if (autoClose is AutoCloseAfter) {
                        delay(autoClose.duration)
                        dismissScreen()
                    }
                }
                autoCloseJob = job
                job.invokeOnCompletion { autoCloseJob = null }
            }

            TransactionResultAction.SplitPrimary -> {
                autoCloseJob?.cancel(CancellationException("Split primary clicked"))
                val store = splitFlowCoordinator.order
                val navigator = splitFlowCoordinator.navigator
                // Advancing needs an Equal split, a further part left and money still owed;
                // otherwise the user returns to the overview.
                val canAdvance = store.splitMode == SplitMode.Equal &&
                    store.currentIndex + 1 < store.partsCount &&
                    store.remainingCents() > 0L

                when {
                    canAdvance -> {
                        // The index is increased before navigating, so the next charge screen
                        // works on the following part.
                        store.currentIndex++
                        navigator.chargeNextSplit()
                    }
                    // Order complete: reset the plan and finish the split
                    store.remainingCents() <= 0L -> {
                        // The plan is reset before navigating, so the completion screen starts
                        // with no active split.
                        store.reset()
                        navigator.completeSplitOrder()
                    }
                    else -> {
                        navigator.openSplitOverview()
                    }
                }
            }

            TransactionResultAction.SplitSecondary -> {
                autoCloseJob?.cancel(CancellationException("Split secondary clicked"))
                splitFlowCoordinator.navigator.openSplitOverview()
            }

            TransactionResultAction.PayOnline -> {
                autoCloseJob?.cancel(CancellationException("Pay online clicked"))
                // Recovery opens only for a failed transaction with a positive amount; in every
                // other case this action only cancels auto-close.
                val session = transactionWrapper.session()
                if (session != null) {
                    val failedTransaction = session.transaction as? FailedTransaction2
                    if (failedTransaction != null) {
                        val primaryAmountMinor = failedTransaction.amountCents
                        if (primaryAmountMinor != null && primaryAmountMinor > 0L) {
                            // Set before navigating, so that a later deeplink response or WTA
                            // failure report for this result is skipped.
                            payOnlineRecoveryStarted.set(true)
                            onlinePaymentAnalytics.logEntrySelected("failure_recovery")
                            // An issuer decline is reported as ISSUER_DECLINE; every other failure
                            // status counts as a technical failure.
                            val recoveryTechnicalError = if (failedTransaction.status == TransactionStatus.Declined) {
                                "ISSUER_DECLINE"
                            } else {
                                "TECHNICAL_FAILURE"
                            }
                            val paymentRequest = session.saleData
                            // A charged amount counts only when it lies in 0 up to, but not
                            // including, the full amount. For a full amount of 5000, a charge of
                            // 2000 is kept, while 5000 or a missing request gives 0.
                            val primaryChargedCents = paymentRequest?.let { request ->
                                request.chargedAmount().takeIf { it in 0..<primaryAmountMinor } ?: 0L
                            } ?: 0L
                            val tcProof = paymentRequest?.tcProofAmount() ?: 0L
                            val cardSale = failedTransaction.paymentInstrument as? CardInstrument
                            // Arguments are positional in the order of the PaymentRecoveryArgs
                            // constructor. The session receipt number takes precedence over the
                            // request's own.
                            val recoveryTransaction = PaymentRecoveryArgs(
                                primaryAmountMinor,
                                primaryChargedCents,
                                tcProof,
                                recoveryTechnicalError,
                                cardSale?.errorCode,
                                paymentRequest?.receiptLines() ?: emptyList(),
                                paymentRequest?.paymentLines() ?: emptyList(),
                                session.receiptNumber ?: paymentRequest?.receiptNumber(),
                                paymentRequest?.authCode(),
                                paymentRequest?.merchantReceiptMediaId(),
                                session.deeplinkRequestData,
                                session.wtaSaleData,
                                failedTransaction,
                                200
                            )
                            sydaniaNavigator.openPaymentRecovery(recoveryTransaction)
                        }
                    }
                }
            }
        }
    }

    fun handleDeepLinkNavigation() {
        // The flag is claimed before any other check, so a second call returns here at once.
        if (!resultDelivered.compareAndSet(false, true)) {
            AppLogger.info("Deeplink response already delivered, skipping")
            return
        }
        // Skipped while pay-online recovery is under way, so the caller does not receive the
        // failure before the retry ends.
        if (currentState().recoveryOffered && payOnlineRecoveryStarted.get()) {
            AppLogger.info("TransactionResultViewModel handleDeepLinkNavigation skipped - pay online recovery in progress")
            return
        }
        AppLogger.info("TransactionResultViewModel handleDeepLinkNavigation")
        val state = transactionWrapper.session() ?: return
        val request = state.deeplinkRequestData
        val originalTx = state.transaction

        when (request) {
            is CancelWithReference -> {
                // The failed or successful transaction is wrapped in the matching completed type,
                // and the pending deeplink request is answered with it.
                val response: CompletedTransaction = when (originalTx) {
                    is FailedTransaction2 -> FailedTransaction(originalTx)
                    is SuccessfulTransaction -> SuccessTransaction(originalTx)
                }
                deeplinkResponseHandler.finishCancel(request.deeplinkCancelData, response)
            }

            is SaleRequest -> {
                val response: CompletedTransaction = when (originalTx) {
                    is FailedTransaction2 -> FailedTransaction(originalTx)
                    is SuccessfulTransaction -> SuccessTransaction(originalTx)
                }
                // The sale result is broadcast first and the sale is finished afterwards.
                deeplinkResponseHandler.sendSaleBroadcast(request.saleData, response)
                deeplinkResponseHandler.finishSale(request.saleData, response)
            }

            null -> {
                AppLogger.debug(message = "Deeplink transaction missing request data")
            }
        }
    }

    // Waits one second, then shows the receipt QR before the network call, so the QR appears even
    // when fetching the URL fails. A missing receipt id is sent as an empty string.
    suspend fun loadReceiptQr() {
        delay(1.seconds)
        val bitmap = receiptsHelper.qrGenerator.createReceiptQr(transactionWrapper)
        _state.update { it.copy(receiptBitmap = bitmap) }
        val receiptId = transactionWrapper.session()?.transaction?.receiptId()
        try {
            val response = transactionsApi.getReceiptUrl(receiptId ?: "", receiptOptions, "v2")
            // The receipt URL is pushed over NFC only on screens that support NFC sharing and when
            // the link mode is Device.
            if (screenType.supportsNfcShare() && userDetailsStore.getNfcLinkMode() == NfcLinkMode.Device) {
                nfcShareController?.shareUrl(response.url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun loadReviewQr() {
        AppLogger.debug(message = "Loading Review QR")
        try {
            val reference = transactionWrapper.session()?.transaction?.formattedId() ?: ""
            val shareOverNfc = screenType.supportsNfcShare() &&
                userDetailsStore.getNfcLinkMode() == NfcLinkMode.Device
            val businessId = userDetailsStore.getCurrentUserDetails().businessId
            // The link origin records whether the review link goes out over NFC or as a QR code,
            // with the same condition as the NFC push below.
            val origin = if (shareOverNfc) PppLinkOriginType.NfcDevice else PppLinkOriginType.QRApp
            val response = transactionsApi.getReviewUrl(businessId, reference, origin)
            // Once the review QR is ready, background work stops, which also ends auto-close so
            // the customer can scan.
            backgroundScope.cancel(CancellationException("Review QR was shown"))
            homeAnalytics.logReviewQrLoaded(null, true)
            _state.update { it.copy(reviewQrCodeUrl = response.review.url) }
            if (shareOverNfc) {
                nfcShareController?.shareUrl(response.review.url)
            }
        } catch (e: Exception) {
            // On failure the state stays unchanged and the error message is sent to analytics with
            // the failure outcome.
            AppLogger.error("Error loading Review QR URL", exception = e)
            homeAnalytics.logReviewQrLoaded(e.message, false)
        }
    }

    fun reportWtaFailureIfNeeded() {
        val recoveryOffered = currentState().recoveryOffered
        // Reports only when recovery was offered and not started, the session carries WTA sale
        // data and the transaction failed. Any missing piece returns without claiming the delivery
        // flag.
        if (!recoveryOffered || payOnlineRecoveryStarted.get()) return

        val state = transactionWrapper.session() ?: return
        val dorvaTia = state.wtaSaleData ?: return
        val originalTx = state.transaction as? FailedTransaction2 ?: return

        // Claims the shared flag; if a deeplink response already went out, no failure is sent.
        if (!resultDelivered.compareAndSet(false, true)) {
            AppLogger.info("WTA failure already reported, skipping")
            return
        }

        AppLogger.info("TransactionResultViewModel reportWtaFailureIfNeeded")

        // The failure message carries the WTA payment id, the localized decline text, the
        // reference type and the failed transaction's amount, error fields, time and card digits.
        val payload = WtaSocketOutgoingMessage.updateFailedPayment(
            dorvaTia.paymentData.id,
            stringsProvider.getDeclineText(originalTx.resolveDeclineReason()),
            transactionWrapper.referenceType(),
            originalTx.amountCents,
            dorvaTia.currency,
            originalTx.internalErrorMessage,
            originalTx.timeEpoch,
            originalTx.errorMessage,
            originalTx.acquirerErrorCode,
            originalTx.cardLast4Digits
        )

        wtaOutgoingMessageDispatcher.send(payload)
    }

    override fun onCleared() {
        super.onCleared()
        // Only web-to-app results are reported here, as the last chance before the screen is
        // cleared.
        if (currentState().paymentChannel() == TrxFlow.WebToApp) {
            reportWtaFailureIfNeeded()
        }
        // Ends any auto-close or other background work still pending.
        backgroundScope.cancel(CancellationException("Transaction result view model cleared"))
        nfcShareController?.let { nfcManager ->
            if (!nfcManager.isSupported.value) {
                AppLogger.debug(message = "Share URL over NFC is not supported")
            } else {
                val context = nfcManager.context
                // The NFC share service is stopped and its component disabled, so it no longer
                // answers NFC reads once this screen is gone. DONT_KILL_APP keeps the app process
                // running.
                val stopServiceIntent = Intent(context, ShareUrlNfcService::class.java)
                context.stopService(stopServiceIntent)

                val componentName = ComponentName(context, ShareUrlNfcService::class.java)
                context.packageManager
                    .setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP
                    )

                nfcManager.connectAndApply(3)
                // A disconnect failure is ignored so that clearing finishes, and the reference is
                // dropped either way.
                runCatching {
                    nfcManager.tmsApi?.disconnect()
                }
                nfcManager.tmsApi = null
            }
        }
        AppLogger.info("Transaction result view model cleared")
    }
}
