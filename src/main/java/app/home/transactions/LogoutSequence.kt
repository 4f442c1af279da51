/*
 * Tears down a signed-in session as one suspend extension on LogoutManager, running a fixed,
 * ordered list of named steps through runLogoutStep, each given one of the companion's timeout
 * constants. Two coroutine steps run first. Then onLogoutStarted runs on the main thread, and
 * stores, repositories, APIs, listeners and event handlers are cleared. The server logout, token
 * clearing and payments unregistration come last.
 */
package app.home.transactions

import app.callbacks.UserCallback
import app.home.transactions.LogoutManager.Companion.longTimeout
import app.home.transactions.LogoutManager.Companion.mediumTimeout
import app.home.transactions.LogoutManager.Companion.shortTimeout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun LogoutManager.logoutSequence(accessToken: String?) {

    runLogoutStep(name = "authTokensStore", timeoutMillis = shortTimeout) {
        StartupCoroutine(this).run()
    }
    runLogoutStep(name = "userDetailsStore", timeoutMillis = shortTimeout) {
        ConfigLoadCoroutine(this).run()
    }

    // NonCancellable keeps this block from being cancelled even if the calling coroutine already
    // is, and Dispatchers.Main runs the callback on the main thread.
    withContext(NonCancellable + Dispatchers.Main) {
        onLogoutStarted()
    }

    runLogoutStep(name = "appSettingsStore", timeoutMillis = shortTimeout) {
        appSettingsStore.clearSettings()
    }
    runLogoutStep(name = "catalogRepository", timeoutMillis = shortTimeout) {
        catalogRepository.clearItems()
    }
    runLogoutStep(name = "transactionsRepository", timeoutMillis = shortTimeout) {
        transactionsRepository.clear()
    }
    runLogoutStep(name = "tagsSelectionStore", timeoutMillis = shortTimeout) {
        tagsSelectionStore.clearSelection()
    }
    runLogoutStep(name = "registrationApi", timeoutMillis = shortTimeout) {
        // Any failure from the three calls is caught here, so the block returns normally; a null
        // queue or queueId skips both removals.
        runCatching {
            registrationApi.deviceQueue()?.queueId?.let { deviceId ->
                registrationApi.cancelQueueItem(deviceId)
                registrationApi.removeDecryptionKey(deviceId)
            }
        }
    }
    runLogoutStep(name = "transactionsApi", timeoutMillis = shortTimeout) {
        transactionsApi.cancelData()
    }
    runLogoutStep(name = "authenticationApi", timeoutMillis = shortTimeout) {
        authenticationApi.clear()
    }
    runLogoutStep(name = "fileDownloader", timeoutMillis = shortTimeout) {
        ReportsCleanupCoroutine(this).run()
    }
    runLogoutStep(name = "logExtractionHelper", timeoutMillis = shortTimeout) {
        logExtractionHelper.clearData()
    }
    runLogoutStep(name = "dorvaTiaManager", timeoutMillis = shortTimeout) {
        dorvaTiaManager.clearData()
    }
    runLogoutStep(name = "ecr17TcpListener", timeoutMillis = shortTimeout) {
        ecrListener.stopListener()
    }
    // Each handler gets its own step; an anonymous handler class has a null simpleName, which
    // gives the name "analytics:null".
    eventHandlers.forEach { handler ->
        runLogoutStep(name = "analytics:${handler::class.simpleName}", timeoutMillis = shortTimeout) {
            handler.onRetry()
        }
    }

    // Only this step uses mediumTimeout; the access token is passed as given, possibly null, and
    // errors are caught by runCatching.
    runLogoutStep(name = "homeApi.logout", timeoutMillis = mediumTimeout) {
        runCatching { LogoutCoroutine(this, accessToken).run() }
    }
    runLogoutStep(name = "homeApi.clearTokens", timeoutMillis = shortTimeout) {
        homeApi.clearTokens()
    }
    runLogoutStep(name = "paymentsManager", timeoutMillis = longTimeout) {
        UnregisterPelneLinCoroutine(this).run()
    }
}
