package app.transactiondetails

import app.base.BeepEvent
import app.model.Transaction

/** The latest list entry of the transaction a details screen shows, with the ids that a refund or void dismissed. */
data class TransactionDetailsData(val transaction: Transaction, val dismissedIds: Set<String>)

/** A refund's outcome message, shown once (EmitStatusLambda emits it). */
typealias RefundState = BeepEvent

/** A receipt's outcome (its QR or an error message), shown once (EmitErrorLambda emits the error). */
typealias ReceiptState = BeepEvent

/** The logo printed on the business's receipts (the details screen's Print receipt), from the user's receipt settings. */
internal fun app.printing.WtaMessageDispatcher.getReceiptLogoUrl(): String =
    userDataRepository.getCurrentUserDetails().receiptSettings.logoUrl
