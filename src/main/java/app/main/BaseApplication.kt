/*
 * Runs the app's one-time start-up work, but only in the main process. It first builds the
 * AppContainer that every later step reads through serviceLocator, then starts the payment,
 * printer and NFC services. Next it classifies device memory, registers log sinks, moves any
 * legacy login tokens into secure storage and publishes a shared typeface dispatcher. It then
 * attaches long-lived flow collectors for startup readiness and foreground/background state,
 * schedules three daily maintenance workers, and wraps the default uncaught exception handler.
 * Order matters: serviceLocator must be assigned first, and the token migration blocks until it
 * finishes, before any collector or worker is set up.
 */
package app.main

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.res.ResourcesCompat
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.analytics.logEvent
import app.lifecycle.BackgroundExecutionDetector
import checks.AppLogger
import app.system.SystemMemoryService
import app.typeface.TypefaceRegistry
import app.ui.WtaMessageDispatcher
import eu.sydania.lite.R
import eu.sydania.lite.common.core.DeleteOldConfirmedTransactionWorker
import eu.sydania.lite.common.core.DeleteOldUnconfirmedTransactionWorker
import eu.sydania.lite.common.core.LogFilesMaintenanceWorker
import eu.sydania.lite.common.data.domain.AuthTokens
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch

/**
 * Abstract, so only a concrete subclass can be created as the process's Application.
 */
abstract class BaseApplication : Application() {

    /**
     * Assigned only in the main process; reading it in any other process throws
     * UninitializedPropertyAccessException.
     */
    lateinit var serviceLocator: AppContainer
    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings or the scope, and
     * Dispatchers.Main runs its coroutines on the main thread.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        val processName = Application.getProcessName()

        // Secondary processes of the same app also create this Application; they skip all of the
        // set-up below.
        if (processName == packageName) {
            /* --- Service Locator (Manual Dependency Injection) --- */
            serviceLocator = AppContainer(this)
            val paymentPlugin = serviceLocator.appServices.plugin
            // Initialization runs in the plugin's own scope, so onCreate continues without waiting
            // for it.
            paymentPlugin.scope.launch {
                paymentPlugin.initialize()
            }
            val printerManager = serviceLocator.ecrCommunicator.printerHelpers
            printerManager.adapters.forEach { it.bindPrinterService() }
            // Skipped, together with its analytics event, when the container has no NFC manager.
            serviceLocator.nfcManager?.let { nfcManager ->
                logEvent(serviceLocator.analytics, "reset_nfc_status")
                nfcManager.connectAndApply(3)
            }

            // Devices with less than 3 GiB of total memory are treated as low-memory devices
            val memoryInfo = ActivityManager.MemoryInfo()
            getSystemService(ActivityManager::class.java).getMemoryInfo(memoryInfo)
            // Total bytes are divided by 2^30: 2,147,483,648 bytes gives 2.0 and counts as low
            // memory, while exactly 3 GiB gives 3.0 and does not.
            SystemMemoryService.isLowMemoryDevice = memoryInfo.totalMem / 1.073741824E9 < 3.0

            // Init logs
            AppLogger.register(serviceLocator.fileLogger)
            AppLogger.register(serviceLocator.consoleLogger)
            AppLogger.register(serviceLocator.remoteLogger)

            // Stored tokens equal to the default instance mean secure storage holds none, which
            // triggers the legacy migration.
            var doesUserDetailsExist = serviceLocator.securePrefs.getAuthTokens() != AuthTokens.getDefaultInstance()

            if (!doesUserDetailsExist) {
                val sharedPref: SharedPreferences = this.getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                // Missing keys become empty strings, and the migration is told old details exist
                // only when both tokens are non-empty.
                val idToken = sharedPref.getString("id_token", null) ?: ""
                val refreshToken = sharedPref.getString("refresh_token", null) ?: ""
                val doesOldUserDetailsExist: Boolean = idToken.isNotEmpty() && refreshToken.isNotEmpty()
                // runBlocking holds the main thread until the migration returns.
                runBlocking {
                    migrateLegacyTokens(this@BaseApplication, idToken, refreshToken, doesOldUserDetailsExist)
                }
                // The legacy keys are overwritten with empty strings rather than removed, and
                // apply writes them asynchronously; while the secure tokens stay at their default,
                // each later start repeats the migration with empty values and false.
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putString("id_token", "")
                editor.putString("refresh_token", "")
                editor.apply()
            }

            val messageDispatcher = WtaMessageDispatcher(
                ResourcesCompat.getFont(this, R.font.source_code_pro),
                ResourcesCompat.getFont(this, R.font.source_code_pro_bold),
                ResourcesCompat.getFont(this, R.font.source_code_pro_italic),
                ResourcesCompat.getFont(this, R.font.source_code_pro_bold_italic),
                ResourcesCompat.getFont(this, R.font.exo2_bold),
                10
            )
            // Stored in a global registry, so code outside the container reads this one instance.
            TypefaceRegistry.dispatcher = messageDispatcher

            logEvent(serviceLocator.analytics, "application_started")
            // start may suspend until startup reaches Ready before it launches the foreground
            // service.
            appScope.launch { OverlayServiceStarter(this@BaseApplication, this@BaseApplication).start() }
            // The ECR payment listener starts and stops itself with the settings and the foreground state from here on.
            serviceLocator.ecrStateMonitor.ensureJobs()
            // autoStart runs on every Ready emission; GlobalScope keeps collecting for the life of
            // the process. Once the user data is there, the web-to-app socket connects (a no-op outside that payment mode).
            serviceLocator.startupManager.state.onEach {
                if (it == AppStartupState.Ready) {
                    serviceLocator.orderCheckoutManager.connect()
                }
            }.launchIn(GlobalScope)
            registerActivityLifecycleCallbacks(BackgroundExecutionDetector)
            // Each foreground/background change of the app is logged (app_in_foreground / app_in_background).
            @Suppress("UNCHECKED_CAST")
            serviceLocator.appLifecycleProvider.state.onEach(AppLifecycleTracker(this, null) as suspend (app.payment.AppLifecycleState) -> Unit).launchIn(appScope)

            // Schedule a periodic worker to perform daily maintenance on log files.
            val workRequest = PeriodicWorkRequestBuilder<LogFilesMaintenanceWorker>(1, TimeUnit.DAYS).build()
            // CANCEL_AND_REENQUEUE replaces any work already scheduled under this name on every
            // main-process start, which restarts its daily schedule.
            WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork(
                    "log_files_maintenance",
                    ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                    workRequest
                )

            val deleteOldTransactionsWorkRequest = PeriodicWorkRequestBuilder<DeleteOldUnconfirmedTransactionWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "delete_old_transactions", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, deleteOldTransactionsWorkRequest
            )

            val deleteConfirmedWorkRequest = PeriodicWorkRequestBuilder<DeleteOldConfirmedTransactionWorker>(1, TimeUnit.DAYS).build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "delete_old_confirmed_transactions", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, deleteConfirmedWorkRequest
            )

            // The previous default handler is read before it is replaced and is handed to
            // StringUnpacker.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(StringUnpacker(this, handler))
        }
    }
}
