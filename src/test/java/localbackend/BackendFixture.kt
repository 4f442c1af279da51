package localbackend

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.settings.AuthTokenRepository
import eu.sydania.lite.SydaniaApplication
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals

/** The local backend, and the app's REST plumbing as the Application's container built it, for the tests that talk to it. */
class BackendFixture {
    val server = localBackend().also { System.setProperty("sydania.socketUrl", it.socket.url) }
    val context: Context = ApplicationProvider.getApplicationContext()
    val container = (context as SydaniaApplication).container()
    val settings = container.appSettingsStore
    val buildType = container.appBuildTypeProvider
    val apiService = container.sessionRepository
    /** The settings of the container's one Json (AppContainer keeps it to itself). */
    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = false; explicitNulls = false }
    val engine = container.httpClientFactory
    val auth = container.menuRepository

    /** Signs a new user in with the code the server sent, and returns the container's token store holding their tokens. */
    suspend fun signedIn(email: String, password: String, firstName: String, lastName: String): AuthTokenRepository {
        server.addUser(email, password, firstName, lastName)
        val session = auth.signIn(email, password).session!!
        val tokens = auth.respondToSignInChallenge(session, server.lastCodeFor(email)!!, email).tokens!!
        return container.securePrefs.also { it.saveTokens(tokens) }
    }

    /** What a terminal reports after a payment, as the backend records it. */
    fun report(idToken: String, body: String) {
        val connection = URL(server.baseUrl + "transactions/reportPaymentResult").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $idToken")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, connection.responseCode)
    }

    fun stop() = server.stop()
}
