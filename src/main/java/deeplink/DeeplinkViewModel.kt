/*
 * Turns a partner app's deep link into a checked sale, refund (cancel), last-result or abort
 * request, and carries out those requests when they come back through
 * deeplinkResponseHandler.responses. parse reads the link's host and query parameters and returns
 * an ignored, error or handled result, always with analytics pairs. The init block stores each
 * response as pendingAction in uiState, then dispatches it. A sale or refund goes through an
 * idempotency-key check and further checks, then either starts on transactionStore or waits for
 * extra authentication. Refunds first fetch the original transaction in a cancellable fetchJob.
 * When the DeeplinkPayment login action fires, launchPendingAction resets the state and sends an
 * aborted result for the pending sale or refund back to its callback.
 */
package deeplink

import android.net.Uri
import app.analytics.AppBuildTypeProvider
import navigator.AppNavigator
import app.auth.AuthenticationRequest
import app.callbacks.AnalyticsLogger
import app.callbacks.TrxFlow
import app.config.ConfigUpdateManager
import links.DeepLinkResult
import app.deeplink.uri.DeeplinkUriFactory
import app.login.events.LoginAction
import app.deeplink.DeeplinkIntentBuilder
import app.home.transactions.TransactionsViewModel
import checks.AppLogger
import database.AppDatabase
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.payment.Abort
import app.payment.ActivityState
import app.payment.AlreadyRefundedError
import app.payment.DeeplinkAbortData
import app.payment.DeeplinkActionType
import app.payment.DeeplinkCancelData
import app.payment.DeeplinkCancelResult
import app.payment.DeeplinkLastResult
import app.payment.DeeplinkLastResultRequestData
import app.payment.SourceKind
import app.payment.DeeplinkPaymentData
import app.payment.DeeplinkPayment
import app.payment.ErrorFetchingOriginalTransactionError
import app.payment.ErrorResult
import app.payment.ExternalReferenceId
import app.payment.IdempotencyKeyAlreadyUsedError
import app.payment.OriginalTransactionIsRefundError
import app.payment.PaymentAuthData
import app.payment.Refund
import app.payment.SaleResult
import app.payment.TransactionAmountIsTooLow
import app.payment.UnsupportedProcessorError
import app.remoteconfig.RemoteConfigRepository
import app.forceupdate.UpdateActionLambda
import app.ui.compose.ActionHandler
import eu.sydania.lite.common.core.StatusAbortRequest
import app.retry.RetryableException
import app.retry.retryWithDefaultTimeout
import app.settings.UserDetailsStore
import app.common.util.buildUri
import deeplink.TransactionDeeplinkHandler.Companion.sendBroadcastToPartner
import app.util.StringUtils
import home.HomeRoute
import ui.BusyIndicator
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.OperationTimeoutException
import eu.sydania.lite.common.core.PaymentTransactionManager
import app.model.PaymentProcessor2
import app.model.NamedItemModel
import app.model.PaymentTransaction
import app.model.Transaction
import app.model.TransactionType2
import app.model.isPlaceholder as isRefundable
import java.util.UUID
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * loginForActionService is not kept as a property; it is only collected in init. Of the two
 * CurrencyFormatter parameters, only formatterAndroid is read here, when formatting the minimum
 * sale amount.
 */
