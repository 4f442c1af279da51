package app.shifts.api

import app.analytics.AppBuildTypeProvider
import app.settings.AppSettingsRepository
import eu.sydania.lite.common.core.DeviceInfoProvider
import eu.sydania.lite.common.core.EnvironmentConfig
import eu.sydania.lite.common.remote.RefreshTokenRequest
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.request.HttpRequestBuilder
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

    fun addInterceptor(httpClient: HttpClient, activityHolder: ActivityHolder) {
        httpClient.plugin(HttpSend).intercept { request ->
            val deviceId = settings.getDeviceId().first()

            val response = execute(request)

            if (response.response.status == HttpStatusCode.Unauthorized) {
                // A 401 triggers one refresh attempt. Any refresh failure is swallowed, and the
                // original 401 response is returned either way.
                runCatching { refreshTokenSignIn(response.client, deviceId) }
                response
            } else {
                response
            }
        }
    }

    suspend fun refreshTokenSignIn(
        httpClient: HttpClient,
        deviceId: String?
    ) : RefreshTokenResponse {
        val response = httpClient.post {
            // The function name becomes the endpoint segment, "account/refreshTokenSignIn", so
            // renaming this function changes the URL.
            setAccountPath(::refreshTokenSignIn.name)
            setBody(RefreshTokenRequest(deviceId))
            contentType(ContentType.Application.Json)
        }
        return processResponse(response, settings)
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

    companion object
}
