package app.session

import app.analytics.AppBuildTypeProvider
import app.common.util.languageCode
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import app.shifts.api.ApiInterceptor
import app.shifts.api.ApiService
import eu.sydania.lite.registration.remote.DeviceQueueDto
import eu.sydania.lite.registration.remote.InvitedUserResponse
import eu.sydania.lite.registration.remote.RegistrationEmailRequest
import eu.sydania.lite.registration.remote.RegistrationOtpRequest
import eu.sydania.lite.registration.remote.RegistrationOtpResponse
import eu.sydania.lite.registration.remote.UserStatusResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import network.errorHandler

/**
 * The registration endpoints (registration/<method>), called with the stored tokens; a refused id token is
 * refreshed (RefreshTokenContinuation) and the call sent again.
 */
class RegistrationApi(
    engine: HttpClientEngine,
    val json: Json,
    val authTokensStore: AuthTokenRepository,
    val authApi: ApiService,
    val settingsStore: AppSettingsRepository,
    customHeadersProvider: AppBuildTypeProvider,
) {
    /** Token pairs in the order they were received; the last one is current. */
    val bearerTokens = ArrayList<BearerTokens>()

    /** Builds the request paths. */
    val endpoints: ApiService get() = authApi

    val httpClient: HttpClient = HttpClient(engine) {
        install(ContentNegotiation) { json(json) }
        install(Auth) {
            bearer {
                loadTokens { accessToken() }
                refreshTokens { RefreshTokenContinuation(this@RegistrationApi, this).invokeSuspend() }
                sendWithoutRequest { request -> !request.attributes.contains(AuthCircuitBreaker) }
            }
        }
        expectSuccess = true
        HttpResponseValidator { handleResponseExceptionWithRequest(errorHandler(json)) }
        defaultRequest { header(HttpHeaders.AcceptLanguage, settingsStore.currentSettings().language.languageCode()) }
    }

    init {
        authApi.addInterceptor(httpClient, ApiInterceptor())
        authApi.configure(httpClient, customHeadersProvider.headers())
        // Each stored pair replaces the cached one (SaveTokensContinuation).
        authTokensStore.tokensFlow.onEach { SaveTokensContinuation(it, this).invokeSuspend() }.launchIn(CoroutineScope(SupervisorJob()))
    }

    fun accessToken(): BearerTokens? = bearerTokens.lastOrNull()

    private fun HttpRequestBuilder.registration(method: String) = authApi.configureHttpRequestBuilder(this, "registration/$method")

    suspend fun checkUserStatus(email: String): UserStatusResponse = httpClient.post {
        registration("checkUserStatus")
        setBody(RegistrationEmailRequest(email))
        contentType(ContentType.Application.Json)
    }.body()

    suspend fun register(email: String) {
        httpClient.post {
            registration("register")
            setBody(RegistrationEmailRequest(email))
            contentType(ContentType.Application.Json)
        }
    }

    suspend fun sendOtp(email: String) {
        httpClient.post {
            registration("sendOtp")
            setBody(RegistrationEmailRequest(email))
            contentType(ContentType.Application.Json)
        }
    }

    suspend fun submitOtp(email: String, otp: String): RegistrationOtpResponse = httpClient.post {
        registration("submitOtp")
        setBody(RegistrationOtpRequest(email, otp))
        contentType(ContentType.Application.Json)
    }.body()

    suspend fun fetchInvitedUser(): InvitedUserResponse = httpClient.get { registration("invitedUser") }.body()

    /** This device's entry in the terminal host's queue; null when it has none. */
    suspend fun deviceQueue(): DeviceQueueDto? = runCatching<DeviceQueueDto> { httpClient.get { registration("deviceQueue") }.body() }.getOrNull()

    suspend fun cancelQueueItem(queueId: String) {
        httpClient.delete { registration("deviceQueue/$queueId") }
    }

    suspend fun removeDecryptionKey(queueId: String) {
        httpClient.delete { registration("deviceQueue/$queueId/decryptionKey") }
    }
}
