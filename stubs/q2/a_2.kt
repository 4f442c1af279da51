package q2

/** Stand-in for the minified Firebase components library: a library's name and version, as reported with the app. */
data class a_2(val name: String, val version: String)
