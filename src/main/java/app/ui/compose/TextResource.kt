package app.ui.compose

import androidx.annotation.StringRes

/** A text that a view state carries as its string resource id, to be resolved when it is shown. */
data class TextResource(@StringRes val id: Int)
