package eu.sydania.lite.authentication.common.remote

import kotlinx.serialization.Serializable

@Serializable
data class SignInRequest(val email: String, val password: String, val rememberDevice: Boolean)

/** Carries the address whose password is to be reset (also used to start a sign-in by e-mail). */
@Serializable
data class ForgotPasswordRequest(val email: String)

@Serializable
data class SetPasswordRequest(val password: String, val confirmPassword: String)

/** The session of the one-time-code challenge that a sign-in step opened. */
@Serializable
data class AuthenticationResponse(val session: String? = null, val challengeName: String? = null)

@Serializable
data class ResendSignInOtpResponse(val session: String)

/** A wrong code gives nextSession for the next try; the right one gives resetToken. */
@Serializable
data class ForgotPasswordOtpResponse(val nextSession: String? = null, val resetToken: String? = null)

@Serializable
data class AuthenticationTokenResponseTokens(val accessToken: String, val refreshToken: String)
