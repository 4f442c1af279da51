package localbackend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.main.AppContainer
import eu.sydania.lite.SydaniaApplication
import eu.sydania.lite.common.core.OtpLoginRequest
import kotlinx.coroutines.runBlocking

/**
 * The Application's container with its stores emptied, as on a freshly installed device: the stores are files that
 * stay open across the tests of one run, so a test that starts from the start clears what earlier tests left.
 */
fun freshInstall(): AppContainer = (ApplicationProvider.getApplicationContext<Context>() as SydaniaApplication).container().apply {
    runBlocking { securePrefs.clearAuthTokens(); userDetailsStore.clearUserDetails(); appSettingsStore.clearSettings() }
}

/** Signs [email] in through the container's sign-in use case (password, then the code the server mailed), as the login and code screens do. */
fun AppContainer.signIn(server: LocalBackendServer, email: String, password: String) = runBlocking {
    val session = menuRepository.signIn(email, password).session!!
    loyaltyManager.login(OtpLoginRequest(session, server.lastCodeFor(email)!!, email))
}
