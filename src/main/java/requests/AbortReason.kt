package requests

/** Why the web side aborts a payment; its code goes into the aborting-failed reply (ConfigUpdateManager.handleAbortRequest). */
fun interface AbortReason {
    fun code(): String
}
