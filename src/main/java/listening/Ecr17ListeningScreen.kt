/*
 * Draws the listening screen from the view model's state and sends the one user action, skipping,
 * back to the view model. The outer composable collects state with lifecycle awareness and
 * swallows back presses. The inner one is stateless: it takes state and a callback, so it can be
 * shown with any state. The layout runs from top to bottom: title, address line, logo, a flexible
 * gap, then a hint, a picture and the skip link pinned to the bottom.
 */
package listening

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.home.transactions.AppTheme
import eu.sydania.lite.R
import image.NetworkImage

@Composable
internal fun Ecr17ListeningScreen(
    viewModel: ListeningViewModel
) {
    // Starts from initialState so the first frame has a value before the flow emits, and
    // collection pauses while the lifecycle is below the started state.
    val uiState by viewModel.observeState().collectAsStateWithLifecycle(viewModel.initialState)
    // Back navigation is blocked while listening
    BackHandler(true) {}
    // Passing handleAction by reference keeps the stateless content free of the view model.
    Ecr17ListeningScreenContent(
        modifier = Modifier,
        screenState = uiState,
        onScreenAction = viewModel::handleAction
    )
}


@Composable
internal fun Ecr17ListeningScreenContent(
    modifier: Modifier,
    screenState: Ecr17ListeningViewState,
    onScreenAction: (Ecr17ListeningAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(48.dp))
        Text(
            modifier = modifier.padding(horizontal = 16.dp),
            text = stringResource(id = R.string.listening_title),
            textAlign = TextAlign.Center,
            fontFamily = AppTheme.fontFamily,
            color = Color.Black,
            lineHeight = 28.sp,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(8.dp))
        screenState.ipAddress?.let {
            screenState.listenerState.port.let { port ->
                Text(
                    text = stringResource(R.string.listening_port, it, port),
                    textAlign = TextAlign.Center,
                    fontFamily = AppTheme.fontFamily,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.primary
                )
            }

        }
        Spacer(Modifier.height(32.dp))
        NetworkImage(screenState.logoUrl, modifier.size(160.dp))
        // The weight takes all leftover height in the column, so the hint, picture and skip link
        // sit at the bottom whatever the screen size.
        Spacer(Modifier.weight(1f))
        Text(
            modifier = modifier.padding(top = 16.dp),
            text = stringResource(R.string.if_bsth_nothing_shown),
            fontFamily = AppTheme.fontFamily,
            color = Color.Black,
            lineHeight = 28.sp,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(4.dp))
        Image(
            modifier = modifier.width(80.dp),
            painter = painterResource(id = R.drawable.ecr_terminal_private_ip),
            contentDescription = null
        )
        Text(
            modifier = modifier
                .padding(vertical = 16.dp, horizontal = 10.dp)
                .clickable(remember { MutableInteractionSource() }, null) {
                    // This is the only way off the screen, since back presses are swallowed above.
                    onScreenAction(Ecr17ListeningAction.SkipListening)
                }
            ,
            text = stringResource(R.string.skip),
            fontFamily = AppTheme.fontFamily,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            textDecoration = TextDecoration.Underline,
            style = TextStyle(letterSpacing = 0.1.sp)
        )
    }
}
