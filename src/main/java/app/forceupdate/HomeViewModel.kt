/*
 * Backs the force-update screen: keeps its state in a MutableStateFlow, starts collecting the
 * repository's download states when created, and turns the screen's three actions into analytics
 * events plus repository calls. Download progress comes back through HomeStateObserver and
 * HomeViewCollector kind 0, which rewrite this same state flow.
 */
package app.forceupdate

import app.home.transactions.AnalyticsLogger
import navigator.AppNavigator
import app.analytics.StringsProvider
import eu.sydania.lite.common.core.HomeRepository
import app.model.ParcelableRecord
import app.base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.analytics.logEvent
import app.model.AppStoreUpdateState
import app.model.Downloading
import app.model.ManualUpdateState
import app.model.SunmiUpdateType
import app.model.UrovoUpdateType
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class HomeViewModel(
    val updateState: ParcelableRecord,
    val homeAnalytics: AnalyticsLogger,
    val navigator: AppNavigator,
    val manualUpdater: HomeRepository,
    val helpCenterUrlProvider: StringsProvider
) :
    BaseViewModel<ForceUpdateViewState>(initialState = ForceUpdateViewState(updateState = updateState)) {

    /**
     * Declared before init, so the flow already exists when subscribeFlows starts the collection
     * that writes into it.
     */
    val viewState = MutableStateFlow(initialState)

    init {
        subscribeFlows()
    }

    /**
     * observeState and updateState both expose this same flow as read-only.
     */
    override fun observeState(): Flow<ForceUpdateViewState> = viewState.asStateFlow()

    /** The screen's state as ForceUpdateScreen collects it. */
    fun updateState(): StateFlow<ForceUpdateViewState> = viewState.asStateFlow()

    /**
     * The screen's buttons (ForceUpdateScreen), as the force-update action handler
     * (ActionDispatcher kind 2) does them: the device's app store, the APK download (its progress
     * starts at 0 on a manual update), the customer-support link.
     */
    fun handleAction(action: ForceUpdateAction) {
        when (action) {
            // Only an app-store update record with one of the two known store types opens a store;
            // any other record or type does nothing.
            ForceUpdateAction.OpenPlayStore -> when ((updateState as? AppStoreUpdateState)?.appStoreUpdateType) {
                SunmiUpdateType -> {
                    homeAnalytics.analytics.logEvent("app_force_update_click_sunmi_store", "app_update_type" to "force_update")
                    manualUpdater.launchSunmi()
                }
                UrovoUpdateType -> {
                    homeAnalytics.analytics.logEvent("app_force_update_click_urovo_store", "app_update_type" to "force_update")
                    manualUpdater.launchUrovo()
                }
                else -> {}
            }
            ForceUpdateAction.DownloadApp -> {
                val state = currentState().updateState
                if (state is ManualUpdateState) {
                    // Progress is set to 0 before the download starts, so the screen shows it at
                    // once; later values arrive through the collector. Nothing happens unless the
                    // record is a manual update.
                    viewState.update { it.copy(updateState = state.copy(downloadState = Downloading(0f))) }
                    homeAnalytics.analytics.logEvent("app_force_update_click_download_apk")
                    manualUpdater.downloadApk(state.url)
                }
            }
            ForceUpdateAction.ContactCustomerSupport -> {
                homeAnalytics.analytics.logEvent("app_force_update_click_contact_customer_support")
                manualUpdater.openLink(navigator.supportUrl())
            }
        }
    }

    private fun subscribeFlows() {
        // Launched in viewModelScope, so the collection is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            HomeStateObserver(this@HomeViewModel).invoke()
        }
    }

    companion object
}
