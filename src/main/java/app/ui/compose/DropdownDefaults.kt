/*
 * Builds a dropdown field and an animated popup menu whose items go in a lazy list.
 * SydaniaExposedDropdownMenu keeps the expanded flag and the first selection in remembered state
 * and hands them to DropdownMenuBoxContent inside an ExposedDropdownMenuBox. LazyDropdownMenu
 * keeps a Popup composed while its transition is showing or animating. MenuPositionProvider
 * reports the anchor and menu bounds, and those bounds set the transform origin that
 * LazyDropdownMenuContent uses to scale and fade its Card. TrailingIcon draws the arrow and flips
 * it while the menu is expanded.
 */
package app.ui.compose

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import app.qrdialog.LazyDropdownMenuContentUpdater

val MenuItemHeight = 48.dp

/**
 * Besides item padding, ItemHorizontalPadding is also the card elevation of the lazy menu (8.dp).
 */
val ItemHorizontalPadding = 8.dp
val ItemVerticalPadding = 8.dp


val MenuMinWidth = 112.dp

val MenuMaxHeight = 280.dp


val IconButtonSize = 48.dp

/**
 * The box's own onExpandedChange applies a new value only when enabled, so with enabled false the
 * field never opens through the box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SydaniaExposedDropdownMenu(
    modifier: Modifier = Modifier,
    options: List<TextProvider>,
    textProvider: TextProvider?,
    label: String,
    fontWeight: FontWeight = FontWeight.Light,
    enabled: Boolean = true,
    readOnly: Boolean = true,
    filterable: Boolean = false,
    onValueChanged: (TextProvider) -> Unit,
    ) {
    var dropDownExpanded by remember { mutableStateOf(false) }
    // remember has no key, so the selection is seeded from textProvider once and a later
    // textProvider does not reset it; textProvider itself is still passed on separately.
    var selectedOption by remember { mutableStateOf(textProvider) }

    ExposedDropdownMenuBox(
        expanded = dropDownExpanded,
        onExpandedChange = { updatedValue -> if (enabled) dropDownExpanded = updatedValue },
        content = {
            DropdownMenuBoxContent(
                modifier,
                enabled = enabled,
                textProvider = textProvider,
                fontWeight = fontWeight,
                readOnly = readOnly,
                filterable = filterable,
                options = options,
                onValueChanged = onValueChanged,
                selectedOption = selectedOption,
                label = label,
                dropDownExpanded = dropDownExpanded
            ) { expandedChange -> dropDownExpanded = expandedChange }
        })
}


@Composable
fun LazyDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    visibleState: MutableState<Boolean>,
    content: LazyListScope.() -> Unit,
) {
    // Starting from false makes the first time expanded is true animate from dismissed to expanded
    // rather than appear at once.
    val transitionState = remember { MutableTransitionState(false) }
    // Assigning the target on every composition is what drives the transition in
    // LazyDropdownMenuContent.
    transitionState.targetState = expanded
    // currentState stays true until a close settles, so the Popup stays composed through the
    // closing animation; both animations snap on close, so it leaves almost at once.
    if (transitionState.currentState || transitionState.targetState) {
        // Center is used until the position provider reports bounds.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // Worked example: anchor at left 100 and top 300, menu at left 100 and top 348 with a
        // height of 280, gives pivot fractions 0 and -48/280 ≈ -0.17.
        val popupPositionProvider =
            MenuPositionProvider(offset, density) { parentBounds, menuBounds ->
                // Pivot the menu animation on the anchor's top-start corner.
                transformOriginState.value = TransformOrigin(
                    pivotFractionX = (parentBounds.left - menuBounds.left) / menuBounds.width.toFloat(),
                    pivotFractionY = (parentBounds.top - menuBounds.top) / menuBounds.height.toFloat(),
                )
            }

        // onDismissRequest is only passed through, so the caller must set expanded to false for
        // the menu to close.
        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties,
        ) {
            LazyDropdownMenuContent(
                transitionState,
                transformOriginState,
                modifier,
                visibleState,
                content
            )
        }
    }
}

@Composable
fun LazyDropdownMenuContent(
    transitionState: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    modifier: Modifier,
    visibleState: MutableState<Boolean>,
    content: LazyListScope.() -> Unit,
) {

    // The transition follows the transitionState shared with LazyDropdownMenu, so only that
    // caller's target changes start an animation.
    val transition = rememberTransition(transitionState, "DropDownMenu")

    // Opening springs the scale from 0.8 to 1 with a bounce, and alpha fades in from 0 with a
    // slower spring; any other change snaps.
    val scale by transition.animateFloat(
        transitionSpec = {
            when {
                false isTransitioningTo true ->
                    spring(
                        dampingRatio = Spring.DampingRatioMediumBouncy,
                        stiffness = Spring.StiffnessMedium
                    )

                else -> snap()
            }
        }, label = ""
    ) {
        if (it) {
            // Menu is expanded.
            1f
        } else {
            // Menu is dismissed.
            0.8f
        }
    }
    val alpha by transition.animateFloat(transitionSpec = {
        when {
            false isTransitioningTo true ->
                // Dismissed to expanded
                spring(stiffness = Spring.StiffnessLow)

            else ->
                // Expanded to dismissed.
                snap()
        }
    }, label = ""
    ) {
        if (it) {
            // Menu is expanded.
            1f
        } else {
            // Menu is dismissed.
            0f
        }
    }

    // The animated layer goes on the Card only, while the caller's modifier goes to the content
    // inside it. Reading scale and alpha inside the graphicsLayer block limits the animation
    // frames to layer updates.
    val modifier1 =
        Modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
                transformOrigin = transformOriginState.value
                this.alpha = alpha
            }
    Card(
        modifier = modifier1,
        elevation = CardDefaults.cardElevation(ItemHorizontalPadding),
        colors = CardDefaults.cardColors(containerColor = Color.White),
    ) {

        LazyDropdownMenuContentUpdater(
            modifier = modifier,
            dropDownExpanded = visibleState,
            content = content
        )
    }
}


/**
 * clearAndSetSemantics with an empty block, together with the null contentDescription, hides the
 * button from accessibility services. The arrow turns 180 degrees while expanded. onClick defaults
 * to doing nothing.
 */
@Composable
fun TrailingIcon(
    expanded: Boolean,
    enabled: Boolean,
    onClick: () -> Unit = {},
) {

    IconButton(
        onClick = onClick,
        modifier = Modifier.clearAndSetSemantics{ },
        enabled = enabled,
        content = {
            Icon(
                Icons.Filled.ArrowDropDown,
                contentDescription = null,
                modifier = Modifier.rotate(if (expanded) 180f else 0f)
            )
        }
    )
}
