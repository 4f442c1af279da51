package abort

/** Hears that a locally requested abort went through (ConfigUpdateManager.handleAbortRequest). */
fun interface AbortHandler {
    fun onAborted()
}
