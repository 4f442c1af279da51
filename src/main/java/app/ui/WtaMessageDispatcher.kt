package app.ui

import android.graphics.Typeface

/** The app's font set (monospace regular, bold, italic, bold italic; the title font) and its text size. */
class WtaMessageDispatcher(
    val regular: Typeface?,
    val bold: Typeface?,
    val italic: Typeface?,
    val boldItalic: Typeface?,
    val title: Typeface?,
    val textSize: Int,
)
