/*
 * Routes each transaction result from the kernel back to whoever asked for the transaction and
 * closes the card-processing UI. handleTransactionEvent first drops results whose reference id is
 * among the last 100 seen, and restarts the main activity if none is alive. It then branches on
 * the result type. Completed results go to TransactionResultHandler in a coroutine. Timeouts
 * report a general error to the deeplink handler, the WTA socket or the ECR session. Cancellations
 * go through handleResultCompletion. publishResult builds receipt data from the request's sale
 * data and schedules a sync, and sendWithResolvedName fills in a record's partner reference id.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.content.Intent
import app.config.ConfigUpdateManager
import deeplink.TransactionDeeplinkHandler
import deeplink.processTransaction
import app.payment.CalculatorTransaction
import app.payment.CancelWithReference
import app.payment.CanceledPinEntryResult
import app.payment.CanceledResult
import eu.sydania.lite.common.core.CanceledResult as CoreCanceledResult
import app.payment.CatalogPayment
import app.payment.CompletedResult
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.DirectCancelData
import app.payment.Ecr17Payment
import app.payment.ErrorResult
import app.payment.ExternalTransactionResult
import app.payment.FailedTransaction2
import app.payment.GeneralError
import app.payment.Refund
import app.payment.Sale
import app.payment.SaleRequest
import app.payment.TransactionKind
import app.payment.TimeoutResult
import app.payment.TransactionRecord
import app.payment.TransactionRequest
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.payment.DorvaTiaCancelData
import domain.cancelDataOrNull
import domain.externalReference
import domain.partnerReferenceId
import domain.referenceId
import domain.saleDataOrNull
import domain.wtaPaymentId
import app.ecr.Ecr17SessionManager
import di.appComponent
import eu.sydania.lite.MainActivity
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import app.home.transactions.AnalyticsLogger
import app.home.transactions.TransactionsViewModel
import app.deeplink.RefundResponseMapper
import mapping.products
import mapping.toDeeplinkPaymentOrNull
import app.model.PaymentProcessor2
import app.model.TransactionType2
import app.result.KernelResult
import app.support.ReceiptBuilders.toReceiptItems
import app.support.ReceiptBuilders.buildVatSummary
import app.support.ReceiptBuilders.toReceiptTags
import app.remoteconfig.RemoteConfigRepository
import navigator.AppNavigator
import app.analytics.StringsProvider
import results.buildInternalTransactionResult
import app.settings.UserDataRepository
import app.wta.WtaMessageDispatcher
import eu.sydania.lite.common.core.ResultMarker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Two AppNavigator instances are injected: navigateBack and processTransaction go through
 * navigator, and findTransaction goes through appNavigator.
 */
