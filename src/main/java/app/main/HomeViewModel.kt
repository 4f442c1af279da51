package app.main

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.uri.DeeplinkUriFactory as LoginForActionService
import app.home.transactions.AnalyticsLogger as HomeAnalytics
import app.home.transactions.LogoutManager
import app.login.events.LoginAction
import app.login.events.LoginActionEvent
import app.events.LanguageChanged
import app.main.state.AuthUsingAdminCodeResult
import app.main.state.AuthUsingPassword
import app.main.state.DeepLinkEvent
import app.main.state.MainEvent
import app.main.state.MainViewState
import app.main.state.Unknown
import app.callbacks.TrxFlow
import app.payment.AppLanguage
import app.payment.ErrorPresenter
import app.payment.Idle
import app.settings.LanguageCodeUpdater
import app.settings.UserDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import deeplink.TransactionDeeplinkHandler
import navigator.AppNavigator

/**
 * The main activity's view model (the drawer, the toolbar and the banners over every screen): its state is [uiState],
 * which the state updaters of this package write; the activity and its helpers send their events to [dispatch].
 */
class HomeViewModel internal constructor(
    @JvmField val navigator: AppNavigator,
    @JvmField val homeAnalytics: HomeAnalytics,
    val userDetailsStore: UserDataRepository,
    val userFeaturesHelper: ErrorPresenter,
    @JvmField internal val logoutHelper: LogoutManager,
    val loginActions: LoginForActionService,
    private val deeplinkHandler: TransactionDeeplinkHandler,
) : BaseViewModel<MainViewState>(
    MainViewState(
        "", null, Unknown, AppLanguage.English, false, false, false, "", "", null, "", "", null, null, null, null, Idle,
        false, false, DorvaTiaBannerState(false, false), DorvaTiaBannerState(false, false), null, null, false, null, null,
        null, 0L, 0, 0.0, 0L, false, false, false, false, null, false, null, false, false,
    ),
) {
    /** Java helpers of this package read the view model's objects and state as fields. */
    @JvmField val uiState = kotlinx.coroutines.flow.MutableStateFlow(initialState)

    /** The drawer's logout dialog and LogoutCoroutine read the analytics and the logout under these names too. */
    val analyticsLogger: HomeAnalytics get() = homeAnalytics
    internal val logoutHandler: LogoutManager get() = logoutHelper

    init {
        // A logout confirmed on the login screen (login-for-action Logout) logs out here.
        @Suppress("UNCHECKED_CAST")
        loginActions.events.filter { it.action == LoginAction.Logout }
            .onEach(LogoutCoroutine(this, null) as suspend (LoginActionEvent) -> Unit)
            .launchIn(viewModelScope)
    }

    override fun observeState(): Flow<MainViewState> = uiState

    fun state(): StateFlow<MainViewState> = states

    @Suppress("UNCHECKED_CAST")
    fun dispatch(event: MainEvent) {
        when (event) {
            // A payment that needs the password opens the login screen of its payment type.
            is AuthUsingPassword -> viewModelScope.launch(block = PaymentRouteCoroutine(null, this, event) as suspend CoroutineScope.() -> Unit)
            // A matching admin code authorises the payment as a password login for its flow would (the login screen of
            // PaymentRouteCoroutine): the action goes to the login-for-action listeners. A wrong code is shown by the sheet.
            is AuthUsingAdminCodeResult -> if (event.success) {
                when (event.paymentAuthData.flowType) {
                    TrxFlow.AppToApp -> loginActions.post(LoginAction.DeeplinkPayment)
                    TrxFlow.WebToApp -> loginActions.post(LoginAction.DorvaTia)
                    TrxFlow.Direct -> loginActions.post(LoginAction.DirectPayment)
                    TrxFlow.Ecr17 -> Unit
                }
            }
            // The language picked on the main screen becomes the app's language (AppSettings.languageCode), which the
            // main state and the screens read back from the settings.
            is LanguageChanged -> userFeaturesHelper.settings?.let { settings ->
                viewModelScope.launch { settings.dataStore.updateData { LanguageCodeUpdater(event.language).update(it) } }
            }
            // A partner's deep link (sale, cancel, ...) goes to the deep-link flow, which DeeplinkViewModel serves.
            is DeepLinkEvent -> deeplinkHandler.responses.tryEmit(event.link)
            else -> Unit
        }
    }

    fun onEvent(event: MainEvent) = dispatch(event)
}
