/*
 * Empties a Compose text field by replacing its shared state with a blank TextFieldValue.
 */
package app.addtip

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearTextFieldCoroutine(
    private val textState: MutableState<TextFieldValue>,
) {
    fun clearTextField() {
        textState.value = TextFieldValue("")
    }
}
