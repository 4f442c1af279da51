package eu.sydania.lite.common.core

import app.home.transactions.AnalyticsLogger
import app.settings.AppSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Follows the payment processor that the backend sets in the app settings. The payment manager is built with the
 * processor of the start, so a later switch is logged (type "backend") and the "processor updated" popup asks for a
 * restart. The container launches it in its sync scope, in non-debug builds only.
 */
class BackgroundSyncJob(private val sync: SyncState) : suspend (CoroutineScope) -> Unit {

    /** What the job works with, as the container sets it. */
    class SyncState {
        lateinit var host: AppSettingsRepository
        lateinit var store: AlertController
        lateinit var tracker: AnalyticsLogger
        lateinit var context: CoroutineScope
        /** One switch is reported at a time. */
        lateinit var state: Mutex
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // The settings flow starts with the stored settings, the processor this run was started with.
        sync.host.settingsFlow.map { it.paymentProcessor }.distinctUntilChanged().drop(1).collect { processor ->
            sync.state.withLock {
                sync.tracker.logPaymentProcessorSwitched(processor)
                sync.store.showProcessorChangedPopup()
            }
        }
    }
}
