package app.qrdialog

import androidx.compose.runtime.Composable
import eu.sydania.lite.common.data.domain.PaymentProcessor

/**
 * The QR dialog's content: the receipt QR of the transaction in the fragment's arguments (arg_id, and
 * arg_processor by name); closing it dismisses the fragment.
 */
internal class ContentLambda(private val fragment: QrCodeDialogFragment, private val kind: Int) {
    @Composable
    operator fun invoke() {
        val arguments = fragment.requireArguments()
        val processorName = arguments.getString("arg_processor")
        QrCodeScreen.showQrCode(
            viewModel = fragment.viewModel,
            version = arguments.getString("arg_id").orEmpty(),
            dataSource = PaymentProcessor.values().firstOrNull { it.name == processorName },
            onDismiss = { DialogActionLambda(fragment, 1)() },
        )
    }
}
