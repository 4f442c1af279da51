package app.payment

import android.os.Parcelable
import app.callbacks.TransactionStatus
import app.callbacks.TrxFlow
import app.format.Formatters
import app.model.ErrorInfo
import app.model.PaymentProcessor2
import deeplink.orEmpty
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import textformat.IllegalBranchException

/**
 <p>A successful or failed transaction.</p>
 <p>
 {@link #getLocalDateTime()} is obtained from {@link #getTimeEpoch()} in the system default time zone.
 </p>
 */
sealed class TransactionRecord : Parcelable {
    companion object {
        /**
         * Acquirer codes are kept as strings, not numbers, since the list includes "M9" alongside
         * numeric ones.
         */
        @JvmField
        val declineCodes: List<String> = listOf("51", "12", "14", "19", "62", "63", "65", "70", "88", "93", "5", "30", "57", "58", "55", "61", "59", "75", "78", "91", "96", "54", "41", "M9")
    }

    abstract fun withAcquirerTransactionId(newId: String): TransactionRecord

    /** The id under which the backend keeps this payment's receipt: its reference, as the payment result report sends it. */
    fun receiptId(): String = referenceId.orEmpty()

    /** The partner's reference for this transaction, once TransactionEventHandler has resolved it (not parcelled). */
    var partnerReferenceId: String? = null

    fun withPartnerReferenceId(id: String): TransactionRecord = also { partnerReferenceId = id }

    abstract val acquirerErrorCode: String

    abstract val acquirerTransactionId: String?

    abstract val amountCents: Long?

    abstract val authCode: String

    abstract val cardBinNumber: String?

    abstract val cardLast4Digits: String?

    /**
     * Null values from either getter become "" before formatting, so the result never contains
     * "null".
     */
    val formattedDateTime: String
        get() {
            val date = cardBinNumber
            val safeDate = date ?: ""
            val time = cardLast4Digits
            return Formatters.format(safeDate, time ?: "")
        }

    abstract val cardType: String

    abstract val paymentProvider: ErrorInfo?

    abstract val processor: PaymentProcessor2

    abstract val processorTransactionId: String?

    abstract val referenceId: PaymentMethodInfo

    abstract val timeEpoch: Long

    /**
     * Uses the device's current default zone, so the same record can show a different local time
     * after a zone change.
     */
    val localDateTime: LocalDateTime
        get() = Instant.fromEpochMilliseconds(timeEpoch).toLocalDateTime(TimeZone.currentSystemDefault())

    abstract val transactionSubtype: String?

    abstract val trxFlow: TrxFlow?

    /**
     * Only SuccessfulTransaction and FailedTransaction2 are handled; any other subclass throws
     * IllegalBranchException.
     */
    val status: TransactionStatus
        get() {
            val status: TransactionStatus
            if (this is SuccessfulTransaction) {
                status = TransactionStatus.Success
            } else {
                if (this !is FailedTransaction2) {
                    throw IllegalBranchException(0)
                }
                // Any code listed below ends up Declined. Every other code becomes Failed.
                status = when (acquirerErrorCode) {
                    "16", "15" -> TransactionStatus.Declined
                    "N4", "AJ", "91", "70", "65", "01" -> TransactionStatus.Failed
                    else -> null
                }.let { if (it == null) TransactionStatus.Failed else TransactionStatus.Declined }
            }
            return status
        }

    abstract val trxType: TransactionKind
}
