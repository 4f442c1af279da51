package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The admin-code sheet's check, run on every edit of the typed code (AdminCodeScreenContent): once as many digits
 * as [adminCode] has are typed, a match goes to [onSubmitCode] and then closes the sheet through [onClose]; a
 * mismatch goes to [onUserInteract], clears the typed code and shows the error line.
 */
class SubmitAdminCodeAction(
    private val coroutineScope: CoroutineScope,
    private val adminCode: String,
    private val onSubmitCode: (String) -> Unit,
    private val onClose: (String?) -> Unit,
    private val onUserInteract: (String) -> Unit,
    private val codeState: MutableState<String>,
    private val showErrorMessage: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val code = codeState.value
        if (code.length < adminCode.length) return
        coroutineScope.launch {
            if (code == adminCode) {
                onSubmitCode(code)
                onClose(code)
            } else {
                onUserInteract(code)
                codeState.value = ""
                showErrorMessage.value = true
            }
        }
    }
}
