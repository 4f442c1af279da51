/*
 * Wraps a Ktor client for the sign-in, one-time-code and password-reset calls. Each call is a JSON
 * POST whose path is set by the ApiService passed as remotePathProvider. The client is built once
 * with JSON negotiation, error mapping, masked logging, a timeout and an Accept-Language header,
 * and init then hands it to the path provider. Calls that finish a sign-in or a reset pass their
 * response through storeAuthToken with the settings store before decoding it, while the
 * code-request calls decode directly.
 */
package app.auth.remote

import kotlinx.coroutines.cancelChildren
import eu.sydania.lite.authentication.common.remote.AuthenticationResponse
import eu.sydania.lite.authentication.common.remote.ForgotPasswordOtpResponse
import eu.sydania.lite.authentication.common.remote.ForgotPasswordRequest
import eu.sydania.lite.authentication.common.remote.ResendSignInOtpResponse
import eu.sydania.lite.authentication.common.remote.SetPasswordRequest
import eu.sydania.lite.authentication.common.remote.SignInRequest
import eu.sydania.lite.authentication.common.remote.SubmitAuthOtpRequest
import eu.sydania.lite.authentication.common.remote.VerifyEasyLoginCodeRequest
import eu.sydania.lite.common.remote.AuthenticationTokenResponse
import eu.sydania.lite.common.remote.ResendOtpRequest
import app.analytics.AppBuildTypeProvider
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import app.common.util.languageCode
import network.errorHandler
import app.shifts.api.ApiService

import app.settings.AppSettingsStore

class AuthRepository(
    engine: HttpClientEngine,
    val json: Json,
    val remotePathProvider: ApiService,
    val appSettingsStore: AppSettingsStore,
    customHeadersProvider: AppBuildTypeProvider,
) {
    /**
     * Matches a JSON password field with any spacing around the colon, such as "password" : "abc".
     * The logger rewrites each match to the compact form with *** so the matched value is not
     * printed.
     */
    val passwordPattern = "\"password\"\\s*:\\s*\"[^\"]*\"".toRegex()

    val client = HttpClient(engine) {
        install(ContentNegotiation) {
            json(json)
        }

        // A non-2xx status throws instead of returning, so no method below reaches body() or
        // storeAuthToken for a failed call. errorHandler gets the same Json instance that is used
        // for responses.
        expectSuccess = true

        HttpResponseValidator {
            handleResponseExceptionWithRequest(errorHandler(json))
        }

        install(Logging) {
            // Masks passwords before they reach the log.
            logger = object : Logger {
                override fun log(message: String) {
                    Logger.DEFAULT.log(passwordPattern.replace(message, "\"password\":\"***\""))
                }
            }
            // INFO logs only method, URL and status, so headers and bodies stay out of the log.
            level = LogLevel.INFO
        }

        install(HttpTimeout) {
            // Caps each whole request at 30 seconds. When that time runs out, Ktor throws a
            // timeout exception that reaches the caller.
            requestTimeoutMillis = 30_000
        }

        defaultRequest {
            // The defaultRequest block runs as each request is built, so the language is read from
            // the current settings on every call.
            header(HttpHeaders.AcceptLanguage, appSettingsStore.currentSettings().language.languageCode())
        }
    }

    init {
        // This runs after client is initialized because init follows it in declaration order. The
        // path provider receives the finished client together with the build-type headers.
        remotePathProvider.configure(client, customHeadersProvider.headers())
    }

    /** Logout: cancels the sign-in requests still running (this API keeps no session state of its own). */
    fun clear() = client.coroutineContext.cancelChildren()

    /**
     * Sends the same email-only body as the reset request, but to the initiateAuthWithEmail path.
     */
    suspend fun initiateAuthWithEmail(email: String): AuthenticationResponse {
        return client.post {
            remotePathProvider.applyPath(this, "initiateAuthWithEmail")
            setBody(ForgotPasswordRequest(email))
            contentType(ContentType.Application.Json)
        }.body()
    }

    /** Sends the password-reset code to [email]; the answer's session goes with the code to respondToResetPassChallenge. */
    suspend fun sendResetPassVerificationEmail(email: String): AuthenticationResponse {
        return client.post {
            remotePathProvider.applyPath(this, "forgotPassword")
            setBody(ForgotPasswordRequest(email))
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun resendSignInOtp(email: String): ResendSignInOtpResponse {
        return client.post {
            remotePathProvider.applyPath(this, "signIn/resendotp")
            setBody(ResendOtpRequest(email))
            contentType(ContentType.Application.Json)
        }.body()
    }

    /**
     * Sends the new password and its confirmation. On success the response passes through
     * storeAuthToken before it is decoded.
     */
    suspend fun resetPassword(password: String, confirmPassword: String): AuthenticationTokenResponse {
        val response = client.post {
            remotePathProvider.applyPath(this, "resetPassword")
            setBody(SetPasswordRequest(password, confirmPassword))
            contentType(ContentType.Application.Json)
        }
        return storeAuthToken(response, appSettingsStore).body()
    }

    /**
     * Posts the credentials with the third SignInRequest field set to true.
     */
    suspend fun signIn(email: String, password: String): AuthenticationResponse {
        val response = client.post {
            remotePathProvider.applyPath(this, "signIn")
            setBody(SignInRequest(email, password, true))
            contentType(ContentType.Application.Json)
        }
        return storeAuthToken(response, appSettingsStore).body()
    }

    /**
     * Checks a reset code against the session. Unlike the sign-in counterpart, it skips
     * storeAuthToken.
     */
    suspend fun respondToResetPassChallenge(
        session: String,
        otpCode: String,
        email: String
    ): ForgotPasswordOtpResponse {
        return client.post {
            remotePathProvider.applyPath(this, "respondToResetPassChallenge")
            setBody(SubmitAuthOtpRequest(session, otpCode, email))
            contentType(ContentType.Application.Json)
        }.body()
    }

    suspend fun respondToSignInChallenge(
        session: String,
        otpCode: String,
        email: String
    ): AuthenticationTokenResponse {
        val response = client.post {
            remotePathProvider.applyPath(this, "respondToSignInChallenge")
            setBody(SubmitAuthOtpRequest(session, otpCode, email))
            contentType(ContentType.Application.Json)
        }
        return storeAuthToken(response, appSettingsStore).body()
    }

    /**
     * Exchanges one code for a token response, stored the same way as in signIn.
     */
    suspend fun verifyEasyLogin(code: String): AuthenticationTokenResponse {
        val response = client.post {
            remotePathProvider.applyPath(this, "easy-signin/verify")
            setBody(VerifyEasyLoginCodeRequest(code))
            contentType(ContentType.Application.Json)
        }
        return storeAuthToken(response, appSettingsStore).body()
    }

    companion object
}
