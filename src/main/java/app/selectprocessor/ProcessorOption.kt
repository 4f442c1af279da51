/*
 * Wraps a payment processor so the dropdown can show it, picking its title's string resource by
 * processor value and reading that text as HTML.
 */
package app.selectprocessor

import eu.sydania.lite.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.retry.CalendarHolder
import app.ui.compose.TextProvider
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

class ProcessorOption(val processor: LocalPaymentProcessor) : TextProvider {
    @Composable
    override fun buildText(): AnnotatedString {
        val textResId = when (processor) {
            LocalPaymentProcessor.Auto -> R.string.processor_auto
            LocalPaymentProcessor.LocalYazara -> R.string.processor_yazara
            LocalPaymentProcessor.LocalSoftpay -> R.string.processor_softpay
            // UNRECOGNIZED uses the same resource as Auto, so the when stays exhaustive without
            // a separate string.
            LocalPaymentProcessor.UNRECOGNIZED -> R.string.processor_auto
        }
        return CalendarHolder.toAnnotatedString(stringResource(textResId))
    }
}
