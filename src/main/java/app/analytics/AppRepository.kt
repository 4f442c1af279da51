/*
 * Builds and holds an app's runtime parts in untyped fields, whose contents depend on which
 * constructor made the instance. The no-argument constructor wires a tree of monitors that pass
 * events to each other through callback objects, and registers system broadcast receivers. The
 * seven-argument constructor stores client dependencies and queues an init task. initialize then
 * builds a helper instance with the Int constructor, fills it in dependency order (persistence,
 * local store, remote store, sync engine, event manager), and copies some of its parts back. Most
 * public methods launch a task on whatever CoroutineScope `scope` holds at call time, so they need
 * a suitable field content.
 */
package app.analytics

import android.util.Log
import account.AuthStore
import account.UserStore
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import api.AuthApi
import auth.RefreshTokenPair
import catalog.CatalogMenu
import checks.Assertions
import com.google.android.gms.tasks.TaskCompletionSource
import credentials.CredentialsProvider
import db.DatabaseInfo
import db.InitTask
import db.PersistenceSettings
import db.RoutingCallback
import db.SyncEngine
import db.UserChangeListener
import dbconfig.FirestoreSettings
import eu.sydania.lite.common.core.CreateMockTransactionCoroutine
import eu.sydania.lite.common.core.EnvironmentConfig
import eu.sydania.lite.common.core.FlushChannelCoroutine
import eu.sydania.lite.common.data.domain.AuthTokens
import eu.sydania.lite.common.remote.RefreshTokenResponseTokens
import events.EventManager
import gc.GcScheduler
import home.DefaultMenu
import http.ApiClient
import http.TypeDescriptor
import java.nio.ByteBuffer
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.ProviderListener
import local.IndexBackfiller
import local.LocalStore
import local.LruCollector
import local.Scheduler
import local.SqlitePersistence
import local.StartupTask
import logging.AppLogger
import app.login.events.LoginAction
import online.OnlinePaymentRequest
import payment.CatalogConfig
import payment.DeeplinkCancelData
import app.payment.DeeplinkPayment
import app.payment.PaymentSessionParcelable
import app.payment.ParcelablePaymentRequest
import payment.TagData
import payment.TransactionBase
import payment.TransactionRecord
import platform.ContextHolder
import query.ListenerMap
import query.QueryEngine
import queue.AsyncQueue
import receivers.BroadcastReceiverCompat
import remote.Datastore
import remote.MetadataProvider
import remote.RemoteStore
import support.Diagnostics
import app.catalog.CatalogMenuKey
import tasks.ClearStateTask
import tasks.CloseSessionTask
import tasks.CompleteSaleTask
import tasks.DeeplinkCancelTask
import tasks.DeeplinkSaleTask
import tasks.FetchStateTask
import tasks.LoginTask
import tasks.OnlinePaymentTask
import tasks.OpenMenuTask
import tasks.OpenUrlTask
import tasks.ProcessSaleTask
import tasks.ProcessTransactionTask
import tasks.RefreshSessionTask
import tasks.SyncStateTask
import tasks.TagTask
import tasks.TransactionTask
import app.realtime.TerminalInfo
import users.User
import util.Utils

/**
 * Each method casts the Any? fields to the type it expects, so a call works only on an instance
 * whose fields hold those types; a mismatch throws ClassCastException at the cast.
 */
class AppRepository {

    /**
     * Holds a LifecycleMonitor after the no-argument constructor, the app-check
     * CredentialsProvider after the seven-argument one, and a SyncEngine on the helper instance
     * built in initialize.
     */
    var syncEngine: Any? = null

    var asyncQueue: Any? = null

    var eventManager: Any? = null

    /**
     * Read as ArrayList<RefreshTokenPair> by recordTokens and refreshTokens and as a
     * CoroutineScope by flushChannel; initialize stores the helper's SyncEngine here.
     */
    var tokenHistory: Any? = null

    var gcScheduler: Any? = null

