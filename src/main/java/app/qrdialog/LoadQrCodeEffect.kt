package app.qrdialog

import android.content.Context
import androidx.lifecycle.viewModelScope
import eu.sydania.lite.common.data.domain.PaymentProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Effect started when the QR code screen enters composition; it launches
 * [LoadQrCodeJob] in the view model's scope.
 */
internal class LoadQrCodeEffect(
    private val viewModel: QrCodeViewModel,
    private val context: Context,
    private val dataSource: PaymentProcessor?,
    private val id: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * This launches in viewModelScope rather than the passed scope. Loading then continues after
     * the screen leaves composition and stops only when the view model is cleared.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewModelScope.launch(
            block = LoadQrCodeJob(
                viewModel,
                context,
                dataSource,
                id,
            )
        )
    }
}
