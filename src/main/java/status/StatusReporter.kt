package status

import app.payment.DeeplinkAbortData
import common.CancelStatus

/** Answers an abort status request. */
fun interface StatusReporter {
    fun report(status: CancelStatus, requestId: DeeplinkAbortData)
}
