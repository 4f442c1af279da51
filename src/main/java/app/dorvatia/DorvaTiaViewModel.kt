/*
 * Keeps the waiting screen's state in a MutableStateFlow and feeds it from two streams started in
 * init: device info supplies deviceName, and the manager's state supplies connectionState and
 * whether Retry shows. observeState exposes that flow, and each time it is collected it first
 * syncs the stored business logo with the user-details logo. handleAction turns the screen's two
 * actions into a reconnect or a back navigation.
 */
package app.dorvatia

import androidx.lifecycle.viewModelScope
import app.analytics.AppBuildTypeProvider
import navigator.AppNavigator
import app.base.BaseViewModel
import app.dorvatia.ConnectionStatus
import app.home.transactions.AnalyticsLogger
import app.settings.UserDataRepository
import app.ui.compose.TextResource
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * debug is true for any non-release build, and deviceName starts null, so qrPayload is empty until
 * device info arrives.
 */
class DorvaTiaViewModel(
    private val navigator: AppNavigator,
    @JvmField internal val dorvaTiaManager: DorvaTiaManager,
    appBuildTypeProvider: AppBuildTypeProvider,
    private val homeAnalytics: AnalyticsLogger,
    internal val userSettingsStore: UserDataRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
) : BaseViewModel<DorvaTiaViewState>(
    initialState = DorvaTiaViewState(
        connectionState = ConnectionStatus.Disconnected,
        title = TextResource(R.string.wta_expected_device_header),
        logoUrl = userSettingsStore.getUserDetailsLogoUrl(),
        deviceName = null,
        debug = appBuildTypeProvider.isRelease().not(),
        showRetryButton = false
    )
) {

    /**
     * Seeded with the same state given to BaseViewModel. Every change goes through update, which
     * applies each copy atomically, so the two collectors below don't overwrite each other's
     * fields.
     */
    internal val stateFlow: MutableStateFlow<DorvaTiaViewState> = MutableStateFlow(initialState)

    init {
        viewModelScope.launch {
            // filterNotNull skips the time before device info is known, and each later value
            // replaces deviceName.
            deviceInfoProvider.infoFlow.asStateFlow().filterNotNull().collect { info ->
                stateFlow.update {
                    it.copy(deviceName = info.getDeviceName())
                }
            }
        }
        // Each status from the manager replaces connectionState. Retry is shown only while
        // Disconnected, and any other status hides it.
        dorvaTiaManager.state.map { it.status }.onEach {
            stateFlow.update { state ->
                state.copy(connectionState = it, showRetryButton = it == ConnectionStatus.Disconnected)
            }
        }.launchIn(viewModelScope)
    }

    override fun observeState(): Flow<DorvaTiaViewState> = stateFlow.asStateFlow()
        .onStart {
            // This runs on every new collection. When the stored logo differs from
            // getUserDetailsLogoUrl, it is saved and pushed into state, replacing the constructor
            // value.
            if (userSettingsStore.getBusinessLogoUrl() != userSettingsStore.getUserDetailsLogoUrl()) {
                // The URL is saved before state is updated, so a later collection finds both
                // values equal and skips this block.
                userSettingsStore.setBusinessLogoUrl(userSettingsStore.getUserDetailsLogoUrl())
                stateFlow.update { it.copy(logoUrl = userSettingsStore.getUserDetailsLogoUrl()) }
            }
        }

    /** The screen's buttons: Retry opens the web-to-app socket again; Cancel leaves the waiting screen. */
    fun handleAction(action: DorvaTiaAction) {
        when (action) {
            // The new status is not set here; it reaches the screen through the manager-state
            // collector started in init.
            DorvaTiaAction.Retry -> dorvaTiaManager.connect()
            DorvaTiaAction.Cancel -> navigator.navigateBack()
        }
    }

    companion object
}
