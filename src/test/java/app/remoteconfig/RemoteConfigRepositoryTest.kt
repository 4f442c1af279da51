package app.remoteconfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import eu.sydania.lite.SydaniaApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    /** The container's remote config: the defaults apply until a fetch brings published values, which then replace them key by key. */
    @Test
    fun defaultsApplyAndFetchedValuesReplaceThem() = runBlocking {
        val repository = (ApplicationProvider.getApplicationContext<Context>() as SydaniaApplication).container().remoteConfigHelper
        FirebaseRemoteConfig.publish(emptyMap())

        val defaults = repository.getConfig()
        assertEquals(5L, defaults.wsMaxRetryAttempts)
        assertEquals(2L, defaults.registrationVerificationDaysMin)
        assertEquals(3L, defaults.registrationVerificationDaysMax)
        assertEquals(emptyList<String>(), defaults.softDeclineResponseCodes)

        FirebaseRemoteConfig.publish(
            mapOf(
                "ws_max_retry_attempts" to 9,
                "soft_decline_response_codes" to " 05, 51 ,,",
                "registration_verification_days" to """{"minDays":4,"maxDays":6}""",
            ),
        )
        val fetched = repository.getConfig()
        assertEquals(9L, fetched.wsMaxRetryAttempts)
        assertEquals(listOf("05", "51"), fetched.softDeclineResponseCodes)
        assertEquals(4L, fetched.registrationVerificationDaysMin)
        assertEquals(6L, fetched.registrationVerificationDaysMax)
        assertEquals(15L, fetched.minimumSaleAmount)
    }
}
