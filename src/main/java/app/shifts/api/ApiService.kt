package app.shifts.api

import app.analytics.AppBuildTypeProvider
import app.settings.AppSettingsRepository
import app.settings.AuthTokenRepository
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.EnvironmentConfig
import eu.sydania.lite.common.remote.RefreshTokenRequest
import eu.sydania.lite.common.remote.RefreshTokenResponseTokens
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.statement.HttpResponse
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.path
import io.ktor.http.takeFrom
import kotlinx.coroutines.flow.first

/**
 * Network helpers for the shifts API. Request URLs are built from the environment's base URL,
 * which comes from the delegated config.
 */
class ApiService(
    private val deviceInfo: DeviceInfoProvider,
    appBuildTypeProvider: AppBuildTypeProvider,
    private val settings: AppSettingsRepository,
) : EnvironmentConfig by appBuildTypeProvider {
    /** The stored sign-in tokens: the same datastore as the container's token store. */
    private val tokenStore = AuthTokenRepository(deviceInfo.context)

    fun addInterceptor(httpClient: HttpClient, activityHolder: ApiInterceptor) {
        httpClient.plugin(HttpSend).intercept { request ->
            val deviceId = settings.getDeviceId().first()

            val response = execute(request)

            // The refresh request is itself marked as an auth request, so a refused refresh is not refreshed again.
            if (response.response.status == HttpStatusCode.Unauthorized && !request.attributes.contains(AuthCircuitBreaker)) {
                // A 401 triggers one refresh attempt, whose id token is stored: the client's bearer
                // refresh reads it from the store and sends the request again. Any refresh failure is
                // swallowed, and the original 401 response is returned either way.
                runCatching { refreshTokenSignIn(response.client, deviceId) }.onSuccess { renewed ->
                    val stored = tokenStore.currentTokens()
                    tokenStore.saveAuthTokens(renewed.idToken, stored.refreshToken, stored.loggedIn, stored.shouldCheckDeviceConfiguration)
                }
                response
            } else {
                response
            }
        }
    }

    suspend fun refreshTokenSignIn(
        httpClient: HttpClient,
        deviceId: String?
    ) : RefreshTokenResponseTokens {
        val refreshToken = tokenStore.currentTokens().refreshToken
        val response = httpClient.post {
            // The function name becomes the endpoint segment, "account/refreshTokenSignIn", so
            // renaming this function changes the URL.
            setAccountPath(::refreshTokenSignIn.name)
            attributes.put(AuthCircuitBreaker, Unit)
            // The stored refresh token goes in the Authorization header.
            bearerAuth(refreshToken)
            setBody(RefreshTokenRequest(deviceId))
            contentType(ContentType.Application.Json)
        }
        return processResponse(response, settings)
    }

    /** The refresh call that the session client makes when the backend refuses its id token. */
    suspend fun refreshToken(httpClient: HttpClient, refreshToken: String): HttpResponse = httpClient.post {
        setAccountPath("refreshTokenSignIn")
        attributes.put(AuthCircuitBreaker, Unit)
        bearerAuth(refreshToken)
        setBody(RefreshTokenRequest(settings.getDeviceId().first()))
        contentType(ContentType.Application.Json)
    }

    fun HttpRequestBuilder.setAccountPath(methodName: String) {
        url {
            takeFrom(getBaseUrl())
            // Replaces any path taken from the base URL, so every endpoint is rooted at the host.
            path("account/$methodName")
        }
    }

    fun HttpRequestBuilder.setShiftsPath(methodName: String) {
        url {
            takeFrom(getBaseUrl())
            path("shifts/$methodName")
        }
    }

    fun HttpRequestBuilder.setTransactionsPath(path: String) {
        url {
            takeFrom(getBaseUrl())
            path("transactions/$path")
        }
    }

    fun HttpRequestBuilder.setOnlinePaymentsPath(path: String) {
        url {
            takeFrom(getBaseUrl())
            path("online-payments/$path")
        }
    }

    @JvmName("setAccountPathOf")
    fun setAccountPath(builder: HttpRequestBuilder, methodName: String) = builder.setAccountPath(methodName)

    @JvmName("setShiftsPathOf")
    fun setShiftsPath(builder: HttpRequestBuilder, methodName: String) = builder.setShiftsPath(methodName)

    @JvmName("setTransactionsPathOf")
    fun setTransactionsPath(builder: HttpRequestBuilder, path: String) = builder.setTransactionsPath(path)

    fun getOnlinePaymentsPath(builder: HttpRequestBuilder, path: String) = builder.setOnlinePaymentsPath(path)

    /** Endpoints that sit at the root of the base URL (apk/latest, files/..., pax-terminals/...). */
    fun configureHttpRequestBuilder(builder: HttpRequestBuilder, path: String) {
        builder.url {
            takeFrom(getBaseUrl())
            path(path)
        }
    }

    fun setSoftpayPath(builder: HttpRequestBuilder, path: String) = configureHttpRequestBuilder(builder, path)

    /** The sign-in endpoints: auth/<method>. */
    fun applyPath(builder: HttpRequestBuilder, methodName: String) = configureHttpRequestBuilder(builder, "auth/$methodName")

    /** Sends the given headers with every request of the client. */
    fun configure(client: HttpClient, headers: Map<String, String>) {
        client.requestPipeline.intercept(io.ktor.client.request.HttpRequestPipeline.Before) {
            headers.forEach { (name, value) -> if (!context.headers.contains(name)) context.header(name, value) }
        }
    }

    companion object
}

/** Reads the body of a backend answer. */
internal suspend inline fun <reified T> processResponse(response: HttpResponse, settings: AppSettingsRepository): T = response.body()
