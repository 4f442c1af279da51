/*
 * Turns a void-list request's callbacks into a Boolean for a suspended caller: the error callback
 * logs the failure details to analytics and resumes with false, while a response resumes with true
 * only when its total is exactly one.
 */
package eu.sydania.lite.common.core

import app.analytics.logEvent
import app.payment.TransactionRequest
import com.pelriren.pelnelin.interfaces.CustomRequestListener
import com.pelriren.pelnelin.results.PelneLinError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class VoidListRequestListener(
    private val continuation: Continuation<Boolean>,
    private val posTerminalController: PosTerminalController,
    private val transactionRequest: TransactionRequest,
) : CustomRequestListener<ListResponse> {
    override fun onCustomRequestError(error: PelneLinError) {
        // The error message is cut to 100 characters, and the request's external id is sent as the
        // session id.
        logEvent(
            posTerminalController.logger.analytics,
            "yazara_error_getting_void_list",
            "error_code" to error.errorCode.toString(),
            "internal_error_code" to error.internalErrorCode.toString(),
            "internal_error_sub_code" to error.internalErrorSubCode.toString(),
            "error_message" to error.errorMessage.toString().take(100),
            "internal_session_id" to transactionRequest.externalId(),
        )
        continuation.resume(false)
    }

    override fun onGetCustomResponse(result: ListResponse) {
        // A total of 0 and a total of 2 both give false.
        continuation.resume(result.total == 1)
    }
}
