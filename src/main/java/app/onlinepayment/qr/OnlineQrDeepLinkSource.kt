package app.onlinepayment.qr

import androidx.compose.runtime.Composable
import app.main.AppContainer

/** The QR screen of an online payment as the fragment hosts it (SwitchLambda's OnlineQrFragmentContentScreen). */
@Composable
internal fun OnlineQrDeepLinkSource(fragment: OnlineQrFragment, container: AppContainer) {
    OnlineQrScreen(fragment.viewModel)
}
