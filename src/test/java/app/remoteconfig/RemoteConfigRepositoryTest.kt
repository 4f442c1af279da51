package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRepositoryTest {
    /** The defaults apply until a fetch brings published values, which then replace them key by key. */
    @Test
    fun defaultsApplyAndFetchedValuesReplaceThem() = runBlocking {
        FirebaseRemoteConfig.publish(emptyMap())
        val repository = RemoteConfigRepository()

        val defaults = withTimeout(10_000) { repository.getConfigFlow().first() }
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
