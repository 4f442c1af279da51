package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common.coroutines.createIoScope
import app.payment.AppLanguage
import app.payment.SydaniaAppSettings
import checks.Logger2
import eu.sydania.lite.common.data.domain.AppSettings
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Constructing this blocks the calling thread until the stored settings are first read, so
 * settingsFlow starts from real data.
 */
internal class AppSettingsRepository(
    context: Context
) {

    /**
     * SupervisorJob keeps one failed launch, such as a deeplink save, from cancelling the other
     * jobs in this scope.
     */
    private val scope = createIoScope(SupervisorJob())

    val dataStore: DataStore<AppSettings> = context.appSettingsDataStore

    /** Reactive model flow for observers (StateFlow). */
    val settingsFlow: StateFlow<SydaniaAppSettings> =
        dataStore.data
            .map { settings: AppSettings -> toAppSettingsModel(settings) }
            .stateIn(
                scope = ProcessLifecycleOwner.get().lifecycleScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = runBlocking(block = AppSettingsReader(this))
            )

    /** Synchronous snapshot of the current settings. */
    fun currentSettings(): SydaniaAppSettings = runBlocking(block = AppSettingsLoader(this))

    suspend fun setShowCatalog(show: Boolean) {
        dataStore.updateData(BooleanSettingUpdater(show))
    }

    suspend fun setTippingLanguage(language: AppLanguage) {
        dataStore.updateData(UpdateTippingLanguage(language))
    }

    suspend fun clearSettings() {
        // Every field is replaced with the serializer default, not only the fields set elsewhere
        // in this class.
        dataStore.updateData { AppSettingsSerializer.defaultValue }
        Logger2.log("App settings cleared")
    }

    val settingsState: StateFlow<SydaniaAppSettings> = settingsFlow

    fun updateLastDeeplinkSale(completedAtEpochSeconds: Long, saleResponse: String) {
        // Returns before the sale response is written; callers cannot wait for the save.
        scope.launch(block = SaleDeeplinkSaver(this, saleResponse, completedAtEpochSeconds))
    }
}
