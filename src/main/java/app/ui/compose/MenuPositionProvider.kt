package app.ui.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a dropdown menu at its anchor, moved by [contentOffset]: below the anchor when it fits, else above it, else at
 * the window's top; aligned with the anchor's start edge when it fits, else with its end edge, else with the window's
 * edge. [onPositionCalculated] gets the anchor's and the menu's bounds (the menu animates from the anchor).
 */
class MenuPositionProvider(
    private val contentOffset: DpOffset,
    private val density: Density,
    private val onPositionCalculated: (IntRect, IntRect) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val ltr = layoutDirection == LayoutDirection.Ltr
        val dx = with(density) { contentOffset.x.roundToPx() } * if (ltr) 1 else -1
        val dy = with(density) { contentOffset.y.roundToPx() }
        val width = popupContentSize.width
        val height = popupContentSize.height

        val startAligned = if (ltr) anchorBounds.left + dx else anchorBounds.right - width + dx
        val endAligned = if (ltr) anchorBounds.right - width + dx else anchorBounds.left + dx
        val windowEdge = if (ltr) 0 else windowSize.width - width
        val x = listOf(startAligned, endAligned, windowEdge)
            .firstOrNull { it >= 0 && it + width <= windowSize.width } ?: startAligned

        val below = anchorBounds.bottom + dy
        val above = anchorBounds.top - height - dy
        val y = listOf(below, above).firstOrNull { it >= 0 && it + height <= windowSize.height } ?: 0

        onPositionCalculated(anchorBounds, IntRect(x, y, x + width, y + height))
        return IntOffset(x, y)
    }
}
