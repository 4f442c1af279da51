/*
 * Reacts to PIN app callbacks for one transaction. Closing and launching each log a
 * processor-specific event and a generic analytics event, both tagged with the session's internal
 * id. Launching also cancels three jobs held by the caller, sets the shared activity state to
 * Processing and emits PinEvent into the producer scope, so the flow's collector learns the PIN
 * screen is up.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.interfaces.PinAppListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.update
import app.payment.ActivityState
import app.payment.PinEvent
import app.payment.TransactionRequest
import text.orPlaceholder
import app.util2.AppUtils.formatSize as formatBytes

internal class PinAppEventListener(
    private val viewModel: PosTerminalController,
    private val trxSession: TransactionRequest,
    private val startJobRef: Ref.ObjectRef<Job?>,
    private val pendingJob: Job,
    private val cancelJobRef: Ref.ObjectRef<Job?>,
    private val producerScope: ProducerScope<PinEvent>
) : PinAppListener {

    override fun onPinAppClosed() {
        with(viewModel) {
            // Network usage is read once when the PIN app closes, so both events report the same
            // byte counts.
            val networkTelemetry = networkTracker.currentUsage()
            val trxType = trxSession.trxType
            val trxFlow = trxSession.trxFlow
            val internalSessionId = trxSession.internalSessionId
            val traffic = networkTelemetry.traffic
            val bytesOut = traffic.bytesOut
            val bytesIn = traffic.bytesIn
            logger.analyticsLogger.logEvent(
                "yazara_pin_was_closed",
                "network_bytes_out" to bytesOut.toString(),
                "network_bytes_out_formatted" to formatBytes(bytesOut),
                "network_bytes_in" to bytesIn.toString(),
                "network_bytes_in_formatted" to formatBytes(bytesIn),
                "internal_session_id" to internalSessionId
            )
            logger.analyticsLogger.logEvent(
                "pin_was_closed",
                "processor" to "yazara",
                "trx_type" to trxType.analyticsName,
                "trx_flow" to trxFlow.value,
                "network_bytes_out" to bytesOut.toString(),
                "network_bytes_out_formatted" to formatBytes(bytesOut),
                "network_bytes_in" to bytesIn.toString(),
                "network_bytes_in_formatted" to formatBytes(bytesIn),
                "internal_session_id" to internalSessionId
            )
        }
    }

    override fun onPinAppStarting() {
        with(viewModel) {
            val trxType = trxSession.trxType
            val trxFlow = trxSession.trxFlow
            val internalSessionId = trxSession.internalSessionId
            logger.analyticsLogger.logEvent(
                "yazara_pin_is_launching",
                "internal_session_id" to internalSessionId
            )
            // This event passes the type and flow through orPlaceholder, while the close events
            // send analyticsName and value as they are.
            logger.analyticsLogger.logEvent(
                "pin_is_launching",
                "trx_type" to trxType.analyticsName.orPlaceholder(),
                "trx_flow" to trxFlow.value.orPlaceholder(),
                "processor" to "yazara",
                "internal_session_id" to internalSessionId
            )
            // The Ref elements are read at launch, not at construction, so a job the caller stored
            // after building the listener is still cancelled; a null element is skipped.
            startJobRef.element?.cancel()
            pendingJob.cancel()
            cancelJobRef.element?.cancel()
            preferencesStore.activityState.update { ActivityState.Processing }
            // trySend does not suspend; if the channel is closed or full, the event is dropped and
            // the returned result is ignored.
            producerScope.trySend(PinEvent)
        }
    }

    override fun onPinWrong() {
    }
}
