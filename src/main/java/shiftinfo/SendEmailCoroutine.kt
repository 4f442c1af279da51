/*
 * Emails the current shift info through the repository. It then records the address as a sent
 * event in the UI state and clears loading.
 */
package shiftinfo

import app.action.ShiftInfoAction
import app.base.BeepEvent
import shiftinfo.contract.EmailSubmitEvent
import shiftinfo.contract.ShiftInfoState

class SendEmailCoroutine(private val viewModel: ShiftInfoViewModel, private val event: ShiftInfoAction) : suspend () -> Unit {

    override suspend fun invoke() {
        val shiftsRepository = viewModel.shiftsRepository
        // The cast requires the action to be an EmailSubmitEvent; any other action throws here,
        // before the repository is called.
        val email = (event as EmailSubmitEvent).email
        val shiftInfo = viewModel.shiftInfo

        // State changes only after emailShift returns; if it throws, no sent event is posted.
        shiftsRepository.emailShift(shiftInfo, email)

        val mutableStateFlow = viewModel.uiState
        var value: ShiftInfoState

        // Compare-and-set loop: if another writer changes the state between the read and the
        // write, the copy is rebuilt from the newer value, so that update is not lost.
        do {
            value = mutableStateFlow.value
            val shiftInfoState = value.copy(isLoading = false, emailSentEvent = BeepEvent(email))
        } while(!mutableStateFlow.compareAndSet(value, shiftInfoState))
    }
}
