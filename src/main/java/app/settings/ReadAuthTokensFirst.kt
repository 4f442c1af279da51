/*
 * Returns the current stored AuthTokens by taking the first emission of the repository's data
 * flow. It suspends until DataStore has loaded the file.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AuthTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ReadAuthTokensFirst(
    private val repository: AuthTokenRepository,
) : suspend (CoroutineScope) -> AuthTokens {
    override suspend fun invoke(scope: CoroutineScope): AuthTokens = repository.dataStore.data.first()
}
