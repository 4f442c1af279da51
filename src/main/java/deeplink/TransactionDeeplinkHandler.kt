/*
 * Answers partner apps' deep-link sale, cancel and abort requests by building a result URI and
 * delivering it. An http or https callback is opened through the navigator as an external link;
 * any other scheme takes a fallback, and a request may also ask for a broadcast to its package.
 * handleSale and cancelTransaction are the entry points. Each records a successful transaction
 * against its idempotency key, saves the answer's query part and optionally broadcasts. It then
 * either hands the external result to the navigator's processing screen or finishes at once
 * through finishSale or finishCancel, which log analytics unless a broadcast did, open the
 * callback and end the navigator flow. Fallback outcomes are emitted on resultFlow, and
 * processedSaleKeys keeps a sale broadcast from going out twice for one session.
 */
package deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.settings.AppSettingsRepository
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkAbortData
import app.payment.AbortStatus
import app.payment.DeeplinkPayment
import app.payment.ExternalTransactionResult
import app.payment.SuccessTransaction
import app.actions.PartnerUriLauncher
import app.ui.lambdas.ActionDispatcher2
import common.CancelStatus
import status.StatusReporter
import navigator.AppNavigator
import app.analytics.AnalyticsParam
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.CashDrawerController
import app.deeplink.RefundResponseMapper
import app.model.TransactionType2
import app.callbacks.AnalyticsLogger
import app.database.AppDatabaseImpl
import checks.AppLogger
import app.util.StringUtils
import app.payment.ResultTransaction
import app.common.util.referenceIdOf
import app.common.util.transactionRecordOf
import app.retry.unboxOrFalse
import app.utils.asComplexEntry
import deeplink.formattedId
import deeplink.getSpaceAsNull
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * Also the StatusReporter through which abort outcomes reach the partner; see report.
 */
