/*
 * Loads remote configuration through FirebaseConfigSource, turns its key-value pairs into one
 * RemoteConfig, and publishes it to observers. Construction launches a first fetch on the
 * repository's own coroutine scope. fetch activates the latest values, builds the config with
 * buildConfig, emits it on a one-slot replaying shared flow, and then records the time of success.
 * getConfigFlow hands out that flow with repeats removed. getConfig blocks the calling thread for
 * a fresh fetch, while config only rebuilds from the values already active.
 */
package app.remoteconfig

import app.auth.remote.RequestHelpers.createIoScope
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.common.remote_config.RegistrationVerificationDays
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import checks.log
import kotlin.time.Duration.Companion.milliseconds

class RemoteConfigRepository(
    internal val source: FirebaseConfigSource = FirebaseConfigSource(),
    internal val settings: ForegroundTracker = ForegroundTracker(),
) {
    /**
     * Epoch milliseconds of the last successful fetch. It stays 0 until a fetch succeeds, and a
     * failed fetch leaves it as it was.
     */
    internal var lastFetchTimeMillis = 0L
    internal var fetchJob: Job? = null
    /**
     * SupervisorJob keeps the scope alive if the first fetch coroutine fails, so later launches on
     * it still run.
     */
    internal val scope = createIoScope(SupervisorJob())

    /**
     * replay = 1 hands each new collector the latest emitted config at once. Before the first
     * successful fetch there is nothing to replay, so collectors wait. With no extra buffer, emit
     * suspends while a collector has not yet taken the previous value.
     */
    internal val configUpdates = MutableSharedFlow<RemoteConfig>(replay = 1)

    /**
     * Pairs each remote key with its fallback value. The values are of mixed types (Int, Boolean
     * and String), and the registration entry is the JSON text that buildConfig decodes.
     */
    internal val defaultValues: Map<String, Any> =
        mapOf(
            KEY_CONFIG_FETCH_INTERVAL_MINUTES to FETCH_INTERVAL_MINUTES,
            KEY_REGISTRATION_VERIFICATION_DAYS to DEFAULT_REGISTRATION_VERIFICATION_DAYS,
            KEY_TIME_ZONE_IP_CLOUDFRONT_CHECK_ENABLED to DEFAULT_TIME_ZONE_IP_CLOUDFRONT_CHECK_ENABLED,
            KEY_WTA_IMAGING_TIMEOUT_SECONDS to DEFAULT_WTA_IMAGING_TIMEOUT_SECONDS,
            KEY_WS_MAX_RETRY_ATTEMPTS to DEFAULT_WS_MAX_RETRY_ATTEMPTS,
            KEY_WS_RETRY_MAX_DELAY_SECONDS to DEFAULT_WS_RETRY_MAX_DELAY_SECONDS,
            KEY_WS_RETRY_INITIAL_DELAY_SECONDS to DEFAULT_WS_RETRY_INITIAL_DELAY_SECONDS,
            KEY_QR_REVIEW_ENABLED to DEFAULT_QR_REVIEW_ENABLED,
            KEY_SPLIT_PAYMENT_ENABLED to DEFAULT_SPLIT_PAYMENT_ENABLED,
            KEY_TERMINAL_ONLINE_PAYMENTS_ENABLED to DEFAULT_TERMINAL_ONLINE_PAYMENTS_ENABLED,
            KEY_PROTOCOL_17_ENABLED to DEFAULT_PROTOCOL_17_ENABLED,
            MINIMUM_SALE_AMOUNT to DEFAULT_MINIMUM_SALE_AMOUNT,
            POS_REGISTRATION_ENABLED to DEFAULT_POS_REGISTRATION_ENABLED,
            KEY_PAX_SHOW_ICC_LIGHT to DEFAULT_PAX_SHOW_ICC_LIGHT,
            KEY_HELP_CENTER_BASE_WEB_URL to DEFAULT_HELP_CENTER_BASE_WEB_URL,
            KEY_SOFT_DECLINE_RESPONSE_CODES to DEFAULT_SOFT_DECLINE_RESPONSE_CODES,
            KEY_ONLINE_PAYMENT_SESSION_TIMEOUT_SECONDS to DEFAULT_ONLINE_PAYMENT_SESSION_TIMEOUT_SECONDS,
            KEY_AUTO_CLOSE_ECR17_RESULT_DURATION_MS to DEFAULT_AUTO_CLOSE_ECR17_RESULT_DURATION_MS,
            KEY_DORVA_TIA_DIALOG_ENABLED to DEFAULT_DORVA_TIA_DIALOG_ENABLED,
        )
    /**
     * Drops a config that equals the one just passed on, so collectors see only changes, judged by
     * RemoteConfig equality.
     */
    internal val configFlow: Flow<RemoteConfig> =
        configUpdates.asSharedFlow().distinctUntilChanged()

    init {
        // Runs once per instance, right after construction, without blocking the constructor, and
        // the launched coroutine is a child of scope.
        scope.launch {
            fetchAndApply(this@RemoteConfigRepository)
        }
    }

    /**
     * The KEY_ constants, with MINIMUM_SALE_AMOUNT and POS_REGISTRATION_ENABLED, name remote
     * parameters that buildConfig reads. The DEFAULT_ constants and FETCH_INTERVAL_MINUTES are
     * their fallbacks, paired in defaultValues.
     */
    internal companion object {
        private const val KEY_CONFIG_FETCH_INTERVAL_MINUTES = "config_fetch_interval_minutes"
        private const val KEY_REGISTRATION_VERIFICATION_DAYS = "registration_verification_days"
        private const val KEY_TIME_ZONE_IP_CLOUDFRONT_CHECK_ENABLED = "time_zone_ip_cloudfront_check_enabled"

        // WTA settings
        private const val KEY_WTA_IMAGING_TIMEOUT_SECONDS = "wta_timeout_seconds"

        // WS settings
        private const val KEY_WS_MAX_RETRY_ATTEMPTS = "ws_max_retry_attempts"
        private const val KEY_WS_RETRY_MAX_DELAY_SECONDS = "ws_retry_max_delay_seconds"
        private const val KEY_WS_RETRY_INITIAL_DELAY_SECONDS = "ws_retry_initial_delay_seconds"

        // QR Review settings
        private const val KEY_QR_REVIEW_ENABLED = "qr_review_enabled"

        // Split payment settings
        private const val KEY_SPLIT_PAYMENT_ENABLED = "split_payment_enabled"

        private const val KEY_TERMINAL_ONLINE_PAYMENTS_ENABLED = "terminal_online_payments_enabled"

        // Pax settings
        private const val KEY_PAX_SHOW_ICC_LIGHT = "pax_show_icc_light"

        private const val KEY_PROTOCOL_17_ENABLED = "protocol_17_enabled"

        private const val MINIMUM_SALE_AMOUNT = "minimum_sale_amount"

        // POS Related Settings
        private const val POS_REGISTRATION_ENABLED = "pos_registration_enabled"

        private const val KEY_HELP_CENTER_BASE_WEB_URL = "help_center_base_web_url"

        private const val KEY_SOFT_DECLINE_RESPONSE_CODES = "soft_decline_response_codes"

        private const val KEY_ONLINE_PAYMENT_SESSION_TIMEOUT_SECONDS = "online_payment_session_timeout_seconds"

        private const val KEY_AUTO_CLOSE_ECR17_RESULT_DURATION_MS = "auto_close_ecr17_result_duration_ms"

        private const val KEY_DORVA_TIA_DIALOG_ENABLED = "dorva_tia_dialog_enabled"

        /**
         * Default values
         */
        private const val FETCH_INTERVAL_MINUTES = 30
        /**
         * buildConfig decodes this to minDays 2 and maxDays 3.
         */
        private const val DEFAULT_REGISTRATION_VERIFICATION_DAYS = """{"minDays":2,"maxDays":3}"""
        private const val DEFAULT_TIME_ZONE_IP_CLOUDFRONT_CHECK_ENABLED = false
        private const val DEFAULT_WTA_IMAGING_TIMEOUT_SECONDS = 3
        private const val DEFAULT_WS_MAX_RETRY_ATTEMPTS = 5
        private const val DEFAULT_WS_RETRY_MAX_DELAY_SECONDS = 10
        private const val DEFAULT_WS_RETRY_INITIAL_DELAY_SECONDS = 2
        private const val DEFAULT_QR_REVIEW_ENABLED = false
        private const val DEFAULT_SPLIT_PAYMENT_ENABLED = false
        private const val DEFAULT_TERMINAL_ONLINE_PAYMENTS_ENABLED = false
        private const val DEFAULT_PROTOCOL_17_ENABLED = false
        private const val DEFAULT_MINIMUM_SALE_AMOUNT = 15
        private const val DEFAULT_POS_REGISTRATION_ENABLED = false
        private const val DEFAULT_PAX_SHOW_ICC_LIGHT = false
        private const val DEFAULT_HELP_CENTER_BASE_WEB_URL = "https://support.example/hc"
        /**
         * An empty string becomes an empty list in buildConfig, because split yields one empty
         * piece and the filter removes it.
         */
        private const val DEFAULT_SOFT_DECLINE_RESPONSE_CODES = ""
        /**
         * Equals 900 seconds.
         */
        private const val DEFAULT_ONLINE_PAYMENT_SESSION_TIMEOUT_SECONDS = 15 * 60 // 15 minutes
        private const val DEFAULT_AUTO_CLOSE_ECR17_RESULT_DURATION_MS = 60000 // 1 minute
        private const val DEFAULT_DORVA_TIA_DIALOG_ENABLED = false
    }

    /**
     * Any exception from fetching, building or emitting is logged and ends the call, so
     * lastFetchTimeMillis is not updated. Nothing is rethrown to the caller.
     */
    internal suspend fun fetch() {
        try {
            log { "Fetching remote config" }
            // Activation has to come first, because buildConfig reads whatever values are active
            // at the moment it is called.
            source.fetchAndActivate()
            val configBuilt = buildConfig(source)
            log { "Fetched config: $configBuilt" }
            configUpdates.emit(configBuilt)
        } catch (e: Exception) {
            log(throwable = e) { "Error fetching remote config" }
            return
        }
        try {
            // Reached only after the emit has returned. Stores the current system time in epoch
            // milliseconds.
            lastFetchTimeMillis = Clock.System.now().toEpochMilliseconds() // Success
        } catch (e: Exception) {
            log(throwable = e) { "Error fetching remote config" }
        }
    }

    /**
     * Reads every field from the given source's active values at call time. It neither fetches nor
     * caches, so two calls can differ if an activation happens between them.
     */
    internal fun buildConfig(source: FirebaseConfigSource): RemoteConfig {
        val json = Json
        // The default Json instance throws on malformed text or unknown keys. Inside fetch that is
        // caught and nothing is emitted, but from other callers it propagates.
        val registrationVerificationDays = json.decodeFromString<RegistrationVerificationDays>(source.getString(KEY_REGISTRATION_VERIFICATION_DAYS))

        // Each duration is a millisecond count turned into a Duration, so 60000 gives one minute.
        // For softDeclineResponseCodes, the text " 05, 51,,61 " splits into " 05", " 51", "" and
        // "61 ". Trimming gives 05, 51, an empty string and 61, and the filter leaves 05, 51 and
        // 61.
        return RemoteConfig(
            autoCloseDuration = AutoCloseDuration(
                appToAppSuccessDuration = source.getLong("auto_close_app_to_app_success_result_duration_ms").milliseconds,
                appToAppFailureDuration = source.getLong("auto_close_app_to_app_failure_result_duration_ms").milliseconds,
                webToAppSuccessDuration = source.getLong("auto_close_web_to_app_success_result_duration_ms").milliseconds,
                webToAppFailureDuration = source.getLong("auto_close_web_to_app_failure_result_duration_ms").milliseconds,
                ecr17ResultDuration = source.getLong(KEY_AUTO_CLOSE_ECR17_RESULT_DURATION_MS).milliseconds,
            ),
            configFetchIntervalMinutes = source.getLong(KEY_CONFIG_FETCH_INTERVAL_MINUTES),
            contactUsEmail = source.getString("contact_us_email"),
            timeAccuracyAllowedOffsetInSeconds = source.getLong("time_accuracy_allowed_offset_in_seconds"),
            registrationVerificationDaysMin = registrationVerificationDays.minDays,
            registrationVerificationDaysMax = registrationVerificationDays.maxDays,
            timeZoneCheckEnabled = source.getBoolean(KEY_TIME_ZONE_IP_CLOUDFRONT_CHECK_ENABLED),
            wtaTimeoutSeconds = source.getLong(KEY_WTA_IMAGING_TIMEOUT_SECONDS),
            wsMaxRetryAttempts = source.getLong(KEY_WS_MAX_RETRY_ATTEMPTS),
            wsRetryMaxDelaySeconds = source.getLong(KEY_WS_RETRY_MAX_DELAY_SECONDS),
            wsRetryInitialDelaySeconds = source.getLong(KEY_WS_RETRY_INITIAL_DELAY_SECONDS),
            qrReviewEnabled = source.getBoolean(KEY_QR_REVIEW_ENABLED),
            splitPaymentEnabled = source.getBoolean(KEY_SPLIT_PAYMENT_ENABLED),
            onlinePaymentEnabled = source.getBoolean(KEY_TERMINAL_ONLINE_PAYMENTS_ENABLED),
            protocol17Enabled = source.getBoolean(KEY_PROTOCOL_17_ENABLED),
            minimumSaleAmount = source.getLong(MINIMUM_SALE_AMOUNT),
            braveDorEnabled = source.getBoolean(POS_REGISTRATION_ENABLED),
            paxShowIccLight = source.getBoolean(KEY_PAX_SHOW_ICC_LIGHT),
            helpCenterBaseWebUrl = source.getString(KEY_HELP_CENTER_BASE_WEB_URL),
            softDeclineResponseCodes = source.getString(KEY_SOFT_DECLINE_RESPONSE_CODES).split(",").map { it.trim() }.filter { it.isNotEmpty() },
            onlinePaymentSessionTimeoutSeconds = source.getLong(KEY_ONLINE_PAYMENT_SESSION_TIMEOUT_SECONDS),
            dorvaTiaDialogEnabled = source.getBoolean(KEY_DORVA_TIA_DIALOG_ENABLED),
        )
    }

    /**
     * Blocks the calling thread until a fetch attempt ends, then builds again. After a failed
     * fetch it still returns a config, built from the values that were active before the attempt.
     */
    fun getConfig(): RemoteConfig =
        runBlocking {
            fetch()
            // This call sits outside fetch's try, so a decoding error here is thrown to the
            // caller. After a successful fetch it rebuilds the same values fetch just emitted.
            buildConfig(source)
        }

    /** The current config, as the screens read it: the values fetched so far (a fetch here, inside a collector of configFlow on the main thread, waits on itself). */
    fun config(): RemoteConfig = buildConfig(source)

    /**
     * Every call returns the same flow instance, so all collectors share its replayed latest
     * value.
     */
    fun getConfigFlow(): Flow<RemoteConfig> =
        configFlow
}
