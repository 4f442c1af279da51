/*
 * Waits for the first non-null activity holder and logs the uri. It then calls sendToPartner with
 * that activity and the client package name, callback and debug flag from the partner's
 * paymentData.
 */
package app.actions

import android.net.Uri
import navigator.AppNavigator
import app.payment.DeeplinkPayment
import app.ui.lambdas.FactoryProvider
import checks.AppLogger
import deeplink.sendToPartner
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PartnerNavigateBack(
    private val owner: AppNavigator,
    private val uri: Uri,
    private val partnerInfo: DeeplinkPayment,
) {
    suspend operator fun invoke() {
        val activity = owner.activityFlow
            .filterNotNull()
            .first()
            .activity
        AppLogger.info("Navigate back to the partner's activity. uri: $uri")
        val paymentData = partnerInfo.paymentData
        // Each time the last lambda is called, it builds a new FactoryProvider(10) and invokes it.
        owner.sendToPartner(
            activity,
            uri,
            paymentData.clientPackageName,
            paymentData.callback,
            paymentData.debug,
            { FactoryProvider(10)() }
        )
    }
}
