/*
 * Copies the stored auth tokens into registrationApi.bearerTokens when they differ from the last
 * entry, leaving the list holding only the new pair.
 */
package app.session

import eu.sydania.lite.common.data.domain.AuthTokens
import io.ktor.client.plugins.auth.authProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens

internal class SaveTokensContinuation(
	private val tokens: AuthTokens,
	private val registrationApi: RegistrationApi,
) {
	fun invokeSuspend() {
		if (tokens != AuthTokens.getDefaultInstance()) { // the default instance means no tokens are stored
			val idToken = tokens.idToken
			val refreshToken = tokens.refreshToken
			val newToken = BearerTokens(idToken, refreshToken)
			if (registrationApi.bearerTokens.lastOrNull() != newToken) {
				// Clearing Ktor's cached bearer token makes the provider load tokens again on the
				// next request instead of reusing the old pair.
				registrationApi.httpClient.authProvider<BearerAuthProvider>()?.clearToken()
				registrationApi.bearerTokens.let {
					it.clear()
					it.add(newToken)
				}
			}
		}
	}
}
