package app.devicecheck

import androidx.lifecycle.viewModelScope
import navigator.AppNavigator
import app.base.BaseViewModel
import app.base.ErrorState
import app.home.transactions.AnalyticsLogger
import app.home.transactions.LogoutManager
import app.realtime.RemoteApiClient
import app.settings.AuthTokensStore
import app.settings.UserDetailsStore
import app.analytics.logEvent
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.StartupStateResolver
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen model for the device check. The state starts not loading, Idle, and with no logout
 * dialog; the check itself starts from init.
 */
class CheckDeviceViewModel(
    internal val homeApi: RemoteApiClient,
    internal val userDetailsStore: UserDetailsStore,
    internal val deviceInfoProvider: DeviceInfoProvider,
    private val authTokensStore: AuthTokensStore,
    private val rootKeyResolver: StartupStateResolver,
    private val navigator: AppNavigator,
    private val logoutHelper: LogoutManager,
    internal val homeAnalytics: AnalyticsLogger
) : BaseViewModel<CheckDeviceConfigViewState>(
    initialState = CheckDeviceConfigViewState(
        loading = false,
        checkState = Idle.instance,
        showLogoutConfirmDialog = null
    )
) {
    companion object

    // State holding the current state of the check
    internal val state = MutableStateFlow(initialState)

    /**
     * The check runs as soon as the view model is created, before the screen sends any action.
     */
    init {
        // Initial device check
        onInProgress()
    }

    /**
     * Each call launches a new coroutine in viewModelScope, so a Retry during a running check
     * starts a second run alongside it. All runs are cancelled when the scope ends.
     */
    private fun onInProgress() {
        viewModelScope.launch {
            checkDevice()
        }
    }

    private suspend fun checkDevice() {
        checkDeviceConfigCoroutine(this)
    }

    /** The configure-device button (ConfigureDevice's ReportAction): couples this device to the business. */
    private suspend fun createReport() {
        deviceCouplingCoroutine(this)
    }

    /**
     * Steps run in order: log, store the device flag, show success, wait, navigate. The id token,
     * refresh token and logged-in flag are read back from the store and written unchanged, so only
     * isDeviceValid changes.
     */
    suspend fun performLogout() {
        // **1. Analytics Logging**
        // No error message, and the device is now coupled.
        homeAnalytics.logCheckDeviceResult(
            errorMsg = null,
            isCoupled = true
        )

        // **2. Save the current tokens again with the device flag cleared** (suspending function)
        authTokensStore.saveAuthTokens(
            idToken = authTokensStore.getAuthTokens().idToken,
            refreshToken = authTokensStore.getAuthTokens().refreshToken,
            isLoggedIn = authTokensStore.getAuthTokens().loggedIn,
            shouldCheckDeviceConfiguration = false
        )

        // **3. Update UI State: stop loading and mark the check as successful**
        state.update {
            it.copy(
                loading = false,
                checkState = DeviceCheckSuccessful.instance
            )
        }

        // Keeps the success state on screen for one second. If the scope is cancelled during this
        // wait, navigation never happens.
        delay(1.seconds) // Wait one second before navigating

        // **4. Navigate to Initial State**
        val destination = rootKeyResolver.resolveState()
        navigator.navigate(destination)
    }

    override fun observeState(): Flow<CheckDeviceConfigViewState> {
        return state.asStateFlow()
    }

    fun onAction(action: CheckDeviceAction) {
        when (action) {
            // Report button pressed
            CheckDeviceAction.ReportAction -> {
                viewModelScope.launch {
                    createReport()
                }
            }

            // Logout button pressed in main screen, show confirmation popup
            CheckDeviceAction.LogoutClickAction -> {
                homeAnalytics.analytics.logEvent("check_device_logout_clicked")
                // A non-null ErrorState asks the screen for the confirmation dialog; the initial
                // null means no dialog.
                state.update {
                    it.copy(showLogoutConfirmDialog = ErrorState())
                }
            }

            // Confirm the logout button pressed
            CheckDeviceAction.LogoutConfirmAction -> {
                homeAnalytics.analytics.logEvent("check_device_logout_confirmed")
                // Confirmed logout is handed to logoutHelper only; this screen's state is not
                // changed here.
                logoutHelper.logout()
            }

            // Retry button pressed
            CheckDeviceAction.RetryAction -> {
                onInProgress()
            }
        }
    }
}
