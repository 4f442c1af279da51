/*
 * An update transform that discards whatever is stored and writes the default AuthTokens instance.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AuthTokens

internal class DefaultAuthTokens : suspend (AuthTokens) -> AuthTokens {
    override suspend fun invoke(settings: AuthTokens): AuthTokens {
        return AuthTokens.getDefaultInstance()
    }

}
