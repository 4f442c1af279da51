/*
 * Stores the access and refresh tokens of an authentication response through the owner's token
 * repository, with two fixed flags, true then false.
 */
package eu.sydania.lite.common.core

import eu.sydania.lite.authentication.common.remote.AuthenticationTokenResponseTokens
import eu.sydania.lite.common.core.AuthRepository

internal class SaveTokensCoroutine(
    private val owner: AuthRepository,
    private val tokens: AuthenticationTokenResponseTokens,
) {

    suspend fun run() {
        owner.tokenRepository.saveAuthTokens(
            tokens.accessToken,
            tokens.refreshToken,
            true,
            false
        )
    }
}
