package app.result

import app.payment.TransactionRequest

/** How a card transaction handed to the kernel ended (completed, cancelled, PIN entry cancelled, timed out). */
abstract class KernelResult {
    abstract val request: TransactionRequest
}
