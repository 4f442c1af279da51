/*
 * A function object whose mode picks its behaviour. Modes 0 and 1 rebuild the
 * UnresolvedTransaction whose referenceId matches the target, setting its payment-report-sent or
 * did-show-result flag to true, and return other transactions unchanged. The MutableState
 * constructor selects mode 2, where a call flips the state only if hasShownResult was true and
 * then returns Unit.
 */
package eu.sydania.lite.common.core

import androidx.compose.runtime.MutableState
import eu.sydania.lite.common.data.domain.UnresolvedTransaction

class TransactionUpdater : (Any?) -> Any? {
    private val mode: Int
    private val flag: Boolean
    private val target: Any?

    constructor(state: MutableState<Boolean>, hasShownResult: Boolean) {
        mode = 2
        flag = hasShownResult
        target = state
    }

    constructor(referenceId: String, mode: Int) {
        this.mode = mode
        target = referenceId
        flag = true
    }

    override operator fun invoke(update: Any?): Any? {
        return when (mode) {
            0 -> {
                val transaction = update as UnresolvedTransaction
                if (transaction.referenceId == target as String) {
                    transaction.toBuilder().setIsPaymentReportSent(flag).build()
                } else {
                    transaction
                }
            }
            1 -> {
                val transaction = update as UnresolvedTransaction
                if (transaction.referenceId == target as String) {
                    transaction.toBuilder().setDidShowResult(flag).build()
                } else {
                    transaction
                }
            }
            else -> {
                if (flag) {
                    @Suppress("UNCHECKED_CAST")
                    val state = target as MutableState<Boolean>
                    // Flipping rather than setting means two calls restore the first value.
                    state.value = !state.value
                }
                Unit
            }
        }
    }
}
