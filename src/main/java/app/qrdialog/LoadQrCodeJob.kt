package app.qrdialog

import android.content.Context
import eu.sydania.lite.common.data.domain.PaymentProcessor
import kotlinx.coroutines.CoroutineScope

/** The QR load that [LoadQrCodeEffect] launches in the view model's scope. */
internal class LoadQrCodeJob(
    private val viewModel: QrCodeViewModel,
    private val context: Context,
    private val dataSource: PaymentProcessor?,
    private val id: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadQrCode(context, dataSource, id)
    }
}
