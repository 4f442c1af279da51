package app.payment2

import eu.sydania.lite.home.screens.online_payment.remote.CreateOnlineSessionRequest
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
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
    private val backend = BackendFixture()

    @After
    fun stop() = backend.stop()

    @Test
    fun aSessionIsCreatedOncePerKeyAndReadsAuthorisedOncePaid() = runBlocking {
        val tokenStore = backend.signedIn("anna@cafe.example", "secret", "Anna", "Berg")
        val api = with(backend) { OnlineSessionApi(engine, json, tokenStore, apiService, settings, buildType) }
        val request = CreateOnlineSessionRequest(businessId = "biz-1", amountCents = 1250, sessionTimeoutMinutes = 10)

        val created = api.createSession(request, "key-1")
        val repeated = api.createSession(request, "key-1")
        assertTrue(created.wasCreated)
        assertFalse(repeated.wasCreated)
        assertEquals(created.sessionId, repeated.sessionId)
        assertEquals("created", api.getSession(created.sessionId).status)

        backend.server.payOnlineSession(created.sessionId)
        val paid = api.getSession(created.sessionId)
        assertEquals("authorised", paid.status)
        assertTrue(paid.providerRef != null)
    }

    @Test
    fun aSessionIsReadWithTheIdTokenTheStoreRenewed() = runBlocking {
        val tokenStore = backend.signedIn("anna@cafe.example", "secret", "Anna", "Berg")
        val api = with(backend) { OnlineSessionApi(engine, json, tokenStore, apiService, settings, buildType) }
        val created = api.createSession(CreateOnlineSessionRequest(businessId = "biz-1", amountCents = 1250, sessionTimeoutMinutes = 10), "key-2")

        // The server forgets the first id token; signing in again stores the next one.
        backend.server.expireIdTokens()
        val session = backend.auth.signIn("anna@cafe.example", "secret").session!!
        tokenStore.saveTokens(backend.auth.respondToSignInChallenge(session, backend.server.lastCodeFor("anna@cafe.example")!!, "anna@cafe.example").tokens!!)
        assertEquals("created", api.getSession(created.sessionId).status)
    }
}
