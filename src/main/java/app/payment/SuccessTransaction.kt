/*
 * Marks a completed transaction that succeeded by wrapping the external processor's
 * SuccessfulTransaction record. Equality, hash code and toString all come from that single wrapped
 * value, so equal records give equal results.
 */
package app.payment

import app.payment.CompletedTransaction

class SuccessTransaction(
    val externalProcessorTransaction: SuccessfulTransaction
) : CompletedTransaction() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is SuccessTransaction) false
        else if (externalProcessorTransaction != other.externalProcessorTransaction) false
        else true
    }

    override fun hashCode(): Int {
        return externalProcessorTransaction.hashCode()
    }

    override fun toString(): String {
        return "SuccessTransaction(externalProcessorTransaction=$externalProcessorTransaction)"
    }
}
