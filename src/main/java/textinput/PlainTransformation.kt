package textinput

import androidx.compose.ui.text.input.VisualTransformation

/** Shows the typed text unchanged (the add-tip field in percent mode): Compose's identity transformation. */
class PlainTransformation : VisualTransformation by VisualTransformation.None
