package sessionext

import app.payment.ExternalTransactionResult
import app.payment.PaymentSessionParcelable
import app.payment.Success
import app.payment.TransactionKind
import app.model.TransactionType2

/** The card session behind a result screen's parcel (its transaction, request, web-to-app sale), or null for another parcel. */
fun PaymentSessionParcelable.session(): ExternalTransactionResult? = this as? ExternalTransactionResult

/** Whether the session's card transaction went through. */
fun PaymentSessionParcelable.isSuccessful(): Boolean = session()?.transaction is Success

/** The amount the session's card transaction charged, or null without one. */
fun PaymentSessionParcelable.chargedAmount(): Long? = session()?.transaction?.amountCents

/** The kind of the session's card transaction as the web-to-app messages name it (a payment is a charge); Charge without one. */
fun PaymentSessionParcelable.referenceType(): TransactionType2 =
    when (session()?.transaction?.trxType) {
        TransactionKind.Refund -> TransactionType2.Refund
        TransactionKind.Void -> TransactionType2.Void
        else -> TransactionType2.Charge
    }

/** The part of a sale that an earlier charge already covered: no payment kind of this app records a partial charge, so none. */
fun app.payment.Payment.chargedAmount(): Long = 0L
