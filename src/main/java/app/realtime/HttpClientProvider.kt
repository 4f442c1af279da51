package app.realtime

import app.settings.AuthTokenRepository
import app.dispatch.MultiRoleAdapter
import app.shifts.api.ApiService
import eu.sydania.lite.common.data.domain.AuthTokens
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets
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
        // The realtime socket (RealtimeSocketManager) opens its WebSocket through this client, with the JSON frame converter.
        install(WebSockets) { contentConverter = MultiRoleAdapter(json) }
        install(Auth) {
            bearer {
                loadTokens { bearerTokens.lastOrNull() }
                refreshTokens { refresh(this) }
                // The refresh call carries the refresh token itself, not the refused id token.
                sendWithoutRequest { request -> !request.attributes.contains(AuthCircuitBreaker) }
            }
        }
    }

    /** Suspends until tokens are stored, and hands them to the client. */
    suspend fun awaitSession() {
        onTokens(tokenStore.tokensFlow.first { it != AuthTokens.getDefaultInstance() })
    }
}
