/*
 * Runs the result screen's auto-close countdown and then dismisses it. It returns at once while a
 * split is active. With no screen-specific AutoCloseAfter, it goes on only for authorizations
 * whose sale settings enable auto-close. That path waits a fixed 8 seconds, resets the customer
 * display to idle, and dismisses on the main dispatcher. Otherwise it waits the screen's own
 * duration and dismisses in the calling context. Both paths log analytics when the countdown
 * starts and when it finishes.
 */
package app.transactionresult

import app.analytics.logEvent
import app.presentation.IdleDisplayState
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.seconds

suspend fun TransactionResultViewModel.runAutoClose() {
    if (currentState.splitActive) return

    // Any other AutoClose value takes the settings-based path below, so only AutoCloseAfter gives
    // a screen-specific delay.
    if (currentState.screenAutoClose !is AutoCloseAfter) {
        if (
            !AppUtils.isAuthorization(transactionWrapper) ||
            !userDetailsStore
                .userDetails()
                .getSaleSettings()
                .getAutoCloseTransactionResult()
        ) {
            return
        }

        val delayInterval = 8.seconds
        homeAnalytics.logTransactionResultAutoCloseStarted(delayInterval)

        delay(delayInterval)

        homeAnalytics.analytics.logEvent("transaction_result_auto_closed")
        @Suppress("UNCHECKED_CAST")
        (customerDisplayManager.displayState as MutableStateFlow<Any>).value = IdleDisplayState
        withContext(Dispatchers.Main) {
            dismiss()
        }
        return
    }

    // Screen-specific auto-close delay
    val delayInterval = (currentState.screenAutoClose as? AutoCloseAfter)?.duration ?: 0.seconds

    // Only an AutoCloseAfter reaches this point, so the zero-second fallback above is never the
    // value used here.
    homeAnalytics.logTransactionResultAutoCloseStarted(delayInterval)

    delay(delayInterval)

    homeAnalytics.analytics.logEvent("transaction_result_auto_closed")

    dismiss()
}
