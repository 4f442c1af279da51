/*
 * Reports a transaction that ended in an error by wrapping its ErrorType. Two results are equal
 * exactly when their error types are, and the hash code is the error type's own.
 */
package app.payment

import app.payment.ResultTransaction
import app.receipt.ErrorType

class ErrorResult(
        val errorType: ErrorType
) : ResultTransaction() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is ErrorResult) false
        else if (errorType != other.errorType) false
        else true
    }

    override fun hashCode(): Int {
        return errorType.hashCode()
    }

    override fun toString(): String {
        return "Error(errorType=$errorType)"
    }
}
