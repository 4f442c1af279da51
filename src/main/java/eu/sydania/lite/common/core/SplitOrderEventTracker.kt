package eu.sydania.lite.common.core

import analytics.MixpanelAnalyticsLogger
import mixpanel.MixpanelAnalyticsEventHandler

class SplitOrderEventTracker(
    analytics: MixpanelAnalyticsLogger,
    mixpanelAnalyticsEventHandler: MixpanelAnalyticsEventHandler,
    splitOrder: SplitOrder
) : AnalyticsContext(
    analytics,
    mixpanelAnalyticsEventHandler,
    splitOrder
) {
    /**
     * Exposes the same logger that was passed to the base constructor.
     */
    override val analytics2: MixpanelAnalyticsLogger = analytics
}
