package eu.sydania.lite.common.core

import navigator.AppNavigator as AppRepository
import app.home.transactions.AnalyticsLogger
import app.payment.ErrorPresenter

/**
 * Groups collaborators passed together; only helper may be null, featuresHelper is required.
 */
class OrderDependencies(
    val order: SplitOrderStore,
    val navigator: AppRepository,
    val analytics: AnalyticsLogger,
    val helper: ErrorPresenter?,
    val featuresHelper: ErrorPresenter,
    val splitSessionStore: SplitOrderPreferences,
) {
    private companion object
}
