/*
 * Pairs a transaction with optional change in cents as a parcelable session result.
 */
package app.payment

import app.model.Transaction
import kotlinx.parcelize.Parcelize

@Parcelize
data class TipRecord(
    val transaction: Transaction,
    val changeCents: Long?
) : PaymentSessionParcelable() {

    override fun toString(): String {
        return "Internal(transaction=$transaction, changeCents=$changeCents)"
    }
}
