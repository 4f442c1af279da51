package app.payment

import app.receipt.ErrorType

/** A partner asked to cancel a transaction of a processor this app can't refund (only Yazara and Other can). */
object UnsupportedProcessorError : ErrorType() {
    override fun toString(): String = "UnsupportedProcessor"
}
