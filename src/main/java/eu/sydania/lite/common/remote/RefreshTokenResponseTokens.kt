package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/** Answer of account/refreshTokenSignIn: the new id token. */
@Serializable
data class RefreshTokenResponseTokens(val idToken: String)