class TransactionDeeplinkHandler(
    internal val context: Context,
    internal val uriFactory: RefundResponseMapper,
    internal val appSettings: AppSettingsRepository,
    internal val navigator: AppNavigator,
    internal val analytics: AnalyticsLogger,
    private val partnerStorage: CashDrawerController,
    private val partnerConfig: AppDatabaseImpl,
    private val alertController: AlertController,
) : StatusReporter {
    /**
     * The SupervisorJob keeps one failing child from cancelling the scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Holds the session IDs whose sale broadcast has gone out, and add returns false for an ID
     * already present. It is backed by an LruBooleanMap built with MAX_CACHE_SIZE, LOAD_FACTOR and
     * false, and the synchronized wrapper makes each add atomic across threads.
     */
    private val processedSaleKeys: MutableSet<String> =
        Collections.synchronizedSet(
            Collections.newSetFromMap(LruBooleanMap(MAX_CACHE_SIZE, LOAD_FACTOR, false)),
        )

    // ─── Results flow ─────────────────────────────────────────────────────────

    internal val resultFlow = MutableSharedFlow<DeeplinkResult>(extraBufferCapacity = 1)
    /**
     * Read-only view of resultFlow. With no replay and one extra buffer slot, tryEmit never
     * suspends: an outcome emitted while nobody collects is lost, and one emitted while a slow
     * collector holds the slot is dropped.
     */
    val results: SharedFlow<DeeplinkResult> = resultFlow.asSharedFlow()

    /**
     * The deep-link requests to serve (SaleResult, DeeplinkCancelResult, ...), as the main screen
     * hands them on (MainActivity's DeepLinkEvent); DeeplinkViewModel collects them.
     */
    val responses = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    // ─── Deeplink opening ─────────────────────────────────────────────────────

    internal fun openDeeplink(
        deeplink: Uri,
        callbackUrl: String,
        debug: Boolean,
        onSuccess: () -> Unit,
        onFallback: () -> Unit,
    ) {
        // A callback with no scheme, or any scheme but http or https, takes the fallback;
        // lowercasing lets "HTTPS" count as external.
        val scheme = Uri.parse(callbackUrl).scheme?.lowercase()
        val useExternalLink = scheme == "http" || scheme == "https"

        if (useExternalLink) {
            // The built URI is percent-decoded before it is handed on, so "a%20b" in it arrives as
            // "a b".
            val deeplinkString = Uri.decode(deeplink.toString())
            AppLogger.d { "Deeplink using external link: $deeplinkString" }
            // Opening runs in a coroutine on the navigator's scope, so this method returns before
            // the link opens, and calling onSuccess is left to openExternalLink.
            navigator.scope.launch {
                navigator.openExternalLink(deeplinkString, debug, onSuccess)
            }
        } else {
            // Runs synchronously on the caller's thread, before openDeeplink returns.
            onFallback()
        }
    }

    // ─── Abort ────────────────────────────────────────────────────────────────

    fun sendAbortResult(
        status: AbortStatus,
        deeplinkAbortData: DeeplinkAbortData,
    ) {
        val uriBuilder = Uri.parse(deeplinkAbortData.callback).buildUpon()
        uriBuilder.appendQueryParameter(
            "abortResult",
            when (status) {
                AbortStatus.SUCCESS -> "success"
                AbortStatus.NO_PENDING_TRANSACTION -> "failNoPendingTransaction"
                AbortStatus.ALREADY_PROCESSING -> "failAlreadyProcessing"
            },
        )

        val callbackUrl = uriBuilder.build()
        // Both paths emit the same AbortResult on resultFlow; only the fallback also runs
        // PartnerUriLauncher.
        openDeeplink(
            deeplink = callbackUrl,
            callbackUrl = deeplinkAbortData.callback,
            debug = deeplinkAbortData.debug,
            onSuccess = { resultFlow.tryEmit(DeeplinkResult.AbortResult(status)) },
            onFallback = {
                resultFlow.tryEmit(DeeplinkResult.AbortResult(status))
                // A partner app's own scheme: the answer opens in that app.
                navigator.scope.launch {
                    // The launcher gets the full callback URI with abortResult appended, the
                    // original abort data and the status.
                    PartnerUriLauncher(navigator, callbackUrl, deeplinkAbortData, ActionDispatcher2(6, this@TransactionDeeplinkHandler, callbackUrl), status)()
                }
            },
        )
    }

    /**
     * The answer to a deep link's abort (ConfigUpdateManager.handleAbortRequest with a StatusAbortRequest, which
     * carries the partner's abort data): the partner is told how it went.
     */
    override fun report(status: CancelStatus, requestId: DeeplinkAbortData) = sendAbortResult(
        when (status) {
            // The when is exhaustive, so every CancelStatus maps to exactly one AbortStatus and
            // reaches the partner through sendAbortResult.
            CancelStatus.Success -> AbortStatus.SUCCESS
            CancelStatus.NoTransaction -> AbortStatus.NO_PENDING_TRANSACTION
            CancelStatus.AlreadyProcessing -> AbortStatus.ALREADY_PROCESSING
        },
        requestId,
    )

    // ─── Cancel ───────────────────────────────────────────────────────────────

    fun cancelTransaction(
        cancelData: DeeplinkCancelData,
        apiTransaction: ResultTransaction?,
        eTransactionResult: ExternalTransactionResult? = null,
        externalPaymentScreen: Boolean = false,
    ) {
        // Save the confirmed transaction for idempotency
        saveConfirmedTransaction(cancelData.idempotencyKey, apiTransaction)

        // Append callback
        val baseUrl = uriFactory.buildCancelUri(cancelData, apiTransaction)
        // The saved refund answer is the decoded URI less the caller's callback (the query part), as
        // DeeplinkViewModel saves an aborted one.
        val deepLink = Uri.decode(baseUrl.toString()).substringAfter(cancelData.callback)

        // Save deeplink
        val timestampSeconds = Clock.System.now().epochSeconds
        // substringAfter returns the whole decoded string when the callback does not occur in it,
        // and then the full URI is saved. The timestamp is taken before the launch, and the save
        // is not awaited, so it may finish after this method returns.
        appSettings.scope.launch {
            appSettings.saveRefundDeeplink(deepLink, timestampSeconds)
        }

        // Broadcast to the partner app
        if (cancelData.sendBroadcast) {
            launchBackgroundTask()
            // The event is logged here for broadcast requests, and finishCancel logs only when
            // sendBroadcast is false, so a broadcast cancel is logged once.
            val cancelUri = uriFactory.buildCancelUri(cancelData, apiTransaction)
            // Delivered only to clientPackageName; see sendBroadcastToPartner.
            context.sendBroadcastToPartner(cancelUri, cancelData.clientPackageName)
            logCancelEvent(cancelUri, cancelData, apiTransaction)
        }

        // Show result or finish
        if (cancelData.showResult && eTransactionResult != null) {
            // With showResult set and an external result to show, the navigator's processing
            // screen takes over and finishCancel is not called here.
            navigator.processTransaction(eTransactionResult, externalPaymentScreen)
        } else {
            // Otherwise the card-processing dialog is closed and the answer goes back at once.
            alertController.setCardProcessingDialog(false)
            finishCancel(cancelData, apiTransaction)
        }
    }

    // ─── Sale ─────────────────────────────────────────────────────────────────

    fun handleSale(
        saleData: DeeplinkPayment,
        apiTransaction: ResultTransaction?,
        eTransactionResult: ExternalTransactionResult? = null,
        externalPaymentScreen: Boolean = false,
        firstTransaction: Boolean = false,
    ) {
        val paymentData = saleData.paymentData

        // Save the confirmed transaction for idempotency
        saveConfirmedTransaction(paymentData.idempotencyKey, apiTransaction)

        // Append callback
        val baseUrl = uriFactory.buildSaleUri(saleData, apiTransaction)
        val intent = Uri.decode(baseUrl.toString()).substringAfter(paymentData.callback)

        // Save deeplink
        val timestampSeconds = Clock.System.now().epochSeconds
        // Unlike the refund save, this call is made directly instead of being launched on the
        // settings scope.
        appSettings.updateLastDeeplinkSale(timestampSeconds, intent)

        // Send broadcast if requested
        if (!firstTransaction) {
            // A first transaction skips the broadcast. Later ones go through sendSaleBroadcast,
            // which also drops a repeat for the same session.
            sendSaleBroadcast(saleData, apiTransaction)
        }

        // Route: show processing screen OR return immediately
        val showResult = paymentData.showResult
        // Parsed as (!firstTransaction && !showResult) || eTransactionResult == null. A null
        // external result always finishes at once. A non-null one goes to the processing screen
        // when firstTransaction or showResult is true: firstTransaction=false with showResult=true
        // shows the screen, while both false finish at once.
        if (!firstTransaction && !showResult || eTransactionResult == null) {
            alertController.setCardProcessingDialog(false)
            // In this branch showResult can be true only when eTransactionResult is null; then no
            // reference is saved.
            if (!showResult) {
                // Save the payment method reference, preferring the external result's one
                val txRecord =
                    eTransactionResult?.transaction
                        ?.paymentMethod
                        ?.getSpaceAsNull(false)
                        ?.takeIf { !it.isBlank() }

                // Falls back to the API transaction record's method when the external one is null
                // or blank; if both are missing, nothing is saved.
                val deeplinkPaymentMethod =
                    txRecord
                        ?: apiTransaction
                            .transactionRecordOf
                            ?.paymentMethod
                            ?.getSpaceAsNull(false)
                            ?.takeIf { !it.isBlank() }

                deeplinkPaymentMethod?.let { method ->
                    partnerStorage.scope.launch {
                        // Saved asynchronously on the storage's own scope; finishSale below does
                        // not wait for it.
                        partnerStorage.saveReference(method)
                    }
                }
            }
            finishSale(saleData, apiTransaction)
        } else {
            // eTransactionResult is non-null here, since a null one takes the branch above.
            navigator.processTransaction(eTransactionResult, externalPaymentScreen)
        }
    }

    // ─── Background tasks ─────────────────────────────────────────────────────

    private fun launchBackgroundTask() {
        scope.launch {
        }
    }

    // ─── Analytics event logging ──────────────────────────────────────────────

    internal fun logCancelEvent(
        uri: Uri,
        data: DeeplinkCancelData,
        u: ResultTransaction?,
    ) {
        // Only a SuccessTransaction carries an external processor transaction; for any other
        // result or null, the reference fields are logged as empty strings.
        val successTx = u as? SuccessTransaction
        val referenceId = successTx?.externalProcessorTransaction?.referenceId.orEmpty()
        // Card fields come from the record's complex entry, and any missing link in the chain
        // yields an empty string.
        val cardLast4Digits =
            u
                ?.transactionRecordOf
                ?.asComplexEntry()
                ?.cardLast4Digits
                .orEmpty()
        val cardBinNumber =
            u
                ?.transactionRecordOf
                ?.asComplexEntry()
                ?.cardBinNumber
                .orEmpty()
        val processor =
            u
                ?.transactionRecordOf
                ?.processor
                ?.name
                .orEmpty()
        val formattedDateTime =
            u
                ?.transactionRecordOf
                ?.formattedDateTime
                .orEmpty()
        val externalProcessorTransactionFormatted =
            successTx?.externalProcessorTransaction?.formattedId().orEmpty()

        // Each query parameter of the answer becomes a dl_<name> entry, logging "" for a name
        // without a value, followed by fixed entries. dl_link keeps at most the first 100
        // characters of the URI. A cancel always logs Refund, and its transaction_reference_id is
        // the formatted external processor ID.
        val parameters =
            uri.queryParameterNames.map { queryParameterName ->
                AnalyticsParam("dl_$queryParameterName", uri.getQueryParameter(queryParameterName) ?: "")
            } +
                AnalyticsParam("dl_link", uri.toString().take(100)) +
                AnalyticsParam("dl_host", uri.host ?: "") +
                AnalyticsParam("internal_session_id", data.internalSessionId) +
                AnalyticsParam("transaction_type", TransactionType2.Refund.value()) +
                AnalyticsParam("is_broadcast", data.sendBroadcast.toString()) +
                AnalyticsParam("transaction_reference_id", externalProcessorTransactionFormatted) +
                AnalyticsParam("trx_acquirer_id", referenceId) +
                AnalyticsParam("processor", processor) +
                AnalyticsParam("trx_card_number", formattedDateTime) +
                AnalyticsParam("trx_card_4_last_digits", cardLast4Digits) +
                AnalyticsParam("card_bin", cardBinNumber)

        // All parameters go out together as one deep_link_response event.
        analytics.logEvent(
            "deep_link_response",
            *parameters.toTypedArray(),
        )
    }

    internal fun logSaleEvent(
        uri: Uri,
        data: DeeplinkPayment,
        u: ResultTransaction?,
    ) {
        // Unlike the cancel event, transaction_reference_id here comes from referenceIdOf on the
        // result, and trx_acquirer_id from the external processor's referenceId.
        val referenceId = u?.referenceIdOf
        val successTx = u as? SuccessTransaction
        val externalProcessorTransaction =
            successTx?.externalProcessorTransaction?.referenceId.orEmpty()
        val cardLast4Digits =
            u
                ?.transactionRecordOf
                ?.asComplexEntry()
                ?.cardLast4Digits
                .orEmpty()
        val cardBinNumber =
            u
                ?.transactionRecordOf
                ?.asComplexEntry()
                ?.cardBinNumber
                .orEmpty()
        val processor =
            u
                ?.transactionRecordOf
                ?.processor
                ?.name
                .orEmpty()
        // The sign of amountCents picks the type: -500 logs Refund, while 0 and 500 log Charge.
        val transactionType =
            if (data.amountCents < 0) {
                TransactionType2.Refund
            } else {
                TransactionType2.Charge
            }.value()
        val formattedDateTime =
            u
                ?.transactionRecordOf
                ?.formattedDateTime
                .orEmpty()

        // Without an API transaction the duplicate flag is logged as "null"
        val isDuplicate =
            u?.let { it.transactionRecordOf?.asComplexEntry()?.possibleDuplicate.unboxOrFalse() }

        // Same layout as the cancel event, plus is_duplicate at the end.
        val parameters =
            uri.queryParameterNames.map { queryParameterName ->
                AnalyticsParam("dl_$queryParameterName", uri.getQueryParameter(queryParameterName) ?: "")
            } +
                AnalyticsParam("dl_link", uri.toString().take(100)) +
                AnalyticsParam("dl_host", uri.host ?: "") +
                AnalyticsParam("internal_session_id", data.internalSessionId) +
                AnalyticsParam("transaction_type", transactionType) +
                AnalyticsParam("is_broadcast", data.paymentData.sendBroadcast.toString()) +
                AnalyticsParam("transaction_reference_id", referenceId.orEmpty()) +
                AnalyticsParam("trx_acquirer_id", externalProcessorTransaction) +
                AnalyticsParam("processor", processor) +
                AnalyticsParam("trx_card_number", formattedDateTime) +
                AnalyticsParam("trx_card_4_last_digits", cardLast4Digits) +
                AnalyticsParam("card_bin", cardBinNumber) +
                AnalyticsParam("is_duplicate", isDuplicate.toString())

        analytics.logEvent(
            "deep_link_response",
            *parameters.toTypedArray(),
        )
    }

    // ─── Finish ───────────────────────────────────────────────────────────────

    fun finishCancel(
        cancelData: DeeplinkCancelData,
        u: ResultTransaction?,
    ) {
        val uri = uriFactory.buildCancelUri(cancelData, u)

        // For a broadcast request the event is left to the broadcast path in cancelTransaction.
        if (!cancelData.sendBroadcast) {
            logCancelEvent(uri, cancelData, u)
        }

        // onSuccess does nothing; for a callback that is not http or https, CancelFinished is
        // emitted on resultFlow.
        openDeeplink(
            deeplink = uri,
            callbackUrl = cancelData.callback,
            debug = cancelData.debug,
            onSuccess = {},
            onFallback = {
                resultFlow.tryEmit(DeeplinkResult.CancelFinished)
            },
        )
        // Called as soon as openDeeplink returns, so for an http or https callback the flow may
        // end before the launched opening has run.
        navigator.finishFlow()
    }

    fun finishSale(
        saleData: DeeplinkPayment,
        u: ResultTransaction?,
    ) {
        val uri = uriFactory.buildSaleUri(saleData, u)
        val paymentData = saleData.paymentData

        // A broadcast request is logged only by sendSaleBroadcast. When that broadcast was skipped
        // for a first transaction or a repeated session, no event is logged for it.
        if (!paymentData.sendBroadcast) {
            logSaleEvent(uri, saleData, u)
        }

        // onSuccess does nothing; the fallback emits SaleFinished on resultFlow.
        openDeeplink(
            deeplink = uri,
            callbackUrl = paymentData.callback,
            debug = paymentData.debug,
            onSuccess = {},
            onFallback = {
                resultFlow.tryEmit(DeeplinkResult.SaleFinished)
            },
        )
        navigator.finishFlow()
    }

    // ─── Idempotency and broadcast ────────────────────────────────────────────

    internal fun saveConfirmedTransaction(
        idempotencyKey: String?,
        u: ResultTransaction?,
    ) {
        // Only a SuccessTransaction with a non-blank key is recorded; a null, empty or whitespace
        // key, or any other result, is skipped. The insert runs synchronously on the caller's
        // thread and stores the current time in epoch milliseconds.
        if (u is SuccessTransaction && idempotencyKey != null && !idempotencyKey.isBlank()) {
            AppLogger.d("idempotencyKey") { "Saving confirmed transaction for idempotencyKey: $idempotencyKey" }
            partnerConfig.confirmedTransactionQueries.insertConfirmedTransaction(
                idempotencyKey,
                Clock.System.now().toEpochMilliseconds(),
            )
        }
    }

    fun sendSaleBroadcast(
        saleData: DeeplinkPayment,
        u: ResultTransaction?,
    ) {
        val paymentData = saleData.paymentData
        if (paymentData.sendBroadcast) {
            // add returns true only when the session ID is not already in the set, so the
            // broadcast and its analytics event go out once for that session.
            if (processedSaleKeys.add(saleData.internalSessionId)) {
                launchBackgroundTask()
                val uri = uriFactory.buildSaleUri(saleData, u)
                AppLogger.d { "Preparing to send a broadcast to partner..." }
                context.sendBroadcastToPartner(uri, paymentData.clientPackageName)
                logSaleEvent(uri, saleData, u)
                // Returning here means the duplicate log line is written only for repeats.
                return
            }
            AppLogger.d { "Sale broadcast already sent for ${saleData.internalSessionId}, skipping duplicate send" }
        }
    }

    // ─── Sealed result type ───────────────────────────────────────────────────

    sealed class DeeplinkResult {
        /**
         * Emitted by both paths of sendAbortResult, carrying the status sent to the partner.
         */
        data class AbortResult(
            val status: AbortStatus,
        ) : DeeplinkResult()

        /**
         * Emitted only when finishCancel's callback is not http or https.
         */
        data object CancelFinished : DeeplinkResult()

        /**
         * Emitted only when finishSale's callback is not http or https.
         */
        data object SaleFinished : DeeplinkResult()
    }

    // ─── Companion ────────────────────────────────────────────────────────────

    companion object {
        /**
         * Capacity passed to the LruBooleanMap behind processedSaleKeys.
         */
        private const val MAX_CACHE_SIZE = 200
        private const val LOAD_FACTOR = 0.75f

        /**
         * Sends an explicit broadcast. setPackage limits delivery to the partner's package, and
         * the answer URI travels as a string extra under TRANSACTION_DEFAULT.
         */
        fun Context.sendBroadcastToPartner(
            uri: Uri,
            clientPackageName: String,
        ) {
            AppLogger.d { "Sending broadcast to partner now. uri: $uri" }
            val intent = Intent("SYDANIA_TRANSACTION")
            val partnerPackage = clientPackageName
            val processingGatePkg = partnerPackage
            intent.setPackage(processingGatePkg)
            intent.putExtra(TRANSACTION_DEFAULT, uri.toString())
            sendBroadcast(intent)
        }

        /**
         * Backs scope, so its coroutines run on the shared Default pool.
         */
        private val dispatcher =
            Dispatchers.Default
        private const val TRANSACTION_DEFAULT = "transaction_data"
    }
}
