package app.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cart.ComposableLambdas
import eu.sydania.lite.R

/**
 * The customer-facing display: the welcome screen, or the payment under way, switching with an animation
 * (ComposableLambdas' state variant draws each). A display with no state yet shows the welcome screen.
 */
@Composable
fun CustomerDisplay(state: Any?) {
    AnimatedContent(targetState = state as? CustomerDisplayState ?: WelcomeState, label = "customerDisplay") { target ->
        ComposableLambdas(2)(this, target)
    }
}

/** The idle display: a welcome line in the middle of the screen. */
@Composable
fun WelcomeContent() {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.customer_display_welcome), fontSize = 32.sp)
    }
}

/** The payment under way; once it went through ([isImageBase64]), the green check badge and a thank-you line. */
@Composable
fun PaymentContent(isImageBase64: Boolean) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        if (isImageBase64) {
            val badge = CheckBadgeDrawer(0)
            Canvas(Modifier.size(120.dp)) { badge(this) }
            Text(stringResource(R.string.customer_display_paid), fontSize = 28.sp)
        } else {
            Text(stringResource(R.string.customer_display_paying), fontSize = 28.sp)
        }
    }
}
