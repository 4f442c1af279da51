package shiftsummary

import androidx.lifecycle.ViewModel
import app.analytics.StringsProvider
import app.callbacks.AnalyticsLogger
import app.events.ShiftInfo
import app.realtime.RealtimeSocketManager
import app.session.RegistrationApi
import app.settings.UserDataRepository
import eu.sydania.lite.common.core.DeviceInfoProvider

/** The shift summary's view model; built by shiftinfo.ShiftInfoViewModelInitializer (any kind but 0). No file reads a member of it. */
class ShiftSummaryViewModel(
    val deviceInfoProvider: DeviceInfoProvider,
    val userDetailsStore: UserDataRepository,
    val shiftInfo: ShiftInfo,
    val orderService: RealtimeSocketManager,
    val dataStoreFactory: StringsProvider,
    val analytics: AnalyticsLogger,
    val shiftRepository: RegistrationApi,
) : ViewModel()
