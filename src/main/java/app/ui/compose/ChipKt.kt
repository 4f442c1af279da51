/*
 * Draws a pill-shaped chip on a Material 3 Button. The button's own container colors, elevation,
 * border and content padding are all cleared, and the modifier chain paints the background and
 * border instead. One remembered interaction source is shared by the button and the press
 * animation. Pressing therefore shrinks the chip to 96% over 200 ms, and releasing grows it back.
 * The enabled flag picks every color from resources, and the border color is also passed on to the
 * text content lambda.
 */
package app.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.support.ModifierExtensions.thenIf

@Composable
fun Chip(modifier: Modifier = Modifier, annotatedString: AnnotatedString, enabled: Boolean, checked: Boolean, onClick: Function0<Unit>) {
    // Remembered so the same source survives recomposition. The button reports presses into it,
    // and the scale reads them back out.
    val interactionSource = remember() { MutableInteractionSource() }
    // The target is 0.96 while pressed and 1.0 otherwise. The tween eases between the two values
    // instead of jumping.
    val scale = animateFloatAsState(targetValue = run {
        val isPressed by interactionSource.collectIsPressedAsState()
        if (isPressed) 0.96f else 1.0f
    }, animationSpec = tween(durationMillis = 200, easing = FastOutSlowInEasing), label = "scale pressed")
    // border color is also used for the chip's text
    val borderColor = if (enabled) colorResource(2131100532) else colorResource(2131100525)
    // The background also switches on enabled, because the button's own container color is
    // transparent in both states.
    val backgroundColor = if (enabled) colorResource(2131099729) else colorResource(2131099728)
    // Scale comes first in the chain, so it shrinks the background and border too. Horizontal
    // padding of 18 dp comes last, placing the text inside the border.
    Button(onClick = onClick, modifier = run {
        val current = modifier
        val scaleX = scale.value
        current.scale(scaleX)
    }.thenIf(false, { this }).defaultMinSize(minWidth = ButtonDefaults.MinWidth)
        .background(color = backgroundColor, shape = RoundedCornerShape(50))
        .border(width = 1.0.dp, brush = SolidColor(borderColor), shape = RoundedCornerShape(50)).height(ButtonDefaults.MinHeight).padding(vertical = 0.0.dp, horizontal = 18.0.dp),
        elevation = ButtonDefaults.buttonElevation(0.0.dp, 0.0.dp, 0.0.dp, 0.0.dp, 0.0.dp), border = null, contentPadding = PaddingValues(0.0.dp, 0.0.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, disabledContainerColor = Color.Transparent),
        interactionSource = interactionSource, content = ButtonTextLambda(annotatedString, borderColor))
}
