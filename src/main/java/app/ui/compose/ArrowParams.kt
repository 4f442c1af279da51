/*
 * Holds the icon, accessibility text and pixel offsets chosen for one arrow direction.
 */
package app.ui.compose

import androidx.compose.ui.graphics.vector.ImageVector

data class ArrowParams(
    val imageVector: ImageVector,
    val contentDescription: String,
    val translationX: Float,
    val translationY: Float
)
