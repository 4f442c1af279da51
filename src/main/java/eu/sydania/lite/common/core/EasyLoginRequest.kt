package eu.sydania.lite.common.core


/**
 * Signs in with an easy-login code.
 */
data class EasyLoginRequest(
    val code: String
) : LoginRequest()
