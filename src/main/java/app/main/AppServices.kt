package app.main

import android.content.Context
import app.analytics.AppBuildTypeProvider
import app.analytics.StringsProvider
import app.callbacks.AnalyticsLogger
import app.config.ConfigUpdateManager
import app.deeplink.RefundResponseMapper
import app.home.transactions.TransactionsViewModel
import app.models.ReceiptFormatter
import app.payment.ErrorPresenter
import app.realtime.OrderSubmitter
import app.realtime.RemoteApiClient
import app.remoteconfig.RemoteConfigRepository
import app.settings.AppSettingsRepository
import app.settings.UserDataRepository
import app.support.ServiceState
import app.wta.WtaMessageDispatcher
import deeplink.TransactionDeeplinkHandler
import eu.sydania.lite.common.core.AlertController
import eu.sydania.lite.common.core.AnalyticsContext
import eu.sydania.lite.common.core.BatteryStateProvider
import eu.sydania.lite.common.core.CashDrawerController
import eu.sydania.lite.common.core.DataUsageTracker
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.DuplicateTransactionChecker
import eu.sydania.lite.common.core.ForegroundTracker
import eu.sydania.lite.common.core.NfcFileHandler
import eu.sydania.lite.common.core.PaymentProcessorResolver
import eu.sydania.lite.common.core.PermissionChecker
import eu.sydania.lite.common.core.PosTerminalController
import eu.sydania.lite.common.core.ServicePair
import eu.sydania.lite.common.core.SplitOrderEventTracker
import eu.sydania.lite.common.core.TransactionEventHandler
import eu.sydania.lite.common.core.TransactionSyncScheduler
import eu.sydania.lite.common.core.YazaraInitJob
import navigator.AppNavigator

/**
 * The payment module: the card terminal's controller over the payment SDK and the handler of the card's results,
 * built from the container's objects. The application initializes it at start ([plugin]); the main activity binds
 * itself into it, the tap-card screen and the payment manager drive payments through it, and the tap-card screen
 * hands each card result to [transactionEventHandler].
 */
class AppServices(
    context: Context,
    analyticsLogger: AnalyticsLogger,
    eventTracker: app.home.transactions.AnalyticsLogger,
    userStore: UserDataRepository,
    alerts: AlertController,
    homeApi: RemoteApiClient,
    deviceInfoProvider: DeviceInfoProvider,
    appBuildTypeProvider: AppBuildTypeProvider,
    appLifecycleProvider: ForegroundTracker,
    navigator: AppNavigator,
    wtaController: ConfigUpdateManager,
    errorHandler: ErrorPresenter,
    orderSubmitter: OrderSubmitter,
    transactions: TransactionsViewModel,
    cashDrawerController: CashDrawerController,
    userFeatures: ErrorPresenter,
    strings: StringsProvider,
    outgoingDispatcher: WtaMessageDispatcher,
    processorResolver: PaymentProcessorResolver,
    deeplinkHandler: TransactionDeeplinkHandler,
    orderState: ServiceState,
    lastSale: ServicePair,
    receiptFormatter: ReceiptFormatter,
    networkTracker: DataUsageTracker,
    analyticsContext: AnalyticsContext,
    paymentEventTracker: SplitOrderEventTracker,
    logLevelConfig: NfcFileHandler,
    appSettingsStore: AppSettingsRepository,
    remoteConfig: RemoteConfigRepository,
    deeplinkFactory: DeeplinkFactory,
    permissionChecker: PermissionChecker,
) {
    val terminalController = PosTerminalController(
        context, userStore, analyticsLogger, homeApi, deviceInfoProvider, appBuildTypeProvider, appLifecycleProvider,
        appSettingsStore, userStore,
        // The container's pair of the settings (which keep the last sale) and the analytics is the duplicate check's.
        DuplicateTransactionChecker(lastSale.service, lastSale.options),
        networkTracker, paymentEventTracker, BatteryStateProvider(context),
    )

    /**
     * Routes each card result to the channel that started the payment and to the result screen. Its result sync
     * and recovery policy are made here from the same objects as the container's (TransactionSyncScheduler,
     * RefundResponseMapper), which hold no state of their own.
     */
    val transactionEventHandler = TransactionEventHandler(
        context, eventTracker, navigator, alerts, appLifecycleProvider, strings, transactions, cashDrawerController,
        deeplinkHandler, navigator, outgoingDispatcher, TransactionSyncScheduler(context, eventTracker), userStore,
        remoteConfig, RefundResponseMapper(strings, userStore, remoteConfig), wtaController,
    )

    /** What the application sets up at start, in its own scope: the terminal controller. */
    val plugin: PosTerminalController get() = terminalController

    /** The controller whose payment SDK service an abort cancels. */
    val processor: PosTerminalController get() = terminalController
}

/** Sets the payment SDK up for this controller (endpoints, certificates, the service, its watchers). */
fun PosTerminalController.initialize() {
    YazaraInitJob(this).run()
}
