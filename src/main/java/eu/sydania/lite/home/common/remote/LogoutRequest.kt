package eu.sydania.lite.home.common.remote

import kotlinx.serialization.Serializable

/** The body of logout: the session's refresh token, which the server revokes. */
@Serializable
data class LogoutRequest(val refreshToken: String)
