package app.analytics

/** One analytics parameter: name and value. */
typealias AnalyticsParam = Pair<String, String>
