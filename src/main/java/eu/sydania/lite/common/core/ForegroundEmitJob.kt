/*
 * Publishes the foreground lifecycle state into the tracker's shared mutable state each time it
 * runs.
 */
package eu.sydania.lite.common.core

import app.payment.AppLifecycleState

internal class ForegroundEmitJob(private val lifecycleProvider: ForegroundTracker) {
    suspend fun run() = lifecycleProvider.mutableState.emit(AppLifecycleState.OnForeground)
}
