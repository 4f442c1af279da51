package status

import common.CancelStatus

/** Answers an abort status request. */
fun interface StatusReporter {
    fun report(status: CancelStatus, requestId: String?)
}
