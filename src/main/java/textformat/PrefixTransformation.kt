/*
 * Shows a fixed prefix in front of non-blank field text without storing it in the text, and maps
 * cursor offsets between the stored and the shown forms.
 */
package textformat

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PrefixTransformation(private var prefix: String) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Text that is empty or only spaces gets no prefix, and the offset shift is then zero.
        val shown = !text.isBlank()
        val out = if (shown) prefix + text.text else text.text
        val shift = if (shown) prefix.length else 0

        return TransformedText(
            AnnotatedString(out),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int {
                    return offset + shift
                }

                override fun transformedToOriginal(offset: Int): Int {
                    // A cursor inside the prefix maps back to 0: with a two-character prefix,
                    // offset 1 gives -1, which is clamped to 0.
                    return (offset - shift).coerceIn(0, text.length)
                }
            },
        )
    }
}
