/*
 * Builds the app's object graph once, in the constructor, and keeps the results as fields for the
 * application, activities and services to read. Most fields are assigned inside init in dependency
 * order, so each component receives collaborators made above it. A few shared instances are handed
 * into most later constructors: the user store, the navigator, the alert controller, the HTTP
 * client with its JSON settings, and the analytics logger that fans out to three handlers. Several
 * coroutine scopes start collectors during construction: token restore, background sync outside
 * debug builds, and the cart's reactions to item and user changes. The payment manager, ECR
 * session and logout manager come last because they need most of the rest.
 */
package app.main

import android.util.Log
import activityresult.ActivityTracker
import android.content.Context
import android.os.Build

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import app.callbacks.AnalyticsLogger
import app.callbacks.UserCallback
import checks.LogTree
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.auth.remote.AuthRepository
import eu.sydania.lite.common.core.AuthRepository as CoreAuthRepository
import app.cart.CartState
import app.model.ClearDiscounts
import app.model.DiscountAmountCalc
import app.model.DiscountTotals
import app.model.ResetTipsType
import app.model.ToggleCollector
import app.cartstate.CartItems
import app.deeplink.uri.DeeplinkUriFactory
import app.remoteconfig.RemoteConfigRepository
import app.remoteconfig.FirebaseConfigSource
import app.database.AppDatabaseImpl
import app.device.KeyValueStore
import app.receipt.LocalNetworkInfoProvider
import app.ecr.EcrListener
import app.payment.isEcr17Listening
import config.EcrSettings
import app.ecr.Ecr17SessionManager
import app.ecr.ReversalResolver
import app.ecr.OriginalFetcher
import interceptor.ProceedInterceptor
import app.fonts.FontProvider
import app.home.CatalogItemsFlow
import app.home.transactions.AnalyticsLogger as HomeAnalyticsLogger
import app.home.transactions.LogoutManager
import app.home.transactions.ShiftViewModel
import app.home.transactions.PrintAdaptersHolder
import app.home.ReceiptLazyInit
import app.home.transactions.TransactionsViewModel
import app.http.HttpClientBuilder
import app.http.HttpClientConfig
import app.http.HttpClientFactory
import app.http.HttpEngines
import app.http.HttpInterceptorAdapter
import eu.sydania.lite.common.core.BackgroundSyncJob.SyncState
import checks.AppLogger
import app.wta.WtaMessageDispatcher
import app.printing.WtaMessageDispatcher as PrintingWtaMessageDispatcher
import app.models.ReceiptFormatter
import app.payment2.OnlineSessionApi
import app.onlinepayment.qr.OnlinePaymentAnalytics
import app.onlinepayment.qr.BackgroundPaymentMonitor
import app.dorvatia.DorvaTiaManager
import app.dorvatia.WebSocketPingSender
import app.dorvatia.DorvaTiaController
import app.payment.ErrorPresenter
import app.payment.ActivityState
import app.cash.sqldelight.Query
import app.realtime.OrderSubmitter
import app.realtime.RealtimeSocketManager
import app.realtime.ClientConfigurator
import app.realtime.HttpClientProvider
import app.realtime.RemoteApiClient
import app.realtime.UploadServiceHolder
import app.session.RegistrationApi
import app.shifts.api.ApiService
import app.shifts.api.ApiInterceptor
import app.session.TokenUpdateAction
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import database.AppDatabase
import storage.LedgerFile
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import app.stores.FlowSelector
import app.stores.PreferenceStore
import app.settings.UserDataRepository
import app.analytics.AppBuildTypeProvider
import app.support.ServiceState
import navigator.AppNavigator
import navigation.SelectTransactionTagsStore
import app.analytics.StringsProvider
import app.tracking.DeviceAnalyticsEventHandler
import app.tracking.MixpanelAnalyticsEventHandler
import deeplink.TransactionDeeplinkHandler
import deeplink.DeeplinkViewModel
import app.dispatch.MultiRoleAdapter
import app.deeplink.DeeplinkIntentBuilder
import app.deeplink.RefundResponseMapper
import eu.sydania.lite.common.core.TransactionSyncScheduler
import app.addtip.TipManager
import app.config.ConfigUpdateManager

import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.AnalyticsContext
import eu.sydania.lite.common.core.ApkDownloader
import eu.sydania.lite.common.core.BackgroundSyncJob
import eu.sydania.lite.common.core.CashDrawerController
import eu.sydania.lite.common.core.ConnectivityMonitor
import eu.sydania.lite.common.core.CoreControllerImpl
import eu.sydania.lite.common.core.CoreState
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.SunmiPrinterService
import eu.sydania.lite.common.core.DataUsageTracker
import eu.sydania.lite.common.core.FeatureFlags
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.common.core.HomeRepository
import eu.sydania.lite.common.core.KitchenTicketService
import eu.sydania.lite.common.core.LogFileTree
import eu.sydania.lite.common.core.LogLevel
import eu.sydania.lite.common.core.MainViewModel
import eu.sydania.lite.common.core.TimeZoneChecker
import eu.sydania.lite.common.core.NfcFileHandler
import eu.sydania.lite.common.core.NfcShareController
import eu.sydania.lite.common.core.PaymentProcessorResolver
import eu.sydania.lite.common.core.PaymentResultReporter
import eu.sydania.lite.common.core.PaymentTransactionManager
import eu.sydania.lite.common.core.PermissionChecker
import eu.sydania.lite.common.core.ServicePair
import eu.sydania.lite.common.core.SplitOrderEventTracker
import eu.sydania.lite.common.core.SplitOrderPreferences
import eu.sydania.lite.common.core.SplitOrderStore
import eu.sydania.lite.common.core.OrderDependencies
import eu.sydania.lite.common.core.StartupStateResolver
import eu.sydania.lite.ecr.LedgerStore
import eu.sydania.lite.home.common.remote.FileUploadService
import main.MainCoreBinder

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.Json

