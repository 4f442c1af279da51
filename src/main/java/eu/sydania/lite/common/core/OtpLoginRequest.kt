/*
 * Immutable LoginRequest variant holding a session, an OTP code and an email.
 */
package eu.sydania.lite.common.core

data class OtpLoginRequest(
    val session: String,
    val otpCode: String,
    val email: String,
) : LoginRequest()
