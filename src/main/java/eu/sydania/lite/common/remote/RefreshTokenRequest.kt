package eu.sydania.lite.common.remote

import kotlinx.serialization.Serializable

/** Body of account/refreshTokenSignIn; the refresh token itself goes in the Authorization header. */
@Serializable
data class RefreshTokenRequest(val deviceId: String?)
