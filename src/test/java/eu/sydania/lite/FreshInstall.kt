package eu.sydania.lite

import kotlinx.coroutines.runBlocking

/**
 * DataStore keeps one store a file for the whole test JVM, so what an earlier test stored is still there: a test that
 * starts from a fresh install first clears the stores as the app clears them.
 */
fun SydaniaApplication.freshInstall() = runBlocking {
    container().securePrefs.clearAuthTokens()
    container().userDetailsStore.clearUserDetails()
    container().appSettingsStore.clearSettings()
}
