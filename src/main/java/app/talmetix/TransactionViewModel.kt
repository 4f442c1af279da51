/*
 * Turns a finished transaction into its follow-up actions: a synced result record, then a reply
 * chosen by request kind. handleTransactionResult first builds an InternalTransactionResult from
 * the request's sale data, the stored user details and the record, and hands it to resultSyncer.
 * It then branches on Sale, Refund or VoidRequest and on the payment or cancel data inside each.
 * Depending on the branch, it sends WTA socket updates, answers a deeplink, completes an ECR 17
 * session or navigates. Most branches run in viewModelScope coroutines, but the deeplink cancel
 * branches call their handler directly. The companion helpers reach the model's collaborators
 * through the instance passed to them, and transactionPostResultHelper supplies response codes
 * that replace the internal error code of failed records.
 */
package app.talmetix

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import navigator.AppNavigator
import app.analytics.StringsProvider
import app.base.BaseViewModel
import app.callbacks.TrxFlow
import app.config.ConfigUpdateManager
import app.deeplink.RefundResponseMapper
import app.common.util.CommonUtils.toTransactionType
import deeplink.orEmpty
import deeplink.TransactionDeeplinkHandler
import app.ecr.CardBrandDetector
import app.ecr.CardDetails
import app.ecr.Ecr17SessionManager
import app.home.transactions.AnalyticsLogger
import app.model.PaymentProcessor2
import app.support.ReceiptBuilders.buildVatSummary
import app.support.ReceiptBuilders.toReceiptItems
import app.support.ReceiptBuilders.toReceiptTags
import mapping.products
import app.model.TransactionType2
import app.payment.CancelWithReference
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.Ecr17Payment
import app.payment.ExternalTransactionResult
import app.payment.FailedTransaction2
import app.payment.FailedTransaction
import app.payment.Refund
import app.payment.Sale
import app.payment.SuccessTransaction
import app.payment.SuccessfulTransaction
import app.payment.TransactionRecord
import app.payment.TransactionRequest
import app.payment.VoidRequest
import app.payment.DorvaTia
import app.payment.DorvaTiaCancelData
import app.session.FactoryProvider
import app.settings.UserDataRepository
import app.transactionresult.TransactionViewState
import app.wta.WtaMessageDispatcher
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.TransactionSyncScheduler
import eu.sydania.lite.common.domain.InternalTransactionResult
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import deeplink.processTransaction
import domain.wtaPaymentId
import domain.partnerReferenceId
import results.buildInternalTransactionResult
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.talmetix.domain.DebugScreenState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds one TransactionRequest for its whole life and reacts to that request's result. The state
 * given to BaseViewModel and the stateFlow field below are two separate default
 * TransactionViewState instances.
 */
