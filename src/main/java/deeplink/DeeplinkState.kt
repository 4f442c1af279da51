package deeplink

/** The deep-link screen state: loading while authenticating, and the action waiting to be answered. */
data class DeeplinkState(val isLoading: Boolean = false, val pendingAction: Any? = null)
