package app.config

/** Custom key/value pairs, at most [maxEntries] keys; values are cut to 1024 characters. */
class KeysMap(private val maxEntries: Int) {
    private val keys = LinkedHashMap<String, String>()

    /** Returns whether the map changed. A new key beyond [maxEntries] is dropped. */
    @Synchronized
    fun setKey(name: String?, value: String?): Boolean {
        val key = requireNotNull(name) { "Custom attribute key must not be null." }.trim().take(1024)
        val text = value?.trim()?.take(1024) ?: ""
        if (keys[key] == text) {
            return false
        }
        if (!keys.containsKey(key) && keys.size >= maxEntries) {
            return false
        }
        keys[key] = text
        return true
    }

    @Synchronized
    fun keys(): Map<String, String> = LinkedHashMap(keys)
}
