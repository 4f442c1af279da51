package app.payment

import android.util.Log
import android.content.Context
import app.callbacks.AnalyticsLogger
import app.database.AppDatabaseImpl
import app.remoteconfig.RemoteConfigRepository
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import checks.AppLogger
import errorhandling.ErrorDetails
import errorhandling.ErrorHandlerContext
import errorhandling.SydaniaErrorCode
import eu.sydania.lite.common.core.ConnectivityMonitor
import eu.sydania.lite.common.core.CurrencyFormatter
import eu.sydania.lite.common.core.SplitOrderStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigator.AppNavigator

/**
 * One class for the helpers that the container builds over the user's data, one constructor a role:
 * the catalog repository, the user's features, the error reporter, the session's error presenter and the
 * split payment's presenter. Each role fills the fields its constructor takes; the others stay null.
 */
class ErrorPresenter private constructor() {
    var settings: AppSettingsRepository? = null
        private set

    /** The UserDataRepository (readers cast it). */
    var userDataRepository: Any? = null
        private set

    /** The catalog's database (an AppDatabaseImpl; readers cast it). */
    var database: Any? = null
        private set

    lateinit var currencyFormatter: CurrencyFormatter
        private set

    private var remoteConfig: RemoteConfigRepository? = null
    private var analytics: AnalyticsLogger? = null
    private var connectivity: ConnectivityMonitor? = null
    private var navigator: AppNavigator? = null
    private var context: Context? = null
    private var tracker: app.home.transactions.AnalyticsLogger? = null
    private var payments: Any? = null
    private var splitOrder: SplitOrderStore? = null

    private val shownErrors = MutableSharedFlow<PaymentState>(extraBufferCapacity = 16)

    /** The errors to show, as states of the main screen. */
    val errors: Flow<PaymentState> = shownErrors.asSharedFlow()

    /** The catalog repository. */
    constructor(settings: AppSettingsRepository, userDataRepository: UserDataRepository, database: AppDatabaseImpl, currencyFormatter: CurrencyFormatter) : this() {
        this.settings = settings
        this.userDataRepository = userDataRepository
        this.database = database
        this.currencyFormatter = currencyFormatter
    }

    /** The user's features: payment mode, listening modes and the remote switches. */
    constructor(settings: AppSettingsRepository, remoteConfig: RemoteConfigRepository, userDataRepository: UserDataRepository) : this() {
        this.settings = settings
        this.remoteConfig = remoteConfig
        this.userDataRepository = userDataRepository
    }

    /** The error reporter. */
    constructor(analytics: AnalyticsLogger, connectivity: ConnectivityMonitor, navigator: AppNavigator) : this() {
        this.analytics = analytics
        this.connectivity = connectivity
        this.navigator = navigator
    }

    /** The session's error presenter. */
    constructor(context: Context, navigator: AppNavigator, tracker: app.home.transactions.AnalyticsLogger, userDataRepository: UserDataRepository) : this() {
        this.context = context
        this.navigator = navigator
        this.tracker = tracker
        this.userDataRepository = userDataRepository
    }

    /** The split payment's presenter. */
    constructor(payments: Any, navigator: AppNavigator, userDataRepository: UserDataRepository, splitOrder: SplitOrderStore) : this() {
        this.payments = payments
        this.navigator = navigator
        this.userDataRepository = userDataRepository
        this.splitOrder = splitOrder
    }

    private val user: UserDataRepository get() = userDataRepository as UserDataRepository

    private val paymentMode: PaymentMode2 get() = settings!!.currentSettings().paymentMode

    /** Logout: empties the stored catalog (the catalog role). */
    fun clearItems() {
        (database as AppDatabaseImpl).replaceCatalog(emptySet())
    }

    /** Whether the business has a catalog. */
    fun hasCatalog(): Boolean = user.getCurrentUserDetails().hasCatalog

    /** The catalog is the start screen when the business has one and the settings show it. */
    fun isCatalogEnabled(): Boolean = hasCatalog() && settings!!.currentSettings().showCatalog

    fun features(): UserFeatures {
        val config = remoteConfig!!.config()
        return UserFeatures(isRemoteListeningMode(), config.splitPaymentEnabled, config.onlinePaymentEnabled, config.protocol17Enabled)
    }

    /** Emits whenever the remote switches behind features() change. */
    val featuresChanged: Flow<Any> get() = remoteConfig!!.getConfigFlow()

    /** The till listens for sales from a cash register (ECR protocol 17). */
    fun isListeningMode(): Boolean = paymentMode == PaymentMode2.Ecr17Listening

    /** The till waits for payments requested from the web (web-to-app). */
    fun isRemoteListeningMode(): Boolean = paymentMode == PaymentMode2.DorvaTia

    fun isPendingPaymentEnabled(): Boolean = isRemoteListeningMode()

    fun isEcrListeningEnabled(): Boolean = isListeningMode() && remoteConfig!!.config().protocol17Enabled

    /** Records a failed operation (analytics and log); shown by the session's presenter, not here. */
    fun report(errorType: ErrorDetails, code: SydaniaErrorCode, message: String?) {
        AppLogger.log("ErrorPresenter", Log.ERROR, "$code: $errorType: $message", null)
        analytics?.logEvent("error_reported", "error_code" to code.name, "error_type" to errorType.name, "message" to message)
    }

    fun reportError(errorType: ErrorDetails, code: SydaniaErrorCode, message: String?) = report(errorType, code, message)

    /** Shows the error over the current screen (MainViewModel collects errors). */
    fun showError(errorType: ErrorDetails, code: SydaniaErrorCode? = null, message: String? = null) {
        shownErrors.tryEmit(PaymentState.Error(errorType, code, message))
    }

    fun trackException(error: Throwable) {
        AppLogger.log("ErrorPresenter", Log.ERROR, "unexpected error", error)
    }

    /**
     * The error handler's calls (app.settings.SharedHelper is this class): [block] runs under [code] when the
     * returned context is handled; what it throws goes to the context's catches, else to its onError and this
     * presenter. execute and handle are the same call under the names other callers use.
     */
    internal fun newException(code: SydaniaErrorCode, block: suspend () -> Unit): ErrorHandlerContext =
        ErrorHandlerContext(block, code, null, this)

    internal fun execute(code: SydaniaErrorCode, block: suspend () -> Unit): ErrorHandlerContext = newException(code, block)

    internal fun handle(code: SydaniaErrorCode, block: suspend () -> Unit): ErrorHandlerContext = newException(code, block)
}
