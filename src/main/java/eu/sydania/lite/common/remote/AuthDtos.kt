package eu.sydania.lite.common.remote

import eu.sydania.lite.authentication.common.remote.AuthenticationTokenResponseTokens
import kotlinx.serialization.Serializable

/** Answer of a completed sign-in: the tokens and the user, or where to continue instead. */
@Serializable
data class AuthenticationTokenResponse(
    val redirect: String? = null,
    val userData: UserDataDto? = null,
    val tokens: AuthenticationTokenResponseTokens? = null,
)

@Serializable
data class ResendOtpRequest(val email: String)