import customerdisplay.CustomerDisplayManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

/**
 * The context is a plain constructor parameter, not a property, so the container keeps no
 * reference to it itself; it only passes it into the components built in init.
 */
class AppContainer(context: Context) {

    val appSettingsStore: AppSettingsRepository
    val eventNotifier: DataUsageTracker
    val logLevelConfig: NfcFileHandler
    val currencyFormatter: CurrencyFormatter
    val featureFlags: FeatureFlags
    val deviceInfoProvider: DeviceInfoProvider
    /**
     * A LocalNetworkInfoProvider built from the context alone; it is exposed here and not passed
     * to any other component in this container.
     */
    val keyValueStore: LocalNetworkInfoProvider
    val connectivityMonitor: ConnectivityMonitor
    /**
     * The StringsProvider built from the context and the app settings; DeeplinkIntentBuilder,
     * RefundResponseMapper, BackgroundPaymentMonitor, AppServices, PaymentTransactionManager and
     * DorvaTiaController all take this one. stringsProvider is a separate instance built
     * differently.
     */
    val dataStoreFactory: StringsProvider
    val appLifecycleProvider: ForegroundTracker
    val permissionChecker: PermissionChecker
    /**
     * The same AppBuildTypeProvider instance as appBuildTypeProvider, built with 17;
     * printerConfigStore holds a different instance built from the context and the navigator.
     */
    val debugBuildFlag: AppBuildTypeProvider
    val appBuildTypeProvider: AppBuildTypeProvider
    val fileUploadApi: UploadServiceHolder
    val sessionRepository: ApiService
    val mixpanelAnalyticsEventHandler: MixpanelAnalyticsEventHandler
    val database: AppDatabaseImpl
    val tipManager: TipManager
    val splitOrderPreferences: SplitOrderPreferences
    val splitOrder: SplitOrderStore
    val tagHandler: DeeplinkUriFactory
    val httpClientFactory: HttpClientFactory
    val deviceAnalyticsEventHandler: DeviceAnalyticsEventHandler
    /**
     * The analytics handlers in the order AnalyticsLogger received them; the same list object also
     * goes to UserDataRepository and LogoutManager.
     */
    val analyticsHandlers: List<UserCallback>
    val analyticsLogger: AnalyticsLogger
    /** The crash-report handler, also the log's remote destination. */
    val remoteLogger: app.analytics2.AnalyticsLogger
    val consoleLogger: LogTree
    val cartManager: ServicePair
    /**
     * Sends through analyticsLogger. WTA controller, AppServices, PaymentTransactionManager,
     * DorvaTiaController and DorvaTiaManager all share this one instance.
     */
    val wtaOutgoingMessageDispatcher: WtaMessageDispatcher
    val paymentConfig: DeeplinkIntentBuilder
    val securePrefs: AuthTokenRepository
    val eventTracker: HomeAnalyticsLogger
    val remoteConfigHelper: RemoteConfigRepository
    val checkoutRepository: RemoteApiClient
    /**
     * Built on the session client's OkHttp client, so its requests pass through the ApiInterceptor
     * installed on that client; DorvaTiaManager is its only consumer here.
     */
    internal val orderService: RealtimeSocketManager
    val fileLogger: LogFileTree
    val locationProvider: OnlinePaymentAnalytics
    /**
     * The same instance as the local onlineAnalytics, the one BackgroundPaymentMonitor uses.
     */
    val dateTimeProvider: OnlinePaymentAnalytics
    val cashDrawerController: CashDrawerController
    val refundManager: PaymentResultReporter
    val aidlBridge: OnlinePaymentAnalytics
    val paymentAnalytics: OnlinePaymentAnalytics
    /**
     * authFileHelper and pushHandler both point at one AlertController, which also serves as
     * SyncState.store and goes to many constructors below.
     */
    val authFileHelper: AlertController
    val pushHandler: AlertController
    val fontProvider: FontProvider
    val stringsProvider: StringsProvider
    val kitchenTicketService: KitchenTicketService
    val userDetailsStore: UserDataRepository
    val userSession: SelectTransactionTagsStore
    val catalogRepository: ErrorPresenter
    val cartState: CartState
    val qrCodeService: ErrorPresenter
    val deeplinkFactory: DeeplinkFactory
    /**
     * catalogSyncService and startupStateResolver are two separate StartupStateResolver instances
     * built from the same four collaborators, because securePrefs and tokenStore are one object.
     * The navigator's rootKeyResolver is catalogSyncService.
     */
    val catalogSyncService: StartupStateResolver
    val userConfigAdapter: UserConfigAdapter
    val merchantStatusMonitor: TimeZoneChecker
    val appNavigator: AppNavigator
    /**
     * appNavigator and navigator are one AppNavigator instance.
     */
    val navigator: AppNavigator
    val paymentsManager: TransactionDeeplinkHandler
    val printerConfigStore: AppBuildTypeProvider
    val cloudSyncService: ErrorPresenter
    /** The presenter whose errors the main screen shows (MainViewModel's); view models that track their failures take it. */
    val errorPresenter: ErrorPresenter
    val tipSettingsStore: TipSettingsStore
    val orderSubmitter: OrderSubmitter
    internal val userRepository: OnlineSessionApi
    val onlinePaymentManager: BackgroundPaymentMonitor
    val menuRepository: AuthRepository
    /** The sign-in use case (code, one-time code and easy login) over the remote auth API and the stores. */
    val loyaltyManager: CoreAuthRepository
    /** Sends finished transactions' results in the background (the tap-card TransactionViewModel's resultSyncer). */
    val deviceSettings: TransactionSyncScheduler
    /** The refund responses of deep-link partners over the stored user (TransactionDeeplinkHandler's, the tap-card view model's). */
    val sessionCoordinator: RefundResponseMapper
    val shiftRepository: RegistrationApi
    val cartRepository: TransactionsViewModel
    val accountManager: ApkDownloader
    val authRepository: HomeRepository
    val authCoordinator: MainViewModel
    val eventBusState: ConfigUpdateManager
    val orderFlowState: ServiceState
    val appContainerServices: AnalyticsContext
    /**
     * Built from userStore, securePrefs, qrService and catalogRepository.
     */
    val startupStateResolver: StartupStateResolver
    val appServices: AppServices
    val ecrCommunicator: PrintingWtaMessageDispatcher
    val pushToSpeechHandler: ConfigUpdateManager
    /**
     * Non-null only when Build.MODEL equals the model string checked in init; otherwise null on
     * every other device.
     */
    val ecrDevice: NfcShareController?
    val paymentManager: PaymentTransactionManager
    val splitPaymentCoordinator: OrderDependencies
    val transactionsCoordinator: DeeplinkViewModel
    val orderCheckoutManager: DorvaTiaManager
    val ecrSessionManager: Ecr17SessionManager
    val ecrStateMonitor: EcrListener
    internal val homeDependencies: LogoutManager
    val merchantProfileLoader: ShiftViewModel

