package eu.sydania.lite.common.core

import navigator.AppNavigator
import app.home.transactions.AnalyticsLogger
import app.payment.ErrorPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Groups collaborators passed together; only helper may be null, featuresHelper is required.
 */
class OrderDependencies(
    val order: SplitOrderStore,
    val navigator: AppNavigator,
    val analytics: AnalyticsLogger,
    val helper: ErrorPresenter?,
    val featuresHelper: ErrorPresenter,
    val splitSessionStore: SplitOrderPreferences,
) {
    /** Picks a restored split session back up (ActionDispatcher2 kind 9). */
    val sync = SplitSessionSync(order)

    private companion object
}

/** Resuming a restored split session keeps the restored order as the one in progress. */
class SplitSessionSync(private val order: SplitOrderStore) {
    val scope = CoroutineScope(Dispatchers.IO)

    fun resume() = order.save()
}
