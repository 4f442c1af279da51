/*
 * Runs the device-configuration check: it sets loading, logs a start event, then asks the API
 * whether the user's business is configured. An unconfigured result moves to DeviceCoupling, a
 * configured one hands off to performLogout, and any failure but cancellation ends in DeviceCheckError.
 */
package app.devicecheck

import app.callbacks.AnalyticsLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

suspend fun checkDeviceConfigCoroutine(viewModel: CheckDeviceViewModel) {
    viewModel.state.update { it.copy(loading = true) }
    AnalyticsLogger.log(viewModel.homeAnalytics.analytics, "check_device_started")

    try {
        // The pause runs before the request, so the spinner shows for at least one second.
        delay(1.seconds)
        val response = viewModel.homeApi.checkConfiguration(viewModel.userDetailsStore.getCurrentUserDetails().businessId)

        if (!response.isConfigured) {
            viewModel.homeAnalytics.logCheckDeviceResult(null, false)
            viewModel.state.update { it.copy(checkState = DeviceCoupling.instance, loading = false) }
            return
        }

        // On this path loading is not cleared here and is left to performLogout.
        viewModel.performLogout()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.homeAnalytics.logCheckDeviceResult(e.message, false)
        e.printStackTrace()
        viewModel.state.update { it.copy(loading = false, checkState = DeviceCheckError.instance) }
    }
}
