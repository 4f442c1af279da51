/*
 * Suspending callable that clears the given text field by assigning it an empty TextFieldValue.
 */
package app.customtip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ResetTextState(
    private val textState: MutableState<TextFieldValue>
) {
    suspend operator fun invoke() {
        textState.value = TextFieldValue()
    }
}
