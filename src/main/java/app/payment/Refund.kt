/*
 * Describes a refund built from cancel data and writes it into a Parcel. The cancel data supplies
 * the external id and flow type, and its concrete class decides whether the refund counts as
 * deeplink or as Wta. writeToParcel writes the eight primary-constructor properties in order, with
 * the cancel data and the reference id as nested parcelables.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.TrxFlow
import app.model.TransactionType2
import app.parcel.ParcelCreator

data class Refund(
    val internalTransactionId: String,
    val cancelData: CancelData,
    val timestamp: Long,
    val tempUniqueId: String?,
    override val transactionReferenceId: TransactionReferenceId,
    override val amountCents: Long,
    override val preProcessingTimeSeconds: Long,
    override val acquirerTransactionId: String?
) : TransactionBase(), Parcelable {

    /**
     * Used by callers that have no timestamp or temp id: it sets timestamp to 0L and tempUniqueId
     * to null.
     */
    constructor(
        internalTransactionId: String,
        cancelData: CancelData,
        transactionReferenceId: TransactionReferenceId,
        amountCents: Long,
        preProcessingTimeSeconds: Long,
        acquirerTransactionId: String?
    ) : this(internalTransactionId, cancelData, 0L, null, transactionReferenceId, amountCents, preProcessingTimeSeconds, acquirerTransactionId)

    /** The request this refund answers (its cancel data). */
    val ecrMessage: CancelData get() = cancelData

    override fun externalId(): String = cancelData.externalId()
    override fun flowType(): TrxFlow = cancelData.flowType()
    override fun transactionType(): TransactionType2 = TransactionType2.Refund
    override fun isDeeplink(): Boolean = cancelData is DeeplinkCancelData
    override fun isWta(): Boolean = cancelData is DorvaTiaCancelData
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(internalTransactionId)
        // writeParcelable stores the concrete class name before the data, so the reader can
        // rebuild whichever CancelData subtype was written.
        parcel.writeParcelable(cancelData, flags)
        parcel.writeLong(timestamp)
        parcel.writeString(tempUniqueId)
        parcel.writeParcelable(transactionReferenceId, flags)
        parcel.writeLong(amountCents)
        parcel.writeLong(preProcessingTimeSeconds)
        parcel.writeString(acquirerTransactionId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Refund> = ParcelCreator(21)
    }
}
