/*
 * Picks the review mode for the transaction result screen of a payment session and opens that
 * screen. The mode depends on the user's review settings, on whether the payment is an
 * authorization of type Charge, and on the result-screen type set for the device matching this
 * one. With notifyResult the stack becomes the initial root state plus the result screen.
 */
package app.actions

import navigator.AppNavigator
import app.model.TransactionType2
import app.payment.PaymentSessionParcelable
import app.shifts.api.ScreenType
import app.transactionresult.TransactionResultKey
import app.ui.lambdas.DispatchLambda
import app.util2.AppUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import net.selrelio.builder.StackUtils

internal class ResolveReviewMode(
    private val holder: AppNavigator,
    private val payment: PaymentSessionParcelable,
    private val notifyResult: Boolean
) {
    suspend operator fun invoke() {
        val userData = holder.userDataRepository
        val authFlow = AppUtils.isAuthorization(payment)
        val chargeMode = AppUtils.getTransactionType(payment) == TransactionType2.Charge
        val deviceSerial =
            userData
                .deviceIdProvider
                .getDeviceInformation()
                ?.id

        val liveDevices = userData.getCurrentUserDetails().devicesList
        // Takes the first device entry whose id equals this device's id; a null id or no match
        // leaves the type empty below.
        val deviceSettings = liveDevices.firstOrNull {
            it.deviceId == deviceSerial
        }

        val screenType = deviceSettings?.paymentResultScreenType.orEmpty()

        // Review modes apply only when review is both feature-enabled and enabled and the payment
        // is a Charge authorization; every other case gets Default.
        val mode = when {
            userData.getUserDetailsBlocking().reviewSettings.featureEnabled &&
                userData.getUserDetailsBlocking().reviewSettings.enabled &&
                authFlow &&
                chargeMode -> when (screenType) {
                "tap-to-review" -> ScreenType.TapToReview
                "tap-to-receipt" -> ScreenType.TapToReceipt
                "qr-review" -> ScreenType.QrReview
                else ->
                    when {
                        // An empty or unknown screen type reaches this check, which re-reads the
                        // same two settings and yields QrReview when they still hold.
                        userData.getUserDetailsBlocking().reviewSettings.featureEnabled &&
                            userData.getUserDetailsBlocking().reviewSettings.enabled -> ScreenType.QrReview

                        else -> ScreenType.Default
                    }
            }
            else -> ScreenType.Default
        }

        val activityCtx = holder.activityFlow.filterNotNull().first()
        val backstack = activityCtx.backstack
        val deviceFlags = holder.deviceInfoProvider
        val transactionResult = TransactionResultKey(
            paymentSessionParcelable = payment,
            showAllSections = true,
            reviewMode = mode
        )

        if (notifyResult) {
            // Two entries in order: the initial root state from the resolver, then the result
            // screen.
            val screens = listOf(holder.rootKeyResolver.initialState(), transactionResult).toTypedArray()
            backstack.navigate(next = StackUtils.get(*screens), direction = 0)
        } else {
            // keep the current stack, drop matching entries and append the result screen
            val nextStack = StackUtils.builder(backstack.getStack())
            nextStack.removeAll(DispatchLambda(7))
            nextStack.add(transactionResult)

            backstack.navigate(next = nextStack.build(), direction = 0)
        }
    }
}
