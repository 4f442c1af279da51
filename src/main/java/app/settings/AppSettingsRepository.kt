/*
 * Wraps the app-settings DataStore for the rest of the app. Reads go through toAppSettingsModel
 * into a StateFlow held in the process lifecycle scope. That flow collects only while it has
 * subscribers and is seeded by a blocking read when the repository is constructed. Writes hand
 * small transform objects to updateData, each copying the stored proto and changing one field.
 * Suspend setters return after the write; updateLastDeeplinkSale instead launches its save in the
 * repository's own scope.
 */
package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auth.remote.RequestHelpers.createIoScope
import app.payment.AppLanguage
import app.payment.SydaniaAppSettings
import checks.AppLogger
import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppSettingsRepository(
    context: Context
) {

    val scope = createIoScope(SupervisorJob())

    /**
     * This is the process-wide instance from the appSettingsDataStore delegate; helper classes
     * reach it through this public field to call updateData.
     */
    val dataStore: DataStore<AppSettings> = context.appSettingsDataStore

    /** Reactive model flow for observers (StateFlow). */
    val settingsFlow: StateFlow<SydaniaAppSettings> =
        dataStore.data
            .map { settings: AppSettings -> toAppSettingsModel(settings) }
            .stateIn(
                scope = ProcessLifecycleOwner.get().lifecycleScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = runBlocking { AppSettingsReader(this@AppSettingsRepository)() }
            )

    /** Synchronous snapshot of the current settings. */
    fun currentSettings(): SydaniaAppSettings = runBlocking { AppSettingsLoader(this@AppSettingsRepository)() }

    /**
     * DataStore runs updateData transforms one at a time, so concurrent setters each start from
     * the previous result and none overwrites a field changed by another.
     */
    suspend fun setShowCatalog(show: Boolean) {
        dataStore.updateData(UpdateShowCatalog(show))
    }

    suspend fun setTippingLanguage(language: AppLanguage) {
        dataStore.updateData(UpdateTippingLanguage(language))
    }

    suspend fun clearSettings() {
        // Replaces the whole stored proto with AppSettingsSerializer.defaultValue in one update
        // rather than clearing fields one by one.
        dataStore.updateData { AppSettingsSerializer.defaultValue }
        // Logged only after the reset has been written, since updateData suspends until then.
        AppLogger.log("App settings cleared")
    }

    /**
     * A second name for settingsFlow; both refer to the same StateFlow, so there is one shared
     * upstream collection.
     */
    val settingsState: StateFlow<SydaniaAppSettings> = settingsFlow

    fun updateLastDeeplinkSale(completedAtEpochSeconds: Long, saleResponse: String) {
        // This call does not suspend: the save is launched in scope and returns before the write
        // happens, so an immediate read may still show the previous sale.
        scope.launch { SaleDeeplinkSaver(this@AppSettingsRepository, saleResponse, completedAtEpochSeconds).save() }
    }

    /** The random id that this installation keeps for itself. */
    fun getDeviceId(): Flow<String?> = dataStore.data.map { it.randomDeviceId.ifEmpty { null } }

    suspend fun saveLocalPaymentProcessor(processor: LocalPaymentProcessor) = PaymentProcessorSaver(this, processor).save()

    suspend fun saveSendReportsEmail(email: String) = SaveSendReportsEmail(this, email)(scope)

    suspend fun saveRefundDeeplink(refundResponse: String, refundTime: Long) = RefundDeeplinkSaver(this, refundResponse, refundTime).save()

    suspend fun saveLastSuccessfulSale(transaction: LastSuccessfulSaleTransaction) = LastSaleSaver(this, transaction).save()
}

/** Other classes know this store as AppSettingsStore. */
typealias AppSettingsStore = AppSettingsRepository
