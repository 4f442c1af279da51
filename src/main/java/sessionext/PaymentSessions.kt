package sessionext

import app.payment.ExternalTransactionResult
import app.payment.PaymentSessionParcelable
import app.payment.Success

/** The card session behind a result screen's parcel (its transaction, request, web-to-app sale), or null for another parcel. */
fun PaymentSessionParcelable.session(): ExternalTransactionResult? = this as? ExternalTransactionResult

/** Whether the session's card transaction went through. */
fun PaymentSessionParcelable.isSuccessful(): Boolean = session()?.transaction is Success

/** The amount the session's card transaction charged, or null without one. */
fun PaymentSessionParcelable.chargedAmount(): Long? = session()?.transaction?.amountCents
