/*
 * Marks a completed transaction that failed by wrapping the external processor's
 * FailedTransaction2 record. Equality, hash code and toString all come from that one wrapped
 * value, so equal records give equal results.
 */
package app.payment

import app.payment.CompletedTransaction

class FailedTransaction(
        val externalProcessorTransaction: FailedTransaction2
) : CompletedTransaction() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is FailedTransaction) false
        else if (externalProcessorTransaction != other.externalProcessorTransaction) false
        else true
    }

    override fun hashCode(): Int {
        return externalProcessorTransaction.hashCode()
    }

    override fun toString(): String {
        return "FailedTransaction(externalProcessorTransaction=$externalProcessorTransaction)"
    }
}
