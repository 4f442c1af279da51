/*
 * Dismisses the result screen once the app leaves the foreground. It first suspends until
 * lifecycleState emits 2, which marks the foreground. It then launches a collector in scope that
 * calls dismiss on every later state other than 2.
 */
package app.transactionresult

import android.util.Log
import checks.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun TransactionResultViewModel.observeAutoDismiss(scope: CoroutineScope) {
    AppLogger.log(null, Log.DEBUG, "Observing background for auto-dismiss", null)
    // Wait until the app is in the foreground before watching for it leaving again
    appLifecycleProvider.lifecycleState.first { it == 2 }
    AppLogger.log(null, Log.DEBUG, "App was sent to the foreground", null)
    // launchIn returns right away, so this function finishes while the collector keeps running
    // until scope is cancelled.
    appLifecycleProvider.lifecycleState
        .filter { it != 2 }
        .onEach { dismiss() }
        .launchIn(scope)
}
