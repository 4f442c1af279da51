package callbacks

import kotlinx.coroutines.flow.update
import shiftinfo.ShiftInfoViewModel

/** What shiftinfo.ShiftInfoFailureCoroutine runs when sending the shift report fails (kind 2): the dialog stops loading. */
class ErrorCallback(private val viewModel: ShiftInfoViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.uiState.update { it.copy(isLoading = false) }
    }
}
