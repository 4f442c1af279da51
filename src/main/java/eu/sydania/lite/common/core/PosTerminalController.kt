/*
 * Wraps the PelneLin payment SDK for the app. startInit launches an initialization on a background
 * scope that waits until the processor flag is on, the app is in the foreground and location
 * permission is granted, then calls the SDK's initialize and passes its answer to handleInitState.
 * That method registers the terminal when the SDK asks for it and initializes again, or records
 * success; every SDK error goes through handleInitFailure, which either schedules a retry or
 * publishes InitFailed into initState. Transactions run as a callbackFlow over the SDK's
 * startTransaction, and toTransactionResult maps each SDK result into a SuccessfulTransaction or
 * FailedTransaction2, checking sales against the last stored sale for duplicates. These paths
 * share initState, the initStarted flag, the retry counter and the time the last init started.
 */
package eu.sydania.lite.common.core

import android.content.Context
import android.os.BatteryManager
import android.provider.Settings

import com.pelriren.pelnelin.PelneLinService
import com.pelriren.pelnelin.constants.CardType
import com.pelriren.pelnelin.constants.TransactionType
import app.model.ErrorInfo
import com.pelriren.pelnelin.results.PelneLinError
import com.pelriren.pelnelin.results.TransactionResult

import eu.sydania.lite.MainActivity
import host.ActivityHost
import eu.sydania.lite.common.data.domain.BusinessStatus
import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction
import eu.sydania.lite.common.data.domain.UserDetails
import eu.sydania.lite.common.remote.YazaraTerminal
import eu.sydania.lite.common.core.InitializeCallback
import eu.sydania.lite.common.core.InitializeError
import eu.sydania.lite.common.core.InitializeStatus
import eu.sydania.lite.common.core.PermissionNeed
import eu.sydania.lite.common.core.PosCheckListener
import eu.sydania.lite.common.core.VoidListRequestListener
import eu.sydania.lite.common.core.RegisterResult
import eu.sydania.lite.common.core.RegisterErrorState
import eu.sydania.lite.common.core.RegisterErrorWithMessage
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.common.core.DataUsageTracker
import eu.sydania.lite.common.core.PaymentEventTracker
import app.analytics.AppBuildTypeProvider
import app.model.PaymentProcessor2

import app.callbacks.AnalyticsLogger
import app.realtime.RemoteApiClient
import app.settings.UserDataRepository
import formatting.CardNumberFormatter
import checks.AppLogger
import app.payment.FailedTransaction2
import eu.sydania.lite.common.core.InitFailureInfo
import app.payment.CatalogPayment
import app.payment.ReaderEvent
import app.payment.Reading
import app.payment.TransactionRequest
import app.payment.CalculatorTransaction
import app.payment.ProgressStep
import app.payment.Refund
import app.payment.DeeplinkPayment
import app.payment.Sale
import app.payment.SuccessfulTransaction
import app.payment.DorvaTia
import app.payment.Ecr17Payment
import app.payment.TransactionKind
import app.payment.TransactionRecord
import app.payment.VoidRequest
import app.settings.AppSettingsRepository

import deeplink.orEmpty
import java.time.ZoneId

import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Drives the PelneLin SDK ([pelnelinService]): initialization, terminal registration,
 * void queries and mapping of transaction results, and holds the [initState]
 * initialization state.
 */
