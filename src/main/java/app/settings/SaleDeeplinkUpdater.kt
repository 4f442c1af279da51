/*
 * Writes the sale deeplink response and time into one settings copy, keeping every other field
 * from the input settings.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

class SaleDeeplinkUpdater(
    private val saleResponse: String,
    private val saleTime: Long
) {
    fun update(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setLastDeeplinkSaleResponse(saleResponse)
            .setLastDeeplinkSaleTime(saleTime)
            .build()
    }
}
