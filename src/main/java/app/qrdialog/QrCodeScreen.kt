/*
 * Renders the QR code dialog body in Compose. showQrCode collects the view model's state while the
 * lifecycle allows, derives a localized Context from the state's language and starts the QR load.
 * It then wraps drawContent in the app theme with that context. drawContent only reads the
 * QrCodeScreenState it is given and maps it to a title, a square area holding a spinner and the QR
 * bitmap, an optional caption, a close button and any error.
 */
package app.qrdialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.retry.CalendarHolder
import app.common.util.languageCode
import eu.sydania.lite.common.data.domain.PaymentProcessor
import app.ui.compose.ActionButton
import app.home.transactions.SydaniaTheme
import eu.sydania.lite.R
import java.util.Locale

abstract class QrCodeScreen {
    companion object {
        @Composable
        fun showQrCode(
            viewModel: QrCodeViewModel,
            version: String,
            dataSource: PaymentProcessor?,
            modifier: Modifier = Modifier,
            onDismiss: () -> Unit,
        ) {
            // Collection pauses while the lifecycle is below started, so the screen follows the
            // state only while it is visible.
            val screenState by viewModel.state.collectAsStateWithLifecycle()
            val baseContext = LocalContext.current
            // Keyed on the language, so a new Locale is built only when the language changes, and
            // that in turn rebuilds the context below.
            val locale = remember(screenState.language) {
                Locale(screenState.language.languageCode())
            }
            val context = remember(locale) {
                CalendarHolder.localizedContext(baseContext, locale)
            }
            // Keyed on Unit, so the load starts once each time this enters composition; a later
            // context or data source does not restart it. The job runs in viewModelScope, so it
            // can outlive this composition.
            LaunchedEffect(Unit, LoadQrCodeEffect(viewModel, context, dataSource, version))
            SydaniaTheme(
                context = context
            ) {
                drawContent(
                    screenState,
                    modifier,
                    onDismiss,
                )
            }
        }

        @Composable
        fun drawContent(
            screenState: QrCodeScreenState,
            modifier: Modifier,
            onDismiss: () -> Unit,
        ) {
            val fontStyle = SydaniaTheme.bodyStyle
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The title keeps its space but stays invisible until a bitmap exists, so nothing
                // shifts when the QR code arrives.
                Text(
                    modifier = Modifier.alpha(if (screenState.qrCode == null) 0f else 1f),
                    text = stringResource(R.string.send_Qr), style = fontStyle
                )
                Spacer(modifier = Modifier.height(16.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // A square half the sheet's width; the spinner and image are both centered
                    // here and overlap if isLoading and qrCode are set together.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .aspectRatio(1f),
                        contentAlignment = Alignment.Center,
                    ) {
                        if (screenState.isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(80.dp),
                            )
                        }
                        screenState.qrCode?.let {
                            Image(it.asImageBitmap().let(::BitmapPainter), contentDescription = null)
                        }
                    }
                    if (screenState.showCaption) {
                        Text(
                            text = stringResource(R.string.printYouCanScan),
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                            style = fontStyle,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                ActionButton(
                    text = stringResource(id = R.string.close),
                    onClick = onDismiss,
                )
            }

            // Any error receives the same onDismiss callback as the close button.
            screenState.error?.show(onDismiss)
        }
    }
}
