package app.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import eu.sydania.lite.authentication.common.remote.AuthenticationTokenResponseTokens
import eu.sydania.lite.common.data.domain.AuthTokens
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Persisted in auth_tokens.pb. Only one active DataStore may use this file. */
internal val Context.authTokensDataStore: DataStore<AuthTokens> by dataStore("auth_tokens.pb", AuthTokensSerializer)

/** The stored sign-in tokens (the token store that AppContainer builds). */
class AuthTokenRepository(context: Context) {
    internal val dataStore: DataStore<AuthTokens> = context.authTokensDataStore

    /** Every stored value, starting with the current one. */
    val tokensFlow: Flow<AuthTokens> get() = dataStore.data

    /** Reads the stored tokens, blocking the calling thread until the datastore emits. */
    fun getAuthTokens(): AuthTokens = runBlocking(block = ReadAuthTokensFirst(this))

    /** The stored tokens, as the datastore holds them now. */
    suspend fun currentTokens(): AuthTokens = dataStore.data.first()

    suspend fun saveAuthTokens(
        idToken: String,
        refreshToken: String,
        isLoggedIn: Boolean,
        shouldCheckDeviceConfiguration: Boolean = false,
    ) {
        dataStore.updateData(BuildAuthTokens(idToken, refreshToken, isLoggedIn, shouldCheckDeviceConfiguration))
    }

    /** Stores the tokens of a completed sign-in; the user is then signed in. */
    suspend fun saveTokens(tokens: AuthenticationTokenResponseTokens) = saveAuthTokens(tokens.accessToken, tokens.refreshToken, true)

    suspend fun clearAuthTokens() {
        dataStore.updateData(DefaultAuthTokens())
    }
}

typealias AuthTokensStore = AuthTokenRepository
