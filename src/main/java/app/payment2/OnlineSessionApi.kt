/*
 * Sends the online-payment session calls (create, fetch, cancel) through a Ktor client that
 * decodes JSON and adds bearer auth. The bearer tokens come from a locked credentials list. The
 * list is seeded in init from the stored tokens, then replaced on each emission of the token
 * store's flow, which is collected in the class's own scope. ApiService fills in the request paths
 * and also installs an interceptor on the client during init. The same scope runs fire-and-forget
 * cancels, so a failed cancel doesn't stop the token collection.
 */
package app.payment2

import app.settings.AppSettingsRepository
import app.settings.AuthTokensStore
import app.shifts.api.ApiService
import app.shifts.api.ApiInterceptor
import app.analytics.AppBuildTypeProvider
import eu.sydania.lite.common.data.domain.AuthTokens
import eu.sydania.lite.home.screens.online_payment.remote.CreateOnlineSessionRequest
import eu.sydania.lite.home.screens.online_payment.remote.OnlineSessionCancelledDto
import eu.sydania.lite.home.screens.online_payment.remote.OnlineSessionCreatedDto
import eu.sydania.lite.home.screens.online_payment.remote.OnlineSessionDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

internal class OnlineSessionApi(
    engine: HttpClientEngine,
    private val json: Json,
    private val tokenStore: AuthTokensStore,
    private val remotePathProvider: ApiService,
    private val appSettingsStore: AppSettingsRepository,
    customHeadersProvider: AppBuildTypeProvider,
) {
    /**
     * SupervisorJob stops one failed child, such as a cancel, from cancelling the token collector
     * that shares this scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    // Current session tokens, kept in step with the token store
    private val credentials = ArrayList<SessionCredentials>()

    private val httpClient = HttpClient(engine) {
        install(ContentNegotiation) { json(this@OnlineSessionApi.json) }
        // Every call carries the current session's id token, but the refresh call (ApiService's, marked as an auth
        // request) carries the refresh token itself.
        install(Auth) { bearer { loadTokens { current() }; refreshTokens { current() }; sendWithoutRequest { !it.attributes.contains(AuthCircuitBreaker) } } }
    }

    /**
     * Reads the newest entry under the list's lock and returns null when no tokens are held, in
     * which case no bearer header is added.
     */
    private fun current(): BearerTokens? =
        synchronized(credentials) { credentials.lastOrNull() }?.let { BearerTokens(it.idToken, it.refreshToken) }

    init {
        remotePathProvider.addInterceptor(httpClient, ApiInterceptor())
        val authTokens: AuthTokens = tokenStore.getAuthTokens()
        val idToken = authTokens.idToken
        val refreshToken = authTokens.refreshToken
        // The seed needs both tokens to be non-empty, so a stored pair with either one missing
        // starts with no credentials.
        if (!idToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty()) {
            credentials.add(
                SessionCredentials(
                    idToken = idToken,
                    refreshToken = refreshToken
                )
            )
        }
        tokenStore.tokensFlow
            .onEach { tokens ->
                synchronized(credentials) {
                    // Clearing and then adding leaves at most one pair. An emission with a null id
                    // token leaves the list empty, while a null refresh token is stored as an
                    // empty string.
                    credentials.clear()
                    tokens.idToken?.let { idToken ->
                        credentials.add(
                            SessionCredentials(
                                idToken = idToken,
                                refreshToken = tokens.refreshToken.orEmpty()
                            )
                        )
                    }
                }
            }
            .launchIn(scope)
    }

    fun launchSessionCancel(sessionId: String) {
        // runCatching throws away both the result and any error, so callers that need the response
        // should use cancelSession.
        scope.launch {
            runCatching { cancelSession(sessionId) }
        }
    }

    suspend fun cancelSession(sessionId: String): OnlineSessionCancelledDto {
        return httpClient.post {
            remotePathProvider.getOnlinePaymentsPath(this, "sessions/$sessionId/cancel")
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun createSession(
        body: CreateOnlineSessionRequest?,
        idempotencyKey: String?,
    ): OnlineSessionCreatedDto {
        return httpClient.post {
            remotePathProvider.getOnlinePaymentsPath(this, "sessions")
            // For example, a null key sends no Idempotency-Key header, while "abc" is sent as
            // given.
            addOptionalField("Idempotency-Key", idempotencyKey)
            setBody(body)
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun getSession(sessionId: String): OnlineSessionDto {
        return httpClient.get {
            remotePathProvider.getOnlinePaymentsPath(this, "sessions/$sessionId")
            contentType(ContentType.Application.Json)
        }.body()
    }

    companion object
}

/** The signed-in session's token pair. */
internal data class SessionCredentials(val idToken: String, val refreshToken: String)

/** Sends the header only when it has a value. */
internal fun HttpRequestBuilder.addOptionalField(name: String, value: String?) {
    if (value != null) header(name, value)
}
