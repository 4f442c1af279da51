/*
 * Shows the web-to-app waiting screen. DorvaTiaScreen collects the view model's state with
 * lifecycle awareness and hands it to the stateless PendingPaymentScreenContent. That composable
 * draws the title, connection indicator, QR code, optional retry button, brand and a cancel link.
 * Taps are turned into DorvaTiaAction values and sent back through onAction to the view model's
 * handleAction, which produces the next state.
 */
package app.dorvatia

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.status.ConnectionIndicator
import app.ui.compose.ActionButton
import app.common.util.asString
import app.home.transactions.AppTheme
import eu.sydania.lite.R

@Composable
fun PendingPaymentScreenContent(
    modifier: Modifier = Modifier,
    screenState: DorvaTiaViewState,
    onAction: (DorvaTiaAction) -> Unit
) {

    // Fixed sizes are placed first, then the weighted spacers share the leftover height 1 : 0.5 :
    // 0.5. With 400dp free, the top gap gets 200dp and each lower gap 100dp. When the retry button
    // is hidden, the two lower gaps sit together and make 200dp.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(modifier = Modifier.height(64.dp))

        // The title is a TextResource resolved to a string here, so the state can carry the
        // resource id rather than translated text.
        Text(screenState.title.asString(),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppTheme.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp)

        Spacer(modifier = Modifier.weight(1f))

        ConnectionIndicator(
            state = screenState.connectionState,
            modifier = Modifier.size(220.dp)
        )

        // The factory creates the QR view once. The update block runs after creation and again
        // whenever the state it reads changes, so each new payload reconfigures the same view with
        // the same fixed styling.
        AndroidView(
            modifier = Modifier
                .size(width = 200.dp, height = 80.dp),
            factory = { ctx -> QRCodeView(ctx) },
            update = { qrView ->
                qrView.configure(screenState.qrPayload,
                    QRCodeView.Config(
                        textColor = Color.Transparent,
                        backgroundColor = Color.Transparent,
                        codeColor = Color.Black,
                        logoRadiusDp = 0f,
                        logoPaddingPercent = 0f,
                        logoSizePercent = 0.1f,
                        textSizeSp = 0f)
                )
            })

        Spacer(modifier = Modifier.weight(0.5f))

        // The button appears only when the state asks for it, which the connection collector does
        // for a disconnect while a payment is pending.
        if (screenState.showRetryButton) {
            ActionButton(
                modifier = Modifier.padding(horizontal = 32.dp, vertical = 8.dp),
                text = stringResource(R.string.btn_retry),
                onClick = { onAction(DorvaTiaAction.Retry) }
            )
        }

        Spacer(modifier = Modifier.weight(0.5f))

        Text(stringResource(R.string.brand_name_text),
            modifier = Modifier.padding(top = 16.dp),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTheme.fontFamily,
            lineHeight = 10.sp)

        Spacer(modifier = Modifier.height(4.dp))

        Image(
            painter = painterResource(R.drawable.sydania_name),
            contentDescription = null,
            modifier = Modifier.width(80.dp)
        )

        // The interaction source is remembered so it survives recomposition. Passing a null
        // indication removes the press ripple from the cancel link.
        val interactionSource = remember { MutableInteractionSource() }

        Text(
            modifier = Modifier
                .padding(start = 10.dp, top = 16.dp, end = 10.dp, bottom = 16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onAction(DorvaTiaAction.Cancel) }
                ),
            text = stringResource(R.string.txt_cancel),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 18.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppTheme.fontFamily,
            textDecoration = TextDecoration.Underline,
            style = TextStyle(
                letterSpacing = 0.1.sp
            )
        )
    }
}

@Composable
fun DorvaTiaScreen(
    viewModel: DorvaTiaViewModel
) {
    // collectAsStateWithLifecycle gathers values only while the lifecycle is at least STARTED.
    // Each new state recomposes the content below.
    val screenState by viewModel.stateFlow.collectAsStateWithLifecycle()
    // An always-enabled handler with an empty body consumes the system back press, so it does
    // nothing on this screen.
    BackHandler(true) {}
    PendingPaymentScreenContent(
        screenState = screenState,
        onAction = viewModel::handleAction
    )

}
