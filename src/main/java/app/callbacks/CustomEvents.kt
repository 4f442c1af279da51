package app.callbacks

/** Logs an event under the app's own (custom) name with its string parameters. */
fun AnalyticsLogger.logAnalyticsCustomEvent(name: String, vararg params: Pair<String, String>) =
    logEvent(name, *params)
