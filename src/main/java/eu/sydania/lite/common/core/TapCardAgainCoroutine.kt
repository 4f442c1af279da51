/*
 * Passes a transaction result to the scan controller under the TapCardAgainNeeded mode.
 */
package eu.sydania.lite.common.core

import com.pelriren.pelnelin.results.TransactionResult

class TapCardAgainCoroutine(private val owner: ScanController, private val result: TransactionResult) {
    suspend fun execute() {
        owner.processOutcome(ScanMode.TapCardAgainNeeded, result)
    }
}
