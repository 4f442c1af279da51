/*
 * Draws text in a blue gradient taken from two color resources, with one overload for
 * AnnotatedString and one for String. Each overload animates alpha toward full or reduced opacity
 * depending on enabled and applies it as a modifier. The gradient itself is set as the brush of
 * the TextStyle.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import eu.sydania.lite.common.R

@Composable
fun GradientText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    enabled: Boolean = true
) {
    // Disabled text fades to 30 percent opacity, as in the String overload.
    val animatedAlpha = animateFloatAsState(
        targetValue = if (enabled) 1.0f else 0.3f
    )

    val primaryColor = colorResource(R.color.ke_blue_gradient_start)
    val secondaryColor = colorResource(R.color.ke_blue_gradient_end)

    // Built anew on each recomposition, so a change in the color resources shows up at once.
    val gradientBrush = Brush.horizontalGradient(
        listOf(
            primaryColor,
            secondaryColor
        )
    )

    // fontSize is passed both directly and inside the style. Where Text merges them, the direct
    // parameter takes precedence.
    Text(
        text = text,
        modifier = modifier.alpha(animatedAlpha.value),
        fontSize = fontSize,
        fontWeight = fontWeight,
        style = TextStyle(
            brush = gradientBrush,
            fontSize = fontSize
        )
    )
}

@Composable
fun GradientText(
    modifier: Modifier,
    text: String,
    fontWeight: FontWeight,
    fontSize: TextUnit,
    enabled: Boolean = true
) {
    val targetValue = if (enabled) 1.0f else 0.3f
    // The label only names the animation for Compose tooling, and the AnnotatedString overload
    // leaves it at the default.
    val animatedAlpha = animateFloatAsState(
        targetValue = targetValue,
        label = "alpha animation"
    )

    val primaryColor = colorResource(R.color.ke_blue_gradient_start)
    val secondaryColor = colorResource(R.color.ke_blue_gradient_end)

    val gradientBrush = Brush.horizontalGradient(
        listOf(
            primaryColor,
            secondaryColor
        )
    )

    // Shares the layout and alpha target of the AnnotatedString overload.
    Text(
        text = text,
        modifier = modifier.alpha(animatedAlpha.value),
        fontSize = fontSize,
        fontWeight = fontWeight,
        style = TextStyle(
            brush = gradientBrush,
            fontSize = fontSize
        )
    )
}
