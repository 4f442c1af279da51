/*
 * Acts as a composable lambda object whose behaviour is chosen by kind each time it is invoked.
 * Kind 0 ignores the receiver and draws an icon button whose click handler is a MutableStateToggle
 * over state. Any other kind treats the receiver as the text field's inner content and draws the
 * placeholder before it.
 */
package app.ui.compose

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppTheme
import app.ui.lambdas.MutableStateToggle

// kind 0: icon button shown inside the dropdown menu's AnimatedVisibility;
// any other kind: decoration of a text field that shows a placeholder while the text is empty.
class ContentLambda(private val state: MutableState<String>, private val kind: Int) {
    @Composable
    operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                // The handler is remembered per state, so it is rebuilt only when a different
                // MutableState is passed in.
                IconButton(onClick = remember(state) { MutableStateToggle(state, 3) }, content = DivideKey.iconContent)
            }
            else -> {
                // Throws ClassCastException if the receiver is not a composable lambda.
                @Suppress("UNCHECKED_CAST")
                val innerTextField = receiver as @Composable () -> Unit
                if (state.value.length == 0) {
                    Text(
                        text = stringResource(R.string.prompt_contact_placeholder),
                        color = colorResource(R.color.skpy_alt),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Light,
                        fontFamily = AppTheme.fontFamily
                    )
                }
                // Called whatever the text holds, or the editable field itself would not appear.
                innerTextField()
            }
        }
    }
}
