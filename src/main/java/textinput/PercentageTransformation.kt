package textinput

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/** Shows a typed percentage with a "%" after it (the custom-tip field in percent mode); blank input stays blank. */
class PercentageTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val out = if (text.isBlank()) text.text else text.text + "%"
        return TransformedText(AnnotatedString(out), object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = offset
            override fun transformedToOriginal(offset: Int): Int = offset.coerceAtMost(text.length)
        })
    }
}
