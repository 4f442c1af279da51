package details

import app.base.BeepEvent
import app.model.Transaction
import app.transactiondetails.ReceiptState
import app.transactiondetails.RefundState

/**
 * What the transaction details screen shows: the transaction, whether receipts can be sent, and the one-shot events of a
 * refund, a receipt and the admin-code prompt (TransactionDetailsViewModel builds it).
 */
data class TransactionDetailsState(
    val transaction: Transaction,
    val sendingReceiptEnabled: Boolean,
    val refundState: RefundState? = null,
    val receiptState: ReceiptState? = null,
    val terminalState: BeepEvent? = null,
    val isRefunding: Boolean = false,
)
