/*
 * Under the repository's login mutex, signs in anonymously and swaps any previous Firestore
 * listener for one on the lite-versions document. On each snapshot it publishes the latest and
 * minimum versions, together with the current version name, to V2EmvTerminalModelState. The lock
 * covers only sign-in and listener registration, because snapshots arrive later on the listener
 * callback. Setup failures are caught and logged, not rethrown.
 */
package eu.sydania.lite.common.core

import reflect.getFirestore
import kotlinx.coroutines.sync.withLock
import checks.AppLogger

internal suspend fun HomeRepository.processLogs() {
    this.loginMutex.withLock {
        try {
            signInAnonymously()
            // Removing the old registration first keeps repeated calls from stacking listeners.
            this.cachedSession?.remove()
            this.cachedSession = getFirestore().collection("global").document("lite-versions")
                .addSnapshotListener { documentSnapshot, error ->
                    if (error != null) {
                        AppLogger.e("Listen failed", error)
                        return@addSnapshotListener
                    }
                    if (documentSnapshot != null) {
                        if(documentSnapshot.exists()){
                            val availableVersion = documentSnapshot.data["last-version"].forceCastToString()
                            val minimumVersion = documentSnapshot.data["minimum-version"].forceCastToString()

                            // Versions are published even when blank; the blank check below only
                            // gates the debug logging.
                            V2EmvTerminalModelState.updateVersions(availableVersion, minimumVersion, currentVersionName3)
                            if(availableVersion.isNotBlank() &&
                                minimumVersion.isNotBlank()){
                                AppLogger.d("Available $availableVersion Current $currentVersionName3 Min $minimumVersion ")
                                if(availableVersion != currentVersionName3){
                                    AppLogger.d("update available $availableVersion $currentVersionName3 $minimumVersion")
                                }
                            }
                        }
                    } else {
                        AppLogger.e("No data")
                    }
                }
        } catch (e: Exception) {
            AppLogger.e("Error in log processor $e")
        }
    }
}
