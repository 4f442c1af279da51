/*
 * Wraps the shared Firebase Remote Config instance so callers can fetch and activate values with a
 * suspend call, then read them by key.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

class FirebaseConfigSource {
    internal val firebaseConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Suspends until the fetch-and-activate task ends, and await throws if the task fails.
     */
    suspend fun fetchAndActivate() {
        firebaseConfig.fetchAndActivate()
            .await()
    }

    fun getString(key: String): String =
        firebaseConfig.getString(key)

    fun getLong(key: String): Long =
        firebaseConfig.getLong(key)

    fun getBoolean(key: String): Boolean =
        firebaseConfig.getBoolean(key)
}
