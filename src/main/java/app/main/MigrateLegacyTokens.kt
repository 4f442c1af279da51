package app.main

import android.content.Context
import app.settings.AuthTokenRepository

/**
 * Moves the tokens that older versions kept in the "user_preferences" shared preferences into the token store;
 * a user who had both tokens stays signed in. BaseApplication blanks the old keys afterwards.
 */
suspend fun migrateLegacyTokens(
    context: Context,
    idToken: String,
    refreshToken: String,
    doesOldUserDetailsExist: Boolean,
) {
    if (doesOldUserDetailsExist) {
        AuthTokenRepository(context).saveAuthTokens(idToken, refreshToken, true)
    }
}