class TransactionViewModel(
    internal val request: TransactionRequest,
    internal val sydaniaNavigator: AppNavigator,
    internal val transactionAbortHelper: ConfigUpdateManager,
    internal val homeAnalytics: AnalyticsLogger,
    internal val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    internal val stringsProvider: StringsProvider,
    internal val deeplinkResponseHandler: TransactionDeeplinkHandler,
    internal val transactionPostResultHelper: ConfigUpdateManager,
    private val userDetailsStore: UserDataRepository,
    internal val resultSyncer: TransactionSyncScheduler,
    internal val onlinePaymentRecoveryPolicy: RefundResponseMapper,
    private val alertPresenter: AlertController,
    internal val ecr17PaymentBridge: Ecr17SessionManager,
) : BaseViewModel<TransactionViewState>(
    TransactionViewState()
) {
    /** The processor of the debug results: FactoryProvider's default product (an index outside its kinds: Yazara). */
    internal val lazyResult: Lazy<PaymentProcessor2> = lazy {
        // The processor is built on the first read of lazyResult.value, not when the model is
        // constructed. The cast throws ClassCastException if the product made for -1 is not a
        // PaymentProcessor2.
        FactoryProvider(-1)() as PaymentProcessor2
    }

    /**
     * observeState exposes this flow read-only, so collectors cannot change it. Nothing in this
     * class assigns a new value to it.
     */
    private val stateFlow = MutableStateFlow(TransactionViewState())

    override fun observeState(): Flow<TransactionViewState> = stateFlow.asStateFlow()

    /** The debug screen's state (DebugScreen collects it): the screen has nothing to show but its two buttons. */
    val screenStateFlow: StateFlow<DebugScreenState> = MutableStateFlow(DebugScreenState)

    /**
     * Handles one result for request. The work runs in a fixed order: show a cancelable busy
     * indicator, build and schedule the sync record, run the branch for the request type, then
     * reset transactionPostResultHelper. A request that is none of Sale, Refund or VoidRequest
     * gets only the sync and the reset.
     */
    @Suppress("LongMethod")
    fun handleTransactionResult(transactionRecord: TransactionRecord, isApproved: Boolean) {
        // Nothing in this method clears the busy flag; onCleared sets it back to false.
        alertPresenter.setBusy(true, cancelable = true)
        val transaction = request
        val sale = transaction as? Sale
        // saleItems, receiptItems and vatResult are all null when the request is not a Sale or the
        // sale has no saleData.
        val saleItems = sale?.saleData?.products()
        val currentUserDetails = userDetailsStore.getUserDetailsBlocking()
        val receiptItems = saleItems?.let { it.toReceiptItems(currentUserDetails, stringsProvider) }
        val vatResult = sale?.saleData?.let { saleData ->
            saleData.buildVatSummary(saleItems, currentUserDetails)
        }
        // A sale with no selected tags gives an empty list, and takeIf turns it into null. A
        // refund or void therefore passes null receipt tags, not an empty list.
        val receiptTags = (sale?.saleData?.selectedTags ?: emptyList()).toReceiptTags()
            .takeIf { it.isNotEmpty() }
        val resultUserDetails =
            userDetailsStore.getCurrentUserDetails()
        val flowType = transaction.flowType()
        val transactionType = transactionRecord.trxType.toTransactionType()
        val timeEpoch = sale?.saleData?.rrn
        val createdAt = sale?.saleData?.systemTraceAuditNumber
        val description = transaction.partnerReferenceId
        val title = sale?.saleData?.description
        val internalSessionId = transaction.externalId()
        val referenceId = transaction.wtaPaymentId()
        val extras = sale?.saleData?.parseExtras()
        // Missing values get defaults here: rrn and systemTraceAuditNumber fall back to 0L, and
        // the total VAT to 0.0. For example, a refund has no sale, so it is recorded with times of
        // 0, a VAT of 0.0 and a null breakdown.
        val internalTransactionResult: InternalTransactionResult = buildInternalTransactionResult(
            resultUserDetails, transactionRecord, flowType, transactionType, timeEpoch ?: 0L, createdAt ?: 0L,
            description, title, internalSessionId, extras,
            vatResult?.totalVat ?: 0.0, vatResult?.vatBreakdown, receiptItems, receiptTags, sale?.saleData?.summaryText, sale?.saleData?.cardType,
        )
        // The sync is scheduled before any branch runs. It is scheduled even for results whose
        // branch later launches nothing, such as a DorvaTia request with no WTA reference.
        resultSyncer.scheduleSync(internalTransactionResult)

        when (transaction) {
            is Sale -> when (transaction.saleData) {
                is DeeplinkPayment -> viewModelScope.launch {
                    // showTransactionResult receives both the deeplink payment data and the whole
                    // Sale.
                    showTransactionResult(transactionRecord, isApproved, transaction.saleData, transaction)
                }

                is DorvaTia -> {
                    // Without a WTA payment reference, this branch launches nothing: no socket
                    // message is sent and no navigation happens.
                    val bridgedWtaRef = transaction.wtaPaymentId()
                    if (bridgedWtaRef != null) {
                        viewModelScope.launch {
                            wtaOutgoingMessageDispatcher.send(
                                WtaSocketOutgoingMessage.updateProcessing(
                                    bridgedWtaRef,
                                    TransactionType2.Charge,
                                    transaction.saleData.amountCents,
                                    transaction.saleData.internalSessionId
                                )
                            )

                            // The processing update is sent first, and the final success or
                            // failure update follows at least delayDuration (3 seconds) later,
                            // within the same coroutine.
                            delay(delayDuration)
                            val resolvedTransaction =
                                if (isApproved) {
                                    transactionRecord
                                } else {
                                    // A declined record may have its internal error code replaced
                                    // by the post-result response code before it is reported and
                                    // navigated.
                                    resolveFailedTransaction(this@TransactionViewModel, transactionRecord)
                                }
                            val offerRecovery: Boolean
                            if (isApproved) {
                                // Precondition: isApproved must agree with the record, so an
                                // approved result is a SuccessfulTransaction and any other is a
                                // FailedTransaction2, or the cast throws inside the coroutine.
                                val successResolved = resolvedTransaction as SuccessfulTransaction
                                // A missing processor transaction id is sent as an empty string.
                                // An empty acquirer error code is sent as null through failReason.
                                val displayText = successResolved.processorTransactionId ?: ""
                                val wtaFlowReference = transaction.transactionReferenceId.orEmpty()
                                val extReferenceId = transaction.saleData.internalSessionId
                                val failReason =
                                    successResolved.acquirerErrorCode.takeIf { code -> code.isNotEmpty() }
                                val cardProviderName = successResolved .paymentProvider?.name
                                wtaOutgoingMessageDispatcher.send(
                                    WtaSocketOutgoingMessage .updateSuccess(
                                        bridgedWtaRef,
                                        displayText,
                                        wtaFlowReference,
                                        successResolved.amountCents,
                                        successResolved.tipCents,
                                        extReferenceId,
                                        false,
                                        successResolved.authCode,
                                        failReason,
                                        cardProviderName,
                                        successResolved .cardType
                                    )
                                )
                                offerRecovery = false
                            } else {
                                val failedResolved = resolvedTransaction as FailedTransaction2
                                // When recovery is offered, no failure message goes to the WTA
                                // socket. The result is only navigated, with
                                // isRecoveryShouldBeOffered set to true.
                                offerRecovery = onlinePaymentRecoveryPolicy.shouldOfferRecovery(failedResolved)
                                if (!offerRecovery) {
                                    val failReason = failedResolved.resolveDeclineReason()

                                    // The decline reason resolved from the record is turned into
                                    // display text before it is sent.
                                    val declineReason = stringsProvider.getDeclineText(failReason)
                                    wtaOutgoingMessageDispatcher .send(
                                        WtaSocketOutgoingMessage.updateFailedPayment(
                                            bridgedWtaRef,
                                            declineReason,
                                            TransactionType2.Charge,
                                            transaction.saleData.amountCents,
                                            transaction.saleData.internalSessionId
                                        )
                                    )
                                }
                            }
                            // This call runs for both approved and declined DorvaTia sales, after
                            // any socket update. It passes true, while the plain void path passes
                            // false.
                            sydaniaNavigator.processTransaction(
                                ExternalTransactionResult(
                                    transaction = resolvedTransaction,
                                    internalSessionId = transaction.saleData.internalSessionId,
                                    wtaSaleData = transaction.saleData,
                                    saleData = transaction.saleData,
                                    isRecoveryShouldBeOffered = offerRecovery
                                ), true
                            )
                        }
                    }
                }

                is Ecr17Payment -> viewModelScope.launch {
                    finishPendingSession(transactionRecord, isApproved, transaction)
                }

                else -> viewModelScope.launch {
                    // Any other sale data, deeplink, DorvaTia and Ecr17Payment aside, is handled
                    // by applyTransactionResultWithFee.
                    applyTransactionResultWithFee(transactionRecord, transaction)
                }
            }

            is Refund -> when (transaction.cancelData) {
                is DeeplinkCancelData -> deeplinkResponseHandler.cancelTransaction(
                    cancelData = transaction.cancelData,
                    apiTransaction = if (isApproved) SuccessTransaction(transactionRecord as SuccessfulTransaction) else FailedTransaction(transactionRecord as FailedTransaction2),
                    eTransactionResult = ExternalTransactionResult(
                        transaction = transactionRecord,
                        deeplinkRequestData = CancelWithReference(
                            transaction.cancelData,
                            transaction.transactionReferenceId.orEmpty()
                        )
                    )
                )

                is DorvaTiaCancelData -> {
                    val bridgedWtaRef = transaction.wtaPaymentId()
                    if (bridgedWtaRef != null) {
                        viewModelScope.launch {
                            // As with DorvaTia sales, a refund without a WTA reference launches
                            // nothing.
                            sendRefundMessage(transactionRecord, isApproved, transaction, bridgedWtaRef)
                        }
                    }
                }

                else -> when (transaction.cancelData.flowType()) {
                    // Other cancel data is routed by its flow type. Only Ecr17 goes to
                    // completeTransaction; every other flow goes to applyTransactionResult.
                    TrxFlow.Ecr17 -> viewModelScope.launch {
                        completeTransaction(transactionRecord, isApproved, transaction)
                    }

                    else -> viewModelScope.launch {
                        applyTransactionResult(transactionRecord)
                    }
                }
            }

            is VoidRequest -> when (transaction.cancelData) {
                is DeeplinkCancelData -> deeplinkResponseHandler.cancelTransaction(
                    cancelData = transaction.cancelData,
                    apiTransaction = if (isApproved) SuccessTransaction(transactionRecord as SuccessfulTransaction) else FailedTransaction(transactionRecord as FailedTransaction2),
                    eTransactionResult = ExternalTransactionResult(
                        transaction = transactionRecord,
                        deeplinkRequestData = CancelWithReference(
                            transaction.cancelData,
                            transaction.transactionReferenceId.orEmpty()
                        )
                    )
                )

                is DorvaTiaCancelData -> {
                    val bridgedWtaRef = transaction.wtaPaymentId()
                    if (bridgedWtaRef != null) {
                        viewModelScope.launch {
                            // sendVoidMessage takes isApproved first, unlike sendRefundMessage,
                            // whose first argument is the record.
                            sendVoidMessage(isApproved, transactionRecord, bridgedWtaRef, transaction)
                        }
                    }
                }

                else -> when (transaction.cancelData.flowType()) {
                    TrxFlow.Ecr17 -> viewModelScope.launch {
                        completeTransaction(transactionRecord, isApproved, transaction)
                    }

                    else -> viewModelScope.launch {
                        // A failed void takes the post-result response code, parsed as an Int, as
                        // its internal error code. For example, "51" becomes 51, while a
                        // non-numeric code becomes null. Successful records, and any record
                        // without a response code, pass through unchanged.
                        val updatedVoidRecord = transactionPostResultHelper.resolvePostResult(transactionRecord)
                        val effectiveVoidRecord = if (transactionRecord is FailedTransaction2 &&
                            updatedVoidRecord?.responseCode != null
                        ) {
                            transactionRecord.copy(
                                internalErrorCode = updatedVoidRecord.responseCode.toIntOrNull(),
                            )
                        } else {
                            transactionRecord
                        }
                        sydaniaNavigator.processTransaction(ExternalTransactionResult(transaction = effectiveVoidRecord), false)
                    }
                }
            }
        }

        // Runs on every path once the branch has either launched its coroutine or called its
        // handler. It does not wait for any launched coroutine to finish.
        transactionPostResultHelper.reset()
    }

    override fun onCleared() {
        // Reset the busy flag so no surviving alert still reports busy after this VM is gone.
        alertPresenter.setBusy(false, cancelable = true)
        super.onCleared()
    }


    companion object {
        /** The factory of [fragment]'s view model: its key's request, the rest from the app container (tapcard.ViewModelInitializer kind 1). */
        fun factory(fragment: TransactionFragment): ViewModelProvider.Factory = viewModelFactory {
            // fragment.composeContent.value is read when the provider first creates the model, so
            // the model gets the request current at that moment. The cast throws if the
            // initializer yields another type.
            initializer { tapcard.ViewModelInitializer(fragment.composeContent.value.request, 1)(this) as TransactionViewModel }
        }

        /**
         * Used as the pause between the processing update and the final update in the DorvaTia
         * sale branch.
         */
        internal val delayDuration = 3.seconds

        /** Returns a successful record unchanged; a failed record gets the response code
         *  from the post-result helper, when one is available. */
        internal suspend fun resolveFailedTransaction(
            viewModel: TransactionViewModel,
            transactionRecord: TransactionRecord
        ): TransactionRecord {
            if (transactionRecord is SuccessfulTransaction) {
                return transactionRecord
            }
            // Any record that is neither SuccessfulTransaction nor FailedTransaction2 makes this
            // cast throw.
            val failedTransaction = transactionRecord as FailedTransaction2
            val post =
                viewModel.transactionPostResultHelper.resolvePostResult(failedTransaction)
            if (post?.responseCode != null) {
                // The same code-to-Int rule as the void branch applies: a non-numeric code leaves
                // internalErrorCode null, not the previous value.
                return failedTransaction.copy(internalErrorCode = post.responseCode.toIntOrNull())
            }
            return failedTransaction
        }

        /** Reports the outcome of an ECR 17 session to the payment bridge. */
        internal fun reportTransactionResult(
            viewModel: TransactionViewModel,
            internalSessionId: String,
            durationMs: Long,
            isSuccess: Boolean,
            transactionRecord: TransactionRecord
        ) {
            val successTransaction = transactionRecord as? SuccessfulTransaction
            // The result code is derived only from isSuccess: "00" when it is true and "05"
            // otherwise, whatever the record says.
            val resultCode = if (isSuccess) "00" else "05"
            val authCode = successTransaction?.authCode ?: ""
            // A failed record, or one that is not a SuccessfulTransaction, gets an empty auth code
            // and CardDetails.EMPTY. Only successful records are passed to CardBrandDetector.
            val cardDetails = successTransaction?.let { CardBrandDetector.detect(it) } ?: CardDetails.EMPTY
            // paymentId stays null when the record is not a SuccessfulTransaction.
            val paymentId = successTransaction?.referenceId?.orEmpty()

            viewModel.ecr17PaymentBridge.completeSession(
                internalSessionId = internalSessionId,
                approved = isSuccess,
                amountCents = durationMs,
                authCode = authCode,
                resultCode = resultCode,
                card = cardDetails,
                dt = paymentId,
            )
        }
    }
}
