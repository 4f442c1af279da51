package app.main

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.deeplink.uri.DeeplinkUriFactory
import app.home.transactions.AnalyticsLogger
import app.home.transactions.LogoutManager
import app.login.events.LoginAction
import app.login.events.LoginActionEvent
import app.events.LanguageChanged
import app.actions.RefreshSignalPoster
import app.actions.submitSale
import app.base.BeepEvent
import app.base.ErrorState
import app.cart.CartState
import app.main.state.AuthUsingAdminCodeResult
import app.main.state.CheckoutNavAction
import app.main.state.CheckoutNavClick
import app.main.state.NavClick
import app.main.state.AuthUsingPassword
import app.main.state.DeepLinkEvent
import app.main.state.MainEvent
import app.main.state.MainViewState
import app.main.state.Unknown
import app.callbacks.TrxFlow
import app.dispatch.MultiRoleAdapter
import app.dorvatia.DorvaTiaManager
import app.payment.AppLanguage
import app.payment.ErrorPresenter
import app.payment.CalculatorTransaction
import app.payment.Idle
import app.remoteconfig.RemoteConfigRepository
import eu.sydania.lite.common.core.KitchenTicketService
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.ScreenStateMapper
import app.settings.LanguageCodeUpdater
import app.settings.UserDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import deeplink.TransactionDeeplinkHandler
import navigator.AppNavigator

/**
 * The main activity's view model (the drawer, the toolbar, the banners and the cart bar over every screen): its state is [uiState],
 * which the state updaters of this package write; the activity and its helpers send their events to [dispatch].
 */
class HomeViewModel internal constructor(
    @JvmField val navigator: AppNavigator,
    @JvmField val homeAnalytics: AnalyticsLogger,
    val userDetailsStore: UserDataRepository,
    val userFeaturesHelper: ErrorPresenter,
    @JvmField internal val logoutHelper: LogoutManager,
    val loginActions: DeeplinkUriFactory,
    private val deeplinkHandler: TransactionDeeplinkHandler,
    internal val cart: CartState,
    private val remoteConfig: RemoteConfigRepository,
    private val paymentManager: PaymentTransactionManager,
    private val dorvaTia: DorvaTiaManager,
    private val timeSync: KitchenTicketService,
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
    val analyticsLogger: AnalyticsLogger get() = homeAnalytics
    internal val logoutHandler: LogoutManager get() = logoutHelper

    /** Whether the cart bar was last shown (MainViewState.showBottomBar is a one-time event). */
    private var barShown = false

    /** The home items that the user's role and the business's settings allow. */
    private val featuresMapper = ScreenStateMapper(MultiRoleAdapter(Json))

    init {
        // A logout confirmed on the login screen (login-for-action Logout) logs out here.
        @Suppress("UNCHECKED_CAST")
        loginActions.events.filter { it.action == LoginAction.Logout }
            .onEach(LogoutCoroutine(this, null) as suspend (LoginActionEvent) -> Unit)
            .launchIn(viewModelScope)
        // The state, as StateBuilder builds it from the user, the settings, the cart's lines and its (total, total before
        // discount), the remote config, the web-to-app payment state and the device clock's check; the one-time events
        // and the update state stay as they are. The cart bar shows while the catalog does (the business has one and the
        // settings show it).
        @Suppress("UNCHECKED_CAST")
        combine(
            userDetailsStore.userDetailsFlow, userFeaturesHelper.settings!!.settingsFlow,
            combine(cart.itemsFlow, cart.totalFlow as Flow<Pair<Long, Long>>, ::Pair), remoteConfig.getConfigFlow(),
            combine(dorvaTia.state, timeSync.isTimeSynced, ::Pair),
        ) { user, settings, (items, pair), config, (payment, timeSynced) ->
            val showBar = user.hasCatalog && settings.showCatalog
            uiState.update { state ->
                StateBuilder(
                    user, settings, items, pair, featuresMapper.map(user, config), userDetailsStore.deviceIdProvider.getDeviceInformation(),
                    state.showPhoneNotSecurePopup, state.showSlowPreprocessingMessage, state.restartApp, state.goToDeveloperOptions,
                    state.openWhatsapp, state, state.appUpdateState, payment, config, timeSynced, this@HomeViewModel,
                ).build().copy(
                    showBottomBar = if (showBar == barShown) state.showBottomBar else BeepEvent(showBar).also { barShown = showBar },
                )
            }
        }.launchIn(viewModelScope)
    }

    /** The drawer's logout: the confirmation (MainActivityCallback kind 1, its plain title). */
    fun askLogout() = uiState.update { it.copy(showConfirmLogoutPopup = ErrorState(false)) }

    /** Pays the cart's total (its tip apart) as the keypad's charge key pays its amount (submitSale). */
    private fun payCart(online: Boolean) = viewModelScope.launch {
        val amount = cart.discountedTotalFlow.first()
        val sale = CalculatorTransaction(amountCents = amount, tipCents = cart.totalFlow.first().first - amount, isOnlinePayment = online)
        navigator.submitSale(sale, userDetailsStore.getCurrentUserDetails(), paymentManager)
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
            // The cart bar (NavigationAction): off the checkout it opens the checkout; on it, it pays the cart, and its
            // long press pays it online.
            NavClick -> viewModelScope.launch { RefreshSignalPoster(navigator)() }
            CheckoutNavClick -> payCart(online = false)
            CheckoutNavAction -> payCart(online = true)
            else -> Unit
        }
    }

    fun onEvent(event: MainEvent) = dispatch(event)
}
