/*
 * Records the latest deeplink refund response and its time through one atomic DataStore update.
 */
package app.settings

class RefundDeeplinkSaver(
    private val holder: AppSettingsRepository,
    private val refundResponse: String,
    private val refundTime: Long
) {
    suspend fun save() {
        holder.dataStore.updateData(RefundDeeplinkUpdater(refundResponse, refundTime)::update)
    }
}
