package app.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Decorates the [innerTextField] with labels, icons and a container
 *
 * @param value the input [TextFieldValue] shown in the text field
 * @param hasLeadingPadding when `true`, the content gets a start padding
 * @param enabled controls the enabled state of this text field
 * @param singleLine when `true`, this text field becomes a single horizontally scrolling text field
 * instead of wrapping onto multiple lines
 * @param visualTransformation transforms the visual representation of the input [value]
 * For example, you can use [PasswordVisualTransformation] to create password text field.
 * @param interactionSource the [MutableInteractionSource] representing the stream of [Interaction]`s`
 * for this text field.
 * @param isError indicates if the text field's current value is in error state.
 * @param label the optional label to be displayed with this text field
 * @param placeholder the optional placeholder to be displayed in this text field
 * @param leadingIcon the optional leading icon to be displayed at the beginning of the text field
 * @param trailingIcon the optional trailing icon to be displayed at the end of the text field
 * @param colors [TextFieldColors] used by the container of this text field
 */
class OutlinedDecorationBox(
    private val value: TextFieldValue,
    private val hasLeadingPadding: Boolean,
    private val enabled: Boolean,
    private val singleLine: Boolean,
    private val visualTransformation: VisualTransformation,
    private val interactionSource: MutableInteractionSource,
    private val isError: Boolean,
    private val label: (@Composable () -> Unit)?,
    private val placeholder: (@Composable () -> Unit)?,
    private val leadingIcon: (@Composable () -> Unit)?,
    private val trailingIcon: (@Composable () -> Unit)?,
    private val focusedBorderColor: Long,
    private val unfocusedBorderColor: Long,
    private val shape: Shape,
    private val colors: TextFieldColors,
    private val colorState: State<Any>
) {
    /**
     * Decorates the [innerTextField] with labels, icons and a container
     *
     * @param innerTextField the TextField input field of this text field.
     */
    @Composable
    fun Decorate(innerTextField: @Composable () -> Unit) {
        // Uses the filled TextFieldDefaults.DecorationBox with outlined content padding and a
        // container drawn by OutlinedTextFieldContainer from the two border colors, shape, colors
        // and colorState.
        TextFieldDefaults.DecorationBox(
            value = value.text,
            visualTransformation = visualTransformation,
            innerTextField = innerTextField,
            placeholder = placeholder,
            label = label,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            singleLine = singleLine,
            enabled = enabled,
            isError = isError,
            interactionSource = interactionSource,
            contentPadding = OutlinedTextFieldDefaults.contentPadding(
                start = if (hasLeadingPadding) OutlinedTextFieldStartPadding else 0.dp
            ),
            container = {
                OutlinedTextFieldContainer(focusedBorderColor, unfocusedBorderColor, shape, colors, colorState)
            }
        )
    }
}
