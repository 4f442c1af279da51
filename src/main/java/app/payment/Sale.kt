/*
 * Describes a charge transaction around a Payment. The amount is the payment's totalCents, the
 * external id and flow come from the payment, and the acquirer id is always null. The deeplink and
 * Wta flags are fixed at construction from the payment's concrete type.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import app.model.TransactionType2
import app.callbacks.TrxFlow
import app.parcel.ParcelCreator

data class Sale(
    val saleData: Payment,
    override val transactionReferenceId: InternalReferenceId,
    override val preProcessingTimeSeconds: Long
) : TransactionBase(), Parcelable {

    private val isSaleData = saleData is DeeplinkPayment
    private val isAuthorization = saleData is DorvaTia

    override fun externalId(): String = saleData.externalId()
    override val acquirerTransactionId: String?
        get() = null
    override fun isDeeplink() = isSaleData
    override fun isWta() = isAuthorization
    override val amountCents: Long
        get() = saleData.totalCents
    override fun flowType(): TrxFlow = saleData.getInteractionType()
    override fun transactionType(): TransactionType2 = TransactionType2.Charge
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(saleData, flags)
        // Unlike saleData, the reference id is written inline with no class name, so the reader
        // must expect an InternalReferenceId here.
        transactionReferenceId.writeToParcel(parcel, flags)
        parcel.writeLong(preProcessingTimeSeconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Sale> = ParcelCreator(22)
    }
}
