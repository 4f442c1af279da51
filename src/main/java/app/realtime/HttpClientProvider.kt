package app.realtime

import app.settings.AuthTokenRepository
import app.shifts.api.ApiService
import eu.sydania.lite.common.data.domain.AuthTokens
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * The signed-in session's HTTP client: it sends the stored id token, and on a 401 refreshes it
 * (account/refreshTokenSignIn, see refresh) and sends the request again.
 */
class HttpClientProvider(
    engine: HttpClientEngine,
    json: Json,
    val tokenStore: AuthTokenRepository,
    val authApi: ApiService,
) {
    /** Token pairs in the order they were received; the last one is current. */
    val bearerTokens = ArrayList<BearerTokens>()

    val client: HttpClient = HttpClient(engine) {
        install(ContentNegotiation) { json(json) }
        install(Auth) {
            bearer {
                loadTokens { bearerTokens.lastOrNull() }
                refreshTokens { refresh(this) }
            }
        }
    }

    /** Suspends until tokens are stored, and hands them to the client. */
    suspend fun awaitSession() {
        onTokens(tokenStore.tokensFlow.first { it != AuthTokens.getDefaultInstance() })
    }
}
