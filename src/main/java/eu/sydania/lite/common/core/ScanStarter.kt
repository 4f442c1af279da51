/*
 * Passes the held TransactionResult to the handler's processOutcome with OutcomeStatus.SCANeeded.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.results.TransactionResult

class ScanStarter(
    private val handler: YazaraTransactionCallback,
    private val result: TransactionResult?
) {
    private suspend fun run() {
        handler.processOutcome(OutcomeStatus.SCANeeded, result)
    }
}
