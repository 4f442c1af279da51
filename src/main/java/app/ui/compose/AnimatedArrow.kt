/*
 * Draws an arrow icon that can bob back and forth along the axis it points to. An infinite
 * transition yields a State<Float> offset. The direction branch turns that offset into an
 * ArrowParams holding the icon, the description and the x/y shift. The Icon then applies the shift
 * through graphicsLayer, so the arrow moves without changing its layout size.
 */
package app.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

@Composable
fun AnimatedArrow(
    modifier: Modifier = Modifier,
    size: Dp,
    color: Color,
    animate: Boolean,
    durationMillis: Int,
    translation: Float,
    direction: ArrowDirection
) {
    // Created whether or not animate is true, but only the animating branch reads it.
    val infiniteTransition = rememberInfiniteTransition(label = "arrow-move")

    // Both branches give a State<Float>, so the code below reads .value the same way; when not
    // animating, the offset stays at 0f.
    val translationValue = if (animate)
        // Moves from 0 to translation and back, each leg taking durationMillis / 2; for example,
        // durationMillis = 1000 gives 500 ms out and 500 ms back.
        infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = translation,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = durationMillis / 2, easing = FastOutSlowInEasing),
                repeatMode = RepeatMode.Reverse
            ),
            label = "translation"
        )
    else remember { mutableFloatStateOf(0f) }

    // Reading .value during composition makes this composable recompose on every animation frame.
    val params = when (direction) {
        // The offset is negated, so a positive translation pushes the left-pointing arrow further
        // left.
        ArrowDirection.BACK -> ArrowParams(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            translationX = -translationValue.value,
            translationY = 0f
        )
        // Compose's y axis points down, so a positive translation moves this arrow downward.
        ArrowDirection.DOWN -> ArrowParams(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = "Down",
            translationX = 0f,
            translationY = translationValue.value
        )
    }

    // The graphicsLayer translation is in pixels and only shifts drawing, so neighbouring layout
    // does not move as the arrow bobs.
    Icon(
        imageVector = params.imageVector,
        contentDescription = params.contentDescription,
        modifier = modifier
            .size(size)
            .graphicsLayer(
                translationX = params.translationX,
                translationY = params.translationY
            ),
        tint = color
    )
}
