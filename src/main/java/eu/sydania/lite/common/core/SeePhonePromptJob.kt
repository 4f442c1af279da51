/*
 * Shows the see-phone prompt during a scan: the current reading becomes an error step with the
 * SeePhone event and is sent to listeners, and after three seconds the outcome is handed back to
 * the controller in SeePhone mode.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.results.TransactionResult
import app.payment.ProgressStep
import app.payment.ReaderEvent
import app.payment.Reading
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class SeePhonePromptJob(private val owner: ScanController, private val transactionResult: TransactionResult?) {
    suspend fun run() {
        // The cast requires the controller's state to be a Reading when this runs; any other state
        // throws before anything is sent.
        owner.stateRef.element = (owner.stateRef.element as Reading).copy(
            step = ProgressStep.Error,
            event = ReaderEvent.SeePhone,
        )
        owner.events.trySend(owner.stateRef.element)
        delay(3.seconds)
        owner.processOutcome(ScanMode.SeePhone, transactionResult)
    }
}
