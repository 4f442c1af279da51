/*
 * Runs the email send under the view model's error handler, tagged with the send-email failure
 * code. The error callback is attached before handle() starts the work.
 */
package shiftinfo

import callbacks.ErrorCallback
import app.action.ShiftInfoAction
import errorhandling.SydaniaErrorCode
import kotlinx.coroutines.CoroutineScope

class ShiftInfoFailureCoroutine(private val viewModel: ShiftInfoViewModel, private val event: ShiftInfoAction) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val errorHandler = viewModel.errorHandler
            .handle(SydaniaErrorCode.ShiftInfoSendEmailFailed, SendEmailCoroutine(viewModel, event))
            .withOnError(ErrorCallback(viewModel, 2))

        errorHandler.handle()
    }
}
