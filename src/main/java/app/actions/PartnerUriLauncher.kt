package app.actions

import android.net.Uri
import navigator.AppNavigator
import app.payment.AbortStatus
import app.payment.DeeplinkAbortData
import app.ui.lambdas.ActionDispatcher2
import deeplink.finishFlow
import deeplink.sendToPartner
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal class PartnerUriLauncher(
    private val owner: AppNavigator,
    private val uri: Uri,
    private val request: DeeplinkAbortData,
    private val callback: ActionDispatcher2,
    private val processingState: AbortStatus,
) {
    suspend operator fun invoke() {
        // Waits for a non-null holder before handing off to the partner.
        val activity = owner.activityFlow
            .filterNotNull()
            .first()
            .activity
        owner.sendToPartner(
            activity,
            uri,
            request.clientPackageName,
            request.callback,
            request.debug,
            { callback() }
        )
        // Runs only after sendToPartner returns, so if it throws, or the state is
        // AlreadyProcessing, processing is not cleared (the served deep link's flow finishes).
        if (processingState != AbortStatus.ALREADY_PROCESSING) owner.finishFlow()
    }
}
