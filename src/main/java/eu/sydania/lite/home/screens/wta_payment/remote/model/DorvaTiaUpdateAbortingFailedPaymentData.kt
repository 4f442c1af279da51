package eu.sydania.lite.home.screens.wta_payment.remote.model

import kotlinx.serialization.Serializable

/**
 * An abort of the web-to-app payment [paymentId] as the till answers it (ConfigUpdateManager.handleAbortRequest): the
 * abort's reason code, time and details, sent back with the aborting or the aborting-failed update.
 */
@Serializable
data class DorvaTiaUpdateAbortingFailedPaymentData(
    val paymentId: String,
    val reason: String?,
    val timestamp: Long,
    val details: String?,
) : BaseModel()
