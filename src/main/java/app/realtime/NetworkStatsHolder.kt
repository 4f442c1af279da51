/*
 * Appends a bearer pair to the provider's list unless the tokens equal the default instance or the
 * pair equals the last entry.
 */
package app.realtime

import eu.sydania.lite.common.data.domain.AuthTokens
import io.ktor.client.plugins.auth.providers.BearerTokens

suspend fun HttpClientProvider.onTokens(tokens: AuthTokens) {
    if (tokens != AuthTokens.getDefaultInstance()) {
        val pair = BearerTokens(tokens.idToken, tokens.refreshToken)
        if (bearerTokens.lastOrNull() != pair) bearerTokens.add(pair)
    }
}
