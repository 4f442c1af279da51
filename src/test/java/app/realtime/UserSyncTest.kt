package app.realtime

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/** User sync (job 2) as far as it runs: the user comes with the server's clock from its Date header. */
@RunWith(RobolectricTestRunner::class)
class UserSyncTest {
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun getUserWithServerTimeReadsTheServersClock() = runBlocking {
        val tokenStore = backend.signedIn("anna@cafe.example", "secret", "Anna", "Berg")
        val client = with(backend) { RemoteApiClient(engine, json, apiService, settings, HttpClientProvider(engine, json, tokenStore, apiService)) }

        val answer = client.getUserWithServerTime()

        assertEquals("Anna", answer.userData.firstName)
        // The JDK server stamps its own Date header, so the server's clock is the real one here.
        val apart = abs(answer.serverTime!!.epochSeconds - Clock.System.now().epochSeconds)
        assertTrue("server and device clocks $apart s apart", apart <= 5)
    }
}