class TransactionEventHandler(
    internal val context: Context,
    private val homeAnalytics: AnalyticsLogger,
    internal val navigator: AppNavigator,
    private val alertPresenter: AlertController,
    internal val appLifecycleProvider: ForegroundTracker,
    internal val stringsProvider: StringsProvider,
    internal val paymentGateway: TransactionsViewModel,
    private val unresolvedTransactionManager: CashDrawerController,
    internal val transactionProcessor: TransactionDeeplinkHandler,
    internal val appNavigator: AppNavigator,
    internal val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    resultListener: TransactionSyncScheduler,
    internal val userDetailsProvider: UserDataRepository,
    internal val remoteConfigHelper: RemoteConfigRepository,
    internal val preferences: RefundResponseMapper,
    internal val terminalController: ConfigUpdateManager,
) {
    /**
     * The constructor argument is a TransactionSyncScheduler held under the ResultMarker type;
     * publishResult casts it back to call scheduleSync, and this is the only assignment.
     */
    private val resultListener: ResultMarker = resultListener
    /**
     * Work launched here runs on the main thread, and with the SupervisorJob one failing coroutine
     * does not cancel the scope or its siblings.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Resolved from the app component on first access and reused afterwards, so handling results
     * that never touch an ECR session does not create it.
     */
    internal val receiptPrinter: Ecr17SessionManager by lazy { appComponent(context).ecrSessionManager }

    // Reference ids of results already handled, oldest first
    private val processedReferenceIds = LinkedHashSet<String>()

    /**
     * Must be called once per kernel result. The order is the WTA reset, then the duplicate check,
     * then the activity restart, then type-specific handling.
     */
    fun handleTransactionEvent(incoming: KernelResult) {
        // The reset is launched before the duplicate check, so even a repeated WTA result triggers
        // it. It runs concurrently with the rest of this method.
        if (incoming.request.isWta()) {
            coroutineScope.launch { unresolvedTransactionManager.reset() }
        }

        // A reference id seen earlier means this result was already handled, so it is only logged
        // and nothing else happens.
        if (processedReferenceIds.contains(incoming.request.referenceId())) {
            homeAnalytics.tracker.logEvent(
                "transaction_result_already_processed",
                "transaction_reference_id" to incoming.request.referenceId(),
            )
            return
        }
        // With 100 ids stored, the oldest by insertion order is evicted first. For example, the
        // 101st distinct id removes the 1st, after which a repeat of that 1st id would be
        // processed again.
        if (processedReferenceIds.size >= 100) processedReferenceIds.remove(processedReferenceIds.first())
        processedReferenceIds.add(incoming.request.referenceId())

        // Brings the main screen back when no activity instance is alive
        val childCount = MainActivity.activitiesCount.get()
        if (childCount == 0) homeAnalytics.tracker.logEvent("restarting_main_activity")
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not itself an
        // Activity.
        if (childCount == 0) Intent(context, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also { context.startActivity(it) }

        // Only these four result types are handled; the when is a statement, so any other
        // KernelResult falls through silently.
        when (incoming) {
            is CompletedResult -> {
                // The partner reference is resolved before the result is published and routed, so this
                // runs in a coroutine and finishes after this method returns.
                coroutineScope.launch { TransactionResultHandler(this@TransactionEventHandler, incoming.transaction, incoming.request).process() }
            }
            is TimeoutResult -> {
                // A timeout marks the terminal idle before any caller is told about the failure.
                homeAnalytics.tracker.logEvent("transaction_timeout")
                terminalController.markIdle()
                // The reply depends on who started the transaction: deeplink callers get a
                // GeneralError result, WTA sessions get a failure message, and other sources only
                // have their UI closed.
                when (val outgoing = incoming.request) {
                    is Sale -> when (outgoing.saleData) {
                        is DeeplinkPayment -> transactionProcessor.finishSale(outgoing.saleData, ErrorResult(GeneralError.INSTANCE))
                        is DorvaTia -> wtaOutgoingMessageDispatcher.send(
                            WtaSocketOutgoingMessage.failedSalePayment(
                                outgoing.saleData.paymentData.id,
                                stringsProvider.getErrorMessage(GeneralError.INSTANCE),
                                TransactionType2.Charge,
                                outgoing.saleData.amount,
                                outgoing.saleData.internalSessionId,
                                originalTransactionId = null,
                            )
                        ).also {
                            // For WTA sales the screen is popped and the processing dialog hidden
                            // after the failure message is sent; the deeplink branch does neither
                            // here.
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                        is CalculatorTransaction -> {
                            // Calculator and catalog sales have no external caller to notify, so
                            // only the UI is closed.
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                        is CatalogPayment -> {
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                        is Ecr17Payment -> {
                            // The ECR session is closed as unsuccessful with the sale amount in
                            // cents before the screen is left.
                            receiptPrinter.completeSession(outgoing.saleData.internalSessionId, false, outgoing.saleData.amountCents, "", "97")
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                    }
                    is Refund -> when (outgoing.cancelData) {
                        is DeeplinkCancelData -> transactionProcessor.finishCancel(outgoing.cancelData, ErrorResult(GeneralError.INSTANCE))
                        is DorvaTiaCancelData -> wtaOutgoingMessageDispatcher.send(
                            WtaSocketOutgoingMessage.failedSalePayment(
                                outgoing.cancelData.paymentId,
                                stringsProvider.getErrorMessage(GeneralError.INSTANCE),
                                TransactionType2.Refund,
                                outgoing.amountCents,
                                outgoing.cancelData.internalSessionId,
                                originalTransactionId = outgoing.acquirerTransactionId,
                            ),
                        ).also {
                            // Refund failures pass the request's acquirer transaction id as
                            // originalTransactionId, whereas sale failures pass null.
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                        is DirectCancelData -> {
                            // Direct cancels have no external caller, so only the screen and
                            // dialog are closed.
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                    }
                    is VoidRequest -> when (outgoing.cancelData) {
                        is DeeplinkCancelData -> transactionProcessor.finishCancel(outgoing.cancelData, ErrorResult(GeneralError.INSTANCE))
                        is DorvaTiaCancelData -> wtaOutgoingMessageDispatcher.send(
                            WtaSocketOutgoingMessage.failedSalePayment(
                                outgoing.cancelData.paymentId,
                                stringsProvider.getErrorMessage(GeneralError.INSTANCE),
                                TransactionType2.Void,
                                outgoing.amountCents,
                                outgoing.cancelData.internalSessionId,
                                originalTransactionId = outgoing.acquirerTransactionId,
                            ),
                        ).also {
                            // Same as the refund branch but typed as Void.
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                        is DirectCancelData -> {
                            navigator.navigateBack()
                            alertPresenter.setCardProcessingDialog(false)
                        }
                    }
                }
            }
            is CanceledResult -> handleResultCompletion(incoming.request, CoreCanceledResult.CANCELED)
            is CanceledPinEntryResult -> handleResultCompletion(incoming.request, PinCanceledResult.PIN_CANCELED)
        }
    }

    /**
     * Handles both cancel kinds. The order is: log PIN cancels, mark the terminal idle, then
     * report to the caller. Deeplink requests stop after their reply. WTA requests send a failure
     * message and still fall through to navigation with a synthesized failed transaction.
     */
    fun handleResultCompletion(outgoing: TransactionRequest, incoming: NamedResult) {
        when (incoming) {
            is PinCanceledResult -> homeAnalytics.tracker.logEvent("pin_entry_canceled")
            is CoreCanceledResult -> {}
        }
        terminalController.markIdle()
        // The early return means deeplink cancellations never reach processTransaction below.
        if (outgoing.isDeeplink()) {
            when (outgoing) {
                is Sale -> outgoing.saleData.toDeeplinkPaymentOrNull()?.also {
                    transactionProcessor.finishSale(it, ErrorResult(GeneralError.INSTANCE))
                }
                is Refund, is VoidRequest -> (outgoing.cancelDataOrNull() as? DeeplinkCancelData)?.also {
                    transactionProcessor.finishCancel(it, ErrorResult(GeneralError.INSTANCE))
                }
            }
            return
        }
        // No return follows this block, so WTA requests also reach the navigation step.
        if (outgoing.isWta()) {
            when (outgoing) {
                is Sale -> outgoing.wtaPaymentId()?.also {
                    wtaOutgoingMessageDispatcher.send(
                        WtaSocketOutgoingMessage.failedSalePayment(
                            it,
                            stringsProvider.getErrorMessage(GeneralError.INSTANCE),
                            TransactionType2.Charge,
                            outgoing.saleData.amount,
                            outgoing.saleData.internalSessionId,
                            originalTransactionId = null,
                        )
                    )
                }
                is Refund, is VoidRequest -> outgoing.wtaPaymentId()?.also {
                    // Refunds and voids take their type from the request, and their session id may
                    // be null when there is no cancel data.
                    wtaOutgoingMessageDispatcher.send(
                        WtaSocketOutgoingMessage.failedSalePayment(
                            it,
                            stringsProvider.getErrorMessage(GeneralError.INSTANCE),
                            outgoing.transactionType(),
                            outgoing.amountCents,
                            outgoing.cancelDataOrNull()?.internalSessionId,
                            originalTransactionId = outgoing.acquirerTransactionId,
                        )
                    )
                }
            }
        }
        // The failed transaction carries no card data: seven leading nulls, empty acquirer and
        // processor ids, cardType "NA", and the current time. The cancel result's name becomes
        // acquirerErrorCode, so the receiving screen can tell a plain cancel from a PIN cancel.
        navigator.processTransaction(
            ExternalTransactionResult(
                transaction = FailedTransaction2(
                    null, null, null, null, null, null, null, acquirerTransactionId = "", processorTransactionId = "", trxType =
                    when (outgoing.transactionType()) {
                        // This when must stay exhaustive, so a new TransactionType2 needs its theme
                        // added here or it will not compile.
                        TransactionType2.Charge -> TransactionKind.Payment
                        TransactionType2.Refund -> TransactionKind.Refund
                        TransactionType2.Void -> TransactionKind.Void
                        // Pre-authorisations are shown as payments, the same as charges.
                        TransactionType2.PreAuth -> TransactionKind.Payment
                    },
                    trxFlow = null, amountCents = outgoing.amountCents, acquirerErrorCode = incoming.name, cardLast4Digits = null,
                    timeEpoch = Clock.System.now().toEpochMilliseconds(), cardType = "NA", referenceId = outgoing.transactionReferenceId, processor = PaymentProcessor2.Yazara, cardBinNumber = null,
                ),
                internalSessionId = outgoing.partnerReferenceId,
                saleData = outgoing.saleDataOrNull(),
            ),
            false
        )
    }

    /**
     * Gathers the receipt data from the request's sale data and the current user, then schedules
     * the result for sync. Refunds and voids have no sale data, so they get no receipt lines.
     */
    internal fun publishResult(
        outgoing: TransactionRequest,
        record: TransactionRecord,
    ) {
        // Null when there is no sale data, no selected tags, or the tags map to an empty list;
        // takeUnless turns an empty list into null.
        val lineItems = outgoing.saleDataOrNull()?.selectedTags?.let { it.toReceiptTags() }?.takeUnless { it.isEmpty() }
        val products = outgoing.saleDataOrNull()?.products()
        val productLines = products?.let { it.toReceiptItems(userDetailsProvider.currentUserDetails, stringsProvider) }
        // The VAT summary is built even when products is null; its total and breakdown feed
        // totalAmount and summaryItems below.
        val receiptSummary = outgoing.saleDataOrNull()?.let { it.buildVatSummary(products, userDetailsProvider.currentUserDetails) }
        val details = userDetailsProvider.currentUserDetails

        (resultListener as TransactionSyncScheduler).scheduleSync(
            buildInternalTransactionResult(
                details,
                record,
                outgoing.flowType(),
                outgoing.transactionType(),
                outgoing.saleDataOrNull()?.rrn ?: 0L,
                outgoing.saleDataOrNull()?.systemTraceAuditNumber ?: 0L,
                outgoing.partnerReferenceId,
                outgoing.saleDataOrNull()?.description?.takeIf { it.isNotEmpty() },
                outgoing.externalReference(),
                metadata = outgoing.saleDataOrNull()?.parseExtras(),
                totalAmount = receiptSummary?.totalVat ?: 0.0,
                summaryItems = receiptSummary?.vatBreakdown,
                productLines = productLines,
                lineItems = lineItems,
                summaryText = outgoing.saleDataOrNull()?.summaryText,
                cardType = outgoing.saleDataOrNull()?.cardType,
            ),
        )
    }

    /**
     * Resolves the partner reference id in three steps: first the id on the transaction
     * appNavigator finds for the record, then the record's own id, and finally an empty string.
     * For example, no match plus a null record id yields "".
     */
    internal suspend fun sendWithResolvedName(record: TransactionRecord): TransactionRecord {
        val partnerReferenceId = appNavigator.findTransaction(record)?.partnerReferenceId ?: record.partnerReferenceId ?: ""
        return record.withPartnerReferenceId(partnerReferenceId)
    }

    companion object {
        /**
         * Returns the deeplink reply payload for a request, or null when the request did not come
         * from a deeplink. Refund and void both become CancelWithReference with the request's
         * reference id. The when has no else, so it compiles only while these three cases cover
         * every TransactionRequest.
         */
        fun toPaymentResult(outgoing: TransactionRequest) = when (outgoing) {
            is Refund -> (outgoing.cancelDataOrNull() as? DeeplinkCancelData)?.let { CancelWithReference(it, outgoing.referenceId()) }
            is VoidRequest -> (outgoing.cancelDataOrNull() as? DeeplinkCancelData)?.let { CancelWithReference(it, outgoing.referenceId()) }
            is Sale -> outgoing.saleData.toDeeplinkPaymentOrNull()?.let { SaleRequest(it) }
        }
    }
}
