/*
 * Records a completed payment, with its items, discount, tip and card details, as a transaction
 * record and carries it across Android Parcels. writeToParcel and CREATOR share one field order.
 * Items are prefixed by their count, and the optional paymentProvider has a 0/1 presence flag.
 * payOnlineAvailable is a mutable property outside the constructor, so it is not parcelled, not
 * compared by equals, and not kept by copy.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.TrxFlow
import app.model.ErrorInfo
import app.model.PaymentProcessor2
import app.parcel.ParcelCreator

/**
 * Unlike Failed, the transaction ids, trxFlow and amountCents are non-null here, so they are
 * written without presence flags.
 */
data class Success(
    val items: List<Parcelable>,

    val discountCents: Long,

    val tipCents: Long,

    val possibleDuplicate: Boolean = false,

    val uti: String? = null,

    override val paymentProvider: ErrorInfo? = null,

    override val transactionSubtype: String? = null,

    override val acquirerTransactionId: String,

    override val processorTransactionId: String,

    override val trxType: TransactionKind,

    override val trxFlow: TrxFlow,

    override val amountCents: Long,

    override val authCode: String,

    override val acquirerErrorCode: String,

    override val cardLast4Digits: String?,

    override val timeEpoch: Long,

    override val cardType: String,

    override val referenceId: PaymentMethodInfo,

    override val processor: PaymentProcessor2,

    override val cardBinNumber: String? = null,
) : TransactionRecord() {
    /** Whether the result screen may offer to take this amount online instead (set by the one who knows; not parcelled). */
    var payOnlineAvailable: Boolean = false

    /**
     * copy builds a new instance, so payOnlineAvailable is false in the result whatever it was
     * here.
     */
    override fun withAcquirerTransactionId(newId: String): TransactionRecord = this.copy(acquirerTransactionId = newId)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The count is written first so CREATOR can size the list with List(readInt()) before
            // reading each item.
            writeInt(items.size)
            items.forEach {
                writeParcelable(it, flags)
            }
            writeLong(discountCents)
            writeLong(tipCents)
            // The Boolean is stored as 1 or 0, and the reader treats any value above 0 as true.
            writeInt(if (possibleDuplicate) 1 else 0)
            writeString(uti)
            if (paymentProvider == null) writeInt(0) else {
                writeInt(1)
                writeString(paymentProvider.name)
            }
            writeString(transactionSubtype)
            writeString(acquirerTransactionId)
            writeString(processorTransactionId)
            writeString(trxType.name)
            // trxFlow is non-null and written by name; CREATOR restores it with TrxFlow.valueOf.
            writeString(trxFlow.name)
            writeLong(amountCents)
            writeString(authCode)
            writeString(acquirerErrorCode)
            writeString(cardLast4Digits)
            writeLong(timeEpoch)
            writeString(cardType)
            // referenceId is read back with PaymentMethodInfo's class loader and must not be null.
            writeParcelable(referenceId, flags)
            writeString(processor.name)
            writeString(cardBinNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator {
            Success(
                List(readInt()) { readParcelable<Parcelable>(Success::class.java.classLoader)!! },
                readLong(),
                readLong(),
                readInt() > 0,
                readString(),
                if (readInt() > 0) ErrorInfo.valueOf(readString()!!) else null,
                readString(),
                readString()!!,
                readString()!!,
                TransactionKind.valueOf(readString()!!),
                TrxFlow.valueOf(readString()!!),
                readLong(),
                readString()!!,
                readString()!!,
                readString(),
                readLong(),
                readString()!!,
                readParcelable(PaymentMethodInfo::class.java.classLoader)!!,
                PaymentProcessor2.valueOf(readString()!!),
                readString(),
            )
        }
    }
}
