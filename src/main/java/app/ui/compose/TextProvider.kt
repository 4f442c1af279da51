package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

interface TextProvider {
    /**
     * Composable, so implementations may call composables while producing the text.
     */
    @Composable
    fun buildText(): AnnotatedString
}
