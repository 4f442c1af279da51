/*
 * Transform for DataStore.updateData that replaces only the last successful sale transaction,
 * copying every other settings field unchanged from the input.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings
import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction

class LastSaleUpdater(private val transaction: LastSuccessfulSaleTransaction) {
    fun update(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setLastSuccessfulSaleTransaction(transaction)
            .build()
    }
}