class DeeplinkViewModel(
    private val deeplinkIntentBuilder: DeeplinkIntentBuilder,
    internal val transactionStore: PaymentTransactionManager,
    internal val userDetailsStore: UserDetailsStore,
    internal val paymentSession: ConfigUpdateManager,
    internal val analytics: AnalyticsLogger,
    private val deepLinkAnalytics: OnlinePaymentAnalytics,
    private val sydaniaNavigator: AppNavigator,
    internal val alertPresenter: BusyIndicator,
    private val systemAlertWindowPermissionHelper: AppBuildTypeProvider,
    private val bridgeService: TransactionsViewModel,
    private val currencyFormatter: CurrencyFormatter,
    private val deeplinkResponseHandler: TransactionDeeplinkHandler,
    loginForActionService: DeeplinkUriFactory,
    private val remoteConfigHelper: RemoteConfigRepository,
    private val formatterAndroid: CurrencyFormatter,
    private val sydaniaDb: AppDatabase
) {
    /**
     * The SupervisorJob keeps one failed child (a collector or a fetch) from cancelling its
     * siblings. Work launched here runs on Dispatchers.Default unless it switches context.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Holds the running original-transaction fetch so cancelDeeplink can stop it. It is only
     * assigned from processRefund, on the main dispatcher.
     */
    internal var fetchJob: Job? = null

    /**
     * isLoading follows the authentication state, and pendingAction is the last response received.
     * reset replaces the whole value, which clears both.
     */
    private val _uiState = MutableStateFlow(DeeplinkState())
    val uiState: StateFlow<DeeplinkState> = _uiState.asStateFlow()

    /**
     * Replay is 0, so an emission with no collector is dropped. The single extra slot lets tryEmit
     * succeed without suspending while a collector is still busy; a second emission before that
     * slot drains makes tryEmit return false.
     */
    private val resultsDismissed = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits when the result screen of an in-app (calculator or catalog) payment closes: the calculator then starts a new amount. */
    val transactionResults: SharedFlow<Unit> = resultsDismissed.asSharedFlow()

    /** The result screen of a calculator or catalog payment was closed (TransactionResultViewModel). */
    fun onResultDismissed() {
        // The Boolean from tryEmit is ignored, so a dropped signal goes unnoticed.
        resultsDismissed.tryEmit(Unit)
    }

    /** An online (QR) payment finished and its result screen opens: the calculator starts a new amount too. */
    fun onTransactionCompleted() = onResultDismissed()

    /**
     * All three collectors start when the object is built and run in scope until it is cancelled.
     */
    init {
        // Each DeeplinkPayment login action makes launchPendingAction answer the pending sale or
        // refund with an aborted result. Other login actions are filtered out.
        loginForActionService.actions
            .filter { it == LoginAction.DeeplinkPayment }
            .onEach { launchPendingAction() }
            .launchIn(scope)

        // isLoading is true only while the activity state equals Authenticating. Any other state
        // sets it back to false, so markAuthenticating indirectly turns loading on.
        paymentSession.activityState
            .map { it == ActivityState.Authenticating }
            .onEach { authenticating ->
                _uiState.update { state -> state.copy(isLoading = authenticating) }
            }
            .launchIn(scope)

        // pendingAction is written before dispatch so that launchPendingAction can still answer
        // the request later. handleSale and processRefund suspend inside this collector, so the
        // next response waits until they return. processRefund hands the network fetch to a
        // separate job so that this wait stays short.
        deeplinkResponseHandler.responses
            .onEach { action ->
                _uiState.update { state -> state.copy(pendingAction = action) }
                // Response types other than the four listed are stored as pendingAction but not
                // acted on.
                when (action) {
                    is SaleResult -> handleSale(action)
                    is DeeplinkCancelResult -> processRefund(action)
                    is DeeplinkLastResult -> returnLastResult(action)
                    // The terminal's abort handling answers the partner (TransactionDeeplinkHandler.report).
                    is Abort -> paymentSession.handleAbortRequest(StatusAbortRequest(action.deeplinkAbortData))
                    else -> Unit
                }
            }
            .launchIn(scope)
    }

    /**
     * Answers a refund link with IdempotencyKeyAlreadyUsedError if its key is already recorded.
     * With extra authentication it only raises the authentication request. Otherwise it starts
     * fetchOriginalTransaction as fetchJob.
     */
    suspend fun processRefund(
        result: DeeplinkCancelResult
    ) {
        // A null key becomes empty, which skips the database lookup and counts as not a duplicate.
        val idempotencyKey = result.deeplinkCancelData.idempotencyKey.orEmpty()

        // The database is queried on the IO dispatcher.
        val isDuplicate = if (idempotencyKey.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                sydaniaDb.isIdempotencyKeyProcessed(idempotencyKey)
            }
        } else false

        // The duplicate check comes before extraAuthentication, so a reused key is refused even
        // when authentication was asked for.
        when {
            isDuplicate -> {
                AppLogger.log(
                    "idempotencyKey",
                    3,
                    "refund idempotencyKey already processed: $idempotencyKey",
                    null
                )
                deepLinkAnalytics.logIdempotencyKeyAlreadyProcessed(TransactionType2.Refund)
                deeplinkResponseHandler.finishCancel(
                    result.deeplinkCancelData,
                    ErrorResult(IdempotencyKeyAlreadyUsedError.INSTANCE)
                )
            }

            // Here the original transaction is not fetched; only the authentication request is
            // published.
            result.deeplinkCancelData.extraAuthentication -> {
                markAuthenticating()
            }

            else -> {
                // The job is launched in scope (Default dispatcher) and not awaited. processRefund
                // therefore returns at once, and cancelDeeplink can cancel the fetch through
                // fetchJob.
                withContext(Dispatchers.Main) {
                    fetchJob = scope.launch {
                        fetchOriginalTransaction(result.deeplinkCancelData)
                    }
                }
            }
        }
    }

    /**
     * Splits the original id into source and id, fetches that transaction with retries, and then
     * either starts a refund or answers the partner with a specific error. Any exception raised on
     * the way is logged and answered with ErrorFetchingOriginalTransactionError.
     */
    suspend fun fetchOriginalTransaction(
        data: DeeplinkCancelData
    ) {
        try {
            // For example, "p|abc" gives the Pax processor's code and "abc". An id with no "|"
            // gets the default source string and the whole id.
            val (source, id) = parseSourceAndId(
                data.originalTransactionId
            )

            // An id such as "y|", with nothing after the separator, parses to an empty id and is
            // refused before any fetch.
            if (id.isEmpty()) {
                deeplinkResponseHandler.finishCancel(
                    data,
                    ErrorResult(
                        ErrorFetchingOriginalTransactionError.INSTANCE
                    )
                )
                return
            }

            // The session id is used only to tag the fetch analytics events.
            val sessionId =
                data.internalSessionId

            val result =
                fetchWithRetry(
                    transactionId = id,
                    sessionId = sessionId,
                    source = source
                )

            // A PaymentTransaction result is checked for processor and refundability. A
            // NamedItemModel result is treated as an original that is itself a refund.
            when (result) {
                is PaymentTransaction -> {
                    // Only the processors Other and Yazara may be refunded here; Pax and any other
                    // processor get UnsupportedProcessorError.
                    if (result.processor != PaymentProcessor2.Other && result.processor != PaymentProcessor2.Yazara) {
                        deeplinkResponseHandler.finishCancel(
                            data,
                            ErrorResult(UnsupportedProcessorError)
                        )
                    } else if (result.isRefundable()) {
                        // The payment session is marked started before the refund is handed to
                        // transactionStore.
                        paymentSession.markStarted()
                        // createdAt is read as a UTC local date-time and converted to epoch
                        // milliseconds for the Refund.
                        val createdAtMillis = result.createdAt
                            .toInstant(TimeZone.UTC)
                            .toEpochMilliseconds()
                        // The Refund carries the original's id, temporary unique id, amount and
                        // acquirer transaction id, together with the partner's cancel data. The
                        // external reference is empty.
                        transactionStore.startRefund(
                            Refund(
                                result.id,
                                data,
                                createdAtMillis,
                                result.tempUniqueId,
                                ExternalReferenceId(""),
                                result.amount,
                                0L,
                                result.acquirerTransactionId
                            )
                        )
                    } else {
                        // Originals for which isRefundable() returns false are answered with
                        // AlreadyRefundedError.
                        deeplinkResponseHandler.finishCancel(
                            data,
                            ErrorResult(AlreadyRefundedError.INSTANCE)
                        )
                    }
                }

                is NamedItemModel -> {
                    deeplinkResponseHandler.finishCancel(
                        data,
                        ErrorResult(OriginalTransactionIsRefundError.INSTANCE)
                    )
                }
            }

            // Reached after every handled result of the fetch. The empty-id branch returns
            // earlier, without reaching this call.
            alertPresenter.setBusy(
                false,
                true
            )

        } catch (e: Exception) {

            // Catches everything thrown here, including the OperationTimeoutException that
            // fetchWithRetry raises when retries run out.
            AppLogger.log(
                "Error fetching original transaction deeplink",
                4,
                e
            )

            alertPresenter.setBusy(
                false,
                true
            )

            // The partner gets the same generic fetch error whatever the cause.
            deeplinkResponseHandler.finishCancel(
                data,
                ErrorResult(
                    ErrorFetchingOriginalTransactionError.INSTANCE
                )
            )
        }
    }

    /**
     * Answers a partner's lastResult link (ActionHandler kind 1): the saved answer of the last deep-link sale or
     * refund (of the asked type; for All the later one) goes back to its callback.
     */
    fun returnLastResult(action: DeeplinkLastResult) {
        val data = action.deeplinkLastResultRequestData
        // Saved answers and their times come from one snapshot of the current settings.
        val settings = deeplinkResponseHandler.appSettings.currentSettings()
        // Each pair holds (time saved, text after the callback), as launchPendingAction and the
        // refund path store them.
        val sale = settings.lastDeeplinkSaleTime to settings.lastDeeplinkSaleResponse
        val refund = settings.lastDeeplinkRefundTime to settings.lastDeeplinkRefundResponse
        val saved = when (data.lastResultType) {
            SourceKind.Sale -> sale
            SourceKind.Refund -> refund
            // The later of the two wins. On equal times maxOf keeps its first argument, the sale.
            // For example, a sale at 100 and a refund at 200 give the refund's text.
            SourceKind.All -> maxOf(sale, refund, compareBy { it.first })
        }.second.orEmpty()
        // The saved text is appended straight to the callback, because it was stored as the
        // remainder after that same callback string.
        val uri = Uri.parse(data.callback + saved)
        // Builds an ActionHandler for the uri and invokes it at once. It receives an
        // UpdateActionLambda built from the same handler, uri and action.
        ActionHandler(deeplinkResponseHandler, uri, action, UpdateActionLambda(deeplinkResponseHandler, uri, action, 2))()
    }

    /**
     * Sets the activity state to Authenticating, which turns isLoading on through the init
     * collector, and publishes an AuthenticationRequest with the admin code and the AppToApp flow.
     * The sale or refund is not started here.
     */
    fun markAuthenticating() {
        (paymentSession.stateSource as MutableStateFlow<ActivityState>).update { ActivityState.Authenticating }
        val authData = PaymentAuthData(
            userDetailsStore.getAdminCode(),
            TrxFlow.AppToApp
        )
        transactionStore.authenticationRequest.update { AuthenticationRequest(authData) }
    }

    /**
     * Stops an in-flight original-transaction fetch and clears loading. pendingAction is kept, so
     * launchPendingAction can still answer it.
     */
    fun cancelDeeplink() {
        fetchJob?.cancel()
        fetchJob = null
        _uiState.update { current ->
            current.copy(
                isLoading = false
            )
        }
    }

    // Ids may be prefixed with a processor code ("y|..." or "p|..."); without one Yazara is assumed.
    fun parseSourceAndId(compositeId: String): Pair<String, String> {
        // An id without a separator is taken whole, with the default source.
        if (!compositeId.contains("|")) {
            return Pair(
                "yazara",
                compositeId
            )
        }

        // limit = 2 keeps any later separators inside the id: "p|a|b" gives code "p" and id "a|b".
        val parts =
            compositeId.split(
                "|",
                limit = 2
            )

        val sourceCode =
            parts.getOrNull(0).orEmpty()

        val id =
            parts.getOrNull(1).orEmpty()

        // Any code other than "y" or "p", for example the "x" in "x|1", maps to
        // PaymentProcessor2.Other.
        val source =
            when (sourceCode) {
                "y" -> PaymentProcessor2.Yazara
                "p" -> PaymentProcessor2.Pax
                else -> PaymentProcessor2.Other
            }

        // The first element is the processor's code, not the one-letter prefix; fetchWithRetry
        // passes it on as the source.
        return Pair(source.code, id)
    }

    /**
     * Returns DeepLinkIgnored for an empty string. Otherwise it returns a DeeplinkError with a
     * message, or a DeepLinkHandled wrapping the typed request; both carry the analytics pairs.
     */
    fun parse(
        deeplink: String
    ): DeepLinkResult {

        if (deeplink.isEmpty()) {
            return DeepLinkIgnored
        }

        val uri =
            Uri.parse(deeplink)

        val host =
            uri.host

        // Each query parameter is recorded as "dl_" plus its name, and a parameter without a value
        // is recorded as empty.
        val params =
            uri.queryParameterNames.map {

                Pair(
                    "dl_$it",
                    uri.getQueryParameter(
                        it
                    ).orEmpty()
                )
            }

        // The link is cut to its first 100 characters. The host is recorded as both dl_action and
        // dl_host. The list is mutable so that handled results can add the session id.
        val analyticsParams =
            (params +
                Pair("dl_action", host.orEmpty()) +
                Pair("dl_link", deeplink.take(100)) +
                Pair("dl_host", host.orEmpty()))
                .toMutableList()

        val errorMessages =
            deeplinkIntentBuilder.errorMessages

        // The action is the DeeplinkActionType whose host equals the link's host. An unknown or
        // missing host gives null and the "action" error.
        val actionType =
            if (host != null) {
                DeeplinkActionType.entries.firstOrNull { it.host == host }
            } else {
                null
            }

        return when (actionType) {
            DeeplinkActionType.Sale -> {
                // A missing or non-numeric amount becomes 0 and is reported as a missing amount. A
                // missing or non-numeric tip becomes 0, which is allowed.
                val amount = uri.getQueryParameter("amount")?.toLongOrNull() ?: 0L
                val tipAmount = uri.getQueryParameter("tipAmount")?.toLongOrNull() ?: 0L
                val clientPackageName = uri.getQueryParameter("clientPackageName")
                val callback = uri.getQueryParameter("callback").orEmpty()
                val clientTransactionId = uri.getQueryParameter("clientTransactionId")
                val idempotencyKey = uri.getQueryParameter("idempotencyKey")
                // toBoolean on a null or non-"true" value gives false, so absent flags are off.
                val debug = uri.getQueryParameter("debug").toBoolean()
                val disableTip = uri.getQueryParameter("disableTip").toBoolean()
                val businessId = uri.getQueryParameter("businessId")
                val showResult = uri.getQueryParameter("showResult").toBoolean()
                val metadata = uri.getQueryParameter("metadata")
                val sendBroadcast = uri.getQueryParameter("sendBroadcast").toBoolean()
                val extraAuthentication = uri.getQueryParameter("extraAuthentication").toBoolean()

                // Checks run in order (package name, callback, zero amount, negative amount, tip),
                // and the first failure is returned.
                if (clientPackageName.isNullOrEmpty()) {
                    return DeeplinkError(errorMessages.missingParameter("clientPackageName"), analyticsParams)
                }
                if (!DeeplinkIntentBuilder.isValidCallback(callback)) {
                    return DeeplinkError(errorMessages.missingParameter("callback"), analyticsParams)
                }
                if (amount == 0L) {
                    return DeeplinkError(errorMessages.missingParameter("amount"), analyticsParams)
                }
                // A negative amount uses a different string resource, formatted with "amount".
                if (amount < 0L) {
                    return DeeplinkError(
                        errorMessages.context.getString(2131952086, "amount"),
                        analyticsParams
                    )
                }
                // The tip must lie between 0 and the amount; for example, amount 1000 with
                // tipAmount 1500 is refused.
                if (tipAmount < 0L || tipAmount > amount) {
                    return DeeplinkError(errorMessages.missingParameter("tipAmount"), analyticsParams)
                }

                val paymentData = DeeplinkPaymentData(
                    clientPackageName,
                    callback,
                    clientTransactionId,
                    idempotencyKey,
                    debug,
                    disableTip,
                    businessId,
                    showResult,
                    sendBroadcast,
                    metadata,
                    extraAuthentication
                )
                // A fresh session id is made for each handled link. The payment is then split so
                // that amount 1000 with tipAmount 200 gives tip 200 and base 800.
                val sessionId = UUID.randomUUID().toString()
                // The amount parameter includes the tip.
                val saleData = DeeplinkPayment(
                    paymentData,
                    sessionId,
                    emptyList(),
                    tipAmount,
                    amount - tipAmount
                )
                // Only handled links get internal_session_id in their analytics.
                analyticsParams.add(Pair("internal_session_id", sessionId))
                DeepLinkHandled(SaleResult(saleData), analyticsParams)
            }

            // Refund links need a package name, a valid callback and an original transaction id. A
            // tip and an amount are not read.
            DeeplinkActionType.Cancel -> {
                val clientPackageName = uri.getQueryParameter("clientPackageName")
                val callback = uri.getQueryParameter("callback").orEmpty()
                val originalTransactionId = uri.getQueryParameter("originalTransactionId")
                val clientTransactionId = uri.getQueryParameter("clientTransactionId")
                val idempotencyKey = uri.getQueryParameter("idempotencyKey")
                val debug = uri.getQueryParameter("debug").toBoolean()
                val showResult = uri.getQueryParameter("showResult").toBoolean()
                val sendBroadcast = uri.getQueryParameter("sendBroadcast").toBoolean()
                val extraAuthentication = uri.getQueryParameter("extraAuthentication").toBoolean()

                if (clientPackageName.isNullOrEmpty()) {
                    return DeeplinkError(errorMessages.missingParameter("clientPackageName"), analyticsParams)
                }
                if (!DeeplinkIntentBuilder.isValidCallback(callback)) {
                    return DeeplinkError(errorMessages.missingParameter("callback"), analyticsParams)
                }
                // The id's "code|id" form is not checked here; fetchOriginalTransaction parses it
                // later.
                if (originalTransactionId.isNullOrEmpty()) {
                    return DeeplinkError(errorMessages.missingParameter("originalTransactionId"), analyticsParams)
                }

                val sessionId = UUID.randomUUID().toString()
                // The refund flow is always AppToApp for a link.
                val cancelData = DeeplinkCancelData(
                    clientPackageName,
                    callback,
                    originalTransactionId,
                    clientTransactionId,
                    idempotencyKey,
                    sendBroadcast,
                    sessionId,
                    debug,
                    TrxFlow.AppToApp,
                    extraAuthentication,
                    showResult
                )
                analyticsParams.add(Pair("internal_session_id", sessionId))
                DeepLinkHandled(DeeplinkCancelResult(cancelData), analyticsParams)
            }

            DeeplinkActionType.LastResult -> {
                val callback = uri.getQueryParameter("callback").orEmpty()
                val debug = uri.getQueryParameter("debug").toBoolean()
                val clientPackageName = uri.getQueryParameter("clientPackageName")
                // "sale", "refund" and "all" choose the kind. Any other value becomes null.
                val type = uri.getQueryParameter("type")
                // A missing type means all results.
                val resultType = when (type) {
                    "sale" -> SourceKind.Sale
                    "refund" -> SourceKind.Refund
                    "all", null -> SourceKind.All
                    else -> null
                }

                if (clientPackageName.isNullOrEmpty()) {
                    return DeeplinkError(errorMessages.missingParameter("clientPackageName"), analyticsParams)
                }
                if (!DeeplinkIntentBuilder.isValidCallback(callback)) {
                    return DeeplinkError(errorMessages.missingParameter("callback"), analyticsParams)
                }
                if (resultType == null) {
                    // An unknown type fails with the literal text "type" as its message.
                    return DeeplinkError("type", analyticsParams)
                }

                val sessionId = UUID.randomUUID().toString()
                val requestData = DeeplinkLastResultRequestData(
                    sessionId,
                    clientPackageName,
                    callback,
                    resultType,
                    debug
                )
                analyticsParams.add(Pair("internal_session_id", sessionId))
                DeepLinkHandled(DeeplinkLastResult(requestData), analyticsParams)
            }

            // Abort links need only a package name and a valid callback, and they get no session
            // id.
            DeeplinkActionType.Abort -> {
                val clientPackageName = uri.getQueryParameter("clientPackageName")
                val callback = uri.getQueryParameter("callback").orEmpty()
                val debug = uri.getQueryParameter("debug").toBoolean()

                if (clientPackageName.isNullOrEmpty()) {
                    return DeeplinkError(errorMessages.missingParameter("clientPackageName"), analyticsParams)
                }
                if (!DeeplinkIntentBuilder.isValidCallback(callback)) {
                    return DeeplinkError(errorMessages.missingParameter("callback"), analyticsParams)
                }

                DeepLinkHandled(
                    Abort(DeeplinkAbortData(clientPackageName, callback, debug)),
                    analyticsParams
                )
            }

            // Reached when the host matched no action type or was missing.
            null -> DeeplinkError(
                errorMessages.missingParameter("action"),
                analyticsParams
            )
        }
    }

    /**
     * retryWithDefaultTimeout takes a per-failure callback and the fetch, and returns the
     * transaction with the attempt count. Each failed attempt is logged with is_success "false".
     * Running out of retries surfaces as OperationTimeoutException; any other exception passes
     * through unchanged.
     */
    suspend fun fetchWithRetry(
        transactionId: String,
        sessionId: String,
        source: String
    ): Transaction {
        try {
            val (transaction, attempt) =
                retryWithDefaultTimeout(
                    { error: Throwable, retryAttempt: Int ->
                        analytics.logEvent(
                            "fetch_original_transaction",
                            Pair("is_success", "false"),
                            Pair("attempt", retryAttempt.toString()),
                            Pair("error", error.message.orEmpty()),
                            Pair("internal_session_id", sessionId)
                        )
                    },
                    {
                        // The fetch is made with an empty second argument and the source code from
                        // parseSourceAndId.
                        bridgeService.fetchTransaction(transactionId, "", source)
                    }
                )

            // The success event records the attempt count under both "attempt" and
            // "retry_attempt_count".
            analytics.logEvent(
                "fetch_original_transaction",
                Pair("is_success", "true"),
                Pair("attempt", attempt.toString()),
                Pair("retry_attempt_count", attempt.toString()),
                Pair("error", "NA"),
                Pair("trx_flow", "app-to-app"),
                Pair("trx_flow_type", "app-to-app"),
                Pair("internal_session_id", sessionId)
            )
            return transaction
        } catch (e: RetryableException) {
            throw OperationTimeoutException(e.timeoutSeconds, 0)
        }
    }

    /**
     * Checks run in order (reused idempotency key, business id, minimum amount), and the first
     * failure ends the call. Then the sale either waits for extra authentication or starts on the
     * main dispatcher.
     */
    suspend fun handleSale(result: SaleResult) {
        val idempotencyKey = result.saleData.paymentData.idempotencyKey
            ?: ""

        // && short-circuits, so an empty or missing key never reaches the database.
        val isDuplicate = idempotencyKey.isNotEmpty() && withContext(Dispatchers.IO) {
            sydaniaDb.isIdempotencyKeyProcessed(idempotencyKey)
        }

        if (isDuplicate) {
            AppLogger.log(
                "idempotencyKey",
                3,
                "sale idempotencyKey already processed: $idempotencyKey",
                null
            )
            deepLinkAnalytics.logIdempotencyKeyAlreadyProcessed(TransactionType2.Charge)
            deeplinkResponseHandler.finishSale(
                result.saleData,
                ErrorResult(IdempotencyKeyAlreadyUsedError.INSTANCE)
            )
            return
        }

        val businessId = result.saleData.paymentData.businessId
        // The business id is compared only when the link supplied one.
        if (businessId != null && businessId != userDetailsStore.getCurrentUserDetails().businessId) {
            deepLinkAnalytics.logger.logEvent("deep_link_business_id_mismatch")
            // On a mismatch the alert runs in the navigator's scope and the app goes to HomeRoute;
            // this method sends no finishSale for it.
            sydaniaNavigator.scope.launch {
                sydaniaNavigator.showBusinessMismatchAlert()
            }
            sydaniaNavigator.navigate(HomeRoute)
            return
        }

        val saleData = result.saleData
        // The absolute value is compared. With a minimum of 100, an amount of 50 is refused with
        // the minimum formatted, while an amount of exactly 1 passes.
        val amount = abs(saleData.amountCents)
        // An amount of exactly 1 is let through regardless of the configured minimum.
        if (amount < remoteConfigHelper.getConfig().minimumSaleAmount && saleData.amountCents != 1L) {
            // The config is read again to get the value shown in the error.
            val minAmount = remoteConfigHelper.getConfig().minimumSaleAmount
            val formattedMin = formatterAndroid.format(minAmount)
            deeplinkResponseHandler.finishSale(result.saleData, ErrorResult(TransactionAmountIsTooLow(formattedMin)))
            return
        }

        if (saleData.paymentData.extraAuthentication) {
            markAuthenticating()
        } else {
            // startSale is called on the main dispatcher and awaited.
            withContext(Dispatchers.Main) {
                transactionStore.startSale(saleData)
            }
        }
    }

    /**
     * Stops any fetch, empties uiState (pendingAction included) and marks the session idle.
     */
    fun reset() {
        cancelDeeplink()
        _uiState.value = DeeplinkState()
        paymentSession.markIdle()
    }

    // Sends the aborted result of the pending sale or refund back to the calling app.
    fun launchPendingAction(): Boolean {
        // Without a pending action nothing is sent and false is returned.
        val pending = uiState.value.pendingAction ?: return false
        // The pending value was captured before reset, so it is still answered after the state is
        // cleared.
        reset()

        when (pending) {
            is SaleResult -> {
                val saleData =
                    pending.saleData

                val deeplinkData =
                    saleData.paymentData

                val parts =
                    deeplinkData
                        .callback
                        .split("://")

                val scheme =
                    parts[0]

                val host =
                    parts[1]

                val uriFactory =
                    deeplinkResponseHandler.uriFactory

                val outcomeUri =
                    buildUri {
                        scheme(scheme)
                        authority(host)
                        uriFactory.appendAbortResult(this, deeplinkData)
                    }

                // The decoded URI minus the callback prefix is what returnLastResult later appends
                // back onto the partner's callback.
                val rawUri =
                    Uri.decode(
                        outcomeUri.toString()
                    )

                val cleanUri =
                    rawUri.substringAfter(
                        deeplinkData.callback
                    )

                // The time is stored in epoch seconds; returnLastResult compares these values to
                // choose the later result.
                val epochSeconds =
                    Clock.System
                        .now()
                        .epochSeconds

                // The sale answer and its time are stored as the last deep-link sale.
                deeplinkResponseHandler
                    .appSettings
                    .updateLastDeeplinkSale(
                        epochSeconds,
                        cleanUri
                    )

                // With sendBroadcast the result goes to the client package as a broadcast.
                // Otherwise openDeeplink opens it, and the second callback passed there broadcasts
                // the same URI.
                if (
                    deeplinkData
                        .sendBroadcast
                ) {
                    deeplinkResponseHandler.context
                        .sendBroadcastToPartner(
                            
                            outcomeUri,
                            deeplinkData
                                .clientPackageName
                        )
                } else {
                    deeplinkResponseHandler
                        .openDeeplink(
                            outcomeUri,
                            deeplinkData
                                .callback,
                            deeplinkData
                                .debug,
                            { },
                            {
                                deeplinkResponseHandler.context.sendBroadcastToPartner(
                                    
                                    outcomeUri,
                                    saleData.paymentData.clientPackageName
                                )
                            }
                        )
                }

                // The sale event is logged with a null third argument.
                deeplinkResponseHandler
                    .logSaleEvent(
                        outcomeUri,
                        saleData,
                        null
                    )

                // The session was already marked idle by reset; it is marked idle again after the
                // answer is sent.
                paymentSession
                    .markIdle()
            }

            is DeeplinkCancelResult -> {
                // Same steps as the sale branch, but for the refund's cancel data.
                val data =
                    pending.deeplinkCancelData

                val parts =
                    data
                        .callback
                        .split("://")

                val scheme =
                    parts[0]

                val host =
                    parts[1]

                val uriFactory =
                    deeplinkResponseHandler.uriFactory

                val outcomeUri =
                    buildUri {
                        scheme(scheme)
                        authority(host)
                        uriFactory.appendAbortResult(this, data)
                    }

                val rawUri =
                    Uri.decode(
                        outcomeUri.toString()
                    )

                val cleanUri =
                    rawUri.substringAfter(
                        data.callback
                    )

                val epochSeconds =
                    Clock.System
                        .now()
                        .epochSeconds

                val lastResultStore =
                    deeplinkResponseHandler.appSettings

                // The refund answer is saved in the settings store's own scope without waiting for
                // it. Its arguments are in the order (text, time), the reverse of the sale update.
                lastResultStore.scope.launch {
                    lastResultStore.saveRefundDeeplink(
                        cleanUri,
                        epochSeconds
                    )
                }

                // The delivery choice is the same as for a sale.
                if (data.sendBroadcast) {
                    deeplinkResponseHandler.context
                        .sendBroadcastToPartner(
                            
                            outcomeUri,
                            data.clientPackageName
                        )
                } else {
                    deeplinkResponseHandler
                        .openDeeplink(
                            outcomeUri,
                            data.callback,
                            data.debug,
                            { },
                            {
                                deeplinkResponseHandler.context.sendBroadcastToPartner(
                                    
                                    outcomeUri,
                                    data.clientPackageName
                                )
                            }
                        )
                }

                // Logs the cancel event, again with null as the third argument.
                deeplinkResponseHandler
                    .logCancelEvent(
                        outcomeUri,
                        data,
                        null
                    )

                paymentSession
                    .markIdle()
            }

            is DeeplinkLastResult, is Abort -> {
                // Neither kind is answered here, but reset has already cleared the state.
                return false
            }

            else -> throw NoWhenBranchMatchedException()
        }

        // Returned only after a sale or refund has been answered.
        return true
    }

}
