package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * One character slot of an amount: a new symbol replaces the old one with transitionSpec. With
 * wrapInBox the transparent placeholder of the same symbol holds the slot's size while it animates.
 */
@Composable
fun AnimatedSymbol(
    symbol: String,
    transitionSpec: AnimatedContentTransitionScope<String>.() -> ContentTransform,
    content: @Composable (String) -> Unit,
    placeholder: @Composable (String) -> Unit,
    wrapInBox: Boolean = false,
) {
    if (wrapInBox) {
        Box(contentAlignment = Alignment.Center) {
            placeholder(symbol)
            AnimatedContent(targetState = symbol, transitionSpec = transitionSpec, label = "symbol") { content(it) }
        }
    } else {
        AnimatedContent(targetState = symbol, transitionSpec = transitionSpec, label = "symbol") { content(it) }
    }
}
