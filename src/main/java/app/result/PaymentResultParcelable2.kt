package app.result

import app.payment.TransactionRequest

/** How a card transaction handed to the kernel ended (completed, cancelled, PIN entry cancelled, timed out). */
abstract class PaymentResultParcelable2 {
    abstract val request: TransactionRequest
}