    /**
     * Cast to CoroutineScope by every task-launching method except flushChannel; the no-argument
     * constructor stores an ActivityMonitor here and initialize replaces it with the EventManager.
     */
    var scope: Any? = null

    var persistence: Any? = null

    var localStore: Any? = null

    /**
     * Builds the monitor tree with lifecycleMonitor as root and activityMonitor as the hub most
     * listeners attach to, then posts startup tasks once all listeners are wired.
     */
    constructor() {
        val lifecycleMonitor = LifecycleMonitor()
        syncEngine = lifecycleMonitor
        val localeMonitor = ChangeMonitor()
        val localeReceiver = BroadcastReceiverCompat(localeMonitor, 1)
        val localeContext = ContextHolder.appContext
        val localeFilter = IntentFilter("android.intent.action.LOCALE_CHANGED")
        // If no application context is set yet, the safe call skips registration and locale
        // changes are never delivered to this monitor.
        localeContext?.registerReceiver(localeReceiver, localeFilter)
        asyncQueue = localeMonitor
        val timeZoneMonitor = ChangeMonitor()
        val timeZoneReceiver = BroadcastReceiverCompat(timeZoneMonitor, 3)
        val timeZoneContext = ContextHolder.appContext
        val timeZoneFilter = IntentFilter("android.intent.action.TIMEZONE_CHANGED")
        timeZoneContext?.registerReceiver(timeZoneReceiver, timeZoneFilter)
        eventManager = timeZoneMonitor

        val memoryMonitor = MemoryMonitor()
        ByteBuffer.allocateDirect(CharBuffers.byteSize).asCharBuffer().put(CharBuffers.chars)
        // The shared registry is created lazily under the class lock, so concurrent constructors
        // end up with a single instance.
        val registry = synchronized(WeakRegistry::class.java) {
            if (WeakRegistry.shared == null) {
                WeakRegistry.shared = WeakRegistry(0)
            }
            WeakRegistry.shared!!
        }
        // The monitor is a weak key with a null value, so this entry does not keep it alive; the
        // map is locked because WeakHashMap is not synchronized.
        val trackedEntries = registry.entries as WeakHashMap<Any, Any?>
        synchronized(trackedEntries) {
            trackedEntries[memoryMonitor] = null
        }
        tokenHistory = memoryMonitor

        // The session monitor keeps its own callback and a parent link, and it gets lifecycle
        // events through the callback registered on lifecycleMonitor.
        val sessionMonitor = SessionMonitor()
        val sessionCallback = MonitorCallback(sessionMonitor, 1)
        sessionMonitor.callback = sessionCallback
        sessionMonitor.parent = lifecycleMonitor
        lifecycleMonitor.addListener(sessionCallback)
        gcScheduler = sessionMonitor

        val activityMonitor = ActivityMonitor(1)
        val activityCallback = MonitorCallback(activityMonitor, 6)
        activityMonitor.rateLimiter = RateLimiter(1, 1)
        lifecycleMonitor.addListener(activityCallback)
        scope = activityMonitor

        // All collector fields are set before its callback is added to activityMonitor at the end
        // of this block, so any event routed to it finds them initialised.
        val eventCollector = EventCollector()
        eventCollector.listenerMap = null
        eventCollector.isRunning = AtomicBoolean(false)
        val collectorCallback = MonitorCallback(eventCollector, 0)
        eventCollector.catalogConfig = CatalogConfig(11)
        eventCollector.weakRegistry = WeakRegistry(10)
        eventCollector.buffer = EventBuffer()
        val listenerMap = ListenerMap()
        listenerMap.entries = HashMap()
        eventCollector.listenerMap = listenerMap
        activityMonitor.addListener(collectorCallback)

        val visibilityMonitor = VisibilityMonitor()
        visibilityMonitor.enabled = true
        activityMonitor.addListener(MonitorCallback(visibilityMonitor, 2))
        persistence = visibilityMonitor

        // One tracker listens to two sources through two TrackerCallbacks that differ only in
        // their integer argument: one on the session monitor, one on activityMonitor.
        val sessionTracker = SessionTracker()
        val sessionStartCallback = TrackerCallback(sessionTracker, 0)
        sessionTracker.sessionCallback = sessionStartCallback
        val activityTrackerCallback = TrackerCallback(sessionTracker, 1)
        sessionTracker.session = sessionMonitor
        sessionMonitor.addListener(sessionStartCallback)
        activityMonitor.addListener(activityTrackerCallback)

        val backgroundMonitor = ChangeMonitor()
        activityMonitor.addListener(MonitorCallback(backgroundMonitor, 4))

        // Network state starts as unknown, with lastNetworkType at -1, until a snapshot or
        // callback fills it in.
        val networkMonitor = NetworkMonitor()
        networkMonitor.isMetered = false
        networkMonitor.network = null
        networkMonitor.capabilities = null
        networkMonitor.linkProperties = null
        networkMonitor.displayInfo = null
        networkMonitor.serviceState = null
        networkMonitor.signalStrength = null
        networkMonitor.lastNetworkType = -1
        val networkCallback = MonitorCallback(networkMonitor, 3)
        // With the permission, setup runs once under the monitor's lock, guarded by isRegistered.
        // It takes a snapshot and then picks a path by API level. Without the permission, the
        // monitor simply reports connected with networkType 1.
        if (Utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
            synchronized(networkMonitor) {
                if (!networkMonitor.isRegistered) {
                    networkMonitor.isConnected = NetworkMonitor.checkConnected()
                    networkMonitor.networkType = NetworkMonitor.currentNetworkType()
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 29) {
                        // On API 29 and above a NetworkTask is posted instead of registering the
                        // connectivity broadcast receiver.
                        networkMonitor.post(NetworkTask(networkMonitor, 0))
                    } else {
                        val networkContext = ContextHolder.appContext
                        val connectivityFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                        if (networkMonitor.connectivityReceiver == null) {
                            networkMonitor.connectivityReceiver = BroadcastReceiverCompat(networkMonitor, 2)
                        }
                        // Unlike the locale and time-zone registration, this throws
                        // NullPointerException when no application context is set.
                        networkContext!!.registerReceiver(networkMonitor.connectivityReceiver, connectivityFilter)
                    }
                    // API 31 and above use a TelephonyCallback on its own single-thread executor;
                    // older levels run NetworkTask variant 1 once.
                    if (sdkInt >= 31) {
                        if (networkMonitor.telephonyCallback == null) {
                            networkMonitor.telephonyCallback = NetworkTelephonyCallback(networkMonitor)
                        }
                        (ContextHolder.appContext!!.getSystemService("phone") as TelephonyManager)
                            .registerTelephonyCallback(Executors.newSingleThreadExecutor(), networkMonitor.telephonyCallback!!)
                    } else {
                        val networkExecutor = Executors.newSingleThreadExecutor()
                        networkExecutor.execute(NetworkTask(networkMonitor, 1))
                        // shutdown lets the already submitted task run to completion and then lets
                        // the thread end.
                        networkExecutor.shutdown()
                    }
                    networkMonitor.isRegistered = true
                }
            }
            activityMonitor.addListener(networkCallback)
        } else {
            networkMonitor.isConnected = true
            networkMonitor.networkType = 1
        }
        localStore = networkMonitor

