/*
 * Refreshes the bearer token when the Ktor Auth plugin asks for it: the stored refresh token is
 * sent to authApi, the new id token is appended to registrationApi.bearerTokens, and the last
 * entry is handed back to Ktor.
 */
package app.session

import android.util.Log
import checks.AppLogger
import eu.sydania.lite.common.data.domain.AuthTokens
import eu.sydania.lite.common.remote.RefreshTokenResponseTokens
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.typeInfo
import kotlin.coroutines.cancellation.CancellationException

internal class RefreshTokenContinuation(
	private val registrationApi: RegistrationApi,
	private val params: RefreshTokensParams,
) {
	/**
	 * Returns null on any failure instead of throwing, and logs the error; a cancellation is
	 * rethrown.
	 */
	suspend fun invokeSuspend(): BearerTokens? {
		var error: Exception? = null
		var successResult: BearerTokens? = null
		try {
			val tokens = registrationApi.authTokensStore.currentTokens()
			val response = registrationApi.authApi.refreshToken(params.client, tokens.refreshToken)
			successResult = hiFromButton(
				response = response,
				tokens = tokens,
			)
		} catch (e: Exception) {
			// Cancellation is rethrown before the error is recorded, so a cancelled coroutine
			// stops instead of being logged and turned into null.
			if (e is CancellationException) throw e
			error = e
		}
		error?.takeIf {
			it !is CancellationException
		}?.also {
			AppLogger.log("Error refreshing token", Log.INFO, it)
		}
		return successResult
	}

	// Stores the refreshed access token together with the current refresh token.
	private suspend fun hiFromButton(
		response: HttpResponse,
		tokens: AuthTokens,
	): BearerTokens? {
		// A null body fails the non-null cast, and invokeSuspend catches that exception and
		// returns null.
		val answer = response.call.bodyNullable(
			typeInfo<RefreshTokenResponseTokens>(),
		) as RefreshTokenResponseTokens
		return registrationApi.bearerTokens.let {
			// The response supplies only an id token, so the refresh token already stored is
			// reused; since this entry was just added, lastOrNull returns it.
			it.add(BearerTokens(answer.idToken, tokens.refreshToken))
			it
		}.let {
			it.lastOrNull()
		} ?: run {
			AppLogger.log("No bearer token found", Log.ERROR, null)
			null
		}
	}
}
