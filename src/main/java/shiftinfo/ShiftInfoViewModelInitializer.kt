/*
 * Creates view models from CreationExtras for a captured ShiftInfo. With i 0 it returns
 * ShiftInfoViewModel, which the shift-info fragment's factory uses; any other value returns
 * ShiftSummaryViewModel. Both branches get the application from the extras under APPLICATION_KEY
 * and take their services from its app container. The return type is Any, so callers cast the
 * result to the view model they expect.
 */
package shiftinfo

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import eu.sydania.lite.SydaniaApplication
import app.events.ShiftInfo
import shiftsummary.ShiftSummaryViewModel

class ShiftInfoViewModelInitializer(val ownerClass: ShiftInfo, val i: Int) : (CreationExtras) -> Any {
    override operator fun invoke(p1: CreationExtras): Any {
        when(i) {
            0 -> {
                // This cast throws if the extras hold no application, or one of another class. The
                // provider must therefore supply APPLICATION_KEY.
                val app = p1.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
                val container = app.appContainer()

                val shiftInfo: ShiftInfo = ownerClass

                // container.ecrCommunicator (the printer manager) fills printerHelper while container.merchantProfileLoader
                // fills shiftsRepository; swapping them would mix the services.
                return ShiftInfoViewModel(
                    errorHandler = container.cloudSyncService,
                    userDetailsStore = container.userDetailsStore,
                    shiftInfo = shiftInfo,
                    printerHelper = container.ecrCommunicator,
                    navigator = container.navigator,
                    homeAnalytics = container.eventTracker,
                    shiftsRepository = container.merchantProfileLoader,
                )
            }
            else -> {
                // Uses the same application lookup as branch 0, with the same requirement on the
                // extras.
                val app = p1.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY) as SydaniaApplication
                val container = app.appContainer()

                val shiftInfo: ShiftInfo = ownerClass

                // These arguments are positional, unlike branch 0, so their order must follow the
                // ShiftSummaryViewModel constructor; the captured shift info goes third.
                return ShiftSummaryViewModel(
                    container.deviceInfoProvider,
                    container.userDetailsStore,
                    shiftInfo,
                    container.orderService,
                    container.dataStoreFactory,
                    container.analytics,
                    container.shiftRepository,
                )
            }
        }
    }
}
