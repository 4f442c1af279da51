/*
 * Records the latest deeplink sale response and time via one atomic DataStore update.
 */
package app.settings

class SaleDeeplinkSaver(
    private val holder: AppSettingsRepository,
    private val saleResponse: String,
    private val saleTime: Long
) {
    suspend fun save() {
        holder.dataStore.updateData(SaleDeeplinkUpdater(saleResponse, saleTime)::update)
    }
}
