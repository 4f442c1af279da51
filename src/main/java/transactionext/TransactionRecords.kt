package transactionext

import app.payment.Success
import app.payment.TransactionRecord

/** The record as a successful card transaction, or null when it failed. */
fun TransactionRecord.asSuccessful(): Success? = this as? Success
