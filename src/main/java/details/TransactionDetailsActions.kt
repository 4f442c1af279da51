package details

import ui.ListUtils

// The buttons of the transaction details screen (TransactionDetailsFragment), handled by TransactionDetailsViewModel.onAction.

/** Refund at once (the admin code was entered). */
object RefundAction : ListUtils

/** Refund after the processor and device checks (the Refund button). */
object CustomTipAction : ListUtils

object ReceiptQrAction : ListUtils

object ReceiptPrintAction : ListUtils

object CopyAcquirerReferenceAction : ListUtils

object CopyIdAction : ListUtils

/** Refund behind a login (the user signs in first). */
object DirectRefundAction : ListUtils
