/*
 * Saves the local payment processor by passing a PaymentProcessorUpdater to the repository's
 * DataStore updateData, which suspends until persisted.
 */
package app.settings

import eu.sydania.lite.common.data.domain.LocalPaymentProcessor

class PaymentProcessorSaver(
    private val holder: AppSettingsRepository,
    private val processor: LocalPaymentProcessor
) {
    suspend fun save() {
        holder.dataStore.updateData(PaymentProcessorUpdater(processor)::update)
    }
}
