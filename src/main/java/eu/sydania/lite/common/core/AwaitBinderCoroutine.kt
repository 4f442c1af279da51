/*
 * Suspends until the connector's serviceState holds a non-null service, then returns that service.
 */
package eu.sydania.lite.common.core

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class AwaitBinderCoroutine(private val connector: SunmiServiceConnector) {
    suspend fun run() = connector.serviceState.filterNotNull().first()
}
