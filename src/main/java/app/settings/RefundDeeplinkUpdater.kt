/*
 * Sets the refund deeplink response and time in the same built copy, leaving all other settings
 * fields as they were.
 */
package app.settings

import eu.sydania.lite.common.data.domain.AppSettings

class RefundDeeplinkUpdater(
    private val refundResponse: String,
    private val refundTime: Long
) {
    fun update(settings: AppSettings): AppSettings {
        return settings.toBuilder()
            .setLastDeeplinkRefundResponse(refundResponse)
            .setLastDeeplinkRefundTime(refundTime)
            .build()
    }
}
