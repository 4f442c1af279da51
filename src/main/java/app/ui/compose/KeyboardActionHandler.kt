/*
 * Handles an IME keyboard action by hiding the software keyboard, clearing focus and then moving
 * focus to the given FocusRequester.
 */
package app.ui.compose

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

// kind 0 forces the focus to clear, any other kind clears it normally
class KeyboardActionHandler(
    private val controller: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val kind: Int
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> {
                // The controller may be null, in which case only the focus steps run.
                controller?.hide()
                focusManager.clearFocus(force = true)
                // Focus is cleared first, so this request is the last focus change and is not
                // undone by the clear.
                focusRequester.requestFocus()
            }
            else -> {
                controller?.hide()
                focusManager.clearFocus()
                focusRequester.requestFocus()
            }
        }
    }
}
