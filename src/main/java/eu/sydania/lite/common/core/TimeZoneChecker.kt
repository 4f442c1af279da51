/*
 * Checks whether the device's current UTC offset matches that of the time zone the server detected
 * for the device. The outcome goes to analytics, and on a mismatch whose warning has not been
 * shown yet, a two-button dialog appears on the current activity. state records the last outcome,
 * and pendingAction records what the user did (opened settings or dismissed), which is sent with
 * the next result event. openSettings starts collecting the foreground tracker's state into an
 * UpdateStateCollector before launching the settings screen. A missing or unparseable server zone
 * id is logged as completed with "NA" values.
 */
package eu.sydania.lite.common.core

import app.analytics.AppBuildTypeProvider
import app.auth.remote.RequestHelpers
import app.callbacks.AnalyticsLogger as CallbackAnalyticsLogger
import app.main.UserConfigAdapter
import app.home.transactions.AnalyticsLogger
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import checks.AppLogger
import dialogs.DialogHelper
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt

class TimeZoneChecker(
    private val appSettings: AppSettingsRepository,
    private val userDataRepository: UserDataRepository,
    private val settingsOpener: AppBuildTypeProvider,
    private val alertController: AlertController,
    private val analyticsLogger: AnalyticsLogger,
    private val updateFlows: ForegroundTracker,
    private val adapter: UserConfigAdapter
) {
    private val scope = RequestHelpers.createIoScope(SupervisorJob())
    /**
     * Start until checkTimeZone runs, then Completed or TimeZoneMismatch.
     */
    private var state = TimeZoneState.Start
    private var checkJob: Job? = null
    private var flowJob: Job? = null
    /**
     * None until the user opens settings or dismisses the dialog. Its serverValue is sent with
     * logDeviceTimeCheckResult.
     */
    private var pendingAction = PendingAction.None
    private val started = AtomicBoolean(false)

    fun openSettings() {
        // Cancels any earlier collection, so repeated calls leave one collector running.
        flowJob?.cancel()
        flowJob = updateFlows.state
            .onEach(UpdateStateCollector(this, null))
            .launchIn(scope)
        val intent = settingsOpener.settingsIntent.value
        settingsOpener.context.startActivity(intent)
        pendingAction = PendingAction.UpdateSettings
    }

    // Compares the device's current UTC offset with the one of the server-provided time zone
    // and reports the outcome to analytics.
    fun checkTimeZone() {
        // A null id yields null. TimeZone.of throws for an unknown id, and the catch turns that,
        // or a failure reading settings, into null so the "NA" branch runs.
        val serverTimeZone = try {
            val oldTimeZone = appSettings.currentSettings().serverDetectedDeviceTimeZoneIanaId
            oldTimeZone?.let { TimeZone.of(it) }
        } catch (e: Exception) {
            AppLogger.warn(message = "⚠️ No device timeZone received from backEnd")
            e.printStackTrace()
            null
        }
        serverTimeZone?.let { serverTZ ->
            val clientTZ = TimeZone.currentSystemDefault()
            // Offsets are compared at this instant, not zone ids: two different zones sharing an
            // offset count as the same, and zones matching only in part of the year match only
            // then.
            val clientOffset = clientTZ.offsetAt(Clock.System.now())
            val serverOffset = serverTZ.offsetAt(Clock.System.now())
            val isSameTimeZone = clientOffset == serverOffset
            // Positive when the device is ahead. Example: device +02:00 (7200 s) and server +05:30
            // (19800 s) give (7200 - 19800) / 60 = -210.
            val minutesDiff = (clientOffset.totalSeconds - serverOffset.totalSeconds) / 60
            analyticsLogger.logDeviceTimeCheckCompleted(
                isSameTimeZone.toString(),
                minutesDiff.toString(),
                clientTZ.id,
                serverTZ.id,
                appSettings.currentSettings().isTimeZoneCheckWarningShownOnce
            )
            when {
                isSameTimeZone -> {
                    state = TimeZoneState.Completed
                    analyticsLogger.logDeviceTimeCheckResult("success", pendingAction.serverValue)
                    analyticsLogger.setDescription("success")
                }
                else -> {
                    state = TimeZoneState.TimeZoneMismatch
                    // The flag is only read here, never set. The dialog appears only if an
                    // activity is available, but the shown event below is logged in either case.
                    if (!appSettings.currentSettings().isTimeZoneCheckWarningShownOnce) {
                        val dialog = TimeZoneMismatchAction(this, 2)
                        val dialog2 = TimeZoneMismatchAction(this, 3)
                        alertController.activity?.let { activity ->
                            AppLogger.debug("showTimeZoneMismatchPopup")
                            DialogHelper.showAlertDialog(
                                activity,
                                activity.getString(2131952871),
                                activity.getString(2131952865),
                                2131952864,
                                dialog,
                                2131952866,
                                dialog2,
                                false,
                                true,
                                true
                            )
                        }
                        CallbackAnalyticsLogger.logEvent(analyticsLogger.analytics, "time_zone_mismatch_dialog_shown")
                    }
                }
            }
        } ?: run {
            AppLogger.warn(message = "server time zone is null")
            state = TimeZoneState.Completed
            analyticsLogger.logDeviceTimeCheckCompleted(
                "NA",
                "NA",
                TimeZone.currentSystemDefault().id,
                "NA",
                appSettings.currentSettings().isTimeZoneCheckWarningShownOnce
            )
            analyticsLogger.setDescription("NA")
            analyticsLogger.logDeviceTimeCheckResult("NA", pendingAction.serverValue)
        }
    }

    /** The user left the mismatch dialog without changing the settings; the next check reports it. */
    fun dismissMismatch() {
        pendingAction = PendingAction.Dismissed
    }
}
