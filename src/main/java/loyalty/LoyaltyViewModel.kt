package loyalty

import androidx.lifecycle.ViewModel
import app.analytics.StringsProvider
import app.callbacks.AnalyticsLogger
import app.realtime.RemoteApiClient
import app.remoteconfig.RemoteConfigRepository
import eu.sydania.lite.common.core.AuthRepository
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.StartupStateResolver
import loyaltyargs.LoyaltyArgs

/** The loyalty screen's view model; built by shiftinfo.ShiftInfoLambdaFactory kind 9 from the app container. No file reads a member of it. */
class LoyaltyViewModel(
    val args: LoyaltyArgs,
    val code: String,
    val customerRepository: RemoteApiClient,
    val dataStoreFactory: StringsProvider,
    val deviceInfoProvider: DeviceInfoProvider,
    val remoteConfig: RemoteConfigRepository,
    val startupStateResolver: StartupStateResolver,
    val loyaltyManager: AuthRepository,
    val auditLogger: AnalyticsLogger,
) : ViewModel()
