/*
 * Wraps a payment processor so the dropdown can show it, picking its title's string resource by
 * processor value and passing that text through html().
 */
package app.selectprocessor

import eu.sydania.lite.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.compose.TextProvider
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

class ProcessorOption(val processor: LocalPaymentProcessor) : TextProvider {
    @Composable
    override fun buildText(): AnnotatedString {
        val textResId = when (processor) {
            LocalPaymentProcessor.STRIPE -> R.string.strip
            LocalPaymentProcessor.PAYSTACK -> R.string.paystack
            LocalPaymentProcessor.FLUTTERWAVE -> R.string.flutterwave
            // UNRECOGNIZED uses the same resource as STRIPE, so the when stays exhaustive without
            // a separate string.
            LocalPaymentProcessor.UNRECOGNIZED -> R.string.strip
        }
        return stringResource(textResId).html()
    }
}
