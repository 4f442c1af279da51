package eu.sydania.lite.common.core

import eu.sydania.lite.common.remote.AuthenticationTokenResponse

/** How AuthRepository.login ended. */
sealed class LoginResult

/** Signed in: tokens and user data are stored. */
data class LoginSuccess(val response: AuthenticationTokenResponse) : LoginResult()

/** The server sent the user elsewhere. */
data class LoginRedirect(val redirect: String) : LoginResult()

/** The answer held neither a redirect nor user data with tokens. */
data object LoginFailed : LoginResult()

/** The user has no device yet. */
data object LoginRequiresRegistration : LoginResult()

/** The device's role is blocked. */
data object LoginBlocked : LoginResult()

/** The account is not verified yet. */
data object LoginNotVerified : LoginResult()
