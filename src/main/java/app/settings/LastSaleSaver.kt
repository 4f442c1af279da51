/*
 * Persists the last successful sale: updateData applies a LastSaleUpdater atomically to the
 * current settings and suspends until written.
 */
package app.settings

import eu.sydania.lite.common.data.domain.LastSuccessfulSaleTransaction

class LastSaleSaver(
    private val holder: AppSettingsRepository,
    private val transaction: LastSuccessfulSaleTransaction
) {
    suspend fun save() {
        holder.dataStore.updateData(LastSaleUpdater(transaction)::update)
    }
}
