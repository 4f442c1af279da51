package localbackend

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
import kotlinx.serialization.json.Json

/** The local backend and the app's REST plumbing built on it as AppContainer builds them, for the tests that talk to it. */
class BackendFixture {
    val server = LocalBackendServer().start().also { System.setProperty(AppBuildTypeProvider.BASE_URL_PROPERTY, it.baseUrl) }
    val context: Context = ApplicationProvider.getApplicationContext()
    val settings = AppSettingsRepository(context)
    val buildType = AppBuildTypeProvider(17)
    val apiService = ApiService(DeviceInfoProvider(context, settings), buildType, settings)
    val json = Json { ignoreUnknownKeys = true; coerceInputValues = true; encodeDefaults = false; explicitNulls = false }
    val engine = HttpClientFactory(HttpClientBuilder())
    val auth = AuthRepository(engine, json, apiService, settings, buildType)

    /** Signs a new user in with the code the server sent, and returns the token store holding their tokens. */
    suspend fun signedIn(email: String, password: String, firstName: String, lastName: String): AuthTokenRepository {
        server.addUser(email, password, firstName, lastName)
        val session = auth.signIn(email, password).session!!
        val tokens = auth.respondToSignInChallenge(session, server.lastCodeFor(email)!!, email).tokens!!
        return AuthTokenRepository(context).also { it.saveTokens(tokens) }
    }

    fun stop() = server.stop()
}
