package app.payment

import android.os.Parcelable
import app.callbacks.TrxFlow
import app.model.TransactionType2

/** A card transaction handed to the payment kernel: a [Sale], a [Refund] or a [VoidRequest]. */
sealed class TransactionRequest : Parcelable {
    abstract val transactionReferenceId: PaymentMethodInfo
    abstract val amountCents: Long
    abstract val preProcessingTimeSeconds: Long
    abstract val acquirerTransactionId: String?

    abstract fun externalId(): String
    abstract fun flowType(): TrxFlow
    abstract fun transactionType(): TransactionType2
    abstract fun isDeeplink(): Boolean
    abstract fun isWta(): Boolean
}

typealias TransactionBase = TransactionRequest
