/*
 * Restarts the payment SDK: it logs the reinit to analytics, marks the processor uninitialized,
 * then unregisters the service; after a successful unregister it starts init again with the
 * current user details. invoke returns once unregister is requested, not when init ends.
 */
package eu.sydania.lite.common.core

import checks.AppLogger
import app.payment.TransactionRequest
import com.pelriren.pelnelin.interfaces.UnregisterListener
import com.pelriren.pelnelin.results.PelneLinError
import kotlinx.coroutines.flow.update

class ReinitCoroutine(
    private val processor: PosTerminalController,
    private val request: TransactionRequest
) {
    suspend operator fun invoke() {
        val logger = processor.logger
        val trxType = request.trxType
        val trxFlow = request.trxFlow
        val internalSessionId = request.internalSessionId
        logger.analytics.logEvent("yazara_reinit_sdk")
        logger.analytics.logEvent(
            "processor_reinit",
            "processor" to "yazara",
            "trx_type" to trxType.value,
            "trx_flow" to trxFlow.value,
            "internal_session_id" to internalSessionId
        )

        // Cleared before unregistering, so readers see the processor as uninitialized for the
        // whole restart.
        processor.mutableIsInitialized.update { false }

        processor.pelnelinService.unregister(object : UnregisterListener {
            override fun onUnregisterSuccess() {
                processor.startInit(processor.userDetailsProvider.currentUserDetails)
            }

            // On failure only a log entry is written: isInitialized stays false and no retry is
            // made here.
            override fun onUnregisterError(error: PelneLinError) {
                val errorMessage = error.errorMessage
                val errorCode = error.errorCode
                AppLogger.d(
                    "Error unregistering yazara",
                    4,
                    RuntimeException("errorMessage=$errorMessage, errorCode=$errorCode")
                )
            }
        })
    }
}
