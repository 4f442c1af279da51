package app.realtime

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AppBuildTypeProvider
import app.auth.remote.AuthRepository
import app.http.HttpClientBuilder
import app.http.HttpClientFactory
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import app.shifts.api.ApiService
import eu.sydania.lite.common.core.DeviceInfoProvider
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import localbackend.LocalBackendServer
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
    private val server = LocalBackendServer().start().also { System.setProperty(AppBuildTypeProvider.BASE_URL_PROPERTY, it.baseUrl) }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val settings = AppSettingsRepository(context)
    private val buildType = AppBuildTypeProvider(17)
    private val apiService = ApiService(DeviceInfoProvider(context, settings), buildType, settings)
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = false; explicitNulls = false }
    private val engine = HttpClientFactory(HttpClientBuilder())

    @After
    fun stop() = server.stop()

    @Test
    fun getUserWithServerTimeReadsTheServersClock() = runBlocking {
        server.addUser("anna@cafe.example", "secret", "Anna", "Berg")
        val auth = AuthRepository(engine, json, apiService, settings, buildType)
        val session = auth.signIn("anna@cafe.example", "secret").session!!
        val tokens = auth.respondToSignInChallenge(session, server.lastCodeFor("anna@cafe.example")!!, "anna@cafe.example").tokens!!
        val tokenStore = AuthTokenRepository(context).also { it.saveTokens(tokens) }
        val client = RemoteApiClient(engine, json, apiService, settings, HttpClientProvider(engine, json, tokenStore, apiService))

        val answer = client.getUserWithServerTime()

        assertEquals("Anna", answer.userData.firstName)
        // The JDK server stamps its own Date header, so the server's clock is the real one here.
        val apart = abs(answer.serverTime!!.epochSeconds - Clock.System.now().epochSeconds)
        assertTrue("server and device clocks $apart s apart", apart <= 5)
    }
}
