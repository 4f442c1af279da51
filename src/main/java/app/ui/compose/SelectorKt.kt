/*
 * Draws a two-segment sort toggle in which a gradient thumb slides between an ascending and a
 * descending icon, and a tap reports the negated checked value through onCheckedChange. The caller
 * owns the checked state, and this function only animates the colours and the thumb position
 * toward it. The thumb and the icon row are stacked in one Box.
 */
package app.ui.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * Width of each segment and of the thumb, so two segments make the toggle 96dp wide.
 */
val touchTargetSize = 48.dp
/**
 * Height shared by both segments and the thumb.
 */
val frameSize = 56.dp

@Composable
fun selector(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // Tint for the ascending icon. The descending icon's tint below mirrors it, so whichever icon
    // sits under the thumb is drawn in the surface colour and the other in secondaryContainer.
    val container by animateColorAsState(if (checked) colorResource(R.color.md_theme_secondaryContainer) else colorResource(R.color.md_theme_surface))
    val content by animateColorAsState(if (checked) colorResource(R.color.md_theme_surface) else colorResource(R.color.md_theme_secondaryContainer))
    // The thumb's bias target: 1 parks it under the descending icon when checked, and -1 parks it
    // under the ascending icon when unchecked.
    val thumbTarget = if (checked) 1f else -1f
    val thumbSpringState = animateFloatAsState(
        targetValue = thumbTarget,
        label = ""
    )
    // Horizontal position of the thumb, from -1 (start) to 1 (end)
    val thumbSpring by derivedStateOf {
        // Reading the animated value here makes the alignment follow every frame of the spring.
        // With a 96dp parent and a 48dp thumb, a midway bias of 0 puts the thumb straddling both
        // icons.
        BiasAlignment(thumbSpringState.value, 0f)
    }
    val brush = Brush.horizontalGradient(
        listOf(
            colorResource(R.color.md_theme_secondary),
            colorResource(R.color.md_theme_primary)
        )
    )
    // The border is drawn before clipping, and the clip uses the same 6dp corners, so the thumb
    // and the click ripple stay inside the rounded frame.
    val borderedModifier = modifier
        .border(1.dp, brush, RoundedCornerShape(6.dp))
        .clip(RoundedCornerShape(6.dp))
    val clickableModifier = borderedModifier
        .clickable(
            onClick = { onCheckedChange(!checked) }
        )
    Box(
        modifier = clickableModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The thumb uses the same gradient brush as the border and overrides the TopStart content
        // alignment with the animated bias; it is drawn before the Row, so the icons paint on top
        // of it.
        Box(
            modifier = Modifier
                .size(touchTargetSize, frameSize)
                .background(brush)
                .align(thumbSpring)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .size(touchTargetSize, frameSize)
            ) {
                Icon(
                    painter = painterResource(R.drawable.sort_asc),
                    contentDescription = null,
                    tint = container,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
            Box(
                modifier = Modifier
                    .size(touchTargetSize, frameSize)
            ) {
                Icon(
                    painter = painterResource(R.drawable.sort_desc),
                    contentDescription = null,
                    tint = content,
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }
}
