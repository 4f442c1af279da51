/*
 * Draws a drawable resource as an icon with a horizontal blue gradient painted over its pixels by
 * GradientBrushDrawer.
 */
package app.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import eu.sydania.lite.common.R

@Suppress("UNCHECKED_CAST")
@Composable
fun GradientIcon(
    modifier: Modifier,
    iconRes: Int
) {
    val startColor = colorResource(R.color.ke_blue_gradient_start)
    val endColor = colorResource(R.color.ke_blue_gradient_end)

    // Remembered without keys, so the brush keeps the colors resolved in the first composition.
    val brush = remember {
        Brush.horizontalGradient(
            listOf(
                startColor,
                endColor
            )
        )
    }

    // The layer lets the SrcAtop gradient blend with the icon pixels only
    val iconModifier = modifier
        .graphicsLayer(
            alpha = 0.99f
        )
        .drawWithCache(remember { GradientBrushDrawer(brush, 0) } as CacheDrawScope.() -> DrawResult)

    // A null contentDescription marks the icon as decorative for accessibility services.
    Icon(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = iconModifier
    )
}