class PosTerminalController(
    internal val context: Context,
    internal val userDetailsProvider: UserDataRepository,
    internal val analytics: AnalyticsLogger,
    internal val homeApi: RemoteApiClient,
    internal val deviceInfoProvider: DeviceInfoProvider,
    internal val appBuildTypeProvider: AppBuildTypeProvider,
    internal val appLifecycleProvider: ForegroundTracker,
    internal val preferencesStore: AppSettingsRepository,
    internal val dataRepository: UserDataRepository,
    internal val duplicateTransactionChecker: DuplicateTransactionChecker,
    internal val networkTracker: DataUsageTracker,
    internal val logger: PaymentEventTracker,
    internal val batteryStateProvider: BatteryStateProvider,
) {
    /**
     * Scope for init runs and background checks. The SupervisorJob keeps one failed child
     * coroutine from cancelling the others, and Dispatchers.Default keeps the SDK waits off the
     * main thread.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Backing flow, set to true when the SDK reports the POS ready; retryInitIfBatteryIncreased
     * does nothing while it is true.
     */
    private val _duplicateWarningActive: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** Whether the duplicate-transaction warning is up (read and cleared by the logout's unregister step too). */
    @JvmField val duplicateWarningActive: MutableStateFlow<Boolean> = _duplicateWarningActive
    /**
     * Starts at InitIdle. handleInitFailure, handleInitState and startInit write it, and
     * retryInitIfBatteryIncreased reads it to decide whether a retry applies.
     */
    internal val initState: MutableStateFlow<InitState> = MutableStateFlow(InitIdle)
    /**
     * Combined with the foreground flag in initializePelneLin, which does not reach the SDK until
     * this is true.
     */
    private val _processorEnabled = MutableStateFlow(false)
    /**
     * Reset by each startInit that is not blocked; the PosReady branch measures init duration from
     * it, so each retry restarts the clock.
     */
    private var lastInitTime: Instant = Clock.System.now()
    lateinit var pelnelinService: PelneLinService

    /** True while an initialization started by [startInit] is running. */
    @JvmField @Volatile var initStarted: Boolean = false

    /**
     * initializePelneLin asks for location permission through this on the main thread; when it is
     * null the request is skipped and only the permission checks run.
     */
    var mainActivity: MainActivity? = null
    /**
     * Counts error-code-101 failures in handleInitFailure; when it reaches 3, retrying stops and
     * InitFailed is published.
     */
    var transientRetryCount = 0
    /**
     * initializePelneLin casts this to MainActivity for every permission check, so it must be set
     * and must hold a MainActivity before initialization runs.
     */
    var mainActivityRef: ActivityHost? = null

    /**
     * Sends the custom "getVoidV2" request for page 0 with pageCount 5, filtered by the request's
     * acquirer transaction id. The coroutine suspends until VoidListRequestListener resumes it
     * with a Boolean; the listener also receives this controller and the original request.
     */
    suspend fun queryVoidTransaction(request: TransactionRequest): Any? {
        val listRequest = ListRequest().apply {
            page = 0
            pageCount = 5
            transactionId = request.acquirerTransactionId
        }
        return suspendCoroutine<Boolean> { cont ->
            pelnelinService.sendCustomRequest(
                "getVoidV2",
                listRequest,
                ListResponse::class.java,
                VoidListRequestListener(cont, this, request),
            )
        }
    }

    /**
     * Asks the SDK for the POS service status; PosCheckListener gets this controller and resumes
     * the coroutine with a PosCheckResult. Launched without waiting once the POS is ready.
     */
    suspend fun checkServiceAvailable(): Any? {
        return suspendCoroutine<PosCheckResult> { cont ->
            pelnelinService.checkPOSService(PosCheckListener(cont, this))
        }
    }

    /**
     * Routes SDK errors into init failure handling, so it always changes initState.
     */
    suspend fun reportTransactionError(error: PelneLinError) {
         handleInitFailure(
             errorMessage = error.errorMessage,
             errorCode = error.errorCode,
             internalErrorCode = error.internalErrorCode,
             internalErrorSubCode = error.internalErrorSubCode,
             internalErrorMessage = error.internalErrorMessage
         )
     }

    /**
     * Chooses between a retry and a final failure for an SDK error. Code 101 is counted and logged
     * with the running count; the first two occurrences publish InitRetrying and start init again
     * after a delay, and the third publishes InitFailed. Any other code is logged with a battery
     * reading and publishes InitFailed at once, marking as fatal the one code combination that
     * retryInitIfBatteryIncreased may later retry.
     */
    suspend fun handleInitFailure(
        errorMessage: String,
        errorCode: Int,
        internalErrorCode: Int,
        internalErrorSubCode: Int,
        internalErrorMessage: String?,
    ) {
        // Developer mode counts as on when the development-settings flag is non-zero or ADB is 1;
        // both lookups default to 0 when the setting is absent. The result goes to the logger and
        // into InitFailureInfo.
        val developerOptionsEnabled = Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) != 0 || Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.ADB_ENABLED, 0
        ) == 1
        // A null internal message is passed to the logger as an empty string.
        val subMsg = internalErrorMessage
            ?: ""
        when (errorCode) {
            101 -> {
                // Pre-increment, so the first 101 failure logs a count of 1. Example: the third
                // failure raises the count to 3, and the check below publishes InitFailed instead
                // of retrying.
                val totalSubError = ++transientRetryCount
                logger.sendInitError(
                     errorCode = errorCode,
                     internalErrorCode = internalErrorCode,
                     internalErrorSubCode = internalErrorSubCode,
                     errorMessage = errorMessage,
                     internalErrorMessage = subMsg,
                     isDeveloperOptions = developerOptionsEnabled,
                     networkErrorsCount = totalSubError
                 )

                 // The comparison is >= rather than ==, so every 101 failure after the limit also
                 // stays failed.
                 if (transientRetryCount >= 3) {
                    initState.update {
                        InitFailed(
                             errorCode = errorCode,
                             internalErrorCode = internalErrorCode,
                             internalErrorSubCode = internalErrorSubCode,
                             errorMessage = errorMessage,
                             failureInfo = InitFailureInfo(developerMode = developerOptionsEnabled)
                         )
                     }
                 } else {
                     // Published before the delay, so observers see the retry state during the
                     // 3-second wait.
                     initState.update { InitRetrying }

                     // Retry the initialization after 3 seconds
                     delay(3000)

                     // Uses the current user details, not those of the failed run. startInit
                     // launches its own coroutine, so this call returns right away.
                     startInit(userDetailsProvider.getCurrentUserDetails())
                 }
            }

            else -> {
                // Only this exact triple of error code, internal code and sub-code is marked
                // fatal, and retryInitIfBatteryIncreased acts only on fatal failures.
                val isFatalError = errorCode == 104 && internalErrorCode == 9 && internalErrorSubCode == 35

                // Uses the cached level from batteryStateProvider first and asks BatteryManager
                // directly only when that level is null.
                val batteryLevel = batteryStateProvider.batteryState.value.level
                 ?: try {
                     val bm =
                         context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                     val value =
                         bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                     // BatteryManager.getIntProperty returns Int.MIN_VALUE when the property is
                     // not supported; that value is turned into null here.
                     if (value != Int.MIN_VALUE) value else null
                 } catch (e: Exception) {
                     // A failed battery read does not stop the failure report; the level is just
                     // null.
                     e.printStackTrace()
                     null
                 }

                logger.sendInitError(
                    errorCode = errorCode,
                    internalErrorCode = internalErrorCode,
                    internalErrorSubCode = internalErrorSubCode,
                    errorMessage = errorMessage,
                    internalErrorMessage = subMsg,
                    isDeveloperOptions = developerOptionsEnabled,
                    batteryLevel = batteryLevel,
                )

                 // The battery level stored here is the baseline that retryInitIfBatteryIncreased
                 // compares the current level with.
                 initState.update {
                     InitFailed(
                         errorCode = errorCode,
                         internalErrorCode = internalErrorCode,
                         internalErrorSubCode = internalErrorSubCode,
                         errorMessage = errorMessage,
                         failureInfo = InitFailureInfo(
                             developerMode = developerOptionsEnabled,
                             isFatalError = isFatalError,
                             initialBatteryLevel = batteryLevel
                         )
                     )
                 }
            }
        }
    }

    /**
     * Acts on what initializePelneLin returned. RegisterNeed leads to terminal registration, and a
     * successful registration initializes again and recurses with the new state. Registration
     * errors go to the failure handlers. PosReady records success. PermissionNeed and any
     * unmatched value leave initState as it is.
     */
    suspend fun handleInitState(
        state: Any?,
        userDetails: UserDetails,
    ) {
        when (state) {
            InitializeStatus.RegisterNeed -> {
                // RegisterErrorWithMessage carries no SDK error, so it is reported with -100
                // codes. Because -100 is not 101, it fails at once with no retry.
                when (val registration = initiateTerminal(userDetails)) {
                    is RegisterErrorState -> reportTransactionError(registration.error)
                    is RegisterErrorWithMessage ->
                        handleInitFailure("Error initiating terminal", -100, -100, -100, null)
                    // Each further RegisterNeed registers again, so the chain goes on until the
                    // SDK returns some other state.
                    TerminalRegistered -> handleInitState(
                        state = initializePelneLin(),
                        userDetails = userDetails,
                    )
                }
            }

            is InitializeError -> reportTransactionError(state.error)
            // The duration is truncated to whole seconds. Example: init started 7.9 seconds before
            // ready is logged as 7 in both events.
            InitializeStatus.PosReady -> {
                val duration = Clock.System.now().minus(lastInitTime)
                val durationSec = duration.toLong(DurationUnit.SECONDS)
                // Set before InitSucceeded, so the battery-retry path is already blocked by the
                // time observers see success.
                _duplicateWarningActive.update { true }
                initState.update { InitSucceeded() }
                 // Launched rather than awaited, so the success analytics below do not wait for
                 // the service check; its result is not used here.
                 scope.launch {
                     checkServiceAvailable()
                 }
                 logger.analytics.logEvent(
                     "yazara_init_success",
                     "init_duration" to durationSec.toString()
                 )
                 logger.analytics.logEvent(
                     "processor_init_result",
                     "processor" to "yazara",
                     "is_success" to "true",
                     "duration_seconds" to durationSec.toString()
                 )
            }

            is PermissionNeed -> Unit
        }
    }

    /**
     * Suspends in three stages: until the processor and foreground flags are both true, until
     * location permission is granted, and until the SDK's initialize callback resumes it. Returns
     * the SDK's state object, which handleInitState interprets.
     */
    suspend fun initializePelneLin(): Any? {
        // first { it } returns at the first true pair; if either flag turns false later, this wait
        // is not entered again.
        combine(_processorEnabled, appLifecycleProvider.isInForeground) { enabled, inForeground ->
            enabled && inForeground
        }.first { it }

        // If permission is already granted, the loop is skipped and no request is shown.
        var ready = (mainActivityRef!! as MainActivity).hasLocationPermission()
        // Each pass asks for permission on the main thread and checks again. If permission is
        // still missing, it waits for the app to go to the background and come back before the
        // next check, so the request is not repeated while the user stays in the app.
        while (!ready) {
            withContext(Dispatchers.Main) {
                mainActivity?.ensureLocationPermission()
            }
            ready = (mainActivityRef!! as MainActivity).hasLocationPermission()
            if (!ready) {
                // Check again only after the app went to the background and came back
                appLifecycleProvider.isInForeground.filter { !it }.first()
                appLifecycleProvider.isInForeground.filter { it }.first()
                ready = (mainActivityRef!! as MainActivity).hasLocationPermission()
            }
        }

        // InitializeCallback resumes the continuation with the SDK's state object.
        return suspendCoroutine { cont ->
            pelnelinService.initialize(InitializeCallback(cont))
        }
    }


    /**
     * Builds the SDK transaction for a sale, refund or void and exposes its progress and result as
     * a cold flow. Nothing reaches the SDK until the flow is collected, and each collection starts
     * a new transaction.
     */
    fun startTransactionFlow(
        request: TransactionRequest,
        forceManualEntry: Boolean,
        withOfflineDecline: Boolean,
    ): Flow<Any> {
        val user = userDetailsProvider.getCurrentUserDetails()
        // The SDK receives the cent value as a string, e.g. 1250 becomes "1250".
        val amount = request.amountCents
        val type = when (request) {
            is Refund -> TransactionType.REFUND
            is Sale -> TransactionType.SALE
            is VoidRequest -> TransactionType.VOID
        }

        // Sales send the reference id and the merchant and terminal fields. Refunds and voids also
        // send the acquirer transaction id, which is sent as an empty string when null. Both
        // branches store the terminal id on the logger.
        val metadata = when (request) {
            is Sale -> buildMap {
                put("ReferenceId", request.transactionReferenceId.orEmpty())
                put("MerchantType", user.mcc)
                put("TerminalID", user.terminalId)
                put("MerchantXID", user.merchantId)
            }.also { logger.terminalId = user.terminalId }

            is Refund, is VoidRequest -> buildMap {
                put("ReferenceId", request.transactionReferenceId.orEmpty())
                put("transactionId", request.acquirerTransactionId ?: "")
                put("MerchantType", user.mcc)
                put("TerminalID", user.terminalId)
                put("MerchantXID", user.merchantId)
            }.also { logger.terminalId = user.terminalId }
        }
        // Emitted before the SDK is called: full time left, step Zero, and TapCardAgain when the
        // flow follows an offline decline, else TapCard.
        val currentProgress = Reading(
            timeLeftRatio = 1.0f,
            ledStatus = ProgressStep.Zero,
            message = if (withOfflineDecline) ReaderEvent.TapCardAgain else ReaderEvent.TapCard,
            playSound = null,
        )

        // Emits the initial progress at once, then at most one result or PelneLinError, then
        // closes. If both callback arguments are null, the flow only closes.
        return callbackFlow {
            trySend(currentProgress)

            pelnelinService.startTransaction(
                amount.toString(),
                null,
                type,
                metadata,
                false,
                forceManualEntry,
            ) { result: TransactionResult?, error: PelneLinError? ->
                when {
                    // Mapping runs inside the SDK callback, so the duplicate check and the sale
                    // save happen before the result is sent.
                    result != null -> trySend(toTransactionResult(result, request))
                    error != null -> trySend(error)
                }
                // Closing after the first callback ends the flow after at most one result.
                close()
            }

            // awaitClose with no block suspends until close() is called or the collector cancels.
            awaitClose()
        }
    }

    /**
     * Finds or creates the terminal for this device, then registers it with the SDK. The device id
     * gets a "-lite" suffix. A non-random id is first looked up among the first business's
     * terminals so an existing terminal is reused; a random id always creates a new one through
     * the backend. Any failure before the SDK call is logged and returned as
     * RegisterErrorWithMessage.
     */
    suspend fun initiateTerminal(userDetails: UserDetails): RegisterResult {
        // Declared outside the try so the error event can report it; if getDeviceInfo throws, it
        // stays null and is logged as the text "null".
        var deviceId: String? = null
        val terminal = try {
            val deviceInfo = deviceInfoProvider.getDeviceInfo()
            val liteDeviceId = deviceInfo.id + "-lite"
            deviceId = liteDeviceId
            val existing = if (deviceInfo.isRandom) {
                null
            } else {
                // first() throws when the user has no business; the catch below turns that into
                // RegisterErrorWithMessage.
                homeApi.getUser().businesses.first().business.yazaraTerminals
                    .firstOrNull { it.deviceId == liteDeviceId }
            }
            // The backend DTO is copied field by field into a YazaraTerminal, so both paths give
            // the same type.
            existing ?: homeApi.initiateTerminal(
                userDetails.businessId,
                liteDeviceId,
                deviceInfo.isRandom,
            ).let { dto ->
                YazaraTerminal(dto.deviceId, dto.merchantId, dto.terminalId, dto.token)
            }
        } catch (e: Exception) {
            // The message is cut to 100 characters for the analytics event.
            val message = e.message ?: "Unknown"
            val errorName = e.javaClass.simpleName
            val businessId = userDetails.businessId
            logger.analytics.logEvent(
                "initiate_terminal_error",
                "processor" to "yazara",
                "error_message" to message.take(100),
                "error" to errorName,
                "business_id" to businessId,
                "device_id" to deviceId.toString(),
            )
            AppLogger.error("Error initiating terminal", throwable = e)
            return RegisterErrorWithMessage()
        }

        // TerminalRegisterListener resumes with the registration result that handleInitState
        // branches on.
        return suspendCoroutine { continuation ->
            pelnelinService.register(
                terminal.terminalId,
                terminal.merchantId,
                terminal.token,
                TerminalRegisterListener(continuation),
            )
        }
    }

    /**
     * Retries init only after the fatal failure marked in handleInitFailure, and only once the
     * battery has charged past its level at that failure. Example: failed at 15%, now 16% gives a
     * retry; now 15% or unknown does nothing. It also does nothing while an init runs, after the
     * POS was reported ready, or unless the business status is VerifiedByAcquirer.
     */
    fun retryInitIfBatteryIncreased() {
        // Any state other than InitFailed, including InitRetrying, ends here.
        val failedState = initState.value as? InitFailed ?: return

        val info = failedState.failureInfo
        if (!info.isFatalError) return

        val userDetails = userDetailsProvider.getCurrentUserDetails()
        if (initStarted || _duplicateWarningActive.value) return
        if (userDetails.businessStatus != BusinessStatus.VerifiedByAcquirer) return

        // Unknown levels become 0, and a 0 on either side blocks the retry, so a missing reading
        // never starts one.
        val initialLevel = info.initialBatteryLevel ?: 0
         val currentLevel = batteryStateProvider.batteryState.value.level ?: 0
         if (initialLevel != 0 && currentLevel != 0 && currentLevel > initialLevel) {
             logger.analytics.logEvent(
                 "processor_init_retry",
                 "processor" to "yazara",
                 "battery_level" to currentLevel.toString(),
                 "battery_level_at_init_failure" to initialLevel.toString(),
             )
             startInit(userDetails)
         }
    }

    /**
     * Entry point for initialization, returning at once in every case. In a release build with
     * developer options or ADB on, it publishes InitFailed with -1 codes and developer mode set,
     * without calling the SDK. Otherwise it marks the run as started, restarts the duration clock
     * and launches initializePelneLin followed by handleInitState on the scope.
     */
    fun startInit(userDetails: UserDetails) {
        val developerOptionsEnabled = Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
            0
        ) != 0 || Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.ADB_ENABLED, 0
        ) == 1
        // Uses the same detection as handleInitFailure, but only release builds are blocked here.
        if (appBuildTypeProvider.isRelease() && developerOptionsEnabled) {
            logger.analytics.logEvent("yazara_before_init_developer_options_on")
            scope.launch {
                initState.update {
                    InitFailed(
                        errorCode = -1,
                        internalErrorCode = -1,
                        internalErrorSubCode = -1,
                        errorMessage = "Developer options enabled",
                        failureInfo = InitFailureInfo(developerMode = true)
                    )
                }
             }
        } else {
            // Set before the launch so retryInitIfBatteryIncreased sees it at once; the finally
            // clears it whether the run returns, throws or is cancelled.
            initStarted = true
            lastInitTime = Clock.System.now()
            scope.launch {
                try {
                    handleInitState(initializePelneLin(), userDetails)
                } finally {
                    initStarted = false
                }
            }
        }
    }

    /**
     * Maps one SDK result into the app's record. The transaction time comes from the SDK's custom
     * date and time strings when they parse, otherwise from the current time. Most fields are read
     * inside try/catch, so an exception from the result gives null or a default instead of ending
     * the mapping. Sales that succeed are also checked against, and then saved as, the last sale
     * for duplicate detection.
     */
    fun toTransactionResult(
        callback: TransactionResult,
        request: TransactionRequest,
    ): TransactionRecord {
        val type = when (request) {
            is Refund -> TransactionKind.Refund
            is Sale -> TransactionKind.Payment
            is VoidRequest -> TransactionKind.Void
        }
        val dateStr = callback.customMessage?.get("transactionDate")
        val timeStr = callback.customMessage?.get("transactionTime")

        val transactionDateMillis = try {
            // Expects YYMMDD and HHMMSS, e.g. 240101 and 153000
            if (dateStr != null && dateStr.length == 6 && timeStr != null && timeStr.length == 6) {
                // The two-digit year is taken as 2000 plus its value. Example: "24" gives 2024; if
                // the device's current year differs from that by more than 5, the current year is
                // used instead.
                var year = 2000 + dateStr.substring(0, 2).toInt()
                val currentYear =
                    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).year

                // Fallback to current year if the parsed two-digit year is more than 5 years off
                if (kotlin.math.abs(currentYear - year) > 5) {
                    year = currentYear
                }

                val month = dateStr.substring(2, 4).toInt()
                val day = dateStr.substring(4, 6).toInt()
                val hour = timeStr.substring(0, 2).toInt()
                val minute = timeStr.substring(2, 4).toInt()
                val second = timeStr.substring(4, 6).toInt()

                // An invalid field, such as month 13 or a non-digit, throws; the catch logs a
                // warning and the time falls back to now.
                val localDateTime = LocalDateTime(year, month, day, hour, minute, second)
                // The strings are read in the device's default time zone, so the same values give
                // different epoch milliseconds on devices in different zones.
                localDateTime.toJavaLocalDateTime().atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli()
            } else null
        } catch (e: Exception) {
            AppLogger.warn("Error parsing date: " + e.message)
            null
        }

        // This fallback covers date or time strings that are missing, not six characters long, or
        // that fail to parse.
        val timestamp = transactionDateMillis ?: Clock.System.now().toEpochMilliseconds()

        val tipCents: Long
        val discount: Long

        // Only itemized sales carry items. Refunds and voids report zero tip and discount.
        val items = when (request) {
            is Sale -> {
                // The sale's own tip and discount are kept for every sale type; only
                // CatalogPayment also carries its items.
                val data = request.saleData
                tipCents = data.tipCents
                discount = data.discountCents

                when (data) {
                    is CalculatorTransaction, is DeeplinkPayment, is DorvaTia, is Ecr17Payment -> emptyList()

                    is CatalogPayment -> data.items
                }
            }

            is Refund, is VoidRequest -> {
                tipCents = 0L
                discount = 0L
                emptyList()
            }
        }

        // Stays "" when the kernel result is absent and becomes null only if reading it throws;
        // only the failed record uses it.
        val safeKernelResult = try {
            callback.kernelResult?.toString() ?: ""
        } catch (e: Exception) {
            null
        }

        // A missing, empty or unreadable auth code becomes "000000", so both record types always
        // get a non-empty auth code.
        var safeAuthCode = try {
            callback.customMessage?.get("authCode")
        } catch (e: Exception) {
            null
        } ?: ""
        if (safeAuthCode.isEmpty()) {
            safeAuthCode = "000000"
        }

        val transactionId = try {
            callback.transactionId
        } catch (e: Exception) {
            null
        }
        // toString() on a missing code gives the text "null", which never equals "00", so such a
        // result is mapped as failed.
        val refusalCode = (try {
            callback.refusalCode
        } catch (e: Exception) {
            null
        }).toString()
        val amount = request.amountCents
        val origin = request.flowType()
        // The enum name of the SDK card type, or "" when it is absent or cannot be read.
        val cardTypeName = (try {
            callback.cardType
        } catch (e: Exception) {
            null
        })?.name ?: ""
        val bin = try {
            callback.issuerIdentificationNumber
        } catch (e: Exception) {
            null
        } ?: ""
        val maskedPan = try {
            callback.maskedPan
        } catch (e: Exception) {
            null
        } ?: ""

        // Success needs EMV acceptance, an outcome message id other than "20", and refusal code
        // "00". Every other result falls through to FailedTransaction2.
        if (callback.isEMVAccepted) {
            val outcomeMsgId = try {
                callback.outcomeMsgId
            } catch (e: Exception) {
                null
            }
            // Example: an accepted result with refusal code "00" and outcome id other than "20" is
            // a success; outcome "20", or any refusal code other than "00", leads to
            // FailedTransaction2.
            if (outcomeMsgId != "20" && refusalCode == "00") {
                var isDuplicate = false
                // Only sales go through the duplicate check and the save; refunds and voids skip
                // both.
                if (type == TransactionKind.Payment) {
                    val transaction = LastSuccessfulSaleTransaction.newBuilder()
                        .setCardNumber(maskedPan)
                        .setAmountCents(amount.toInt())
                        .setTimestamp(timestamp)
                        .build()
                    val store = duplicateTransactionChecker.lastSaleStore
                    val previous = store.currentSettings().lastSuccessfulSaleTransaction
                    // A stored sale with an empty card number counts as no previous sale, so no
                    // duplicate can be found against it.
                    if (previous.cardNumber.isNotEmpty()) {
                        // Same card and amount within a minute of the previous sale counts as a possible duplicate
                        val timeDiff = (transaction.timestamp - previous.timestamp).milliseconds
                        val withinOneMinute = timeDiff < 1.minutes
                        AppLogger.trace { "Previous sale: $previous, current sale: $transaction" }
                        isDuplicate = previous.cardNumber == transaction.cardNumber &&
                            previous.amountCents == transaction.amountCents && withinOneMinute
                        if (isDuplicate) {
                            AppLogger.debug(
                                "\ud83d\udd01\u26a0\ufe0f Possible duplicate within " +
                                    timeDiff.toLong(DurationUnit.SECONDS) + " seconds."
                            )
                            val cardNumber = transaction.cardNumber
                            // Both card fields hold the masked PAN from the SDK; the formatter
                            // joins it with the BIN for the first one.
                            duplicateTransactionChecker.analytics.logEvent(
                                "possible_duplicate_transaction_detected",
                                "previous_transaction_utc_time" to Instant.fromEpochMilliseconds(previous.timestamp)
                                    .toLocalDateTime(TimeZone.UTC).toString(),
                                "current_transaction_utc_time" to Instant.fromEpochMilliseconds(transaction.timestamp)
                                    .toLocalDateTime(TimeZone.UTC).toString(),
                                "time_diff_seconds" to timeDiff.toLong(DurationUnit.SECONDS).toString(),
                                "trx_card_number" to CardNumberFormatter.withBin(bin, cardNumber),
                                "trx_card_4_last_digits" to cardNumber,
                                "card_bin" to bin,
                                "trx_amount_cents" to transaction.amountCents.toString(),
                            )
                        } else {
                            AppLogger.debug("\ud83d\udc4d No duplicate detected.")
                        }
                    }
                    // Saved on the store's scope without waiting, so the mapping does not block on
                    // the write; each successful sale replaces the stored one, whether it was
                    // flagged or not.
                    store.scope.launch {
                        store.saveLastSuccessfulSale(transaction)
                    }
                }
                // The same SDK id fills both the acquirer and processor ids; a missing id becomes
                // "".
                val id = transactionId ?: ""
                val foreignId = transactionId ?: ""
                val orderInfo = request.transactionReferenceId
                val cardScheme = resolveCardScheme(callback)
                val processor = PaymentProcessor2.Yazara
                // Unlike bin above, this stays null when missing, and it is what goes into
                // cardBinNumber.
                val issuerId = try {
                    callback.issuerIdentificationNumber
                } catch (e: Exception) {
                    null
                }
                val resultOrigin = request.flowType()
                return SuccessfulTransaction(
                    items, discountCents = discount, tipCents = tipCents, possibleDuplicate = isDuplicate,
                    paymentProvider = cardScheme, acquirerTransactionId = id, processorTransactionId = foreignId,
                    trxType = type, trxFlow = resultOrigin, amountCents = amount, authCode = safeAuthCode,
                    acquirerErrorCode = refusalCode, cardLast4Digits = maskedPan, timeEpoch = timestamp,
                    cardType = cardTypeName, referenceId = orderInfo, processor = processor, cardBinNumber = issuerId,
                )
            }
        }

        // All error fields come from the SDK's transactionError; each is null when that object is
        // absent or reading it throws.
        val errorCode = try {
            callback.transactionError?.errorCode
        } catch (e: Exception) {
            null
        }
        val internalErrorCode = try {
            callback.transactionError?.internalErrorCode
        } catch (e: Exception) {
            null
        }
        val internalErrorSubCode = try {
            callback.transactionError?.internalErrorSubCode
        } catch (e: Exception) {
            null
        }
        val errorMessage = try {
            callback.transactionError?.errorMessage
        } catch (e: Exception) {
            null
        }
        val internalErrorMessage = try {
            callback.transactionError?.internalErrorMessage
        } catch (e: Exception) {
            null
        }
        // The failed record keeps null for a missing PAN and BIN, while the successful record uses
        // "" for the PAN.
        val failedMaskedPan = try {
            callback.maskedPan
        } catch (e: Exception) {
            null
        }
        val issuerId = try {
            callback.issuerIdentificationNumber
        } catch (e: Exception) {
            null
        }
        val processor = PaymentProcessor2.Yazara
        val cardScheme = resolveCardScheme(callback)
        val orderInfo = request.transactionReferenceId
        return FailedTransaction2(
            errorCode, internalErrorCode, internalErrorSubCode, errorMessage, internalErrorMessage,
            safeKernelResult, cardScheme, acquirerTransactionId = transactionId, processorTransactionId = transactionId,
            trxType = type, trxFlow = origin, amountCents = amount, authCode = safeAuthCode, acquirerErrorCode = refusalCode,
            cardLast4Digits = failedMaskedPan, timeEpoch = timestamp, cardType = cardTypeName, referenceId = orderInfo,
            processor = processor, cardBinNumber = issuerId,
        )
    }

    /** The card brand of the kernel's card type; brands the kernel doesn't tell apart are Unknown. */
    private fun resolveCardScheme(result: TransactionResult): ErrorInfo = when (result.cardType) {
        // Reads cardType directly, outside any try/catch.
        CardType.Visa -> ErrorInfo.Visa
        CardType.MasterCard -> ErrorInfo.Mastercard
        CardType.Amex -> ErrorInfo.Amex
        else -> ErrorInfo.Unknown
    }
}
