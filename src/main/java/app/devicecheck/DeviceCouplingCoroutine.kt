/*
 * Asks the API to couple the current device to the user's business, then keeps loading on through
 * a fixed one-minute wait. It changes only the loading flag, never checkState, so the screen keeps
 * its current icon and button. Failures are logged and also clear loading.
 */
package app.devicecheck

import app.callbacks.AnalyticsLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import checks.AppLogger
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

suspend fun deviceCouplingCoroutine(viewModel: CheckDeviceViewModel) {
    viewModel.state.update { it.copy(loading = true) }

    try {
        delay(1.seconds)
        AnalyticsLogger.log(viewModel.homeAnalytics.analytics, "device_coupling_started")

        // Make the API call to couple the device
        viewModel.homeApi.coupleMerchant(viewModel.userDetailsStore.getCurrentUserDetails().businessId, viewModel.deviceInfoProvider.getDeviceInfo().id)
        AppLogger.d("coupling started...")

        // Wait one minute before clearing the loading state
        delay(1.minutes)

        // After the wait, loading clears whether or not coupling has finished on the server.
        viewModel.state.update { it.copy(loading = false) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.d("coupleMerchantToPaxTerminal failed: e: ${e.message}")
        e.printStackTrace()
        viewModel.state.update { it.copy(loading = false) }
    }
}
