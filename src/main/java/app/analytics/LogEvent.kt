package app.analytics

import app.callbacks.AnalyticsLogger

fun logEvent(logger: AnalyticsLogger, name: String, vararg params: Pair<String, Any?>) = logger.logEvent(name, *params)
