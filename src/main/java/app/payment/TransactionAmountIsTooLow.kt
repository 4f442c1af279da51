/*
 * An ErrorType that carries a minimum sale amount already formatted as text. Two instances are
 * equal only when those strings match exactly, so the same amount formatted differently compares
 * unequal.
 */
package app.payment

import app.receipt.ErrorType

class TransactionAmountIsTooLow(val formattedMinimumSaleAmount: String) : ErrorType() {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is TransactionAmountIsTooLow) false
        else if (formattedMinimumSaleAmount != other.formattedMinimumSaleAmount) false
        else true
    }

    override fun hashCode(): Int {
        return formattedMinimumSaleAmount.hashCode()
    }

    override fun toString(): String {
        return "TransactionAmountIsTooLow(formattedMinimumSaleAmount=$formattedMinimumSaleAmount)"
    }
}