    /** The analytics logger, as the application, receivers and lifecycle tracker read it. */
    val analytics: AnalyticsLogger get() = analyticsLogger

    /** The stage of the start, which BaseApplication and OverlayServiceStarter wait on. */
    val startupManager = StartupManager()

    /** The core controller and its binder, one core state, which the main activity binds itself into (MainActivityProvider 12, 13). */
    val coreController = CoreControllerImpl(CoreState())
    /**
     * Shares the controller's CoreState, so state the binder exposes is the state the controller
     * changes.
     */
    val mainCoreBinder = MainCoreBinder(coreController.coreState)

    /** The activity in front, which the main activity sets and app.utils.AppUtils asks permissions through. */
    val activityTracker = ActivityTracker

    /** The customer display's state, handed to the presentation on a second display. */
    val presentationState = MutableStateFlow<Any?>(null)

    /** What the customer display shows, as the transaction result resets it (TransactionResultViewModel). */
    val paymentGateway = CustomerDisplayManager(presentationState)

    /** The NFC controller (only on L3 devices), as the application reads it. */
    val nfcManager: NfcShareController? get() = ecrDevice

    init {
        // Built from the context and 18; TimeZoneChecker is its only consumer.
        val appInfoProvider = AppBuildTypeProvider(context, 18)
        appSettingsStore = AppSettingsRepository(context)
        eventNotifier = DataUsageTracker()
        // The handler starts with currentFile at LogLevel.NONE. This same instance goes to
        // AppServices and to NfcShareController.
        logLevelConfig = NfcFileHandler().apply { currentFile = LogLevel.NONE }
        currencyFormatter = CurrencyFormatter()
        featureFlags = FeatureFlags()
        deviceInfoProvider = DeviceInfoProvider(context, appSettingsStore)
        keyValueStore = LocalNetworkInfoProvider(context)
        connectivityMonitor = ConnectivityMonitor(context)
        dataStoreFactory = StringsProvider(context, appSettingsStore)
        // Its isDebug() result picks the HTTP body logging level and decides whether the
        // background sync job starts.
        val buildType = AppBuildTypeProvider(17)
        appLifecycleProvider = ForegroundTracker()
        permissionChecker = PermissionChecker(context)
        debugBuildFlag = buildType
        appBuildTypeProvider = buildType

        val uploadHolder = UploadServiceHolder()
        val interceptor = HttpLoggingInterceptor()
        // In a debug build, request and response bodies are logged; otherwise the interceptor logs
        // nothing but stays in the chain.
        interceptor.setLevel(if (buildType.isDebug()) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(interceptor)
        // Retrofit requires the base URL to end with a slash, or Builder.baseUrl throws; the
        // service is set on the holder before the holder is exposed and passed to LogFileTree.
        uploadHolder.uploadService = Retrofit.Builder()
            .baseUrl("https://www.example.com/")
            .client(clientBuilder.build())
            .build()
            .create(FileUploadService::class.java)
        fileUploadApi = uploadHolder

        // One ApiService is shared by every remote client below. It receives its interceptor after
        // the session client exists, so the session client has to be built first.
        val apiService = ApiService(deviceInfoProvider, buildType, appSettingsStore)
        sessionRepository = apiService
        mixpanelAnalyticsEventHandler = MixpanelAnalyticsEventHandler(context, deviceInfoProvider)

        // The database file is opened through the framework SQLite helper with the driver's callback, which creates the schema.
        // noBackupDirectory(false) keeps the file in the regular databases directory.
        val openHelperFactory: SupportSQLiteOpenHelper.Factory = FrameworkSQLiteOpenHelperFactory()
        val driverCallback = AndroidSqliteDriver.Callback(AppDatabase.Schema)
        val openHelper = openHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(context)
                .callback(driverCallback)
                .name("lemonpay_merchant.db")
                .noBackupDirectory(false)
                .build()
        )
        // This driver is also handed to the hand-built catalog Query further down. Listeners on
        // its CatalogItems key therefore re-run that query when the driver notifies the key.
        val driver = AndroidSqliteDriver(openHelper)
        val appDatabase = AppDatabaseImpl(driver)
        database = appDatabase

        // One TipManager instance, also used as cart.tipManager and orderState.settings.
        val tips = TipManager()
        tipManager = tips
        splitOrderPreferences = SplitOrderPreferences(context)
        splitOrder = SplitOrderStore(splitOrderPreferences)
        tagHandler = DeeplinkUriFactory()
        // One Json configuration is shared by every remote client built below, so a change here
        // alters how they all encode and decode.
        val json = Json {
            // Extra fields in responses are skipped instead of failing decoding.
            ignoreUnknownKeys = true
            // A null for a non-null property, or an unknown enum value, falls back to the
            // property's default when it has one.
            coerceInputValues = true
            // Properties still at their default values are left out of encoded bodies.
            encodeDefaults = false
            // Null properties are omitted when encoding, and missing nullable properties decode as
            // null.
            explicitNulls = false
        }
        val httpClientBuilder = HttpClientBuilder()
        // The default engine with a ProceedInterceptor adapter. The resulting factory is shared by
        // the session client, RemoteApiClient, OrderSubmitter, OnlineSessionApi, AuthRepository,
        // RegistrationApi and ApkDownloader.
        httpClientBuilder.config = HttpClientConfig(HttpEngines.DEFAULT, HttpInterceptorAdapter(ProceedInterceptor()))
        val httpClient = HttpClientFactory(httpClientBuilder)
        httpClientFactory = httpClient

        deviceAnalyticsEventHandler = DeviceAnalyticsEventHandler(deviceInfoProvider)
        // The list order is the order handed to AnalyticsLogger. The same list is also exposed as
        // analyticsHandlers and given to UserDataRepository and LogoutManager.
        remoteLogger = app.analytics2.AnalyticsLogger(deviceInfoProvider)
        // consoleLogger is kept as a field but is not among the analytics handlers, so
        // AnalyticsLogger does not fan events out to it.
        consoleLogger = LogcatTree()
        val handlers = listOf<UserCallback>(
            remoteLogger,
            mixpanelAnalyticsEventHandler,
            deviceAnalyticsEventHandler,
        )
        analyticsHandlers = handlers
        analyticsLogger = AnalyticsLogger(handlers)
        // Both built after analyticsLogger, which they receive.
        cartManager = ServicePair(appSettingsStore, analyticsLogger)
        wtaOutgoingMessageDispatcher = WtaMessageDispatcher(analyticsLogger)
        paymentConfig = DeeplinkIntentBuilder(dataStoreFactory, 2)
        val tokenStore = AuthTokenRepository(context)
        securePrefs = tokenStore
        eventTracker = HomeAnalyticsLogger(analyticsLogger)
        // Needs eventTracker, so it has to follow the HomeAnalyticsLogger line above.
        deviceSettings = TransactionSyncScheduler(context, eventTracker)
        remoteConfigHelper = RemoteConfigRepository(FirebaseConfigSource(), appLifecycleProvider)

        // The scope has no dispatcher, so coroutines launched in it run on Dispatchers.Default.
        // Only this local holds it, so its collection runs until tokensFlow completes or the
        // process ends.
        val authScope = CoroutineScope(SupervisorJob())
        // The session client sends the stored tokens; ApiService watches its 401 answers.
        val sessionClient = HttpClientProvider(httpClient, json, tokenStore, apiService)
        // The interceptor goes onto sessionClient.client, the same OkHttp client
        // RealtimeSocketManager is built on.
        apiService.addInterceptor(sessionClient.client, ApiInterceptor())
        // tokensFlow starts with the stored pair, so stored tokens are restored first; later token changes go
        // through TokenUpdateAction in authScope.
        tokenStore.tokensFlow.onEach(TokenUpdateAction(sessionClient)).launchIn(authScope)

        // Reads remote config and reports through eventTracker; it is handed only to
        // RealtimeSocketManager.
        val orderToggles = WebSocketPingSender(remoteConfigHelper, eventTracker)
        checkoutRepository = RemoteApiClient(httpClient, json, apiService, appSettingsStore, sessionClient)
        orderService = RealtimeSocketManager(sessionClient.client, json, deviceInfoProvider, apiService, eventTracker, orderToggles, remoteConfigHelper, ClientConfigurator(json, buildType))
        fileLogger = LogFileTree(context, deviceInfoProvider, analyticsLogger, appSettingsStore, fileUploadApi)
        locationProvider = OnlinePaymentAnalytics(analyticsLogger)
        // Four separate OnlinePaymentAnalytics instances exist. This one, also stored as
        // dateTimeProvider, goes to BackgroundPaymentMonitor. paymentAnalytics goes to
        // DeeplinkViewModel and DorvaTiaController.
        val onlineAnalytics = OnlinePaymentAnalytics(analyticsLogger)
        dateTimeProvider = onlineAnalytics
        // A PreferenceStore used only by the cash drawer controller.
        val networkHandler = PreferenceStore(context)
        val drawerController = CashDrawerController(networkHandler, analyticsLogger)
        cashDrawerController = drawerController
        // Reports payment results through the remote API client and eventTracker, and takes the
        // cash drawer controller.
        refundManager = PaymentResultReporter(checkoutRepository, eventTracker, drawerController)
        aidlBridge = OnlinePaymentAnalytics(analyticsLogger)
        paymentAnalytics = OnlinePaymentAnalytics(analyticsLogger)
        val alertsController = AlertController(connectivityMonitor)
        authFileHelper = alertsController
        pushHandler = alertsController
        fontProvider = FontProvider()

        // SyncState is filled field by field, with host, store, tracker, scope and a fresh Mutex.
        // Every field is set before the job launches, so the job never sees a partly built state.
        val syncState = SyncState()
        syncState.host = appSettingsStore
        syncState.store = alertsController
        syncState.tracker = eventTracker
        val syncScope = CoroutineScope(SupervisorJob())
        syncState.context = syncScope
        syncState.state = Mutex()
        if (!buildType.isDebug()) {
            // BackgroundSyncJob is the launch block, so it runs as a coroutine in syncScope; a
            // debug build never starts it.
            syncScope.launch(block = BackgroundSyncJob(syncState))
        }
        // A reference to the PaymentProcessorResolver object. AppServices receives it, and the
        // processor log line further down calls its resolve.
        val paymentProcessorResolver = PaymentProcessorResolver

        // A second StringsProvider, built from 21, the settings, false and remote config. It is
        // exposed only as stringsProvider and not passed on here.
        stringsProvider = StringsProvider(21, appSettingsStore, false, remoteConfigHelper)
        kitchenTicketService = KitchenTicketService(remoteConfigHelper, analyticsLogger)
        // Receives the same handler list as AnalyticsLogger, plus the token store, alerts, kitchen
        // ticket service, database and device info. Almost every component from here on takes this
        // userStore.
        val userStore = UserDataRepository(checkoutRepository, handlers, tokenStore, alertsController, analyticsLogger, kitchenTicketService, appDatabase, deviceInfoProvider, context)
        userDetailsStore = userStore
        sessionCoordinator = RefundResponseMapper(dataStoreFactory, userStore, remoteConfigHelper)
        userSession = SelectTransactionTagsStore(userStore)
        // Built with appDatabase, so the cast to AppDatabaseImpl on its database further down
        // holds.
        catalogRepository = ErrorPresenter(appSettingsStore, userStore, appDatabase, currencyFormatter)

        val cart = CartState()
        cart.tipManager = tips
        val cartScope = CoroutineScope(SupervisorJob())
        cart.scope = cartScope
        val cartItems = MutableStateFlow(CartItems.EMPTY)
        cart.items = cartItems
        val selectedEntry = MutableStateFlow<Any?>(null)
        cart.selectedEntry = selectedEntry
        // The cart note is read once from the merchant at construction; later merchant changes do
        // not update it through this line.
        cart.cartNote = userStore.getMerchant().cartNote
        // cartItems is a StateFlow that starts at CartItems.EMPTY. drop(1) skips that current
        // value, so ClearDiscounts only fires for later changes.
        cartItems.drop(1).onEach(ClearDiscounts(cart, null) as suspend (Any?) -> Unit).launchIn(cartScope)
        val userDetails = userStore.userDetails
        // Emits only non-null user details, and only when they differ from the previous value.
        val userFlow = userDetails.filterNotNull().distinctUntilChanged()
        // drop(1) skips the first distinct non-null user value, so ToggleCollector only runs when
        // the user changes after startup.
        FlowSelector(userFlow, 8).drop(1).onEach(ToggleCollector(cart, null) as suspend (Any?) -> Unit).launchIn(cartScope)
        val merchantFlow = userDetails.filterNotNull().distinctUntilChanged()
        // Same pattern as the ToggleCollector wiring. ResetTipsType runs for each later emission
        // of FlowSelector(merchantFlow, 9), after its first one is skipped.
        FlowSelector(merchantFlow, 9).drop(1).onEach(ResetTipsType(cart, null) as suspend (Any?) -> Unit).launchIn(cartScope)
        val catalogQueries = (catalogRepository.database as AppDatabaseImpl).catalogItemQueries
        // The factory and the row mapper feed the hand-built query below; the mapper turns each
        // cursor row of the selected columns into an item.
        val itemFactory = MenuItemFactory(0)
        val rowMapper = CursorRowMapper(itemFactory, 2)
        // The query registers on the CatalogItems key through the driver, so notifications on that
        // key make it run again.
        val allItemsQuery = Query<Any>(
            1994316861,
            arrayOf("CatalogItems"),
            driver,
            "CatalogItem.sq",
            "getAllItems",
            "SELECT id, businessId, menuId, name, price, vat, imageUrl, position, depositPrice\nFROM CatalogItems",
            rowMapper
        )
        // asFlow emits the query once when collected and again on each CatalogItems notification;
        // mapToList runs each fetch on Dispatchers.IO.
        val queryFlow = allItemsQuery.asFlow()
        val io = Dispatchers.IO
        val queryResults = queryFlow.mapToList(io)
        // combine emits only after all three sources have emitted. No catalog value appears until
        // user details are non-null, and then it recomputes on any catalog, cart or user change;
        // distinctUntilChanged drops results equal to the last one.
        val catalogFlow = combine(
            CatalogItemsFlow(queryResults, catalogRepository, 0),
            cartItems,
            userDetails.filterNotNull().distinctUntilChanged(),
            DiscountTotals(4, 2, null) as suspend (Any?, Any?, Any?) -> Any?
        ).distinctUntilChanged()
        cart.catalogItems = catalogFlow
        // selectedEntry starts at null, so the selection value is computed from the first catalog
        // value paired with null.
        cart.selection = combine(catalogFlow, selectedEntry.asStateFlow(), DiscountAmountCalc(3, 0, null) as suspend (Any?, Any?) -> Any?)
        val selectionState = selectedEntry.asStateFlow()
        // tips is the same TipManager stored as tipManager, cart.tipManager and
        // orderState.settings. Its state is cast to MutableStateFlow here and exposed read-only.
        val tipState = tips.state as MutableStateFlow<*>
        // Tip state recomputes whenever the catalog, the selected entry or the TipManager state
        // changes.
        cart.tipState = combine(catalogFlow, selectionState, tipState.asStateFlow(), DiscountTotals(4, 0, null) as suspend (Any?, Any?, Any?) -> Any?)
        cart.summary = combine(catalogFlow, selectedEntry.asStateFlow(), tipState.asStateFlow(), DiscountTotals(4, 1, null) as suspend (Any?, Any?, Any?) -> Any?)
        cart.selectionDetails = combine(catalogFlow, selectedEntry.asStateFlow(), DiscountAmountCalc(3, 1, null) as suspend (Any?, Any?) -> Any?)
        // Derived from the catalog flow alone, so it changes only when catalogFlow emits.
        cart.itemCount = FlowSelector(catalogFlow, 10)
        cartState = cart

        // A different ErrorPresenter from catalogRepository, built from settings, remote config
        // and the user store. It is also the navigator's presenter and goes into AppServices.
        val qrService = ErrorPresenter(appSettingsStore, remoteConfigHelper, userStore)
        qrCodeService = qrService
        deeplinkFactory = DeeplinkFactory(remoteConfigHelper, userStore, qrService, 1)
        catalogSyncService = StartupStateResolver(userStore, tokenStore, qrService, catalogRepository)
        userConfigAdapter = UserConfigAdapter(userStore, remoteConfigHelper)
        // Takes userConfigAdapter, so it has to be built after it.
        merchantStatusMonitor = TimeZoneChecker(appSettingsStore, userStore, appInfoProvider, alertsController, eventTracker, appLifecycleProvider, userConfigAdapter)

        // One navigator serves as both appNavigator and navigator and is
        // handed to most components below. Its scope uses the Main dispatcher with a
        // SupervisorJob, so a failing child does not cancel its siblings. Its activityFlow starts at null.
        // The navigator scope is independent of authScope, syncScope and cartScope, and none
        // of these scopes is cancelled here.
        navigator = AppNavigator(CoroutineScope(SupervisorJob() + Dispatchers.Main), remoteConfigHelper)
        // The start routing reads the user store, the features, the catalog and the start resolver from the container
        // (MainClickListener, MainActivityProvider); the result routing (ResolveReviewMode) reads three of them from the navigator.
        navigator.userDataRepository = userStore
        // These navigator properties are set after construction and before the navigator goes to
        // any component below.
        navigator.context = context
        navigator.deviceInfoProvider = deviceInfoProvider
        navigator.rootKeyResolver = catalogSyncService
        navigator.presenter = qrService
        appNavigator = navigator

        // Needs the navigator, so it comes after the navigator is set up; this handler is also the
        // WTA controller's connectivityTimer.
        val transactionHandler = TransactionDeeplinkHandler(context, sessionCoordinator, appSettingsStore, navigator, analyticsLogger, drawerController, appDatabase, alertsController)
        paymentsManager = transactionHandler
        // This AppBuildTypeProvider, built from the context and the navigator, goes to
        // DeeplinkViewModel as printerConfig.
        val printerConfig = AppBuildTypeProvider(context, navigator)
        printerConfigStore = printerConfig
        // Its errors go through connectivity and the navigator; TipSettingsStore, AppServices and
        // PaymentTransactionManager take it.
        cloudSyncService = ErrorPresenter(analyticsLogger, connectivityMonitor, navigator)
        tipSettingsStore = TipSettingsStore(cloudSyncService, 4)
        val receiptFormatter = ReceiptFormatter(2)
        // OrderSubmitter and the four API clients after it share the one HTTP client, JSON,
        // ApiService and settings; the ones that take tokenStore send stored tokens.
        val submitter = OrderSubmitter(httpClient, json, tokenStore, apiService, userStore, deviceInfoProvider, appSettingsStore, buildType)
        orderSubmitter = submitter
        userRepository = OnlineSessionApi(httpClient, json, tokenStore, apiService, appSettingsStore, debugBuildFlag)
        onlinePaymentManager = BackgroundPaymentMonitor(userRepository, alertsController, dataStoreFactory, currencyFormatter, onlineAnalytics)
        menuRepository = AuthRepository(httpClient, json, apiService, appSettingsStore, debugBuildFlag)
        // Built from the token store, the user store and the auth API, so it has to follow
        // menuRepository.
        loyaltyManager = CoreAuthRepository(securePrefs, userDetailsStore, menuRepository)
        val registrationApi = RegistrationApi(httpClient, json, tokenStore, apiService, appSettingsStore, debugBuildFlag)
        shiftRepository = registrationApi
        val transactions = TransactionsViewModel(submitter, userStore, appDatabase, analyticsLogger)
        cartRepository = transactions
        // The ApkDownloader takes the HTTP client factory; HomeRepository and LogoutManager share
        // this instance.
        val apkDownloader = ApkDownloader(httpClientFactory, context)
        accountManager = apkDownloader
        authRepository = HomeRepository(checkoutRepository, eventTracker, navigator, apkDownloader)
        val sessionPresenter = ErrorPresenter(context, navigator, eventTracker, userStore)
        errorPresenter = sessionPresenter
        // The main view model takes the home repository and the session error presenter built just
        // above it.
        authCoordinator = MainViewModel(authRepository, sessionPresenter)

        val wtaKeyValueStore = KeyValueStore(context, 3)
        val outgoingDispatcher = wtaOutgoingMessageDispatcher
        // The WTA controller is configured field by field; its delegate is assigned further down,
        // once the ECR session exists.
        val wtaController = ConfigUpdateManager()
        wtaController.connection = navigator
        wtaController.appId = wtaKeyValueStore
        wtaController.dependencies = outgoingDispatcher
        wtaController.connectivityTimer = transactionHandler
        // Terminal state starts at ActivityState.Idle. The controller gets the mutable flow as
        // stateSource and a read-only view as state.
        val terminalState = MutableStateFlow<ActivityState>(ActivityState.Idle)
        wtaController.stateSource = terminalState
        wtaController.state = terminalState.asStateFlow()
        eventBusState = wtaController

        val orderState = ServiceState(0)
        orderState.source = submitter
        orderState.store = userStore
        orderState.provider = appBuildTypeProvider
        orderState.settings = tipManager
        orderState.worker = cart
        // A Main-dispatcher scope with a SupervisorJob, so one failing child coroutine leaves the
        // rest running.
        orderState.config = CoroutineScope(Dispatchers.Main + SupervisorJob())
        // A rendezvous Channel: send suspends until a collector receives, and receiveAsFlow hands
        // each event to only one collector.
        val orderEvents = Channel<Any>()
        orderState.runner = orderEvents
        orderState.output = orderEvents.receiveAsFlow()
        orderFlowState = orderState

        val splitOrderEventTracker = SplitOrderEventTracker(analyticsLogger, mixpanelAnalyticsEventHandler, splitOrder)
        appContainerServices = AnalyticsContext(context, eventTracker)
        startupStateResolver = StartupStateResolver(userStore, securePrefs, qrService, catalogRepository)
        // AppServices takes many shared collaborators; its terminalController is read later for
        // the payment manager, so it must be built first.
        val services = AppServices(
            context, analyticsLogger, eventTracker, userStore, alertsController, checkoutRepository,
            deviceInfoProvider, appBuildTypeProvider, appLifecycleProvider, navigator, wtaController,
            cloudSyncService, submitter, transactions, drawerController, qrService, dataStoreFactory,
            outgoingDispatcher, paymentProcessorResolver, transactionHandler, orderState, cartManager,
            receiptFormatter, eventNotifier, appContainerServices, splitOrderEventTracker, logLevelConfig,
            appSettingsStore, remoteConfigHelper, deeplinkFactory, permissionChecker
        )
        appServices = services

        // A list of one printer service, wrapped in PrintAdaptersHolder for the printing
        // dispatcher.
        val printers = listOf(SunmiPrinterService(context, appSettingsStore))
        val printerRegistry = PrintAdaptersHolder(printers)
        val messageDispatcher = PrintingWtaMessageDispatcher(context, userStore, appSettingsStore, currencyFormatter, printerRegistry)
        ecrCommunicator = messageDispatcher

        val receiptController = ConfigUpdateManager()
        receiptController.connection = context
        receiptController.appId = userStore
        receiptController.dependencies = deviceInfoProvider
        receiptController.connectivityTimer = currencyFormatter
        receiptController.delegate = appSettingsStore
        // Both lazies run ReceiptLazyInit on first access, not here, so they can read the
        // controller's fields set above; Kotlin's default lazy computes each value once,
        // synchronized.
        receiptController.stateSource = lazy(ReceiptLazyInit(receiptController, 0))
        receiptController.state = lazy(ReceiptLazyInit(receiptController, 1))

        // A third ConfigUpdateManager that delegates to receiptController and uses the printing
        // dispatcher.
        val updateController = ConfigUpdateManager()
        updateController.connection = context
        updateController.appId = messageDispatcher
        updateController.dependencies = userStore
        updateController.connectivityTimer = deviceInfoProvider
        updateController.delegate = receiptController
        // CoroutineScope adds a plain Job here, so one failing child cancels this scope and its
        // other children, unlike the SupervisorJob scopes above.
        updateController.stateSource = CoroutineScope(Dispatchers.IO)
        pushToSpeechHandler = updateController

        // NfcShareController is created only on the matching model; nfcManager returns this same
        // value.
        ecrDevice = if (Build.MODEL == "L3") NfcShareController(context, analyticsLogger, logLevelConfig, appSettingsStore) else null

        // Settings are read once only to build the debug log line; the resolved processor name is
        // not passed to PaymentTransactionManager here.
        val settings = appSettingsStore.currentSettings()
        val processor = settings.paymentProcessor
        AppLogger.log(null, Log.DEBUG, "create payment manager with '" + PaymentProcessorResolver.resolve(processor, settings.localPaymentProcessor) + "' processor", null)
        val terminalController = services.terminalController
        // Built after AppServices, the WTA controller and the transactions view model; split
        // payments, deep links, DorvaTiaController, the ECR session and LogoutManager all use this
        // instance.
        val payments = PaymentTransactionManager(
            terminalController, userStore, navigator, alertsController, deviceInfoProvider, cloudSyncService,
            submitter, transactions, wtaController, appBuildTypeProvider, qrService, dataStoreFactory,
            outgoingDispatcher, transactionHandler, receiptFormatter, eventNotifier, splitOrderEventTracker
        )
        paymentManager = payments
        // This ErrorPresenter takes the payment manager, so it must come after it;
        // OrderDependencies receives it.
        val splitPaymentPresenter = ErrorPresenter(payments, navigator, userStore, splitOrder)
        splitPaymentCoordinator = OrderDependencies(splitOrder, navigator, eventTracker, splitPaymentPresenter, qrService, splitOrderPreferences)
        transactionsCoordinator = DeeplinkViewModel(
            paymentConfig, payments, userStore, wtaController, analyticsLogger, paymentAnalytics, navigator,
            pushHandler, printerConfig, transactions, currencyFormatter, transactionHandler, tagHandler,
            remoteConfigHelper, currencyFormatter, database
        )
        val orderFlowController = DorvaTiaController(
            userStore, payments, paymentAnalytics, transactions, navigator, wtaController,
            wtaOutgoingMessageDispatcher, dataStoreFactory, analyticsLogger, pushHandler, catalogSyncService
        )
        // Takes the DorvaTiaController built above and the realtime socket manager; LogoutManager
        // receives this instance.
        val checkoutManager = DorvaTiaManager(
            context, userStore, appSettingsStore, orderFlowController, wtaController, tagHandler,
            wtaOutgoingMessageDispatcher, appLifecycleProvider, orderService
        )
        orderCheckoutManager = checkoutManager

        val filesDir = context.filesDir
        // Sale references persist in a JSON file under the app's files directory, kept across
        // restarts.
        val saleReferencesFile = File(filesDir, "ecr17_sale_references.json")
        val saleReferences = LedgerStore(LedgerFile(saleReferencesFile))
        val ecrTransactionMapper = OriginalFetcher(transactions)
        // ReversalResolver and the ECR session share one LedgerStore, so references the session
        // stores are the ones the resolver can find.
        val ecrListener = ReversalResolver(saleReferences, ecrTransactionMapper)
        val ecrSession = Ecr17SessionManager(userStore, payments, navigator, saleReferences, ecrListener)
        // Replaces the WTA controller's delegate with the ECR session now that the session exists.
        wtaController.delegate = ecrSession
        ecrSessionManager = ecrSession

        // The ECR state follows the app settings (payment mode, port, Ingenico business), the signed-in
        // business, foreground changes and remote config changes.
        val ecrState = EcrSettings(
            appSettingsStore.settingsFlow.map { EcrSettings.Values(it.paymentMode.isEcr17Listening(), it.ecr17Port, it.ecr17IngenicoBusinessId) }
                .stateIn(appSettingsStore.scope, SharingStarted.Eagerly, EcrSettings.Values(false)),
            { id -> appSettingsStore.dataStore.updateData { it.toBuilder().setEcr17IngenicoBusinessId(id).build() } },
            { userStore.getCurrentUserDetails().businessId },
            appLifecycleProvider,
            remoteConfigHelper.getConfigFlow().map { it.protocol17Enabled },
        )
        // ecrState reads settings through stateIn with SharingStarted.Eagerly in the settings
        // scope, starting at Values(false) until the first settings value arrives. Its business id
        // lambda reads the current user on each call, and its update lambda writes the Ingenico
        // business id into the settings data store.
        ecrStateMonitor = EcrListener(ecrSession, ecrState)

        // Built last among the ECR and payment parts because it needs the payment manager, the
        // checkout manager and the ECR monitor; it also receives the analytics handler list and
        // the file logger.
        homeDependencies = LogoutManager(
            navigator, checkoutRepository, registrationApi, submitter, menuRepository, userSession,
            securePrefs, appSettingsStore, userStore, transactions, analyticsHandlers, apkDownloader, payments,
            deviceInfoProvider, fileLogger, checkoutManager, ecrStateMonitor, catalogRepository
        )
        // Takes the user store, the remote API client and device info only.
        merchantProfileLoader = ShiftViewModel(userStore, checkoutRepository, deviceInfoProvider)
    }
}
