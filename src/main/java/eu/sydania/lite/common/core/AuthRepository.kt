package eu.sydania.lite.common.core

import app.auth.remote.AuthRepository as RemoteAuthRepository
import app.settings.AuthTokenRepository
import app.settings.UserDataRepository
import eu.sydania.lite.common.remote.AuthenticationTokenResponse
import eu.sydania.lite.common.remote.UserDataDto

class AuthRepository(
    internal val tokenRepository: AuthTokenRepository,
    private val userDataRepository: UserDataRepository,
    private val remoteAuthRepository: RemoteAuthRepository,
) {

    suspend fun login(request: LoginRequest): LoginResult {
        val response = when (request) {
            is OtpLoginRequest -> remoteAuthRepository.respondToSignInChallenge(
                session = request.session,
                otpCode = request.otpCode,
                email = request.email,
            )

            is CodeLoginRequest -> remoteAuthRepository.resetPassword(request.identifier, request.password)
            is EasyLoginRequest -> remoteAuthRepository.verifyEasyLogin(request.code)
        }

        // A redirect wins even if user data and tokens are also present.
        if (response.redirect != null)
            return LoginRedirect(response.redirect)
        if (response.userData != null && response.tokens != null)
            // Login succeeds only when both user data and tokens are present and the business
            // checks return null.
            return checkBusinessData(response.userData) { tokenRepository.saveTokens(response.tokens) }
                ?: LoginSuccess(response)
        return LoginFailed
    }

    /**
     * The sign-in that ends an invited user's set-up (SetPasswordViewModel): the registration session's tokens are
     * stored already (now as signed in), so only the business checks of [login] run on [user]; a pass is logged to [logEvent].
     */
    suspend fun loginInvitedUser(user: UserDataDto, logEvent: (String) -> Unit): LoginResult? {
        val result = checkBusinessData(user) { tokenRepository.currentTokens().let { tokenRepository.saveAuthTokens(it.idToken, it.refreshToken, true) } } ?: LoginSuccess(AuthenticationTokenResponse(userData = user))
        if (result is LoginSuccess) logEvent("login_successful")
        return result
    }


    /**
     * Returns null once the checks pass and tokens and user data are stored. A non-null result
     * ends the login with nothing saved.
     */
    private suspend fun checkBusinessData(userData: UserDataDto, saveTokens: (suspend () -> Unit)): LoginResult? {
        if (userData.businesses.isEmpty())
            return LoginRequiresRegistration

        // Only the role in the first business is checked.
        if (userData.businesses.first().role.blocked)
            return LoginBlocked

        // Tokens are stored only after the device checks pass, so an unregistered or blocked login
        // leaves no tokens behind.
        saveTokens.invoke()
        userDataRepository.saveUserData(userData)
        return null
    }

    companion object
}
