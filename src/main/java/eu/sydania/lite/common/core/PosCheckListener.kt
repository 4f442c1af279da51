/*
 * Turns the callback-based POS service check into a coroutine result. The listener holds the
 * caller's continuation and resumes it from whichever callback fires: success resumes with
 * SaleData, and failure resumes with an error result. Before an error is resumed, a failed payment
 * result is sent through the controller's logger.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.interfaces.CheckPOSServiceListener
import com.pelriren.pelnelin.results.PelneLinError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import app.payment.TrxErrorDetails
import app.callbacks.TransactionStatus

class PosCheckListener(
    val continuation: Continuation<PosCheckResult>,
    val transactionLogger: PosTerminalController,
) : CheckPOSServiceListener {
    override fun onCheckPOSError(error: PelneLinError) {
        val trxError = TrxErrorDetails(
            errorCode = error.errorCode,
            errorMessage = "yazara_check_pos_error",
            processorErrorCode = error.internalErrorCode,
            processorErrorSubCode = error.internalErrorSubCode,
            processorErrorMessage = error.errorMessage.toString().take(100),
            acquirerResponseCode = null
        )
        transactionLogger.logger.sendPaymentResult(null, TransactionStatus.Failed, trxErrorDetails2 = trxError)
        // Error code 101 resumes as ErrorResult and every other code as GeneralError, so callers
        // can tell the two cases apart by type.
        if (error.errorCode == 101) {
            continuation.resume(ErrorResult(error))
        } else {
            continuation.resume(GeneralError(error))
        }
    }

    override fun onCheckPOSSuccess() {
        continuation.resume(SaleData)
    }
}
