/*
 * Returns a settings copy with the local payment processor replaced; a non-AppSettings argument
 * throws ClassCastException.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

internal class PaymentProcessorUpdater(private val processor: LocalPaymentProcessor) {
    fun update(t: Any): AppSettings {
        return (t as AppSettings).toBuilder().setLocalPaymentProcessor(processor).build()
    }
}
