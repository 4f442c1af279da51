/*
 * Wraps a Material3 TextButton with two animations: it fades to 30% opacity when disabled and
 * shrinks slightly while pressed. It has a pill shape, and the inner content comes from
 * textButtonContent.
 */
package app.ui.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color

@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    enabled: Boolean = true,
    icon: Int? = null,
    onClick: () -> Unit
) {
    // Uses the default animation spec, so the fade eases in and out of the disabled state.
    val overlayAlpha by animateFloatAsState(targetValue = if (enabled) 1f else 0.30f)
    // Remembered so the same source is given to TextButton and read for presses; a new one on each
    // recomposition would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A 200 ms tween between 1 and 0.96, so a press shrinks the button by 4% and release restores
    // it.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.96f else 1f,
        animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing)
    )
    // Alpha and scale follow the caller's modifier, so they act on whatever size and padding it
    // sets.
    TextButton(
        modifier = modifier.alpha(overlayAlpha).scale(scale),
        onClick = onClick,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(50),
        enabled = enabled
    ) {
        // textButtonContent returns a function that takes the button's RowScope, so it is applied
        // to this.
        textButtonContent(icon, color, text)(this)
    }
}
