/*
 * An update transform that ignores the stored AuthTokens and builds a fresh one from the four
 * constructor values. Any field not set here returns to its proto default once updateData applies
 * it.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AuthTokens

internal class BuildAuthTokens(
    private val idToken: String,
    private val refreshToken: String,
    private val loggedIn: Boolean,
    private val shouldCheckDeviceConfiguration: Boolean
) : suspend (AuthTokens) -> AuthTokens {
    override suspend fun invoke(settings: AuthTokens): AuthTokens {
        return AuthTokens.newBuilder()
            .setIdToken(idToken)
            .setRefreshToken(refreshToken)
            .setLoggedIn(loggedIn)
            .setShouldCheckDeviceConfiguration(shouldCheckDeviceConfiguration)
            .build()
    }
}
