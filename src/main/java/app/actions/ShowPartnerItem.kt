/*
 * Waits for the first non-null activity state and pushes a CustomTipKey that wraps the payment
 * request, with true as its second argument.
 */
package app.actions

import navigator.AppNavigator
import app.payment.ParcelablePaymentRequest
import app.customtip.CustomTipKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

suspend fun ShowPartnerItem(navigator: AppNavigator, item: ParcelablePaymentRequest) {
  navigator.activityFlow.filterNotNull().first().backstack.run {
    push(CustomTipKey(item, true))
  }
}
