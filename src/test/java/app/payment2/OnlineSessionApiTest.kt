package app.payment2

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
import eu.sydania.lite.home.screens.online_payment.remote.CreateOnlineSessionRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import localbackend.LocalBackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Online payment sessions: created once per idempotency key, paid on the server, read back. */
@RunWith(RobolectricTestRunner::class)
class OnlineSessionApiTest {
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
    fun aSessionIsCreatedOncePerKeyAndReadsAuthorisedOncePaid() = runBlocking {
        server.addUser("anna@cafe.example", "secret", "Anna", "Berg")
        val auth = AuthRepository(engine, json, apiService, settings, buildType)
        val session = auth.signIn("anna@cafe.example", "secret").session!!
        val tokens = auth.respondToSignInChallenge(session, server.lastCodeFor("anna@cafe.example")!!, "anna@cafe.example").tokens!!
        val tokenStore = AuthTokenRepository(context).also { it.saveTokens(tokens) }
        val api = OnlineSessionApi(engine, json, tokenStore, apiService, settings, buildType)
        val request = CreateOnlineSessionRequest(businessId = "biz-1", amountCents = 1250, sessionTimeoutMinutes = 10)

        val created = api.createSession(request, "key-1")
        val repeated = api.createSession(request, "key-1")
        assertTrue(created.wasCreated)
        assertFalse(repeated.wasCreated)
        assertEquals(created.sessionId, repeated.sessionId)
        assertEquals("created", api.getSession(created.sessionId).status)

        server.payOnlineSession(created.sessionId)
        val paid = api.getSession(created.sessionId)
        assertEquals("authorised", paid.status)
        assertTrue(paid.providerRef != null)
    }
}
