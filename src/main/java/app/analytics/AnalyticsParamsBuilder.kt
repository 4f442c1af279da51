package app.analytics

import app.callbacks.AnalyticsEvent

/** Collects an event's parameters in insertion order; a later value for a key replaces the earlier one. */
class AnalyticsParamsBuilder(capacity: Int) {
    private val params = LinkedHashMap<String, String?>(capacity)

    fun put(key: String, value: String?) {
        params[key] = value
    }

    fun putProperty(key: AnalyticsEvent, value: String?) = put(key.name, value)

    fun build(): Array<Pair<String, String?>> = params.toList().toTypedArray()
}
