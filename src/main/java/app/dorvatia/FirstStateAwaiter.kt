/*
 * Suspends until the connection manager's config flow emits, then returns that first value.
 */
package app.dorvatia

import kotlinx.coroutines.flow.first

suspend fun WebSocketPingSender.awaitFirstState() = connectionManager.configFlow.first()
