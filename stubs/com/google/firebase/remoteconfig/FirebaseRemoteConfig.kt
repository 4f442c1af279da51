// Stand-in for Firebase Remote Config (not served outside Google's Maven): the members the app
// calls. Defaults are set by the app; "published" values stand for what the Firebase console holds
// and are set with publish(); fetchAndActivate() makes the published values the active ones.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()
    private val active = ConcurrentHashMap<String, String>()

    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        defaults.clear()
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** True when the activated values differ from the ones active before. */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = HashMap(published)
        val changed = fetched != HashMap(active)
        active.clear()
        active.putAll(fetched)
        return Tasks.forResult(changed)
    }

    private fun value(key: String): String? = active[key] ?: defaults[key]

    fun getString(key: String): String = value(key) ?: ""

    fun getLong(key: String): Long = value(key)?.toDoubleOrNull()?.toLong() ?: 0L

    fun getDouble(key: String): Double = value(key)?.toDoubleOrNull() ?: 0.0

    fun getBoolean(key: String): Boolean = value(key)?.lowercase() in setOf("true", "1", "yes", "on")

    companion object {
        private val instance = FirebaseRemoteConfig()
        private val published = ConcurrentHashMap<String, String>()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        /** Sets the values the next fetch gets (what the console would publish). */
        @JvmStatic
        fun publish(values: Map<String, Any>) {
            published.clear()
            values.forEach { (key, value) -> published[key] = value.toString() }
        }
    }
}
