package app.config

import android.content.SharedPreferences
import org.json.JSONObject
import storage.FileStore

/** Session metadata (custom keys, last template version) in the file store's preferences. */
class MetadataStore(private val fileStore: FileStore?) {
    val preferences: SharedPreferences
        get() = requireNotNull(fileStore) { "no file store" }.preferences

    fun writeKeys(sessionId: String?, keys: Map<String, String>, internal: Boolean) {
        val name = (if (internal) "internal-keys_" else "keys_") + sessionId
        preferences.edit().putString(name, JSONObject(keys).toString()).apply()
    }
}
