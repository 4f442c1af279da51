package app.common.util

import app.payment.ExternalReferenceId
import app.payment.FailedTransaction
import app.payment.InternalReferenceId
import app.payment.ResultTransaction
import app.payment.SuccessTransaction
import app.payment.TransactionRecord

/** The card transaction behind a result handed back to a caller; null for an ErrorResult, a pending payment or no result. */
val ResultTransaction?.transactionRecordOf: TransactionRecord?
    get() = when (this) {
        is SuccessTransaction -> externalProcessorTransaction
        is FailedTransaction -> externalProcessorTransaction
        else -> null
    }

/** The reference of that transaction as text: the partner's own id, or the joined internal reference. */
val ResultTransaction?.referenceIdOf: String?
    get() = when (val reference = transactionRecordOf?.referenceId) {
        is ExternalReferenceId -> reference.externalReferenceId
        is InternalReferenceId -> reference.lazyValue.value
        else -> null
    }
