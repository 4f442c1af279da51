package app.auth.remote

import eu.sydania.lite.common.core.LoginSuccess
import eu.sydania.lite.common.core.OtpLoginRequest
import kotlinx.coroutines.runBlocking
import localbackend.BackendFixture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in against the local backend through the container's objects, and the session client's token refresh on a 401. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = BackendFixture()
    private val server = backend.server
    private val container = backend.container

    @After
    fun stop() = server.stop()

    @Test
    fun signInStoresTheTokensAndA401IsRefreshedAndRetried() = runBlocking {
        server.addUser("anna@cafe.example", "secret", "Anna", "Berg")
        // The login screen's step, then the one-time-code screen's (OtpViewModel.loginWithOtp).
        val session = container.menuRepository.signIn("anna@cafe.example", "secret").session!!
        val code = server.lastCodeFor("anna@cafe.example")!!
        val result = container.loyaltyManager.login(OtpLoginRequest(session, code, "anna@cafe.example"))
        val tokens = (result as LoginSuccess).response.tokens!!
        assertEquals(tokens.refreshToken, container.securePrefs.getAuthTokens().refreshToken)
        assertTrue(container.securePrefs.getAuthTokens().loggedIn)

        // The session client sends the stored id token; once the server forgets it, the 401 is refreshed and retried.
        assertEquals("Anna", container.checkoutRepository.getUser().firstName)
        server.expireIdTokens()
        assertEquals("Anna", container.checkoutRepository.getUser().firstName)
        assertTrue(server.requests.contains("POST account/refreshTokenSignIn"))
        assertNotEquals(tokens.accessToken, container.checkoutRepository.sessionStore.bearerTokens.last().accessToken)
    }
}
