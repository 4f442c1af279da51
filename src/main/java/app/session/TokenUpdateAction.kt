package app.session

import app.realtime.HttpClientProvider
import app.realtime.onTokens
import eu.sydania.lite.common.data.domain.AuthTokens

/** Hands each change of the stored tokens to the session client (collected by AppContainer). */
class TokenUpdateAction(private val provider: HttpClientProvider) : suspend (AuthTokens) -> Unit {
    override suspend fun invoke(tokens: AuthTokens) = provider.onTokens(tokens)
}

/** The marker of the client whose 401 answers ApiService watches (ApiService.addInterceptor). */
typealias AuthFailureListener = app.shifts.api.ApiInterceptor
