/*
 * Configures the registration HttpClient through one function type whose integer chooses the block
 * it runs. Key 0 is the entry point: it installs plugins and passes new configurers keyed 1 to 4
 * as their config blocks, and key 2 in turn passes key 5 to the bearer provider. All keys share
 * registrationApi, which supplies the JSON settings, the language and the tokens.
 */
package app.session

import app.cart.ScreenLambdas
import app.locale.LocaleUtils
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.json.json

internal class HttpClientConfigurer(
	private val registrationApi: RegistrationApi,
	private val magic: Int,
) : (Any?) -> Unit {
	override fun invoke(somethingRandom: Any?) {
		when (magic) {
			0 -> (somethingRandom as HttpClientConfig<*>).apply {
				install(ContentNegotiation, HttpClientConfigurer(registrationApi, 1))
				install(Auth, HttpClientConfigurer(registrationApi, 2))
				// With expectSuccess on, non-2xx responses throw, and the validator from key 3
				// handles those exceptions.
				expectSuccess = true
				HttpResponseValidator(HttpClientConfigurer(registrationApi, 3))
				install(V5.j_2.e, ScreenLambdas(22))
				install(S5.T.d, ScreenLambdas(23))
				defaultRequest(HttpClientConfigurer(registrationApi, 4))
			}

			1 -> (somethingRandom as ContentNegotiation.Config).json(registrationApi.json)

			2 -> (somethingRandom as Auth).bearer(HttpClientConfigurer(registrationApi, 5))

			3 -> (somethingRandom as HttpCallValidator.Config).let { validator ->
				validator.handleResponseExceptionWithRequest(P6.a_2.n(registrationApi.json))
			}

			// Ktor runs default-request blocks as each request is built, so the Accept-Language
			// header follows the language stored in settings at that moment.
			4 -> (somethingRandom as DefaultRequest.DefaultRequestBuilder).let { builder ->
				builder.header(
					HttpHeaders.AcceptLanguage,
					LocaleUtils.languageCode(registrationApi.settingsStore.current().language),
				)
			}

			else -> (somethingRandom as BearerAuthConfig).let {
				it.loadTokens(registrationApi::accessToken)
				// RefreshTokenContinuation returns null on failure, and that null is passed back
				// to Ktor as the refresh result, so the request gets no fresh tokens.
				it.refreshTokens { RefreshTokenContinuation(registrationApi, this).invokeSuspend() }
				it.sendWithoutRequest(ScreenLambdas(24))
			}
		}
	}
}
