package eu.sydania.lite.common.core

/** What AuthRepository.login signs in with: an OTP answer, a code and password, or an easy-login code. */
sealed class LoginRequest

/** Signs in with a password set for [identifier] (SetPasswordViewModel). */
data class CodeLoginRequest(
    val identifier: String,
    val password: String,
) : LoginRequest()