        // The performance monitor is registered on activityMonitor and then posts its own
        // MonitorTask variant 3.
        val performanceMonitor = PerformanceMonitor()
        AtomicLong(0L)
        AtomicLong(0L)
        AtomicBoolean(true)
        val performanceCallback = MonitorCallback(performanceMonitor, 5)
        ArrayList<Any>()
        activityMonitor.addListener(performanceCallback)
        performanceMonitor.post(MonitorTask(performanceMonitor, 3))
        ChangeMonitor()

        // gcScheduler still holds the SessionMonitor stored above, so foregroundMonitor gets
        // callbacks from both the performance monitor and the session monitor.
        val session: Monitor = gcScheduler as SessionMonitor
        val foregroundMonitor = ActivityMonitor(0)
        val foregroundStart = ActivityCallback(foregroundMonitor, 0)
        val foregroundStop = ActivityCallback(foregroundMonitor, 1)
        performanceMonitor.addListener(foregroundStart)
        session.addListener(foregroundStop)
        ChangeMonitor()
        HashMap<Any, Any>()
        ChangeMonitor()

        // Startup tasks are posted last, so any events they trigger reach every listener already
        // registered.
        val startedSession = gcScheduler as SessionMonitor
        startedSession.post(SessionStartTask(startedSession))
        eventCollector.post(MonitorTask(eventCollector, 0))
        eventCollector.post(MonitorTask(eventCollector, 1))
    }

    /**
     * Stores the dependencies in the generic fields: persistence takes the DatabaseInfo,
     * localStore the auth provider, syncEngine the app-check provider and eventManager the
     * metadata provider. It then queues initialization and attaches the change listeners.
     */
    constructor(
        context: Context,
        databaseInfo: DatabaseInfo,
        settings: FirestoreSettings,
        authProvider: CredentialsProvider,
        appCheckProvider: CredentialsProvider,
        asyncQueue: AsyncQueue,
        metadataProvider: MetadataProvider
    ) {
        persistence = databaseInfo
        localStore = authProvider
        syncEngine = appCheckProvider
        this.asyncQueue = asyncQueue
        eventManager = metadataProvider
        DatabaseInfo.of(databaseInfo.databaseId).validate()
        // A UTC GregorianCalendar whose change date is Long.MIN_VALUE makes the format use
        // Gregorian rules for all dates, with no Julian cutover.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        calendar.gregorianChange = Date(Long.MIN_VALUE)
        format.calendar = calendar
        // The completion source and the firstUser flag are shared by InitTask and
        // UserChangeListener, which links initialization to the auth provider's user-change
        // callbacks.
        val source = TaskCompletionSource<Any>()
        val firstUser = AtomicBoolean(false)
        asyncQueue.enqueue(InitTask(this, source, context, settings, 0))
        authProvider.setChangeListener(UserChangeListener(this, firstUser, source, asyncQueue))
        appCheckProvider.setChangeListener(ProviderListener(11))
    }

    /**
     * Leaves every field null; initialize uses such an instance as a container that it fills step
     * by step.
     */
    constructor(variant: Int)

    companion object {

        @JvmField
        var instance: AppRepository? = null

        // Lazily creates the singleton with the no-argument constructor, so the first call does
        // all of that constructor's registrations. instance is a public field and can also be set
        // directly.
        @JvmStatic
        @Synchronized
        fun getInstance(): AppRepository {
            if (instance == null) {
                instance = AppRepository()
            }
            return instance!!
        }

        @JvmStatic
        fun sendTag(repository: AppRepository, tag: String, data: TagData) {
            val task = TagTask(repository, tag, data, null)
            (repository.scope as CoroutineScope).launch(block = task)
        }
    }

    /**
     * Suspends until the AuthStore token flow emits a non-null value. It throws if either token is
     * null. The check compares only with the last entry, so for history [A, B] and latest A the
     * result is [A, B, A]; an empty history always takes the pair.
     */
    suspend fun recordTokens() {
        val tokensFlow = (localStore as AuthStore).tokens
        val tokens = tokensFlow.first { it != null } as AuthTokens
        val idToken = tokens.idToken
        val refreshToken = tokens.refreshToken
        val latest = RefreshTokenPair(idToken!!, refreshToken!!)
        val history = tokenHistory as ArrayList<RefreshTokenPair>
        // Only record the pair when it differs from the most recent entry
        if (history.lastOrNull() != latest) {
            history.add(latest)
        }
    }

    /**
     * Reads asyncQueue as a CatalogConfig. The business id comes from the UserStore in
     * persistence, while the root menu id comes from the config's own userStore; a null root id
     * becomes an empty string.
     */
    fun catalogMenuKey(): CatalogMenuKey {
        val config = asyncQueue as CatalogConfig
        val menuKey: CatalogMenuKey
        if (config.isCatalogEnabled()) {
            val businessId: String = (persistence as UserStore).currentUser().businessId
            val catalogRootMenuId = (config.userStore as UserStore).currentUser().catalogRootMenuId
            val rootMenuId = catalogRootMenuId ?: ""
            menuKey = CatalogMenu(businessId, rootMenuId, "", true)
        } else {
            menuKey = DefaultMenu(false)
        }
        return menuKey
    }

    /**
     * Like the other launchers below, this returns at once; the task's result or failure goes to
     * the scope, not to the caller.
     */
    fun fetchState() {
        val task = FetchStateTask(this, null)
        (scope as CoroutineScope).launch(block = task)
    }

    /**
     * Each require helper casts first, so a field holding another type throws ClassCastException
     * before the assertion can report the field as uninitialised.
     */
    fun requireLocalStore(): LocalStore {
        val store = localStore as LocalStore?
        Assertions.hardAssertNotNull(store, "localStore not initialized yet")
        return store!!
    }

    fun requirePersistence(): SqlitePersistence {
        val store = persistence as SqlitePersistence?
        Assertions.hardAssertNotNull(store, "persistence not initialized yet")
        return store!!
    }

    fun requireSyncEngine(): SyncEngine {
        val engine = syncEngine as SyncEngine?
        Assertions.hardAssertNotNull(engine, "syncEngine not initialized yet")
        return engine!!
    }

    fun syncState() {
        val task = SyncStateTask(this, null)
        (scope as CoroutineScope).launch(block = task)
    }

    /**
     * The immediate flag and the sale data go straight to ProcessSaleTask, with the flag before
     * the data.
     */
    fun processSale(saleData: ParcelablePaymentRequest, immediate: Boolean) {
        val task = ProcessSaleTask(this, immediate, saleData, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun openUrl(url: String) {
        val task = OpenUrlTask(this, url, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun login(action: LoginAction) {
        val task = LoginTask(this, action, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun requestOnlinePayment(request: OnlinePaymentRequest) {
        val task = OnlinePaymentTask(this, request, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun clearState() {
        val task = ClearStateTask(this, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun completeSale(saleData: ParcelablePaymentRequest, immediate: Boolean) {
        val task = CompleteSaleTask(this, immediate, saleData, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun handleTransaction(transaction: TransactionBase) {
        val task = TransactionTask(this, transaction, null)
        (scope as CoroutineScope).launch(block = task)
    }

    /**
     * Unlike the sale tasks, ProcessTransactionTask takes the payment data before the immediate
     * flag.
     */
    fun processTransaction(transactionWrapper: PaymentSessionParcelable, immediate: Boolean) {
        val task = ProcessTransactionTask(this, transactionWrapper, immediate, null)
        (scope as CoroutineScope).launch(block = task)
    }

    /**
     * Requires the fields set by the seven-argument constructor, which are read here to build the
     * Datastore. It then builds the helper provider in dependency order and finally overwrites
     * gcScheduler, tokenHistory and scope on this instance.
     */
    fun initialize(context: Context, user: User, settings: FirestoreSettings) {
        Diagnostics.log(1, "FirestoreClient", "Initializing. user=%s", user.uid)
        val queue = asyncQueue as AsyncQueue
        val authProvider = localStore as CredentialsProvider
        val info = persistence as DatabaseInfo
        val appCheckProvider = syncEngine as CredentialsProvider
        val metadata = eventManager as MetadataProvider
        val datastore = Datastore(info, context, metadata, queue, authProvider, appCheckProvider)
        val provider = AppRepository(0)
        val databaseInfo = persistence as DatabaseInfo
        val databaseId = databaseInfo.databaseId
        val serializerInfo = DatabaseInfo(databaseId)
        // The serializer is a RoutingCallback around a fresh DatabaseInfo rebuilt from the same
        // database id.
        val serializer = RoutingCallback(serializerInfo, 4)
        val persistenceSettings = PersistenceSettings()
        // 100 MB cache
        persistenceSettings.cacheSizeBytes = 104857600L
        val sqliteDatabaseId = databaseInfo.databaseId
        val persistenceKey = databaseInfo.persistenceKey
        val sqlitePersistence = SqlitePersistence(context, persistenceKey, sqliteDatabaseId, serializer, persistenceSettings)
        provider.persistence = sqlitePersistence
        // Persistence must be started before requirePersistence hands it to the LocalStore.
        sqlitePersistence.start()
        val startedPersistence = provider.requirePersistence()
        val queryEngine = QueryEngine()
        provider.localStore = LocalStore(startedPersistence, queryEngine, user)
        provider.tokenHistory = ConnectivityMonitor(context, 24)
        val remoteCallback = RoutingCallback(provider, 0)
        val remoteLocalStore = provider.requireLocalStore()
        val connectivityMonitor = provider.tokenHistory as ConnectivityMonitor?
        Assertions.hardAssertNotNull(connectivityMonitor, "connectivityMonitor not initialized yet")
        val workerQueue = asyncQueue as AsyncQueue
        // The RemoteStore is stored in the helper's asyncQueue field and uses this instance's
        // queue as its worker queue. Its callback routes to the helper before the helper has a
        // sync engine.
        provider.asyncQueue = RemoteStore(remoteCallback, remoteLocalStore, datastore, workerQueue, connectivityMonitor)
        val syncLocalStore = provider.requireLocalStore()
        val remoteStore = provider.asyncQueue as RemoteStore?
        Assertions.hardAssertNotNull(remoteStore, "remoteStore not initialized yet")
        provider.syncEngine = SyncEngine(syncLocalStore, remoteStore, user)
        val engine = provider.requireSyncEngine()
        val manager = EventManager()
        manager.listeners = HashSet()
        manager.state = 1
        manager.syncEngine = engine
        manager.queries = HashMap()
        // The engine and the manager reference each other, so sync results reach the manager's
        // listeners and queries.
        engine.eventCallback = manager
        provider.eventManager = manager
        val startedLocalStore = provider.localStore as LocalStore
        // Migrations run before the startup transactions; the index manager and the mutation queue
        // then start in separate named transactions, in that order.
        startedLocalStore.persistence.migrations().run()
        val indexStart = StartupTask(startedLocalStore, 0)
        val storePersistence = startedLocalStore.persistence
        storePersistence.runTransaction("Start IndexManager", indexStart)
        storePersistence.runTransaction("Start MutationQueue", StartupTask(startedLocalStore, 1))
        (provider.asyncQueue as RemoteStore).start()
        val garbageCollector = provider.requirePersistence().referenceDelegate.garbageCollector as LruCollector
        val gcLocalStore = provider.requireLocalStore()
        // The cast throws if the persistence's garbage collector is not an LruCollector.
        provider.gcScheduler = GcScheduler(garbageCollector, workerQueue, gcLocalStore)
        val backfillPersistence = provider.requirePersistence()
        val backfillLocalStore = provider.requireLocalStore()
        provider.scope = IndexBackfiller(backfillPersistence, workerQueue, backfillLocalStore)
        provider.requirePersistence()
        // From here on this instance's fields change meaning: gcScheduler holds the GcScheduler,
        // tokenHistory the SyncEngine and scope the EventManager.
        gcScheduler = provider.gcScheduler as Scheduler?
        provider.requireLocalStore()
        Assertions.hardAssertNotNull(provider.asyncQueue as RemoteStore?, "remoteStore not initialized yet")
        tokenHistory = provider.requireSyncEngine()
        val startedEventManager = provider.eventManager as EventManager?
        Assertions.hardAssertNotNull(startedEventManager, "eventManager not initialized yet")
        scope = startedEventManager
        val backfiller = provider.scope as IndexBackfiller?
        val scheduler = gcScheduler as Scheduler?
        if (scheduler != null) {
            scheduler.start()
        }
        if (backfiller != null) {
            backfiller.scheduler.start()
        }
    }

    /**
     * Sends the current refresh token through the AuthApi in syncEngine, using the ApiClient in
     * gcScheduler. It appends a pair of the new id token and the refresh token that was sent, then
     * returns that pair. There is no duplicate check, unlike recordTokens. On any other exception
     * it logs at INFO, leaves the history unchanged and returns null.
     */
    suspend fun refreshTokens(): RefreshTokenPair? {
        val client = gcScheduler as ApiClient
        val history = tokenHistory as ArrayList<RefreshTokenPair>
        try {
            val tokens = (localStore as AuthStore).currentTokens()
            val api = syncEngine as AuthApi
            val refreshToken: String = tokens.refreshToken
            val response = api.refresh(client, refreshToken)
            Diagnostics.checkResponse(client, response)
            val call = response.call()
            // The typeOf-based descriptor gives the client both the Kotlin and the Java type, so
            // the body is decoded as RefreshTokenResponseTokens.
            val kotlinType = typeOf<RefreshTokenResponseTokens>()
            val javaType = Utils.toJavaType(kotlinType)
            val descriptor = TypeDescriptor(RefreshTokenResponseTokens::class, javaType, kotlinType)
            val body = call.receive(descriptor) as RefreshTokenResponseTokens
            val idToken = body.idToken
            val currentRefreshToken: String = tokens.refreshToken
            history.add(RefreshTokenPair(idToken, currentRefreshToken))
            return history.last()
        } catch (e: Exception) {
            // Cancellation is not logged; it is rethrown so the caller is cancelled.
            if (e is CancellationException) {
                // On the JVM, Kotlin's coroutine CancellationException is this same
                // java.util.concurrent class, so coroutine cancellation is caught here and
                // rethrown.
                throw e
            }
            AppLogger.log("Error refreshing token", Log.INFO, e)
        }
        return null
    }

    fun openMenu(menuKey: CatalogMenuKey) {
        val task = OpenMenuTask(this, menuKey, null)
        (scope as CoroutineScope).launch(block = task)
    }

    /**
     * Launches on tokenHistory rather than scope, so it needs a CoroutineScope in that field.
     */
    fun flushChannel() {
        val task = FlushChannelCoroutine(this, null)
        (tokenHistory as CoroutineScope).launch(block = task)
    }

    fun refreshSession() {
        val task = RefreshSessionTask(this, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun closeSession() {
        val task = CloseSessionTask(this, null)
        (scope as CoroutineScope).launch(block = task)
    }

    fun cancelFromDeeplink(intentUri: Uri?, cancelData: DeeplinkCancelData) {
        // A cancel request already marked consumed is ignored; this method does not set the flag
        // itself.
        if (!cancelData.consumed) {
            val task = DeeplinkCancelTask(this, intentUri, cancelData, null)
            (scope as CoroutineScope).launch(block = task)
        }
    }

    fun startSaleFromDeeplink(intentUri: Uri?, saleData: DeeplinkPayment) {
        // The consumed flag is read from the payment's details, and an already consumed sale is
        // not started again.
        if (!saleData.details.consumed) {
            val task = DeeplinkSaleTask(this, intentUri, saleData, null)
            (scope as CoroutineScope).launch(block = task)
        }
    }

    /**
     * Works only in non-release builds, which syncEngine as EnvironmentConfig reports; in release
     * it returns null. Action ordinals 0, 1 and 2 map to Sale, Void and Refund; for example,
     * ordinal 2 gives Refund, and any other ordinal throws.
     */
    suspend fun createMockTransaction(record: TransactionRecord): Any? {
        if (!(syncEngine as EnvironmentConfig).isRelease()) {
            val type = when (record.actionType().ordinal) {
                0 -> TerminalInfo.Sale
                1 -> TerminalInfo.Void
                2 -> TerminalInfo.Refund
                else -> throw NoWhenBranchMatchedException()
            }
            // NonCancellable lets the mock creation on the IO dispatcher finish even if the caller
            // is cancelled; its result is returned to the caller.
            return withContext(NonCancellable + Dispatchers.IO, CreateMockTransactionCoroutine(this, record, type, null))
        }
        return null
    }
}
