package deeplink

import app.actions.ResolveReviewMode
import app.payment.ExternalTransactionResult
import kotlinx.coroutines.launch
import navigator.AppNavigator

/**
 * Shows the result screen of a deep-link payment (app.actions.ResolveReviewMode builds its key and review mode,
 * as AppRepository.processTransaction(payment, immediate) does for the app's own payments); with
 * [externalPaymentScreen] the history is dropped for the root screen and the result.
 */
fun AppNavigator.processTransaction(result: ExternalTransactionResult, externalPaymentScreen: Boolean) {
    scope.launch { ResolveReviewMode(this@processTransaction, result, externalPaymentScreen)() }
}
