/*
 * Emits OnBackground into the tracker's shared lifecycle state.
 */
package eu.sydania.lite.common.core

import app.payment.AppLifecycleState

class OnBackgroundCoroutine(private val owner: ForegroundTracker) {
    suspend fun execute() {
        owner.mutableState.emit(AppLifecycleState.OnBackground)
    }
}
