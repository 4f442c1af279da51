/*
 * Forwards app logs and user events to Firebase Crashlytics. As a LogTree, log records priorities
 * with ordinal 4 or 5 as non-fatal exceptions. As a UserCallback, state changes become log lines,
 * user details become custom keys, and a success message sets the user id. On construction and on
 * onRetry, one coroutine on the shared scope tags reports with the device id, first under a
 * generic key and then under a key named for the terminal type.
 */
package app.analytics2

import app.callbacks.AmountStrikeContent
import app.callbacks.UserCallback
import app.auth.remote.RequestHelpers.createIoScope
import app.payment.TerminalType
import checks.LogPriority
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.settings.UserDetailsHelpers
import checks.LogTree
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.data.domain.UserDetails
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AnalyticsLogger(
    private val deviceInfoSource: DeviceInfoProvider,
) : LogTree(), UserCallback {
    /**
     * @param rawThrowable nullable
     */
    override fun log(tag: String?, priority: LogPriority, message: String, rawThrowable: Throwable?) {
        // Only priorities with ordinal 4 or 5 are reported to Crashlytics
        when (priority.ordinal) {
            0, 1, 2, 3 -> {}
            4, 5 -> {
                // With no throwable, the message is wrapped in a new Exception, so a report is
                // still recorded.
                val throwable: Throwable = rawThrowable ?: Exception(message.orEmpty())
                // The message is written to the Crashlytics log before the exception is recorded,
                // so it appears with that report.
                message?.let { FirebaseCrashlytics.getInstance().log(it) }
                FirebaseCrashlytics.getInstance().recordException(throwable)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * This must stay above init: Kotlin runs property initializers and init blocks in text order,
     * so scope would not be set yet when init launches.
     */
    private val scope = createIoScope(SupervisorJob())

    init {
        scope.launch {
            setUniqueDeviceKey()
            // Both keys are set in sequence within one coroutine, and each function reads device
            // info on its own.
            fetchDeviceKey()
        }
    }

    override fun onStateChanged(state: AmountStrikeContent) {
        // For example, label "Paid" with details {a=1, b=2} logs "Paid a=1, b=2". A null or empty
        // map logs the label alone.
        val detailsText: String = state.details?.takeIf { it.isNotEmpty() }?.let { map ->
            " " + map.toList().joinToString { "${it.first}=${it.second}" }
        }.orEmpty()
        FirebaseCrashlytics.getInstance().log("${state.label}$detailsText")
    }

    override fun onRetry() {
        // This clears the user id before the device keys are set again. onSuccessMessage sets it
        // back to an email.
        FirebaseCrashlytics.getInstance().setUserId("") //resetting
        scope.launch {
            setUniqueDeviceKey()
            fetchDeviceKey()
        }
    }

    override fun onUserDetails(userDetails: UserDetails) {
        userDetails.run {
            // Each setCustomKey overwrites any earlier value for that key, so a later call
            // replaces all of these.
            FirebaseCrashlytics.getInstance().setCustomKey("full_name", userName)
            FirebaseCrashlytics.getInstance().setCustomKey("business_name", businessName)
            FirebaseCrashlytics.getInstance().setCustomKey("business_trade_name", businessTradeName)
            FirebaseCrashlytics.getInstance().setCustomKey("business_id", businessId)
            FirebaseCrashlytics.getInstance().setCustomKey("business_status", businessStatus.name)
            FirebaseCrashlytics.getInstance().setCustomKey("email", email)
            FirebaseCrashlytics.getInstance().setCustomKey(
                "has_transaction_tags",
                UserDetailsHelpers.hasSelectionTags(this).toString()
            )
            FirebaseCrashlytics.getInstance().setCustomKey("business_role", role.name)
            FirebaseCrashlytics.getInstance().setCustomKey("user_id", userId)
            FirebaseCrashlytics.getInstance().setCustomKey("mcc", mcc)
        }
    }

    override fun onErrorMessage(message: String) {
    }

    /** Crash reports carry no screen description. */
    override fun setDescription(description: String) {
    }


    override fun onSuccessMessage(email: String) {
        FirebaseCrashlytics.getInstance().setUserId(email)
    }

    /**
     * Only ANDROID, SUNMI and PAX set unique_device_key; IOS and UNSPECIFIED set nothing.
     */
    suspend fun setUniqueDeviceKey() {
        val info = deviceInfoSource.getDeviceInfo()
        when (info.deviceType) {
            TerminalType.UNSPECIFIED -> {
            }

            TerminalType.ANDROID, TerminalType.SUNMI, TerminalType.PAX -> {
                FirebaseCrashlytics.getInstance().setCustomKey("unique_device_key", info.id)
            }

            TerminalType.IOS -> {
            }
        }
    }

    private suspend fun fetchDeviceKey() {
        val info = deviceInfoSource.getDeviceInfo()
        val deviceType = info.deviceType
        val key = info.id
        when (deviceType) {
            TerminalType.UNSPECIFIED -> {
            }

            // An ANDROID device therefore carries the same id under both unique_device_key and
            // androidDeviceId.
            TerminalType.ANDROID -> {
                FirebaseCrashlytics.getInstance().setCustomKey("androidDeviceId", key)
            }

            TerminalType.SUNMI -> {
                FirebaseCrashlytics.getInstance().setCustomKey("sunmiSerialNumber", key)
            }

            TerminalType.PAX -> {
                FirebaseCrashlytics.getInstance().setCustomKey("paxSerialNumber", key)
            }

            TerminalType.IOS -> {
            }
        }
    }
}
