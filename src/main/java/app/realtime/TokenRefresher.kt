/*
 * Refreshes the bearer token. It reads the stored tokens, calls the refresh endpoint with the
 * stored refresh token and appends the result to the provider's list.
 */
package app.realtime

import checks.AppLogger
import eu.sydania.lite.common.remote.RefreshTokenResponseTokens
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.RefreshTokensParams
import java.util.concurrent.CancellationException

suspend fun HttpClientProvider.refresh(params: RefreshTokensParams): BearerTokens? {
return try {
val old = tokenStore.getAuthTokens()
val response = authApi.refreshToken(params.client, old.refreshToken)
val refresh: RefreshTokenResponseTokens = response.body()
// Only the id token comes from the response; the stored refresh token is reused.
val pair = BearerTokens(refresh.idToken, old.refreshToken)
bearerTokens.add(pair)
// Returns the newest entry, which is the pair just appended.
bearerTokens.last()
} catch (e: Exception) {
// Cancellation is rethrown so the caller is cancelled; any other failure is logged and returns null.
if (e is CancellationException) throw e
AppLogger.error("Error refreshing token", e)
null
}
}
