package app.onlinepayment.qr

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.dorvatia.QRCodeView
import app.main.AppContainer
import eu.sydania.lite.R

/**
 * The online payment screen: a spinner while the session is created, then the checkout link as a QR code the
 * customer scans (or a button that opens it here), then the session's outcome.
 */
@Composable
internal fun OnlineQrScreen(viewModel: OnlineQrViewModel) {
    val state by viewModel.observeState().collectAsStateWithLifecycle(viewModel.currentState)
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
    ) {
        when (val step = state.step) {
            is WaitingForPayment -> {
                Text(stringResource(R.string.online_qr_scan))
                AndroidView(
                    modifier = Modifier.size(240.dp),
                    factory = { QRCodeView(it) },
                    update = {
                        it.configure(step.checkoutUrl, QRCodeView.Config(Color.Black, Color.White, Color.Black, 0f, 0f, 0f, 0f))
                    },
                )
                Button(onClick = {
                    viewModel.onLinkOpened()
                    uriHandler.openUri(step.checkoutUrl)
                }) { Text(stringResource(R.string.online_qr_open_link)) }
            }
            AuthorisedStep -> Text(stringResource(R.string.online_qr_paid))
            ExpiredStep -> Text(stringResource(R.string.online_qr_expired))
            AbortedStep, is Failed -> Text(stringResource(R.string.online_qr_failed))
            else -> CircularProgressIndicator()
        }
    }
}

/** The same screen as SwitchLambda's OnlineQrFragmentContentScreen hosts it: the fragment's session (the container stays with the host). */
@Composable
fun OnlineQrDeepLinkSource(fragment: OnlineQrFragment, @Suppress("UNUSED_PARAMETER") container: AppContainer) {
    OnlineQrScreen(fragment.viewModel)
}
