/*
 * Payment UI state carrying error codes, a message and the device security status of a failure.
 */
package eu.sydania.lite.common.core

import app.payment.DeviceSecurityStatus

data class Failed(
    override val isProcessRestored: Boolean = false,
    val errorCode: Int,
    val internalErrorCode: Int,
    val internalErrorSubCode: Int,
    val errorMessage: String,
    val deviceSecurityStatus: DeviceSecurityStatus
) : PaymentUiState()
