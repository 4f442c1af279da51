/*
 * PaymentEventTracker for a SplitOrderStore, passing all three dependencies straight to the base
 * class.
 */
package eu.sydania.lite.common.core

import app.callbacks.AnalyticsLogger
import app.tracking.MixpanelAnalyticsEventHandler

class SplitOrderEventTracker(
    analytics: AnalyticsLogger,
    mixpanelAnalyticsEventHandler: MixpanelAnalyticsEventHandler,
    splitOrder: SplitOrderStore
) : PaymentEventTracker(
    analytics,
    mixpanelAnalyticsEventHandler,
    splitOrder
) {
    /**
     * Keeps its own reference to the same logger given to the base constructor.
     */
    val analytics2: AnalyticsLogger = analytics
}
