package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.AnnotatedString;

public interface TextProvider {
    /**
     * Receives the composer, so implementations may call composables while producing the text.
     */
    AnnotatedString text(Composer composer);
}
