/*
 * Turns the web payment request held by the outgoing message dispatcher as initiatePaymentData
 * into a sale or a refund on the terminal. startPaymentFlow reads that request and branches on its
 * type. A sale is built and handed to the payment store on the main-thread scope. A refund or void
 * marks the payment screen started, fetches the original sale with retries on an IO coroutine, and
 * then either starts a refund or sends a failure back over the socket. The screen state is checked
 * again after the fetch so that an abandoned flow is dropped, and reset clears the request once it
 * is over.
 */
package app.dorvatia

import android.util.Log
import navigator.AppNavigator
import app.analytics.StringsProvider
import app.callbacks.AnalyticsEvent
import app.callbacks.AnalyticsLogger
import app.callbacks.TrxFlow
import app.config.ConfigUpdateManager
import app.home.transactions.TransactionsViewModel
import app.model.NamedItemModel
import app.model.PaymentTransaction
import app.model.Transaction
import app.model.TransactionType2
import app.realtime.TerminalInfo
import app.model.isPlaceholder
import deeplink.createdAt
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.payment.ActivityState
import app.payment.AlreadyRefundedError
import app.payment.ErrorFetchingOriginalTransactionError
import app.payment.OriginalTransactionIsRefundError
import app.payment.Refund
import app.payment.DorvaTia
import app.payment.DorvaTiaCancelData
import app.payment.DorvaTiaData
import app.payment.ExternalReferenceId
import app.retry.retryWithDefaultTimeout
import app.retry.RetryableException
import app.session.internal
import app.settings.UserDataRepository
import app.wta.WtaMessageDispatcher
import checks.AppLogger
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.OperationTimeoutException
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.StartupStateResolver
import eu.sydania.lite.home.screens.wta_payment.remote.model.DorvaTiaInitiatePaymentData
import eu.sydania.lite.home.screens.wta_payment.remote.model.WtaSocketOutgoingMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class DorvaTiaController(
    val userDetailsStore: UserDataRepository,
    val paymentStore: PaymentTransactionManager,
    val deepLinkAnalytics: OnlinePaymentAnalytics,
    val transactionApi: TransactionsViewModel,
    val sydaniaNavigator: AppNavigator,
    val paymentScreen: ConfigUpdateManager,
    val wtaOutgoingMessageDispatcher: WtaMessageDispatcher,
    val stringsProvider: StringsProvider,
    val analytics: AnalyticsLogger,
    val alertPresenter: AlertController,
    val rootKeyResolver: StartupStateResolver
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and its other coroutines;
     * Main is only the default, so the sale launch runs on the main thread while the refund launch
     * overrides it with IO.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Set to the sale built in startPaymentFlow just before startSale is launched.
     */
    @JvmField
    var pendingPayment: DorvaTia? = null
    /**
     * Set as soon as a refund or void request is read, before the original sale is fetched, so it
     * holds the request even when that fetch later fails.
     */
    @JvmField
    var refundTransaction: DorvaTiaCancelData? = null

    // Returns the original transaction together with the number of attempts it took
    private suspend fun fetchOriginalTransaction(originalSaleId: String, recordId: String): Pair<Transaction, Int> {
        // A RetryableException escaping the retry helper becomes an OperationTimeoutException
        // carrying its timeoutSeconds; startPaymentFlow's catch-all then reports it as a fetch
        // failure.
        try {
            // The first lambda logs each failed attempt with its error and recordId; the also
            // block runs only after a successful fetch, so is_success is fixed at true and the
            // attempt count goes under two keys.
            return retryWithDefaultTimeout(
                { error, _ -> deepLinkAnalytics.logRetry(error, recordId) }
            ) {
                // The business id is read inside the retried block, so every attempt performs this
                // blocking read again before fetching.
                val businessId = userDetailsStore.getUserDetailsBlocking().businessId
                transactionApi.fetchTransaction(businessId, originalSaleId, extOrderId = "")
            }.also { (_, attempts) ->
                analytics.logEvent(
                    "fetch_original_transaction",
                    "is_success" to "true",
                    "attempt" to attempts.toString(),
                    "retry_attempt_count" to attempts.toString(),
                    "error" to "NA",
                    "trx_flow" to "web-to-app",
                    "trx_flow_type" to "web-to-app",
                    "internal_session_id" to recordId
                )
            }
        } catch (e: RetryableException) {
            throw OperationTimeoutException(e.timeoutSeconds, 0)
        }
    }

    /** The web payment being served is over (its outcome or the web app's going offline came): nothing is served now. */
    fun reset() {
        // startPaymentFlow reads this field, so after reset a further call only logs a warning and
        // returns.
        wtaOutgoingMessageDispatcher.initiatePaymentData = null
    }

    /**
     * Reads the stored request once at the start; a transaction type not listed below falls
     * through the when without any action.
     */
    internal fun startPaymentFlow() {
        val paymentData = wtaOutgoingMessageDispatcher.initiatePaymentData
        if (paymentData == null) {
            AppLogger.log(null, Log.WARN, "Payment data is null", null)
            return
        }
        when (paymentData.transactionType) {
            // A void is handled exactly like a refund: both need the original sale.
            TerminalInfo.Refund, TerminalInfo.Void -> {
                // Marked before the coroutine launches; the check after the fetch relies on the
                // state still being Started.
                paymentScreen.markStarted()
                scope.launch(Dispatchers.IO) {
                    try {
                        // Analytics calls are switched back to the main thread from the IO
                        // coroutine.
                        withContext(Dispatchers.Main) {
                            analytics(AnalyticsEvent.DetectAppToAppRefund)
                        }
                        // The !! throws when a refund or void has no original sale id; the catch
                        // below reports that as a fetch error.
                        val originalSaleId = paymentData.originalSaleId!!
                        // paymentData.id is passed twice; this object is stored in
                        // refundTransaction and its internalSessionId is reused in the failure
                        // messages.
                        val refund =
                            DorvaTiaCancelData(
                                paymentData.id,
                                originalSaleId,
                                paymentData.amount,
                                paymentData.id,
                                paymentData.debug,
                                TrxFlow.WebToApp,
                                paymentData.extraAuthentication,
                                true
                            ).also { refundTransaction = it }
                        val sessionId = paymentData.id.internal
                        // Only the transaction is destructured; the attempt count is dropped.
                        val (transaction) = fetchOriginalTransaction(originalSaleId, sessionId)
                        // If the screen is no longer Started once the fetch returns, the refund is
                        // abandoned without sending any message to the web app.
                        if (paymentScreen.getState() != ActivityState.Started) {
                            AppLogger.log(null, Log.VERBOSE, "WTA refund aborted while fetching the original transaction - dropping it", null)
                            withContext(Dispatchers.Main) {
                                analytics(AnalyticsEvent.DeletedDuplicateRefund.Back)
                            }
                            return@launch
                        }
                        when (transaction) {
                            is PaymentTransaction -> {
                                // Only a transaction passing isPlaceholder is refunded; any other
                                // PaymentTransaction is answered with the already-refunded error.
                                if (transaction.isPlaceholder()) {
                                    // createdAt is read as UTC wall time and turned into epoch
                                    // milliseconds.
                                    val timestamp =
                                        transaction.createdAt
                                            .toInstant(TimeZone.UTC)
                                            .toEpochMilliseconds()
                                    // Built from the original's id, temp unique id, amount and
                                    // acquirer transaction id, plus the refund request and the
                                    // timestamp above.
                                    val payment =
                                        Refund(
                                            transaction.id,
                                            refund,
                                            timestamp,
                                            transaction.tempUniqueId,
                                            ExternalReferenceId(""),
                                            transaction.amount,
                                            0L,
                                            transaction.acquirerTransactionId
                                        )

                                    // The screen stays Started on this path; only the failure
                                    // paths call markIdle.
                                    paymentStore.startRefund(payment)
                                } else {
                                    AppLogger.log(null, Log.WARN, "Transaction is not refundable", null)
                                    // On every failure path markIdle comes before the failure
                                    // message is sent.
                                    paymentScreen.markIdle()
                                    // The reply carries the original's amount, the refund's
                                    // session id and the acquirer transaction id, and is tagged
                                    // TransactionType2.Refund even when the request was a void.
                                    wtaOutgoingMessageDispatcher.send(
                                        WtaSocketOutgoingMessage.failedSalePayment(
                                            paymentData.id,
                                            stringsProvider.getString(AlreadyRefundedError.INSTANCE),
                                            TransactionType2.Refund,
                                            transaction.amount,
                                            refund.internalSessionId,
                                            originalTransactionId = transaction.acquirerTransactionId,
                                        )
                                    )
                                }
                            }

                            is NamedItemModel -> {
                                // A NamedItemModel original gets the same failure reply, but with
                                // the original-is-a-refund error text.
                                AppLogger.log(null, Log.WARN, "Original transaction is a refund", null)
                                paymentScreen.markIdle()
                                wtaOutgoingMessageDispatcher.send(
                                    WtaSocketOutgoingMessage.failedSalePayment(
                                        paymentData.id,
                                        stringsProvider.getString(OriginalTransactionIsRefundError.INSTANCE),
                                        TransactionType2.Refund,
                                        transaction.amount,
                                        refund.internalSessionId,
                                        originalTransactionId = transaction.acquirerTransactionId,
                                    )
                                )
                            }
                        }
                        // Logged after either when branch completes, including the failure
                        // replies; the aborted path has already returned.
                        withContext(Dispatchers.Main) {
                            analytics(AnalyticsEvent.DuplicateTransactionWarningRefundClicked)
                        }
                    } catch (e: Exception) {
                        // Catches any failure in the block, such as the !! above, the timeout from
                        // fetchOriginalTransaction or an error from startRefund; the alert is
                        // shown on Main and the reply carries no amount, session id or original
                        // id.
                        AppLogger.logException("Error fetching original transaction deeplink", Log.INFO, e)
                        paymentScreen.markIdle()
                        withContext(Dispatchers.Main) {
                            alertPresenter.showGenericError()
                        }
                        wtaOutgoingMessageDispatcher.send(
                            WtaSocketOutgoingMessage.failedSalePayment(
                                paymentData.id,
                                stringsProvider.getString(ErrorFetchingOriginalTransactionError.INSTANCE),
                                TransactionType2.Refund,
                                null,
                                null,
                                originalTransactionId = null,
                            )
                        )
                    }
                }
            }

            TerminalInfo.Sale -> {
                paymentScreen.markStarted()
                // With amount 1200 and tip 200, the sale gets a base of 1000 and a tip of 200; no
                // line items are passed.
                val payment =
                    with(paymentData) {
                        // The tip is passed separately from the base amount
                        DorvaTia(
                            DorvaTiaData(id, debug, partnerData, description, extraAuthentication),
                            amount - tip,
                            id,
                            emptyList(),
                            tip,
                            discount,
                            disableTip
                        )
                    }.also { pendingPayment = it }
                // Launched on the Main-dispatched scope with no state check; pendingPayment is
                // already set by then.
                scope.launch { paymentStore.startSale(payment) }
            }
        }
    }
}
