package app.ui.compose

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// kind 0 is the drawWithCache block, kind 1 the onDrawWithContent block it installs
class GradientBrushDrawer(private val brush: Brush, private val kind: Int) : (Any?) -> Any {
    /**
     * Kind 0 expects a CacheDrawScope and kind 1 a ContentDrawScope; any other kind acts as 1, and
     * a mismatched scope throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0 -> {
                val cacheDrawScope = obj as CacheDrawScope
                // Each cache rebuild installs a new kind 1 drawer with the same brush.
                cacheDrawScope.onDrawWithContent(
                    GradientBrushDrawer(brush, 1) as ContentDrawScope.() -> Unit
                )
            }
            else -> {
                val contentDrawScope = obj as ContentDrawScope
                // Content must be drawn first, or SrcAtop has no pixels to paint over.
                contentDrawScope.drawContent()
                // Paints the gradient only over the pixels already drawn by the content
                contentDrawScope.drawRect(
                    brush = brush,
                    blendMode = BlendMode.SrcAtop
                )
            }
        }
    }
}
