package eu.sydania.lite.common.core

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.callbacks.AmountStrikeContent
import app.callbacks.AnalyticsLogger
import app.callbacks.UserCallback
import app.settings.AppSettingsRepository
import app.tracking.MixpanelAnalyticsEventHandler
import eu.sydania.lite.common.data.domain.UserDetails
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed processor start is reported as a network error only when the retries of one were counted. */
@RunWith(RobolectricTestRunner::class)
class PaymentEventTrackerTest {
    private val events = mutableListOf<AmountStrikeContent>()
    private val tracker: PaymentEventTracker = run {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val capture = object : UserCallback {
            override fun onStateChanged(amountStrikeContent: AmountStrikeContent) { events += amountStrikeContent }
            override fun onRetry() {}
            override fun onUserDetails(userDetails: UserDetails) {}
            override fun onErrorMessage(message: String) {}
            override fun onSuccessMessage(message: String) {}
            override fun setDescription(description: String) {}
        }
        val mixpanel = MixpanelAnalyticsEventHandler(context, DeviceInfoProvider(context, AppSettingsRepository(context)))
        SplitOrderEventTracker(AnalyticsLogger(listOf(capture)), mixpanel, SplitOrderStore(SplitOrderPreferences(context)))
    }

    @Test
    fun initErrorIsANetworkErrorOnlyWithARetryCount() {
        tracker.sendInitError(104, 9, 35, "low battery", "", isDeveloperOptions = false, batteryLevel = 12)
        tracker.sendInitError(101, 1, 2, "no network", "timeout", isDeveloperOptions = true, networkErrorsCount = 2)

        assertEquals(listOf("yazara_init_error", "processor_init_result", "yazara_init_network_error", "processor_init_result"), events.map { it.label })
        assertEquals("12", events[0].details!!["battery_level"])
        assertEquals("2", events[2].details!!["network_errors_count"])
        assertEquals("false", events[3].details!!["is_success"])
    }
}
