package app.auth.remote

import app.realtime.HttpClientProvider
import app.settings.AuthTokenRepository
import errorhandling.AuthException
import errorhandling.CodeMismatchException
import eu.sydania.lite.common.remote.UserDataDto
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in against the local backend, and the session client's token refresh on a 401. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendFixture()
    private val server = backend.server
    private val auth = backend.auth
    private val tokenStore = AuthTokenRepository(backend.context)

    @After
    fun stop() = server.stop()

    @Test
    fun signInStoresTheTokensAndA401IsRefreshedAndRetried() = runBlocking {
        server.addUser("anna@cafe.example", "secret", "Anna", "Berg")
        val session = auth.signIn("anna@cafe.example", "secret").session!!
        val answer = auth.respondToSignInChallenge(session, server.lastCodeFor("anna@cafe.example")!!, "anna@cafe.example")
        tokenStore.saveTokens(answer.tokens!!)
        assertEquals(answer.tokens!!.refreshToken, tokenStore.getAuthTokens().refreshToken)
        assertTrue(tokenStore.getAuthTokens().loggedIn)

        val provider = with(backend) { HttpClientProvider(engine, json, tokenStore, apiService) }
        provider.awaitSession()
        server.expireIdTokens()
        val user: UserDataDto = provider.client.get { backend.apiService.setAccountPath(this, "getUser") }.body()

        assertEquals("Anna", user.firstName)
        assertTrue(server.requests.contains("POST account/refreshTokenSignIn"))
        assertEquals(2, provider.bearerTokens.size)
    }

    @Test
    fun refusedSignInStepsBecomeTheAppsExceptions() = runBlocking {
        server.addUser("ben@cafe.example", "secret")
        assertThrows(AuthException::class.java) { runBlocking { auth.signIn("ben@cafe.example", "wrong") } }
        val session = auth.signIn("ben@cafe.example", "secret").session!!
        assertThrows(CodeMismatchException::class.java) {
            runBlocking { auth.respondToSignInChallenge(session, "000000", "ben@cafe.example") }
        }
        Unit
    }
}
