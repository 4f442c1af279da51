/*
 * Does the same read as ReadAuthTokensFirst: one value is taken and collection stops, so later
 * token changes are not seen.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AuthTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class ReadAuthTokensOnce(private val repository: AuthTokenRepository) : suspend (CoroutineScope) -> AuthTokens {
    override suspend fun invoke(scope: CoroutineScope): AuthTokens = repository.dataStore.data.first()
}
